/*
 * Attaches the views of one group-member list row to the fields of a
 * GroupMembersActivity.ViewHolder, and detaches them again. inject looks up each id in source
 * through the finder; the quoted field description is passed along with each lookup and cast.
 * Views whose field is typed narrower than View are cast to that type. reset nulls the same ten
 * fields so the holder drops its references to the row.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

// Generated code from Butter Knife. Do not modify!
public class GroupMembersActivity$ViewHolder$$ViewInjector<T extends GroupMembersActivity.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Called by ButterKnife.inject(holder, convertView) in MemberAdapter.getView, once per row that
   * has no tag yet.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.name, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.rank1, "field 'rank1'");
    target.rank1 = finder.castView(view, R.id.rank1, "field 'rank1'");
    view = finder.findRequiredView(source, R.id.rank2, "field 'rank2'");
    target.rank2 = finder.castView(view, R.id.rank2, "field 'rank2'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'removeBtn'");
    // removeBtn, headerView and dividerView are declared as plain View, so the found view is
    // assigned without a cast.
    target.removeBtn = view;
    view = finder.findRequiredView(source, R.id.view1, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'dividerView'");
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.owner, "field 'header'");
    target.header = finder.castView(view, R.id.owner, "field 'header'");
  }

  /**
   * Clears exactly the ten fields that inject filled, in the same order.
   */
  @Override public void reset(T target) {
    target.nickname = null;
    target.avatar = null;
    target.gender = null;
    target.rank1 = null;
    target.rank2 = null;
    target.status = null;
    target.removeBtn = null;
    target.headerView = null;
    target.dividerView = null;
    target.header = null;
  }
}
