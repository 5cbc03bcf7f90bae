/*
 * Binds the crowd-invest screen's views and listeners onto a CrowdInvestActivity instance, and
 * clears the view fields again later. inject looks up each layout id in the source and assigns the
 * view to the matching field on the target. It attaches listener objects for the quantity field,
 * the deduction field and the clickable controls. reset later nulls every field that inject
 * assigned. Listeners stay attached to the views, because reset does not touch them.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class CrowdInvestActivity$$ViewInjector<T extends CrowdInvestActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up through the finder, so the same code can bind from an activity or a
   * view source. The description string only ends up in the error message: ButterKnife's
   * findRequiredView throws when the id is missing from the layout, and castView throws when the
   * view does not match the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mProductName = finder.castView((View) finder.findRequiredView(source, R.id.product_name, "field 'mProductName'"), R.id.product_name, "field 'mProductName'");
    target.mRemainTime = finder.castView((View) finder.findRequiredView(source, R.id.time_remaining, "field 'mRemainTime'"), R.id.time_remaining, "field 'mRemainTime'");
    target.mStatus = finder.castView((View) finder.findRequiredView(source, R.id.textStatus, "field 'mStatus'"), R.id.textStatus, "field 'mStatus'");
    // The quantity view is kept in a local because it is both assigned to mNum and given a text
    // watcher. The description names the field and the onNumChage handler together.
    view = (View) finder.findRequiredView(source, R.id.textNum, "field 'mNum' and method 'onNumChage'");
    target.mNum = finder.castView(view, R.id.textNum, "field 'mNum'");
    ((TextView) view).addTextChangedListener(new CrowdInvestTextWatcher(this, target));
    target.mFavorable = finder.castView((View) finder.findRequiredView(source, R.id.favorable, "field 'mFavorable'"), R.id.favorable, "field 'mFavorable'");
    target.mAddNum = finder.castView((View) finder.findRequiredView(source, R.id.textAddNum, "field 'mAddNum'"), R.id.textAddNum, "field 'mAddNum'");
    target.mMoney = finder.castView((View) finder.findRequiredView(source, R.id.textMoney, "field 'mMoney'"), R.id.textMoney, "field 'mMoney'");
    target.mPayMoney = finder.castView((View) finder.findRequiredView(source, R.id.textPayMoney, "field 'mPayMoney'"), R.id.textPayMoney, "field 'mPayMoney'");
    target.mBuyAmount = finder.castView((View) finder.findRequiredView(source, R.id.textBuyAmount, "field 'mBuyAmount'"), R.id.textBuyAmount, "field 'mBuyAmount'");
    target.mRemainAmount = finder.castView((View) finder.findRequiredView(source, R.id.textRemainAmount, "field 'mRemainAmount'"), R.id.textRemainAmount, "field 'mRemainAmount'");
    // The deduction field gets two listeners, a focus listener and a text watcher, matching the
    // two handlers named in the description. Both are attached to the same view held in the local.
    view = (View) finder.findRequiredView(source, R.id.deduction_all, "field 'mDeduction_all', method 'onDeductionAllFocusChange', and method 'onTextChage'");
    target.mDeduction_all = finder.castView(view, R.id.deduction_all, "field 'mDeduction_all'");
    view.setOnFocusChangeListener(new CrowdInvestFocusListener(this, target));
    ((TextView) view).addTextChangedListener(new DeductionTextWatcher(this, target));
    target.mInvestAll = finder.castView((View) finder.findRequiredView(source, R.id.investAll, "field 'mInvestAll'"), R.id.investAll, "field 'mInvestAll'");
    view = (View) finder.findRequiredView(source, R.id.go_next, "field 'mGoNext' and method 'onGoNextClicked'");
    target.mGoNext = finder.castView(view, R.id.go_next, "field 'mGoNext'");
    view.setOnClickListener(new CrowdInvestGoNextClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.image_add, "field 'mAdd' and method 'onAddClicked'");
    target.mAdd = finder.castView(view, R.id.image_add, "field 'mAdd'");
    view.setOnClickListener(new CrowdInvestAddClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.image_subtract, "field 'mSubtract' and method 'onSubtractClicked'");
    target.mSubtract = finder.castView(view, R.id.image_subtract, "field 'mSubtract'");
    view.setOnClickListener(new CrowdInvestSubtractClickListener(this, target));
    // The root layout is bound as a field because the activity's touch dispatch gives it focus on
    // every touch.
    target.mCrowdInvestActivity = finder.castView((View) finder.findRequiredView(source, R.id.activity_crowd_invest, "field 'mCrowdInvestActivity'"), R.id.activity_crowd_invest, "field 'mCrowdInvestActivity'");
    view = (View) finder.findRequiredView(source, R.id.btn_deduction_all, "field 'mBtnDeductionAll' and method 'onDeductionAllClicked'");
    target.mBtnDeductionAll = finder.castView(view, R.id.btn_deduction_all, "field 'mBtnDeductionAll'");
    view.setOnClickListener(new CrowdInvestDeductionAllClickListener(this, target));
    target.mType = finder.castView((View) finder.findRequiredView(source, R.id.type, "field 'mType'"), R.id.type, "field 'mType'");
    target.mTypeA = finder.castView((View) finder.findRequiredView(source, R.id.typeA, "field 'mTypeA'"), R.id.typeA, "field 'mTypeA'");
    target.mTypeB = finder.castView((View) finder.findRequiredView(source, R.id.typeB, "field 'mTypeB'"), R.id.typeB, "field 'mTypeB'");
    target.mTypeC = finder.castView((View) finder.findRequiredView(source, R.id.typeC, "field 'mTypeC'"), R.id.typeC, "field 'mTypeC'");
    target.mTypeD = finder.castView((View) finder.findRequiredView(source, R.id.typeD, "field 'mTypeD'"), R.id.typeD, "field 'mTypeD'");
    // The recharge and back views are only looked up to attach click listeners. No field keeps
    // them, which is why reset has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    view.setOnClickListener(new CrowdInvestRechargeClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onFinishClicked'");
    view.setOnClickListener(new CrowdInvestBackClickListener(this, target));
  }

  /**
   * Reset nulls the same fields inject assigned, including those that also carry listeners, so the
   * target holds no view references afterwards.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mProductName = null;
    target.mRemainTime = null;
    target.mStatus = null;
    target.mNum = null;
    target.mFavorable = null;
    target.mAddNum = null;
    target.mMoney = null;
    target.mPayMoney = null;
    target.mBuyAmount = null;
    target.mRemainAmount = null;
    target.mDeduction_all = null;
    target.mInvestAll = null;
    target.mGoNext = null;
    target.mAdd = null;
    target.mSubtract = null;
    target.mCrowdInvestActivity = null;
    target.mBtnDeductionAll = null;
    target.mType = null;
    target.mTypeA = null;
    target.mTypeB = null;
    target.mTypeC = null;
    target.mTypeD = null;
  }
}
