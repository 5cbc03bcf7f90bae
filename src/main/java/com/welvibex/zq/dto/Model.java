/*
 * Abstract base that gives each model a data-view id, and shares one ModelProvider fetched from
 * ApplicationContext when the class loads.
 */
package com.welvibex.zq.dto;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.api.DataViewHolder;

public abstract class Model implements DataViewHolder{
	protected static ModelProvider global;
	
	static {
		global = ApplicationContext.getModelProvider();
	}
	
	/**
	 * -1 means no data-view id has been assigned yet.
	 */
	private int mDvId = -1;

	@Override
	public int getDataViewId() {
		return mDvId;
	}

	@Override
	public void setDataViewId(int dvId) {
		mDvId = dvId;
	}
}
