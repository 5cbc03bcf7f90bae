/*
 * Abstract source of request objects; ApiFactory forwards each of its calls here. Every method
 * takes the holder whose view id later decides whether callbacks still fire. DefaultApiDelegate
 * returns null for a null holder.
 */
package com.welvibex.zq.api.page;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.api.PagedRequest;

import java.lang.reflect.Type;

public abstract class ApiDelegate {

	public abstract ImageUploader imageUploader(DataViewHolder dvh);

	public abstract PagedRequest pagedRequest(ApiEnum api, Type type, DataViewHolder dvh);

	public abstract ApiRequest typedRequest(ApiEnum api, Type type, DataViewHolder dvh);

	public abstract ApiRequest request(ApiEnum api, DataViewHolder dvh);

	public abstract ApiRequest request(ApiEnum api, Class cls, DataViewHolder dvh);

	public abstract CommentListRequest batchRequest(DataViewHolder dvh);

}
