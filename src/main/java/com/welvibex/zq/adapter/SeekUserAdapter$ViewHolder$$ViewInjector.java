/*
 * Binds the ten views of a user search row onto a SeekUserAdapter.ViewHolder and later clears
 * them, following ButterKnife's Injector contract. inject looks up each view by resource id in the
 * given source and casts it to the field type, and reset sets the same ten fields back to null.
 * Both methods must list the same fields, and each id must match the field's @InjectView
 * annotation in SeekUserAdapter.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvibex.zq.widget.WealthLevelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhongqian.zq.R;

@SuppressWarnings("ALL") public class SeekUserAdapter$ViewHolder$$ViewInjector<T extends SeekUserAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Lookups are required: findRequiredView reports the quoted field name when an id is missing
   * from the source, and castView does the same when the found view's type differs.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.person_icon = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_person_icon, "field 'person_icon'"), R.id.image_person_icon, "field 'person_icon'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_nick_name, "field 'name'"), R.id.text_nick_name, "field 'name'");
    target.age = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_age, "field 'age'"), R.id.text_age, "field 'age'");
    target.vip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_vip, "field 'vip'"), R.id.text_vip, "field 'vip'");
    // The text_wealth id is cast to the custom WealthLevelView, so the layout must use that class
    // under this id.
    target.wealth = (WealthLevelView) finder.castView((View) finder.findRequiredView(source, R.id.text_wealth, "field 'wealth'"), R.id.text_wealth, "field 'wealth'");
    target.depiction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_depiction, "field 'depiction'"), R.id.text_depiction, "field 'depiction'");
    target.follow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_follow, "field 'follow'"), R.id.text_follow, "field 'follow'");
    target.sexIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_sex, "field 'sexIcon'"), R.id.image_sex, "field 'sexIcon'");
    // sexBackGround and linear_follow are containers, so their ids must name LinearLayouts rather
    // than text views.
    target.sexBackGround = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_sex, "field 'sexBackGround'"), R.id.linear_sex, "field 'sexBackGround'");
    target.linear_follow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_follow, "field 'linear_follow'"), R.id.linear_follow, "field 'linear_follow'");
  }

  /**
   * Drops every reference set by inject, leaving the holder with no views from the row.
   */
  @Override public void reset(T target) {
    target.person_icon = null;
    target.name = null;
    target.age = null;
    target.vip = null;
    target.wealth = null;
    target.depiction = null;
    target.follow = null;
    target.sexIcon = null;
    target.sexBackGround = null;
    target.linear_follow = null;
  }
}
