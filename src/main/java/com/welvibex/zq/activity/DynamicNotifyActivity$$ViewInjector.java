/*
 * Binds DynamicNotifyActivity's message list and swipe refresh layout, then attaches an item click
 * listener to the list and click listeners to the back and mark-as-read views, each holding this
 * injector and the target. The list view found once serves both the mList field and, cast to
 * AdapterView, the item listener, so that layout id must name an AdapterView. reset nulls only the
 * two fields and leaves the listeners attached.
 */
package com.welvibex.zq.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class DynamicNotifyActivity$$ViewInjector <T extends DynamicNotifyActivity> implements ButterKnife.Injector<T> 
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) 
    {
        View view;
        //  列表
        view = finder.findRequiredView(source, R.id.im_dynamic_list, "field 'mList' and method 'onListItemClicked'");
        target.mList = finder.castView(view, R.id.im_dynamic_list, "field 'mList'");
        ((AdapterView<?>) view).setOnItemClickListener(new DynamicNotifyItemClickListener(this, target));

        //  刷新控件
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");

        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DynamicNotifyClickListener2(this, target));

        view = finder.findRequiredView(source, R.id.mark_as_read, "method 'onClick'");
        view.setOnClickListener(new DynamicNotifyClickListener(this, target));
    }

    @Override
    public void reset(T target) 
    {
        target.mList = null;
        target.mRefreshLayout = null;
    }
}
