/*
 * Product detail bean pairing a Product with an ExtraJjg and an ExtraHl. Each is set and read
 * independently, so either extra may be null.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.Product;

/**
 * 产品详情
 */
public class ProductDetailDto extends Dto {
    private Product product;
    /**
     * The accessor names use the suffixes JJG and HL while the types are ExtraJjg and ExtraHl, so
     * the bean properties are extraJJG and extraHL.
     */
    private ExtraJjg extraJJG;
    private ExtraHl extraHL;

    public Product getProduct() {
        return product;
    }

    public void setProduct(final Product product) {
        this.product = product;
    }

    public ExtraJjg getExtraJJG() {
        return extraJJG;
    }

    public void setExtraJJG(final ExtraJjg extraJJG) {
        this.extraJJG = extraJJG;
    }

    public ExtraHl getExtraHL() {
        return extraHL;
    }

    public void setExtraHL(final ExtraHl extraHL) {
        this.extraHL = extraHL;
    }
}
