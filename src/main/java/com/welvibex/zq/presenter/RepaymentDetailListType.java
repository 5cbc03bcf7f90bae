/*
 * Gson type token that carries List<RepaymentDetail>, which erasure keeps a class literal from
 * expressing, along with the ViewHolderPresenter it is made for.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.RepaymentDetail;

import java.util.List;

public final class RepaymentDetailListType extends TypeToken<List<RepaymentDetail>> {
	final ViewHolderPresenter presenter;

	public RepaymentDetailListType(ViewHolderPresenter presenter) {
		this.presenter = presenter;
	}
}
