/*
 * Bean holding a total and a show name as text, along with a list of InvestmentNode products.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.InvestmentNode;

import java.util.List;

public class ProjectItem extends Dto {
    /**
     * This is kept as a string and never computed from products. It matches the list only if
     * whoever sets it makes it match.
     */
    private String total;
    private String showName;
    private List<InvestmentNode> products;

    public String getShowName() {
        return showName;
    }

    public void setShowName(final String showName) {
        this.showName = showName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(final String total) {
        this.total = total;
    }

    public List<InvestmentNode> getProducts() {
        return products;
    }

    public void setProducts(final List<InvestmentNode> products) {
        this.products = products;
    }
}
