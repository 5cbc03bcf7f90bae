/*
 * Handles a try-loan API result: when the returned type is not 4 it opens the loan screen from
 * hostActivity, when it is 4 it shows a blacklist message, and a null result or a failure does
 * nothing.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.welvibex.zq.activity.HualeLoanActivity;
import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.TryLoanDto;

public final class TryLoanCallback extends ActivityCallback {
  final Activity hostActivity;

  public TryLoanCallback(Activity activity, Activity hostActivity) {
    super(activity);
    this.hostActivity = hostActivity;
  }

  @Override
  public void onSuccess(Object data) {
    // A result of any other type throws ClassCastException here.
    TryLoanDto tryLoanDto = (TryLoanDto) data;
    
    //进行试借款
    if (tryLoanDto != null)
			{
				if (tryLoanDto.getType() != 4){
					hostActivity.startActivity(new Intent(hostActivity, HualeLoanActivity.class));
				} else {
					Toast.makeText(hostActivity, "您已被平台列为黑名单用户，目前不能申请借款。", Toast.LENGTH_SHORT).show();
				}
			}
  }

  @Override
  public void onFailure(String message, int statusCode) {
  }
}
