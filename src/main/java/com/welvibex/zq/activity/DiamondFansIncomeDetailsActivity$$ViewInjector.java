/*
 * Binds DiamondFansIncomeDetailsActivity's title and list fields from the source and attaches
 * click listeners to the back, rule and share views, each listener holding this injector and the
 * target. findRequiredView takes a description naming the field or method the view is for, and
 * castView converts the found view to the field's type. reset nulls only the two fields and leaves
 * the listeners attached to the views.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

public class DiamondFansIncomeDetailsActivity$$ViewInjector<T extends DiamondFansIncomeDetailsActivity> implements 
    ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mMyListView'");
    target.mMyListView = finder.castView(view, R.id.list_view, "field 'mMyListView'");
    //  返回事件
    view = finder.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    view.setOnClickListener(new DiamondFansBackClickListener(this, target));
    //  规则
    view = finder.findRequiredView(source, R.id.image_action_rule, "method 'ruleClick'");
    view.setOnClickListener(new DiamondRuleClickListener(this, target));
    //  立刻分享
    view = finder.findRequiredView(source, R.id.image_share_immediately, "method 'shareClick'");
    view.setOnClickListener(new DiamondFansShareClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mMyListView = null;
  }
}
