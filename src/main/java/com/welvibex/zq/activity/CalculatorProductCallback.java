/*
 * Receives product details for the calculator screen. A non-null result replaces the calculator's
 * productDetail, and the screen refreshes only when the product is present and has type 3.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.ProductDetailDto;

class CalculatorProductCallback extends ActivityCallback {
    final HualeCalculatorActivity calculator;

    CalculatorProductCallback(HualeCalculatorActivity calculator, Activity context) {
        super(context);
        this.calculator = calculator;
    }

    @Override
    public void onSuccess(Object result) {
        ProductDetailDto detailDto = (ProductDetailDto) result;
        // A null result keeps whatever productDetail was stored before.
        if (detailDto != null) {
            calculator.productDetail = detailDto;
            if (calculator.productDetail.getProduct() != null &&
                    calculator.productDetail.getProduct().getType() == 3) {
                HualeCalculatorActivity.refreshProduct(calculator);
            }
        }
    }

    @Override
    public void onFailure(String message, int httpStatus) {
        // Failures are ignored.
    }
}
