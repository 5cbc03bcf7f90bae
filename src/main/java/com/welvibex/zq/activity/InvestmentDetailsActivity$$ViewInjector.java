/*
 * Binds five clickable views of the investment details screen to the activity's handler methods
 * when ButterKnife.inject runs. inject looks up each view by id through the finder, which fails
 * with the given description if that id is not in the layout. Each handler call is wrapped in a
 * DebouncingOnClickListener, which drops rapid repeated taps. reset is empty, so the listeners
 * stay attached after a reset.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongqian.zq.R;

@SuppressWarnings("all")
public class InvestmentDetailsActivity$$ViewInjector<T extends InvestmentDetailsActivity> implements ButterKnife.Injector<T> {
    /**
     * The target is the activity itself, and its handler methods are package-private, so this
     * injector has to sit in the same package to call them.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_take_out, "method 'onTakeOutClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onTakeOutClick();
                }
            });
        view = finder.findRequiredView(source, R.id.btn_join_earning, "method 'onJoinEarningClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onJoinEarningClick();
                }
            });
        // The agreements row's value text is the click target, and the handler decides what to
        // open by reading that same text.
        view = finder.findRequiredView(source, R.id.tv_related_agreements_contracts, "method 'onRelatedAgreementsContractsClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onRelatedAgreementsContractsClick();
                }
            });
        view = finder.findRequiredView(source, R.id.rl_borrower_information, "method 'onBorrowerInformationClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onBorrowerInformationClick();
                }
            });
        // The activity enables or disables this amount view depending on which detail it loaded,
        // and a disabled view does not deliver clicks, so this handler only fires on the
        // current-product screen.
        view = finder.findRequiredView(source, R.id.tv_amount, "method 'onAmountClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onAmountClick();
                }
            });
    }

    /**
     * Nothing is cleared here because this injector assigns no fields; it only attaches listeners.
     */
    @Override public void reset(T target) {
    }
}
