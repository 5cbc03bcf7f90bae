/*
 * Loads and submits the user's extra documents, sent as three image lists. The constructor creates
 * the load request, the submit request and an image uploader, passing itself as the data-view
 * holder to each. submit reuses one request object and hands the submitted data to
 * OtherDataSubmitCallback, so the view shows the values it sent.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.dto.OtherData;
import com.welvibex.zq.view.OtherDataUploadView;

public final class OtherDataPresenter implements DataViewHolder {
	public ApiRequest<OtherData> dataModel;
	ApiRequest submitRequest;

	public ImageUploader uploader;

	OtherDataUploadView view;

	public OtherDataPresenter(OtherDataUploadView view) {
		this.view = view;
		dataModel = ApiFactory.typedRequest(
				ApiEnum.getOtherData,
				OtherData.class, this);
		submitRequest = ApiFactory.request(ApiEnum.otherData, this);

		uploader = ApiFactory.imageUploader(this);
	}

	public final void submit(OtherData data) {
		submitRequest.put("courseImgs", data.getCourseImgs());
		submitRequest.put("certificateImgs", data.getCertificateImgs());
		submitRequest.put("incomeImgs", data.getIncomeImgs());
		submitRequest.execute(new OtherDataSubmitCallback(this, data));
	}

	@Override
	public void setDataViewId(int dataViewId) {
		viewId = dataViewId;
	}

	/**
	 * Field initializers run before the constructor body, so this 0 is set before the factory
	 * calls in the constructor, even though it is declared here.
	 */
	int viewId = 0;

	@Override
	public int getDataViewId() {
		return viewId;
	}
}
