package com.welvibex.zq.im.sender;

import android.content.Context;
import android.os.AsyncTask;

import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.util.FileUtils;

import java.io.File;

import org.simple.eventbus.EventBus;

/**
 *
 * 上传资源
 */
public class UploadTask extends AsyncTask implements DataViewHolder {

    static final String TAG = UploadTask.class.getSimpleName();

    MessageModel model;

    UserMessageDao userMessageDao = new MessageDao();

    private Context context;

    /**
     * Set through setDataViewId while registered with DataViewCallbacks, and released by
     * UploadResultCallback.
     */
    private int dataViewId = 0;
    private boolean needUpload = true;

    public UploadTask(MessageModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {

        model.setSendType(0);
        needUpload = model.getResourceUrl().startsWith("file://");
        userMessageDao.save(model);
        EventBus.getDefault().post(model, "update_message_model");

    }

    @Override
    protected Object doInBackground(Object... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("IsNeedUpload").append(needUpload);
        if (needUpload) {
            String realPath = (String) model.getResourceUrl().subSequence(7, model.getResourceUrl().length());
            File tempFile = new File(realPath);

            if (tempFile.exists()) {
                // The copy is named "temp" plus the source name, so a.jpg becomes <external
                // cache>/tempa.jpg.
                File cacheFile = new File(context.getExternalCacheDir() + "/temp" + tempFile.getName());
                FileUtils.copyFile(tempFile, cacheFile);
                return cacheFile;
            }
        }

        // Reached both when no upload is needed and when the source file is missing. In both cases
        // onPostExecute sends the message unchanged.
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {

        StringBuilder sb = new StringBuilder();
        sb.append("Object = ").append(object);

        if (object == null) {
            sendMessage(model);
            return;
        }

        File file = (File) object;
        // If the copy is missing, nothing is uploaded or sent, and the message keeps the send type
        // set in onPreExecute.
        if (file.exists()) {

            // Registered before the uploader is created, so the task has its data view id by then.
            // The callback releases it.
            DataViewCallbacks.register(this);

            ImageUploader imageUploader = ApiFactory.imageUploader(this);

            imageUploader.put("name", file.getName());
            imageUploader.put("type", Integer.valueOf(2));

            imageUploader.upload(file, new UploadResultCallback(this));
        }
    }

    final void sendMessage(MessageModel model) {
        new SendMessageThread().send(model);

        // Posts this.model rather than the parameter. The two are the same object in every call
        // shown here.
        EventBus.getDefault().post(this.model, "update_message_model");
    }

    @Override
    public int getDataViewId() {
        return dataViewId;
    }

    @Override
    public void setDataViewId(int dataViewId) {
        this.dataViewId = dataViewId;
    }
}
