/*
 * Binds the five views of a contact row into a SelectContactActivity.ViewHolder. inject looks up
 * each required view by id inside the source and casts it to the field's declared type. reset sets
 * the same five fields back to null so the holder no longer refers to the row's views.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

// Generated code from Butter Knife. Do not modify!
public class SelectContactActivity$ViewHolder$$ViewInjector<T extends SelectContactActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // view1 is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.checkBox = null;
    target.code = null;
    target.name = null;
    target.view1 = null;
  }
}
