/*
 * Repayment calculator for one product. onCreate loads the product detail when a "product_id"
 * extra is present, and puts the remaining investable "max" amount in the input hint.
 * refreshProduct shows the term and rate texts once productDetail is set. The calculate button
 * checks the entered amount against max, then sends a calculator request handled by CalcCallback.
 * The detail link opens a web page built from the legacy base URL, the product id and the amount.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.dto.api.CalcResult;
import com.welvibex.zq.dto.api.ProductDetailDto;
import com.welvibex.zq.presenter.ProductRequests;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

/**
 * 回款计算器.
 */
public class HualeCalculatorActivity extends BaseActivity {

	private EditText amountInput;
	ProductDetailDto productDetail;

	/**
	 * Skips the update while the detail or its product is still missing.
	 */
	static void refreshProduct(HualeCalculatorActivity activity) {
		if (activity.productDetail != null && activity.productDetail.getProduct() != null) {
			((TextView) activity.findViewById(R.id.text1)).setText(activity.productDetail.getProduct().getInvestingTermText());
			((TextView) activity.findViewById(R.id.text2)).setText(activity.productDetail.getProduct().getProfitRateText());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.link1:
			// The amount is formatted with two decimals, so an entry of "1000" becomes
			// amount=1000.00 in the query.
			String url = String.format("%sopen/calculatorDetail?productId=%s&amount=%.2f", ApiEndpoints.getBaseUrlLegacy(), getIntent()
					.getStringExtra("product_id"), FormatUtils.parseFloatSafe(amountInput.getText().toString()));
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", "回款详情").putExtra("url", url);
			startActivity(intent);
			break;

		case R.id.btn1:
			amountInput.clearFocus();
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
			// The button does nothing until the product detail has loaded.
			if (productDetail != null) {
				float money = FormatUtils.parseFloatSafe(amountInput.getText().toString());
				// Amounts above the "max" extra are rejected. For example, max 5000 with 6000
				// entered only shows a toast. Without the extra the limit is 0, so every positive
				// amount is rejected.
				if (money > getIntent().getDoubleExtra("max", 0)) {
					toastIfAny("请输入正确的金额");
					break;
				}
				// A valid positive amount disables the button, sends productId and amount, and
				// enables the detail link. Zero or a negative value disables the link instead.
				if (money > 0) {
					findViewById(R.id.btn1).setEnabled(false);
					String productId = getIntent().getStringExtra("product_id");
					CalcCallback calcCallback = new CalcCallback(this, this);
					ApiCall<CalcResult> apiCall = new ApiCall<>(ApiEnum.calculator, CalcResult.class);
					apiCall.put("productId", productId);
					apiCall.put("amount", money);
					apiCall.execute(calcCallback);
					findViewById(R.id.link1).setEnabled(true);
					break;
				} 
				findViewById(R.id.link1).setEnabled(false);

			}
			break;

		// Every other id, btn_back included, goes to BaseActivity's onClick.
		default:
			super.onClick(view);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huale_calculator);

		if (!TextUtils.isEmpty(getIntent().getStringExtra("product_id"))) {
			ProductRequests.loadProductDetail(getIntent().getStringExtra("product_id"), new CalculatorProductCallback(this, this));
		}

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.link1).setOnClickListener(this);

		amountInput = (EditText) findViewById(R.id.input);
		// For example, a max of 5000 shows the hint as 剩余可投5000.00元.
		amountInput.setHint(String.format("剩余可投%.2f元", getIntent().getDoubleExtra("max", 0)));
	}

}
