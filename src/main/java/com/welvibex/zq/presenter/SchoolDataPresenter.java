/*
 * Ties a SchoolDataView to three objects that ApiFactory builds in the constructor with this
 * presenter as owner: a typed school data load request, an untyped request for the schoolData
 * endpoint and an image uploader. Unlike in PersonalDataPresenter, the uploader is public and has
 * no helper method, so callers fill it in and start it themselves. SchoolDataUploadCallback then
 * reports the result to the view.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.dto.SchoolData;
import com.welvibex.zq.view.SchoolDataView;

/**
 * 学校资料
 * <p>学校资料请求</p>
 * <p>设置标签</p>
 */
public final class SchoolDataPresenter implements DataViewHolder {

    /**
     * 控制器绑定的视图
     */
    SchoolDataView view;
    /**
     * 学校资料请求体
     */
    public ApiRequest<SchoolData> loadRequest;
    /**
     * 不带返回类型的请求
     */
    public ApiRequest saveRequest;
    /**
     * 文件上传请求
     */
    public ImageUploader uploadRequest;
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

    public SchoolDataPresenter(SchoolDataView view) {
        this.view = view;
        // Load results arrive as SchoolData, which SchoolDataCallback casts obj to before showing
        // it.
        this.loadRequest = ApiFactory.typedRequest(ApiEnum.getSchoolData, SchoolData.class, this);
        this.saveRequest = ApiFactory.request(ApiEnum.schoolData, this);
        // Built last; by this point the view is already set on the presenter handed to the
        // factory.
        this.uploadRequest = ApiFactory.imageUploader(this);
    }
}
