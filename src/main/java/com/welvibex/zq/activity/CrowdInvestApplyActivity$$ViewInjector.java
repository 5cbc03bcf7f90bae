/*
 * Binds each view that CrowdInvestApplyActivity declares for injection to its id in the inflated
 * layout, and attaches that activity's click, text-change and checked-change handlers. inject runs
 * top to bottom: each step looks up one required view, casts it into the matching field, and where
 * a handler method shares the id it wires a listener that calls straight back into the target.
 * reset nulls only the fields; listeners stay attached to the views themselves. The views for
 * check_box and btn_back get a listener but no field.
 */
package com.welvibex.zq.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvibex.zq.widget.PasswordEditText;
import com.zhongqian.zq.R;

/**
 * The type parameter lets the same injector fill any subclass of the activity, since it touches
 * only fields and methods declared on CrowdInvestApplyActivity.
 */
public class CrowdInvestApplyActivity$$ViewInjector<T extends CrowdInvestApplyActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object views are looked up in, and finder hides whether that is an activity or a
   * view; it must already hold the inflated layout, or the first lookup fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // that error, so a layout without R.id.title stops injection here.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView casts to the field's declared type, TextView here; a layout that puts another
    // widget type under this id fails with the same description.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductName'");
    target.mProductName = finder.castView(view, R.id.product_name, "field 'mProductName'");
    view = finder.findRequiredView(source, R.id.text_money, "field 'mInvestMoney'");
    target.mInvestMoney = finder.castView(view, R.id.text_money, "field 'mInvestMoney'");
    view = finder.findRequiredView(source, R.id.text_investment_portfolio, "field 'mInvestmentMoney'");
    target.mInvestmentMoney = finder.castView(view, R.id.text_investment_portfolio, "field 'mInvestmentMoney'");
    // The description names both the field and the method because this one view feeds both, and
    // the lookup error should point at both.
    view = finder.findRequiredView(source, R.id.investment_portfolio, "field 'mInvestmentPortfolio' and method 'investmentProtfolioClick'");
    target.mInvestmentPortfolio = finder.castView(view, R.id.investment_portfolio, "field 'mInvestmentPortfolio'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap opens the coupon popup once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.investmentProtfolioClick();
        }
      });
    view = finder.findRequiredView(source, R.id.text_payMoney, "field 'mPayMoney'");
    target.mPayMoney = finder.castView(view, R.id.text_payMoney, "field 'mPayMoney'");
    view = finder.findRequiredView(source, R.id.trade_psw, "field 'mTradePSW'");
    target.mTradePSW = finder.castView(view, R.id.trade_psw, "field 'mTradePSW'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tips, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.link1, "field 'mLink1'");
    target.mLink1 = finder.castView(view, R.id.link1, "field 'mLink1'");
    view = finder.findRequiredView(source, R.id.link2, "field 'mLink2'");
    target.mLink2 = finder.castView(view, R.id.link2, "field 'mLink2'");
    // The submit button is both a field, enabled and disabled by the activity, and a click target.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'submitClick'");
    target.mSubmit = finder.castView(view, R.id.btn_submit, "field 'mSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.partner, "field 'mPartner'");
    target.mPartner = finder.castView(view, R.id.partner, "field 'mPartner'");
    view = finder.findRequiredView(source, R.id.is_partnar, "field 'mIsPartnar'");
    target.mIsPartnar = finder.castView(view, R.id.is_partnar, "field 'mIsPartnar'");
    view = finder.findRequiredView(source, R.id.no_partnar, "field 'mNoPartnar'");
    target.mNoPartnar = finder.castView(view, R.id.no_partnar, "field 'mNoPartnar'");
    view = finder.findRequiredView(source, R.id.invoice, "field 'mInvoice'");
    target.mInvoice = finder.castView(view, R.id.invoice, "field 'mInvoice'");
    view = finder.findRequiredView(source, R.id.no_invoice, "field 'mNoInvoice'");
    target.mNoInvoice = finder.castView(view, R.id.no_invoice, "field 'mNoInvoice'");
    view = finder.findRequiredView(source, R.id.is_invoice, "field 'mIsInvoice'");
    target.mIsInvoice = finder.castView(view, R.id.is_invoice, "field 'mIsInvoice'");
    view = finder.findRequiredView(source, R.id.Relative_sales_phone, "field 'mRelativeSalesPhone'");
    target.mRelativeSalesPhone = finder.castView(view, R.id.Relative_sales_phone, "field 'mRelativeSalesPhone'");
    // Tapping the area row calls areaClick, which opens the area picker for a result.
    view = finder.findRequiredView(source, R.id.my_where, "field 'mMyWhere' and method 'areaClick'");
    target.mMyWhere = finder.castView(view, R.id.my_where, "field 'mMyWhere'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.areaClick();
        }
      });
    view = finder.findRequiredView(source, R.id.Relative_nvoice_title, "field 'mNvoiceTitle'");
    target.mNvoiceTitle = finder.castView(view, R.id.Relative_nvoice_title, "field 'mNvoiceTitle'");
    // sales_phone is cast to TextView for the watcher, which works because the field type EditText
    // extends TextView.
    view = finder.findRequiredView(source, R.id.sales_phone, "field 'mSalesPhone' and method 'salesChanged'");
    target.mSalesPhone = finder.castView(view, R.id.sales_phone, "field 'mSalesPhone'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Left empty because only onTextChanged forwards to the activity.
        @Override public void afterTextChanged(
          android.text.Editable p0
        ) {
        }
        @Override public void beforeTextChanged(
          CharSequence p0,int p1,int p2,int p3
        ) {
        }
        // onTextChanged receives the whole current text in p0, not only the changed part, so
        // salesChanged sees the full number after every keystroke or deletion.
        @Override public void onTextChanged(
          CharSequence p0,int p1,int p2,int p3
        ) {
          target.salesChanged(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_invoice, "field 'mInvoiceTitle'");
    target.mInvoiceTitle = finder.castView(view, R.id.edit_invoice, "field 'mInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.partner_name, "field 'mPartner_name'");
    target.mPartner_name = finder.castView(view, R.id.partner_name, "field 'mPartner_name'");
    view = finder.findRequiredView(source, R.id.where, "field 'mWhere'");
    target.mWhere = finder.castView(view, R.id.where, "field 'mWhere'");
    // The agreement box gets only a listener and no field, so the activity can read its state only
    // through agreeChecked.
    view = finder.findRequiredView(source, R.id.check_box, "method 'agreeChecked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,boolean p1
        ) {
          // p1 is the new checked state, passed on so the submit button follows the box.
          target.agreeChecked(p1);
        }
      });
    // Only the click is bound for the back button; no field holds it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked();
        }
      });
  }
  /**
   * Clears every field that inject filled so the target stops referencing the views; the listeners
   * set in inject are left on the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mProductName = null;
    target.mInvestMoney = null;
    target.mInvestmentMoney = null;
    target.mInvestmentPortfolio = null;
    target.mPayMoney = null;
    target.mTradePSW = null;
    target.mTips = null;
    target.mLink1 = null;
    target.mLink2 = null;
    target.mSubmit = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mPartner = null;
    target.mIsPartnar = null;
    target.mNoPartnar = null;
    target.mInvoice = null;
    target.mNoInvoice = null;
    target.mIsInvoice = null;
    target.mRelativeSalesPhone = null;
    target.mMyWhere = null;
    target.mNvoiceTitle = null;
    target.mSalesPhone = null;
    target.mInvoiceTitle = null;
    target.mPartner_name = null;
    target.mWhere = null;
  }
}
