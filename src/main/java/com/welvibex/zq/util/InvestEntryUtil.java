/*
 * Routes a tap on a product to one of three places: login when no user is signed in, the invest
 * screen with the product id when the bank card is bound, and otherwise a prompt whose confirm
 * button opens card binding and whose cancel button does nothing.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.InvestActivity;
import com.welvibex.zq.activity.LoginOrRegisterActivity;
import com.zhongqian.zq.R;

public final class InvestEntryUtil {
	public static void openInvestPage(Activity activity, String productId){
		if (!ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
			activity.startActivity(new Intent(activity, LoginOrRegisterActivity.class));
		} else {
			// 2: bank card bound
			if (ApplicationContext.getModelProvider().getUserModel().getUser().getBankCardBound() == 2) {
				activity.startActivity(new Intent(activity, InvestActivity.class).putExtra("product_id", productId));
			}else{
				new AlertDialog.Builder(activity).setMessage(R.string.bind_card_first)
				.setNegativeButton(R.string.cancel, new NoOpClickListener())
				.setPositiveButton("去认证", new BindCardClickListener(activity)).show();
			}
		}
	}
}
