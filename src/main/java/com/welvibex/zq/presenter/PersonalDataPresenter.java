/*
 * Holds what the personal data screen needs: a typed load request, an untyped request and an image
 * uploader, all built by ApiFactory in the constructor with this presenter as owner. The callbacks
 * in this package reach the view through the package-private view field. uploadFile checks the
 * path, fills in the uploader's name and type parameters and starts the upload, and
 * FileUploadCallback then reports back by position.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.dto.PersonalData;
import com.welvibex.zq.view.PersonalDataView;

import java.io.File;

/**
 * 个人资料
 * <p>个人资料数据请求方法</p>
 * <p>设置标签</p>
 */
public final class PersonalDataPresenter implements DataViewHolder {

    /**
     * 控制器需要绑定的视图
     */
    PersonalDataView view;
    /**
     * 基本资料请求体
     */
    public ApiRequest<PersonalData> personalDataRequest;
    /**
     * 不带返回类型的请求
     */
    public ApiRequest personalDataRequestPlain;
    /**
     * 文件上传请求
     */
    ImageUploader requestSender;
    /**
     * 日志标签
     */
    private final String tag;
    /**
     * 视图标签
     */
    int viewId = 0;

    @Override
    public final int getDataViewId() {
        return viewId;
    }

    @Override
    public final void setDataViewId(int viewId) {
        this.viewId = viewId;
    }

    public PersonalDataPresenter(PersonalDataView view) {
        // Uses the simple class name, PersonalDataPresenter, as the log tag.
        tag = getClass().getSimpleName();
        this.view = view;
        this.personalDataRequest = ApiFactory.typedRequest(ApiEnum.getPersonalData, PersonalData.class, this);
        this.personalDataRequestPlain = ApiFactory.request(ApiEnum.personalData, this);
        this.requestSender = ApiFactory.imageUploader(this);
    }

    /**
     * upload a file
     *
     * @param path     file path
     * @param position position passed back to the view
     */
    public final void uploadFile(String path, int position) {
        // A null path, or a path with no existing file, returns without a callback, so the view
        // hears of neither success nor failure.
        if (path == null) return;
        File file = new File(path);
        if (!file.exists()) return;

        // requestSender is a field used by every call, so name and type are put again for each
        // upload, before upload runs.
        requestSender.put("name", file.getName());
        requestSender.put("type", 1);
        // The position travels with the callback, so the view can match the result to the item
        // that asked for it.
        requestSender.upload(file, new FileUploadCallback(this, position));
    }
}
