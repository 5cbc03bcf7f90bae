package com.welvibex.zq.view;

import com.welvibex.zq.dto.ProductSet;

import java.util.List;

/**
 * Shows the product sets: each main product with its series.
 */
public interface ProductSetsView {
    void showProductSets(List<ProductSet> productSets);
}
