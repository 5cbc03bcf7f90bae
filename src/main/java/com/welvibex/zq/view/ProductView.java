package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.Product;

/**
 * Has no error or hide-loading callback, only loading and the product itself.
 */
public interface ProductView extends DataViewHolder {
    void showLoading();

    void showProduct(Product product);
}
