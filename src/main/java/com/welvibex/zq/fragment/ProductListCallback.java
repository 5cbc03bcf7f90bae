/*
 * Fills the main product list. Each non-null list that arrives is added to the end of the
 * adapter's products and the RecyclerView redraws. The adapter is emptied on each resume before
 * the request is sent.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.Product;

import java.util.List;

final class ProductListCallback
    extends ActivityCallback
{
    final ProductListFragment.ProductListAdapter adapter;

    ProductListCallback(ProductListFragment.ProductListAdapter adapter, Activity activity)
    {
        super(activity);

        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(Object dto)
    {
        List<Product> result = ((List<Product>) dto);

        if (result != null)
        {
            adapter.products.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed request leaves the list as it is, empty after a resume.
     */
    @Override
    public final void onFailure(String message, int code)
    {
    }
}
