/*
 * Fills the maturity product list. Each non-null list that arrives is added to the end of the
 * adapter's products and the RecyclerView is told to redraw.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.Product;

import java.util.List;

final class MaturityProductCallback
    extends ActivityCallback
{
    final MaturityProductListFragment.MaturityProductAdapter adapter;

    MaturityProductCallback(MaturityProductListFragment.MaturityProductAdapter adapter, Activity activity)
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
     * A failed request is ignored, so the adapter keeps whatever it already shows.
     */
    @Override
    public final void onFailure(String message, int code)
    {
    }
}
