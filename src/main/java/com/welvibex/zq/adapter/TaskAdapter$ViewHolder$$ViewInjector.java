/*
 * Binds the six views of a daily task row onto a TaskAdapter.ViewHolder and clears them, per
 * ButterKnife's Injector contract: inject finds each view by resource id in the source and casts
 * it to the field type, and reset sets the same fields to null.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhongqian.zq.R;

@SuppressWarnings("ALL") public class TaskAdapter$ViewHolder$$ViewInjector<T extends TaskAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Required lookups: a missing id or a view of another type is reported with the quoted field
   * name, and mCompleted must be a Button in the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mIcon = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'mIcon'"), R.id.icon, "field 'mIcon'");
    target.mTaskName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_taskName, "field 'mTaskName'"), R.id.text_taskName, "field 'mTaskName'");
    target.mAward1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_award1, "field 'mAward1'"), R.id.text_award1, "field 'mAward1'");
    target.mAward2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_award2, "field 'mAward2'"), R.id.text_award2, "field 'mAward2'");
    target.mProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_progress, "field 'mProgress'"), R.id.text_progress, "field 'mProgress'");
    target.mCompleted = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_completed, "field 'mCompleted'"), R.id.btn_completed, "field 'mCompleted'");
  }

  /**
   * Leaves itemView untouched, since the holder's own constructor sets it rather than inject.
   */
  @Override public void reset(T target) {
    target.mIcon = null;
    target.mTaskName = null;
    target.mAward1 = null;
    target.mAward2 = null;
    target.mProgress = null;
    target.mCompleted = null;
  }
}
