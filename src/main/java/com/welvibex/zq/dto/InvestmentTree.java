/*
 * A named group with its own value text and the InvestmentNode products under it; products is null
 * when never assigned.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class InvestmentTree extends Dto {

    private String name;
    private String value;
    private List<InvestmentNode> products;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<InvestmentNode> getProducts() {
        return products;
    }
}
