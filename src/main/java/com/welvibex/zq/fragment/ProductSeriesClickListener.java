package com.welvibex.zq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.ProductSet;

/**
 * A product of the series opens its detail screen.
 */
final class ProductSeriesClickListener implements AdapterView.OnItemClickListener {
    final ProductProductFragment.ProductSetAdapter adapter;
    final ProductSet productSet;

    ProductSeriesClickListener(ProductProductFragment.ProductSetAdapter adapter, ProductSet productSet) {
        this.adapter = adapter;
        this.productSet = productSet;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductProductFragment.openProductDetail(adapter.fragment,
                productSet.getProductSeries().get(position).getProductId());
    }
}
