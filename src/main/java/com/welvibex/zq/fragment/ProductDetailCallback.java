/*
 * Turns a product list response into the detail screen's contents. The first element becomes the
 * fragment's current product, and its name, status, rate, amount, minimum and investment count are
 * written into the fragment's views. The investor list is then cleared and reloaded for that
 * product.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import java.util.List;

final class ProductDetailCallback
    extends ActivityCallback
{
    final ProductDetailFragment detail;

    ProductDetailCallback(ProductDetailFragment fragment, Activity activity)
    {
        super(activity);
        this.detail = fragment;
    }

    @Override
    public final void onSuccess(Object dto)
    {
        List<Product> result = (List<Product>) dto;

        if (result != null && !result.isEmpty())
        {
            // Only the first element is used, so the request behind this callback is expected to
            // return the single product to show. An empty or null list changes nothing.
            detail.product = result.get(0);

            if (detail.product != null)
            {
                detail.nameText.setText(detail.product.getName() + detail.product.getCode());

                // Status 1 is the only value that enables the buy button; any other status leaves
                // it disabled.
                boolean available = detail.product.getStatus() == 1;

                detail.buyButton.setEnabled(available);
                detail.contentText.setText(detail.product.getDescription());
                detail.rateText.setText(detail.product.getProfitRateText() + "%");
                detail.amountText.setText(FormatUtils.formatAmountByType(detail.product.getMax(), detail.product.getType()));
                detail.startText.setText(detail.product.getLimit() + "元");
                detail.recordText.setText(String.format(detail.getString(R.string.investment_record_text), detail.product.getInvested()));
            }

            // This runs even when the first element is null, but loadInvestors returns early
            // without a product, so in that case the list is simply left empty.
            detail.investments.clear();
            detail.loadInvestors();
        }
    }

    @Override
    public final void onFailure(String message, int code)
    {
    }
}
