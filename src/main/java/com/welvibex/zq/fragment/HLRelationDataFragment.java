/*
 * Fragment form that collects a name, phone and work info for the father and the mother, and a
 * name and phone for each of two classmates, for the tab with id hl_tab_3 in a tabbed host. On
 * view creation it asks the presenter to load saved data, which comes back through showData and
 * fills the inputs. On submit it copies the trimmed inputs into editData and validates them in a
 * fixed order; only if they differ from originalData does it send them through the presenter's
 * save request. showSaved, showFailure and showWarning are the presenter's replies, and each
 * re-enables the submit button that a save disables.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.activity.EditableFragment;
import com.welvibex.zq.activity.TabSelectionCallback;
import com.welvibex.zq.dto.RelationData;
import com.welvibex.zq.presenter.RelationDataCallback;
import com.welvibex.zq.presenter.RelationDataPresenter;
import com.welvibex.zq.presenter.RelationDataSaveCallback;
import com.welvibex.zq.util.DigitRemovingFilter;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.IdCardUtils;
import com.welvibex.zq.view.DataFormView;
import com.zhongqian.zq.R;

public class HLRelationDataFragment extends BaseFragment implements EditableFragment, DataFormView {
    @InjectView(R.id.input_dad_name)
    EditText mInputDadName;
    @InjectView(R.id.input_dad_phone)
    EditText mInputDadPhone;
    @InjectView(R.id.input_dad_work_info)
    EditText mInputDadWorkInfo;
    @InjectView(R.id.input_mum_name)
    EditText mInputMumName;
    @InjectView(R.id.input_mum_phone)
    EditText mInputMumPhone;
    @InjectView(R.id.input_mum_work_info)
    EditText mInputMumWorfInfo;
    @InjectView(R.id.input_classmate_a_name)
    EditText mInputClassmateAName;
    @InjectView(R.id.input_classmate_a_phone)
    EditText mInputClassmateAPhone;
    @InjectView(R.id.input_classmate_b_name)
    EditText mInputClassmateBName;
    @InjectView(R.id.input_classmate_b_phone)
    EditText mInputClassMateBPhone;

    @InjectView(R.id.submit_data)
    Button mBtnSubmit;
    @InjectView(R.id.layout_notify)
    View mNotifyLine;

    /**
     * Kept across onCreateView calls so the inflated layout and any entered text survive the
     * fragment's view being recreated.
     */
    private View rootView;
    /**
     * Set in onAttach, and it must be non-null before onCreateView, onSubmit or showSaved run,
     * since each calls it without a check.
     */
    private TabSelectionCallback tabHost;
    RelationDataPresenter presenter = new RelationDataPresenter(this);
    /**
     * Both start as empty objects so isDataChanged can compare before any load returns.
     * originalData holds the last loaded or saved state, and editData holds the values read from
     * the inputs.
     */
    private RelationData originalData = new RelationData();
    private RelationData editData = new RelationData();

    /**
     * Called after a save: the saved data becomes the new baseline and editData a separate clone,
     * so later edits to editData leave originalData untouched; then the tab is released.
     */
    @Override
    public final void showSaved(Object obj) {
        RelationData data = (RelationData) obj;

        mBtnSubmit.setEnabled(true);

        originalData = data;
        editData = data.clone();

        tabHost.deselectTab(R.id.hl_tab_3);
    }

    @Override
    public final void showData(Object obj) {
        RelationData data = (RelationData) obj;

        mBtnSubmit.setEnabled(true);

        originalData = data;
        editData = data.clone();

        // Inputs are filled from originalData, so the fields show exactly the baseline that
        // isDataChanged compares against.
        mInputDadName.setText(originalData.getDadName());
        mInputDadPhone.setText(originalData.getDadPhone());
        mInputDadWorkInfo.setText(originalData.getDadWorkInfo());
        mInputMumName.setText(originalData.getMumName());
        mInputMumPhone.setText(originalData.getmPhone());
        mInputMumWorfInfo.setText(originalData.getmWorkInfo());
        mInputClassmateAName.setText(originalData.getClassmateAName());
        mInputClassmateAPhone.setText(originalData.getClassmateAPhone());
        mInputClassmateBName.setText(originalData.getClassmateBName());
        mInputClassMateBPhone.setText(originalData.getClassmateBPhone());
    }

    @OnClick(R.id.notify_close)
    void closeNotify() {
        mNotifyLine.setVisibility(View.GONE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedState) {
        // A cached root may still be attached to its former container, and Android rejects adding
        // a view that already has a parent, so it is detached first.
        if (rootView != null) {
            parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated without a parent because the returned view is attached by the fragment
            // machinery; the filters below strip digits from the four name fields.
            rootView = inflater.inflate(R.layout.fragment_hl_relation_data, null);

            ButterKnife.inject(this, rootView);

            mInputDadName.setFilters(new InputFilter[]{new DigitRemovingFilter()});
            mInputMumName.setFilters(new InputFilter[]{new DigitRemovingFilter()});
            mInputClassmateAName.setFilters(new InputFilter[]{new DigitRemovingFilter()});
            mInputClassmateBName.setFilters(new InputFilter[]{new DigitRemovingFilter()});
        }

        // load the saved relation data
        presenter.loadRequest.execute(new RelationDataCallback(presenter));

        // Like the load above, this runs on every view creation, including when the cached root is
        // reused.
        tabHost.selectTab(R.id.hl_tab_3);

        return rootView;
    }

    @OnClick(R.id.submit_data)
    void onSubmit() {
        readInputs();

        // Checks run top to bottom and stop at the first failure, showing one toast. Each phone is
        // checked for emptiness before mobile format, so an empty dad phone gets the fill-in
        // prompt, not the format prompt.
        if (FormatUtils.isEmpty(editData.getDadName())) {
            showToast("请填写父亲姓名");
        } else if (FormatUtils.isEmpty(editData.getDadPhone())) {
            showToast("请填写父亲电话");
        } else if (!IdCardUtils.isValidMobile(editData.getDadPhone())) {
            showToast("请输入正确的手机号");
        } else if (FormatUtils.isEmpty(editData.getDadWorkInfo())) {
            showToast("请填写父亲单位信息或其他");
        } else if (FormatUtils.isEmpty(editData.getMumName())) {
            showToast("请填写母亲姓名");
        } else if (FormatUtils.isEmpty(editData.getmPhone())) {
            showToast("请填写母亲电话");
        } else if (!IdCardUtils.isValidMobile(editData.getmPhone())) {
            showToast("请输入正确的手机号");
        } else if (FormatUtils.isEmpty(editData.getmWorkInfo())) {
            showToast("请填写母亲单位信息或其他");
        } else if (FormatUtils.isEmpty(editData.getClassmateAName())) {
            showToast("请填写同学A姓名");
        } else if (FormatUtils.isEmpty(editData.getClassmateAPhone())) {
            showToast("请填写同学A电话");
        } else if (!IdCardUtils.isValidMobile(editData.getClassmateAPhone())) {
            showToast("请输入正确的手机号");
        } else if (FormatUtils.isEmpty(editData.getClassmateBName())) {
            showToast("请填写同学B姓名");
        } else if (FormatUtils.isEmpty(editData.getClassmateBPhone())) {
            showToast("请填写同学B电话");
        } else if (!IdCardUtils.isValidMobile(editData.getClassmateBPhone())) {
            showToast("请输入正确的手机号");
        } else if (isDataChanged()) {
            // Stays disabled until showSaved, showFailure or showWarning re-enables it, so a
            // second tap can't send another save while one is pending.
            mBtnSubmit.setEnabled(false);
            RelationData data = editData;
            // Each key is paired with the matching editData value, and the same editData object is
            // handed to the save callback.
            presenter.saveRequest.put("dadName", data.getDadName());
            presenter.saveRequest.put("dadPhone", data.getDadPhone());
            presenter.saveRequest.put("dadWorkInfo", data.getDadWorkInfo());
            presenter.saveRequest.put("mumName", data.getMumName());
            presenter.saveRequest.put("mPhone", data.getmPhone());
            presenter.saveRequest.put("mWorkInfo", data.getmWorkInfo());
            presenter.saveRequest.put("classmateAName", data.getClassmateAName());
            presenter.saveRequest.put("classmateAPhone", data.getClassmateAPhone());
            presenter.saveRequest.put("classmateBName", data.getClassmateBName());
            presenter.saveRequest.put("classmateBPhone", data.getClassmateBPhone());
            presenter.saveRequest.execute(new RelationDataSaveCallback(presenter, data));
        } else {
            // Valid but unchanged input needs no request; the tab is simply released.
            tabHost.deselectTab(R.id.hl_tab_3);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement TabSelectionCallback; otherwise tabHost stays null.
        if (activity instanceof TabSelectionCallback) {
            tabHost = (TabSelectionCallback) activity;
        } else {
            new StringBuilder("Activity must implements ").append(TabSelectionCallback.class);
        }

        activity.getClass().getName();
    }

    /**
     * Values are trimmed, so whitespace never counts as content: an input of "  " becomes "" and
     * fails the empty checks in onSubmit.
     */
    private void readInputs() {
        editData.setDadName(mInputDadName.getText().toString().trim());
        editData.setDadPhone(mInputDadPhone.getText().toString().trim());
        editData.setDadWorkInfo(mInputDadWorkInfo.getText().toString().trim());
        editData.setMumName(mInputMumName.getText().toString().trim());
        editData.setmPhone(mInputMumPhone.getText().toString().trim());
        editData.setmWorkInfo(mInputMumWorfInfo.getText().toString().trim());
        editData.setClassmateAName(mInputClassmateAName.getText().toString().trim());
        editData.setClassmateAPhone(mInputClassmateAPhone.getText().toString().trim());
        editData.setClassmateBName(mInputClassmateBName.getText().toString().trim());
        editData.setClassmateBPhone(mInputClassMateBPhone.getText().toString().trim());
    }

    @Override
    public final boolean isDataChanged() {
        // Re-reads the inputs first so the comparison reflects what is on screen now. For example,
        // " Li " typed where originalData holds "Li" trims to the same text before
        // RelationData.equals compares them.
        readInputs();
        return !originalData.equals(editData);
    }

    @Override
    public final void showFailure(String message) {
        // Both failure replies show the message and re-enable submit so the user can retry, and
        // the entered values remain in the inputs and editData.
        showToast(message);
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public final void showWarning(String message) {
        showToast(message);
        mBtnSubmit.setEnabled(true);
    }
}
