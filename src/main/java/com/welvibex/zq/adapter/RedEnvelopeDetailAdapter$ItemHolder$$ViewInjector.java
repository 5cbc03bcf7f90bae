/*
 * Binds the four views of a red-envelope opener row into ItemHolder fields by resource id: avatar,
 * time, name and amount. Each lookup uses findRequiredView, so a layout without one of these ids
 * makes inject fail. reset nulls all four fields, and no click listeners are set.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class RedEnvelopeDetailAdapter$ItemHolder$$ViewInjector<T extends RedEnvelopeDetailAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mImageAvatar = finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'mImageAvatar'"), R.id.avatar, "field 'mImageAvatar'");
        target.mTextTime = finder.castView((View) finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'"), R.id.text_time, "field 'mTextTime'");
        target.mTextName = finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'mTextName'"), R.id.text_name, "field 'mTextName'");
        target.mTextAmount = finder.castView((View) finder.findRequiredView(source, R.id.text_amount, "field 'mTextAmount'"), R.id.text_amount, "field 'mTextAmount'");
    }
    /**
     * Clears every field that inject assigned.
     */
    @Override  public void reset(T target) {
        target.mImageAvatar = null;
        target.mTextTime = null;
        target.mTextName = null;
        target.mTextAmount = null;
    }
}
