/*
 * Binds the relation-data form's views to a HLRelationDataFragment. inject looks up each view by
 * resource id in the inflated layout, casts it to the field's declared type and stores it on the
 * target. It also attaches click listeners to the submit button and to the notice's close control,
 * and reset clears the stored references again. The fragment calls inject through ButterKnife
 * right after inflating its layout, so every id looked up here must exist in that layout.
 */
package com.welvibex.zq.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

/**
 * The type parameter lets one injector serve the fragment or any subclass, since only fields
 * declared on HLRelationDataFragment are touched.
 */
public class HLRelationDataFragment$$ViewInjector<T extends HLRelationDataFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.mInputDadName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_dad_name, "field 'mInputDadName'"), R.id.input_dad_name, "field 'mInputDadName'"));
    target.mInputDadPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_dad_phone, "field 'mInputDadPhone'"), R.id.input_dad_phone, "field 'mInputDadPhone'"));
    target.mInputDadWorkInfo = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_dad_work_info, "field 'mInputDadWorkInfo'"), R.id.input_dad_work_info, "field 'mInputDadWorkInfo'"));
    target.mInputMumName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_mum_name, "field 'mInputMumName'"), R.id.input_mum_name, "field 'mInputMumName'"));
    target.mInputMumPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_mum_phone, "field 'mInputMumPhone'"), R.id.input_mum_phone, "field 'mInputMumPhone'"));
    target.mInputMumWorfInfo = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_mum_work_info, "field 'mInputMumWorfInfo'"), R.id.input_mum_work_info, "field 'mInputMumWorfInfo'"));
    target.mInputClassmateAName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_classmate_a_name, "field 'mInputClassmateAName'"), R.id.input_classmate_a_name, "field 'mInputClassmateAName'"));
    target.mInputClassmateAPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_classmate_a_phone, "field 'mInputClassmateAPhone'"), R.id.input_classmate_a_phone, "field 'mInputClassmateAPhone'"));
    target.mInputClassmateBName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_classmate_b_name, "field 'mInputClassmateBName'"), R.id.input_classmate_b_name, "field 'mInputClassmateBName'"));
    target.mInputClassMateBPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_classmate_b_phone, "field 'mInputClassMateBPhone'"), R.id.input_classmate_b_phone, "field 'mInputClassMateBPhone'"));
    // The submit view is fetched once and used both for the mBtnSubmit field and for the click
    // listener, which is why its description names both the field and the onSubmit method.
    View view = (View)finder.findRequiredView(source, R.id.submit_data, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = ((Button)finder.castView(view, R.id.submit_data, "field 'mBtnSubmit'"));
    view.setOnClickListener(new SubmitDataClickListener(this, target));
    target.mNotifyLine = ((View)finder.findRequiredView(source, R.id.layout_notify, "field 'mNotifyLine'"));
    ((View)finder.findRequiredView(source, R.id.notify_close, "method 'closeNotify'")).setOnClickListener(new NotifyCloseClickListener(this, target));
  }

  /**
   * Nulls only the field references; the click listeners set in inject stay on their views.
   */
  @Override
  public void reset(T target)
  {
    target.mInputDadName = null;
    target.mInputDadPhone = null;
    target.mInputDadWorkInfo = null;
    target.mInputMumName = null;
    target.mInputMumPhone = null;
    target.mInputMumWorfInfo = null;
    target.mInputClassmateAName = null;
    target.mInputClassmateAPhone = null;
    target.mInputClassmateBName = null;
    target.mInputClassMateBPhone = null;
    target.mBtnSubmit = null;
    target.mNotifyLine = null;
  }
}
