/*
 * Holds a product view and a product id. On the main thread it refreshes the view's balance
 * whenever an event tagged "account_updated_0" is posted to an event bus this object is registered
 * with.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.view.ProductView;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public final class ProductSubscriber {
    public String productId;
    public ProductView view;

    public ProductSubscriber(ProductView view, String productId) {
        this.view = view;
        this.productId = productId;
    }

    @Subscriber(tag = "account_updated_0", mode = ThreadMode.MAIN)
    private void onAccountUpdated(Object param) {
        view.refreshBalance();
    }
}
