/*
 * Binds the task screen's views into a TaskActivity's fields. inject looks up each of the nine ids
 * in the given source and assigns the view, and reset sets all nine fields back to null.
 * ButterKnife.inject in TaskActivity reaches this class.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class TaskActivity$$ViewInjector<T extends TaskActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description if the id is absent, so every id
        // must exist in the layout; castView converts the view to the field's declared type.
        target.mEveryDay = finder.castView((View) finder.findRequiredView(source, R.id.list_everyday, "field 'mEveryDay'"), R.id.list_everyday, "field 'mEveryDay'");
        target.mBasic = finder.castView((View) finder.findRequiredView(source, R.id.list_basic, "field 'mBasic'"), R.id.list_basic, "field 'mBasic'");
        target.mAdvanced = finder.castView((View) finder.findRequiredView(source, R.id.list_advanced, "field 'mAdvanced'"), R.id.list_advanced, "field 'mAdvanced'");
        // These three fields are declared as plain View, so no cast step is needed.
        target.mView1 = finder.findRequiredView(source, R.id.view_list1, "field 'mView1'");
        target.mView2 = finder.findRequiredView(source, R.id.view_list2, "field 'mView2'");
        target.mView3 = finder.findRequiredView(source, R.id.view_list3, "field 'mView3'");
        target.mLinearEveryDay = finder.castView((View) finder.findRequiredView(source, R.id.linear_everyday, "field 'mLinearEveryDay'"), R.id.linear_everyday, "field 'mLinearEveryDay'");
        target.mLinearBasic = finder.castView((View) finder.findRequiredView(source, R.id.linear_basic, "field 'mLinearBasic'"), R.id.linear_basic, "field 'mLinearBasic'");
        target.mLinearAdvanced = finder.castView((View) finder.findRequiredView(source, R.id.linear_advanced, "field 'mLinearAdvanced'"), R.id.linear_advanced, "field 'mLinearAdvanced'");
    }

    /**
     * Clearing the fields releases the activity's hold on the views after they are no longer
     * needed.
     */
    @Override public void reset(T target) {
        target.mEveryDay = null;
        target.mBasic = null;
        target.mAdvanced = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mView3 = null;
        target.mLinearEveryDay = null;
        target.mLinearBasic = null;
        target.mLinearAdvanced = null;
    }
}
