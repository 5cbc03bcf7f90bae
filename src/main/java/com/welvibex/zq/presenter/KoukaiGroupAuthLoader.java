/*
 * A GroupAuthLoader that also keeps the user's koukai info, which KoukaiInfoCallback fills in.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.dto.Guild;
import com.welvibex.zq.dto.MyKoukaiInfo;
import com.welvibex.zq.view.TextInputView;
import com.welvibex.zq.view.ValidatedTextInputView;

public final class KoukaiGroupAuthLoader extends GroupAuthLoader {
	public MyKoukaiInfo koukaiInfo;

	public ValidatedTextInputView validatedView;

	/**
	 * The view must also be a ValidatedTextInputView, or the cast throws ClassCastException.
	 */
	public KoukaiGroupAuthLoader(TextInputView view) {
		super(view);
		this.validatedView = (ValidatedTextInputView) view;
	}

	/**
	 * koukaiInfo must have been loaded first; until then it is null.
	 */
	public Guild getInfo() {
		return koukaiInfo.getMyKoukai() != null ? koukaiInfo.getMyKoukai() : null;
	}
}
