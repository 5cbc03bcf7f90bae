/*
 * Shows the product from a successful ProductResult on the subscriber's view, and failures are
 * ignored. A null result throws NullPointerException at getProduct.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.ProductResult;

public final class ProductCallback implements ApiCallback {
    final ProductSubscriber subscriber;

    public ProductCallback(ProductSubscriber holder) {
        this.subscriber = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        ProductResult result = (ProductResult) data;
        subscriber.view.showProduct(result.getProduct());
    }

    @Override
    public final void onFailure(String msg, int code) {

    }
}
