package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.Product;

/**
 * Has no error or loading callback, only the balance refresh and the product itself.
 */
public interface ProductView extends DataViewHolder {
    void refreshBalance();

    void showProduct(Product product);
}
