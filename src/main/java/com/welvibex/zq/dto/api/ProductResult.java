/*
 * Wraps a single Product; getProduct returns null when no product was set.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.Product;

public class ProductResult extends Dto {

    private Product product;

    public Product getProduct() {
        return product;
    }
}
