package com.welvibex.zq.activity;

/**
 * 页面时候可编辑
 * 
 */
public interface EditableFragment {
	/**
	 * 是否可编辑
	 */
	public boolean isDataChanged();
}
