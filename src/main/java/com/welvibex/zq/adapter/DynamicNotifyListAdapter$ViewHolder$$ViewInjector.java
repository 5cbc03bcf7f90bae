/*
 * Binds the eight child views of a DynamicNotifyListAdapter row holder by id, including the custom
 * AvatarWithRanking and WealthLevelView widgets. inject must run before getView reads the holder's
 * fields, and reset clears every field so the holder no longer refers to the row's views.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.zhongqian.zq.R;

public class DynamicNotifyListAdapter$ViewHolder$$ViewInjector<T extends DynamicNotifyListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, so a layout missing any of these ids fails here rather than later
     * in getView. text_level_name is cast to WealthLevelView, so the layout element must be that
     * type or a subclass of it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.<AvatarWithRanking>castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.<TextView>castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.text_vip, "field 'mTextVip'");
        target.mTextVip = finder.<TextView>castView(view, R.id.text_vip, "field 'mTextVip'");
        view = finder.findRequiredView(source, R.id.text_system_notify, "field 'mTextSystemNotify'");
        target.mTextSystemNotify = finder.<TextView>castView(view, R.id.text_system_notify, "field 'mTextSystemNotify'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'time'");
        target.time = finder.<TextView>castView(view, R.id.text_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
        target.mTextContent = finder.<TextView>castView(view, R.id.text_content, "field 'mTextContent'");
        view = finder.findRequiredView(source, R.id.text_level_name, "field 'mTextLevel'");
        target.mTextLevel = finder.<WealthLevelView>castView(view, R.id.text_level_name, "field 'mTextLevel'");
        view = finder.findRequiredView(source, R.id.img_notify, "field 'mImageNotify'");
        target.mImageNotify = finder.<ImageView>castView(view, R.id.img_notify, "field 'mImageNotify'");
    }

    /**
     * Clears the fields in the same order they were bound; after this the holder has to be
     * injected again before use.
     */
    @Override public void reset(T target) {
        target.avatar = null;
        target.mTextName = null;
        target.mTextVip = null;
        target.mTextSystemNotify = null;
        target.time = null;
        target.mTextContent = null;
        target.mTextLevel = null;
        target.mImageNotify = null;
    }
}
