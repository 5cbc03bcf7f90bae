/*
 * Trims typed text to at most decimalPlaces digits after the first dot, cutting the excess after
 * each change.
 */
package com.welvibex.zq.util;

import android.text.Editable;
import android.text.TextWatcher;

public final class DecimalLimitWatcher implements TextWatcher {
	private int decimalPlaces = 2;
	public DecimalLimitWatcher(){
		super();
	}

	/**
	 * The byte argument is not read; both constructors leave two places.
	 */
	public DecimalLimitWatcher(byte b){
		decimalPlaces = 2;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable edit) {
		if (edit.toString().trim().length() > 0) {
			if (edit.toString().contains(".")) {
				int length = edit.length();
				int dotIndex = edit.toString().indexOf(".");                //edittext 获取到.的位置
				// For "3.14159" the dot is at 1 and end is 4, so characters 4 to 7 are removed,
				// leaving "3.14"; "3.1" has end 4, past its length of 3, and stays as it is.
				int end = dotIndex + 1 + decimalPlaces;                         //edittext获取到应该保留几位小数
				if ( !(dotIndex == length || end > length) )
					edit.delete(end, edit.length());  // 删除目标edittext中从指定开始位置到结束位置的所有字符
			}
		}
	}
}
