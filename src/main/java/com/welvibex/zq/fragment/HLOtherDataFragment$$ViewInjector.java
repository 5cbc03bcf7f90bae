/*
 * Binds HLOtherDataFragment's three RecyclerViews and its save button from an inflated view
 * hierarchy, and attaches the save button's click handler. reset later clears those field
 * references.
 */
package com.welvibex.zq.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class HLOtherDataFragment$$ViewInjector<T extends HLOtherDataFragment>
        implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails, quoting the given field description, when an id is absent from the
     * source. castView then casts the view to the field's declared type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_course, "field 'mRecyclerCourse'");
        target.mRecyclerCourse = finder.castView(view, R.id.recycler_course, "field 'mRecyclerCourse'");
        view = finder.findRequiredView(source, R.id.recycler_certificate, "field 'mRecyclerCertificate'");
        target.mRecyclerCertificate = finder.castView(view, R.id.recycler_certificate, "field 'mRecyclerCertificate'");
        view = finder.findRequiredView(source, R.id.recycler_income, "field 'mRecyclerIncome'");
        target.mRecyclerIncome = finder.castView(view, R.id.recycler_income, "field 'mRecyclerIncome'");
        view = finder.findRequiredView(source, R.id.submit_data, "field 'mBtnSave' and method 'onSubmit'");
        target.mBtnSave = finder.castView(view, R.id.submit_data, "field 'mBtnSave'");
        // The listener receives both this injector and the target fragment; per the description
        // above, the click is meant to reach onSubmit.
        view.setOnClickListener(
                new HLOtherDataSubmitClick(this, target)
        );
    }

    /**
     * Only the fields are nulled; the click listener set in inject stays on the view.
     */
    @Override public void reset(T target) {
        target.mRecyclerCourse = null;
        target.mRecyclerCertificate = null;
        target.mRecyclerIncome = null;
        target.mBtnSave = null;
    }
}
