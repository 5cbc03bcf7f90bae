package com.welvibex.zq.api;

/**
 * The id comes from DataViewCallbacks.register and is copied into each request built for this
 * holder.
 */
public interface DataViewHolder {

	int getDataViewId();

	void setDataViewId(int id);

}
