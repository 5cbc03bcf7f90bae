/*
 * Runs a four-step profile form: personal, school, relation and other data. onCreate starts a
 * presenter request, and showProgress takes the HLUserDataProgress result. It sets the bar to 25,
 * 50, 75 or 100 and, on the first result only, opens the fragment for the first unfinished step. A
 * tab opens its fragment only when every earlier step is recorded as done. When the attached
 * EditableFragment has unsaved changes, a discard dialog appears instead of the switch.
 * progressData must be set before tabs are used, because onTabClick and showDiscardDialog read it
 * without a null check.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.dto.HLUserDataProgress;
import com.welvibex.zq.fragment.BaseFragment;
import com.welvibex.zq.fragment.HLOtherDataFragment;
import com.welvibex.zq.fragment.HLPersonalDataFragment;
import com.welvibex.zq.fragment.HLRelationDataFragment;
import com.welvibex.zq.fragment.HLSchoolDataFragment;
import com.welvibex.zq.presenter.HLUserDataProgressCallback;
import com.welvibex.zq.presenter.HLUserDataProgressPresenter;
import com.welvibex.zq.view.UserDataProgressView;
import com.zhongqian.zq.R;

/**
 * 资料完善主页.
 */
public class HLUserDataEditActivity extends BaseActivity implements TabSelectionCallback, UserDataProgressView {

	@InjectView(R.id.hl_tab_1)
	View mTab1;
	@InjectView(R.id.hl_tab_2)
	View mTab2;
	@InjectView(R.id.hl_tab_3)
	View mTab3;
	@InjectView(R.id.hl_tab_4)
	View mTab4;
	@InjectView(R.id.data_progress)
	ProgressBar mProgressBar;

	/**
	 * Holds the most recently attached EditableFragment and is null until the first one attaches.
	 * Tab clicks and the unsaved-changes check both depend on it.
	 */
	private EditableFragment currentFragment;

	private HLUserDataProgressPresenter presenter = new HLUserDataProgressPresenter(
			this);
	HLUserDataProgress progressData;
	/**
	 * Picks which saved flag showDiscardDialog reads, so it decides which warning text is shown.
	 * It starts at tab 1.
	 */
	int selectedTabId = R.id.hl_tab_1;
	/**
	 * Created the first time it is needed and reused afterwards, so repeated prompts share one
	 * dialog.
	 */
	AlertDialog discardDialog = null;
	AlertDialog tabDialog = null;

	static void clearTabSelection(HLUserDataEditActivity activity) {
		activity.mTab1.setSelected(false);
		activity.mTab2.setSelected(false);
		activity.mTab3.setSelected(false);
		activity.mTab4.setSelected(false);
	}

	static void showFragment(HLUserDataEditActivity activity, Fragment fragment) {
		activity.replaceFragment(fragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hluser_data_edit);
		ButterKnife.inject(this);
		findViewById(R.id.btn_back).setOnClickListener(this);

		// progressData stays null until showProgress receives the result of this request.
		presenter.hlProgressRequest.execute(new HLUserDataProgressCallback(
				presenter));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back with unsaved edits opens the discard dialog with a null target fragment, not a
			// replacement.
			if (currentFragment != null && currentFragment.isDataChanged()) {
				showDiscardDialog(null);
			} else {
				finish();
			}
			break;
		default:
			super.onClick(v);
		}
	}

	/**
	 * Each later check overwrites the earlier one, so the bar shows the furthest completed step in
	 * the order personal, school, relation. For example, school done but personal not gives 75,
	 * and relation done gives 100 whatever else is set. The other-data flag is not counted.
	 */
	final void updateProgress() {
		int progress = 25;
		if (progressData.isHasPersonalData()) {
			progress = 50;
		}

		if (progressData.isHasSchoolData()) {
			progress = 75;
		}
		if (progressData.isHasRelationData()) {
			progress = 100;
		}

		mProgressBar.setProgress(progress);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Only editable fragments replace currentFragment; any other attached fragment leaves the
		// previous reference in place.
		if (fragment instanceof EditableFragment) {
			currentFragment = (EditableFragment) fragment;
		} else {
			new StringBuilder("Fragment must implements ").append(
					EditableFragment.class);
		}
	}

	@OnClick({ R.id.hl_tab_1, R.id.hl_tab_2, R.id.hl_tab_3, R.id.hl_tab_4 })
	void onTabClick(View v) {
		// Clicking the already selected tab does nothing. So does any click before an editable
		// fragment has attached.
		if (!v.isSelected() && currentFragment != null) {
			BaseFragment fragment = null;
			// Tab 1 has no prerequisite, and each later tab needs every earlier step done. A
			// missing step shows a toast and breaks with fragment still null, so nothing switches.
			// For example, tab 3 with personal done but school missing shows only the school
			// message.
			switch (v.getId()) {
			case R.id.hl_tab_1:
				fragment = new HLPersonalDataFragment();
				break;
			case R.id.hl_tab_2:// 点击学校资料tab
				if (!progressData.isHasPersonalData()) { // 没有个人
					toastIfAny("请先填写个人资料");
					break;
				}
				fragment = new HLSchoolDataFragment();
				break;
			case R.id.hl_tab_3:
				if (!progressData.isHasPersonalData()) { // 没有个人
					toastIfAny("请先填写个人资料");
					break;
				}
				if (!progressData.isHasSchoolData()) {// 没有在校
					toastIfAny("请先填写学校资料");
					break;
				}
				fragment = new HLRelationDataFragment();
				break;
			case R.id.hl_tab_4:
				if (!progressData.isHasPersonalData()) { // 没有个人
					toastIfAny("请先填写个人资料");
					break;
				}
				if (!progressData.isHasSchoolData()) {// 没有在校
					toastIfAny("请先填写学校资料");
					break;
				}
				if (!progressData.isHasRelationData()) {
					toastIfAny("请先填写关系资料");
					break;
				}
				fragment = new HLOtherDataFragment();
				break;
			}
			if (fragment != null) {
				if (currentFragment != null && currentFragment.isDataChanged()) {
					showDiscardDialog(fragment);
				} else {
					replaceFragment(fragment);
				}
			}
		}
	}

	private void showDiscardDialog(Fragment fragment) {
		if (discardDialog == null) {
			discardDialog = new AlertDialog.Builder(this).create();
		}

		// A saved step gets the milder question. An unsaved step, or a tab id not listed here
		// (which leaves false), gets the warning that loans cannot be applied for.
		boolean dataSaved = false;
		switch (selectedTabId) {
		case R.id.hl_tab_1:
			dataSaved = progressData.isHasPersonalData();
			break;
		case R.id.hl_tab_2:
			dataSaved = progressData.isHasSchoolData();
			break;
		case R.id.hl_tab_3:
			dataSaved = progressData.isHasRelationData();
			break;
		case R.id.hl_tab_4:
			dataSaved = progressData.isHasOtherData();
			break;
		}

		if (dataSaved) {
			discardDialog.setMessage("是否放弃对资料的更改?");
		} else {
			discardDialog
					.setMessage("您的资料未完善将无法申请借款\n" + "是否放弃对资料的更改？");
		}

		// Both buttons are set again on every call, so the confirm listener always gets the newest
		// target fragment, including null from the back button.
		discardDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new FragmentDialogListener(this, fragment));
		discardDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "继续编辑",
				new DismissDialogListener(this));

		// Keeps a second tap from calling show on a dialog that is already visible.
		if (!discardDialog.isShowing()) {
			discardDialog.show();
		}
	}

	/**
	 * The fragment's simple class name is used as the transaction tag. commit schedules the change
	 * instead of running it at once.
	 */
	private void replaceFragment(Fragment fragment) {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.hl_user_data_frame, fragment,
						fragment.getClass().getSimpleName()).commit();
	}

	@Override
	public final void selectTab(@IdRes int id) {
		// Posting to the UI thread lets callers on other threads request tab changes.
		runOnUiThread(new HLUserDataSelectRunnable(this, id));
	}

	@Override
	public final void deselectTab(@IdRes int id) {
		runOnUiThread(new HLUserDataTabRunnable(this, id));
	}

	@Override
	public final void showProgress(HLUserDataProgress progress) {

		// Only the first result picks a starting fragment; later results just refresh the bar.
		boolean firstResult = false;
		if (progressData == null) {
			firstResult = true;
		}

		progressData = progress;

		updateProgress();

		if (firstResult) {
			// Reads the value updateProgress just set: 25 opens personal, 50 school, 75 relation,
			// and 100 other. For example, personal and school done with relation missing gives 75,
			// which opens the relation fragment.
			int pg = mProgressBar.getProgress();
			if (pg <= 25) {
				replaceFragment(new HLPersonalDataFragment());
			}else if (pg <= 50) {
				replaceFragment(new HLSchoolDataFragment());
			} else if (pg <= 75) {
				replaceFragment(new HLRelationDataFragment());
			} else {
				replaceFragment(new HLOtherDataFragment());
			}
		}
	}

}
