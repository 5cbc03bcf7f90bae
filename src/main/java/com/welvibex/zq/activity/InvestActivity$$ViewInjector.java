/*
 * Binds the fifteen views an InvestActivity's layout must contain to that activity's fields, and
 * clears them again. inject looks up each view id in the source through the Finder, casts it to
 * the field's widget type and assigns it. reset sets the same fields back to null, so the activity
 * keeps no view references. inject must run before the activity touches any of these fields, which
 * InvestActivity.onCreate does through ButterKnife.inject.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

/**
 * Typed on T extends InvestActivity, so it accepts InvestActivity or any subclass of it and writes
 * only fields declared there.
 */
public class InvestActivity$$ViewInjector<T extends InvestActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T activity, Object source)
  {
    activity.btn_back = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'"), R.id.btn_back, "field 'btn_back'"));
    activity.btn_deduction_all = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_deduction_all, "field 'btn_deduction_all'"), R.id.btn_deduction_all, "field 'btn_deduction_all'"));
    activity.btn_invest_all = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_invest_all, "field 'btn_invest_all'"), R.id.btn_invest_all, "field 'btn_invest_all'"));
    activity.buy_amount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.buy_amount, "field 'buy_amount'"), R.id.buy_amount, "field 'buy_amount'"));
    activity.go_next = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.go_next, "field 'go_next'"), R.id.go_next, "field 'go_next'"));
    // Four fields take views whose ids differ from their names: mAccountRemaining from
    // account_remain, mBalanceAmount from invest_all, mJJbAmount from deduction_all and
    // mTotalAmountText from pay_amount.
    activity.mAccountRemaining = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.account_remain, "field 'mAccountRemaining'"), R.id.account_remain, "field 'mAccountRemaining'"));
    activity.mBalanceAmount = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.invest_all, "field 'mBalanceAmount'"), R.id.invest_all, "field 'mBalanceAmount'"));
    activity.mJJbAmount = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.deduction_all, "field 'mJJbAmount'"), R.id.deduction_all, "field 'mJJbAmount'"));
    activity.mTotalAmountText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.pay_amount, "field 'mTotalAmountText'"), R.id.pay_amount, "field 'mTotalAmountText'"));
    activity.product_amount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_amount, "field 'product_amount'"), R.id.product_amount, "field 'product_amount'"));
    activity.product_annual_rate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_annual_rate, "field 'product_annual_rate'"), R.id.product_annual_rate, "field 'product_annual_rate'"));
    activity.product_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_name, "field 'product_name'"), R.id.product_name, "field 'product_name'"));
    activity.product_time = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.product_time, "field 'product_time'"), R.id.product_time, "field 'product_time'"));
    activity.recharge = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.recharge, "field 'recharge'"), R.id.recharge, "field 'recharge'"));
    activity.time_remaining = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.time_remaining, "field 'time_remaining'"), R.id.time_remaining, "field 'time_remaining'"));
  }

  @Override
  public void reset(T activity)
  {
    activity.btn_back = null;
    activity.btn_deduction_all = null;
    activity.btn_invest_all = null;
    activity.buy_amount = null;
    activity.go_next = null;
    activity.mAccountRemaining = null;
    activity.mBalanceAmount = null;
    activity.mJJbAmount = null;
    activity.mTotalAmountText = null;
    activity.product_amount = null;
    activity.product_annual_rate = null;
    activity.product_name = null;
    activity.product_time = null;
    activity.recharge = null;
    activity.time_remaining = null;
  }
}
