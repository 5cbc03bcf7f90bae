/*
 * Holds one product's detail: the Product itself, balance, frozen, profitYesterday and profit as
 * strings, and availableBalance as a double. Because the types are mixed, balance must be parsed
 * while availableBalance can be used directly. Nothing here checks that the two agree.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.Product;

public class CurrentProductDetail extends Dto {

    private static final long serialVersionUID = 6491775305800863455L;

    Product product;
    String balance;

    String frozen;

    String profitYesterday;

    String profit;

    /**
     * Defaults to 0.0 when never set, unlike the string fields, which default to null.
     */
    double availableBalance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getProfitYesterday() {
        return profitYesterday;
    }

    public void setProfitYesterday(String profitYesterday) {
        this.profitYesterday = profitYesterday;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }
}
