/*
 * Binds the six row views of a group search item onto a SeekGroupAdapter.ViewHolder and clears
 * them again, through ButterKnife's Injector contract: inject finds each view by resource id in
 * the source and casts it to the field's type, and reset sets the same fields back to null.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhongqian.zq.R;

@SuppressWarnings("ALL") public class SeekGroupAdapter$ViewHolder$$ViewInjector<T extends SeekGroupAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: findRequiredView reports the quoted field name when an id is absent
   * from the source, and castView does the same when the found view has another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The icon id must name a RoundedImageView in the row layout, while the other five ids must
    // name TextViews.
    target.personIcon = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_person_icon, "field 'personIcon'"), R.id.image_person_icon, "field 'personIcon'");
    target.groupName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_nick_name, "field 'groupName'"), R.id.text_nick_name, "field 'groupName'");
    target.groupDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_group_describe, "field 'groupDescribe'"), R.id.text_group_describe, "field 'groupDescribe'");
    target.groupNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_group_num, "field 'groupNum'"), R.id.text_group_num, "field 'groupNum'");
    target.groupAsset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_amount, "field 'groupAsset'"), R.id.text_amount, "field 'groupAsset'");
    target.groupFollow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_follow, "field 'groupFollow'"), R.id.text_follow, "field 'groupFollow'");
  }

  /**
   * Undoes inject field by field so the holder holds no row views; it must name the same six
   * fields as inject.
   */
  @Override public void reset(T target) {
    target.personIcon = null;
    target.groupName = null;
    target.groupDescribe = null;
    target.groupNum = null;
    target.groupAsset = null;
    target.groupFollow = null;
  }
}
