/*
 * Sends a create-group request and turns picked media URIs into file paths. createGroup registers
 * this presenter with DataViewCallbacks and sends the group fields, and GroupCreateCallback
 * releases that registration when the response arrives. toCropUri resolves a document or content
 * URI by querying the MediaStore data column through the activity's ContentResolver. File URIs are
 * read directly, and an empty string is returned when nothing resolves to an existing file.
 */
package com.welvibex.zq.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.SimpleActionView;

import java.io.File;
import java.util.List;

public final class GroupCreatePresenter implements DataViewHolder {

    /**
     * Stored and returned unchanged through the DataViewHolder getter and setter.
     */
    private int dataViewId;

    SimpleActionView view;

    public GroupCreatePresenter(SimpleActionView simpleActionView) {
        this.view = simpleActionView;
    }

    public final void createGroup(String groupName, String groupDesc, List<String> pics, List<String> picsOrg, String area1, String area2, boolean koukai) {
        this.view.showLoading();
        this.view.showRetry();
        // Registered before the request is built; GroupCreateCallback releases it on either
        // outcome.
        DataViewCallbacks.register(this);
        // The response is typed as String, which GroupCreateCallback casts to the new group id.
        ApiRequest request = ApiFactory.typedRequest(ApiEnum.foundGroup, String.class, this);
        request.put("groupName", groupName);
        request.put("groupDescription", groupDesc);
        request.put("pics", pics);
        request.put("picsOrg", picsOrg);
        request.put("area1", area1);
        request.put("area2", area2);
        request.put("koukai", koukai);
        request
                .execute(new GroupCreateCallback(this,groupName));
    }


    /**
     * Kept in a field because queryFilePath needs it for the ContentResolver. toCropUri must
     * set it before calling queryFilePath.
     */
    private Activity activity;
    /**
     * Example: a document id "image:42" splits into type "image" and id "42", so the external
     * images table is queried with _id=42. A type other than image, video or audio, or an id
     * without a part after the colon, leaves file null and gives an empty string.
     */
    public final String toCropUri(Uri paramUri, Activity activity) {
        this.activity = activity;
        File file = null;
        //4.4以上-4.4一下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(activity, paramUri)) {
            String docId = DocumentsContract.getDocumentId(paramUri);
            String[] split = docId.split(":");
            String type = split[0];
            Uri selectUri = null;
            if ("image".equals(type)){
                selectUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }else if ("video".equals(type)){
                selectUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }else if ("audio".equals(type)){
                selectUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (selectUri != null && split.length > 1) {
                file = queryFilePath(selectUri,"_id=?",new String[]{split[1]});
            }
        }else {
            file = queryFilePath(paramUri,null,null);
        }
        // Returns a path only when the file exists on disk; otherwise it returns an empty string,
        // never null.
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Non-file URIs are queried for the MediaStore data column with the given selection and
     * arguments, and the first row's value becomes the File. File-scheme URIs map straight to
     * their path with no query. A null or empty cursor returns null, and an exception is printed
     * and leaves file null.
     */
    private File queryFilePath(Uri uri,String path,String[] paths) {
        File file = null;
        new StringBuilder("Uri---").append(uri);
        String[] proj = { MediaStore.Images.Media.DATA }; // 要查找的数据
        if (!uri.getScheme().equals("file")) {
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri,
                        proj,path,paths,null);
                if (cursor != null && cursor.moveToFirst()) {
                    String filePath = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    file = new File(filePath);
                }
                else
                    return null;
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        else {
            file = new File(uri.getPath());
        }
        return file;
    }
    /**
     * data bind
     */
    @Override
    public final int getDataViewId() {
        return dataViewId;
    }

    @Override
    public final void setDataViewId(int dataViewId) {
        this.dataViewId = dataViewId;
    }

}
