/*
 * Binds and unbinds the six view fields of IndexFragment.ViewHolder2 for one product row. inject
 * looks up each id in the source through the ButterKnife finder, which reports the quoted field
 * description when a view is missing or when castView finds the wrong type. reset clears the same
 * six fields so the holder no longer refers to the row's views.
 */
package com.welvibex.zq.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class IndexFragment$ViewHolder2$$ViewInjector<T extends IndexFragment.ViewHolder2>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.period = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.period, "field 'period'"), R.id.period, "field 'period'");
        target.rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rate, "field 'rate'"), R.id.rate, "field 'rate'");
        target.start = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.start, "field 'start'"), R.id.start, "field 'start'");
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'image'"), R.id.icon, "field 'image'");
        // No cast is needed here because the field is declared as a plain View.
        target.view = (View) finder.findRequiredView(source, R.id.about, "field 'view'");
    }

    @Override
    public void reset(T target) {
        target.name = null;
        target.period = null;
        target.rate = null;
        target.start = null;
        target.image = null;
        target.view = null;
    }
}
