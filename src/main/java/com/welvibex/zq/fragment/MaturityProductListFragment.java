/*
 * Reuses the product list page for a second product category by swapping in its own adapter. The
 * adapter differs from its base in two ways: every row shows its own instruction text, and loading
 * asks the listproducts API for productType 1 with a different type token. Results come back
 * through MaturityProductCallback, which appends them to this adapter.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welvibex.zq.presenter.ProductListTypeC;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.api.ApiEnum;

public final class MaturityProductListFragment
    extends ProductListFragment
{
    @Override
    protected final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter()
    {
        return new MaturityProductAdapter(getActivity());
    }

    final static class MaturityProductAdapter
        extends ProductListAdapter
    {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return inflateViewHolder(parent, viewType);
        }

        public MaturityProductAdapter(Activity activity)
        {
            super(activity);
        }

        @Override
        public final ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType)
        {
            ProductViewHolder viewHolder = super.inflateViewHolder(parent, viewType);

            // Overwrites the label that the base class sets, so every row on this page shows the
            // maturity instruction text.
            viewHolder.instructionText.setText("到期还本息");

            return viewHolder;
        }

        @Override
        public final void loadProducts()
        {
            MaturityProductCallback callback = new MaturityProductCallback(this, activityRef.get());
            products.size();
            ApiCall call =
                new ApiCall(
                    ApiEnum.listproducts,
                    new ProductListTypeC().getType());
            // Type 1 picks this tab's products; the plain list page asks for 2 and the detail page
            // for 0.
            call.put("productType", 1);
            call.execute(callback);
        }
    }
}
