/*
 * Gives the app's fragments a shared lifecycle. onCreate registers the fragment with
 * DataViewCallbacks and the default EventBus, caches the host as a BaseActivity, and fills the
 * shared model provider from the Application if it is still null. onDestroy undoes both
 * registrations. setUserVisibleHint keeps `visible` in step with the hint and calls the
 * overridable onVisibleToUser hook each time the fragment is shown. Helpers show toasts and open
 * links through the host activity.
 */
package com.welvibex.zq.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.activity.BaseActivity;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

import org.simple.eventbus.EventBus;

public class BaseFragment extends Fragment implements View.OnClickListener, DataViewHolder {

  /**
   * Static and shared by every fragment. The first onCreate fills it, and WealthRankItemClickListener
   * and PersonalDynamicsClickListener read it directly.
   */
  protected static ModelProvider modelProvider;

  /**
   * Built from the runtime class, so each subclass gets its own value, for example
   * "SocialFragment".
   */
  public final String tag = getClass().getSimpleName();
  protected BaseActivity activity;
  protected boolean visible;

  /**
   * Set and read only through the DataViewHolder methods below.
   */
  private int dataViewId;

  @Override
  public int getDataViewId() {
    return dataViewId;
  }

  @Override
  public void setDataViewId(int dataViewId) {
    this.dataViewId = dataViewId;
  }

  @Override
  public void onClick(View view) {
    // Only the back button is handled here; subclasses pass unknown ids up through super.onClick,
    // as SocialFragment does.
    switch (view.getId()) {
      case R.id.btn_back:
        activity.finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()) {
      visible = true;
      onVisibleToUser();
    } else {
      visible = false;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DataViewCallbacks.register(this);
    // Requires a BaseActivity host; any other activity type throws ClassCastException here.
    activity = (BaseActivity) getActivity();
    if (modelProvider == null) {
      // A failed cast is only printed, which leaves modelProvider null so the next fragment's
      // onCreate tries again.
      try {
        modelProvider = (ApplicationContext) getActivity().getApplication();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Paired with the unregister in onDestroy, so subclass @Subscriber methods receive events only
    // between these two callbacks.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    DataViewCallbacks.releaseViewId(this);
  }

  /**
   * Empty by default; called on every hint change to visible, not just the first.
   */
  protected void onVisibleToUser() {
  }

  protected final void showToast(String toast) {
    if (!FormatUtils.isEmpty(toast)) {
      ToastUtils.showToast(getContext(), toast);
    }

  }

  protected final void openPage(String link) {
    // The link is silently dropped when the fragment is detached or the host is not a
    // BaseActivity.
    if (getActivity() != null) {
      if (getActivity() instanceof BaseActivity) {
        ((BaseActivity) getActivity()).openLink(link);
      }
    }
  }

}
