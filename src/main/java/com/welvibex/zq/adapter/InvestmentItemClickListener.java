/*
 * Opens the investment details screen for one investment when its row is clicked, passing the
 * order id and the product type as intent extras. It reads the context through the adapter's weak
 * reference and does nothing if that context has already been collected.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.InvestmentDetailsActivity;
import com.welvibex.zq.dto.Investment;

/**
 * 投资项目点击监听
 */
final class InvestmentItemClickListener implements View.OnClickListener {

	final InvestmentListAdapter adapter;
	final Investment investment;

	InvestmentItemClickListener(InvestmentListAdapter adapter, Investment investment) {
		this.adapter = adapter;
		this.investment = investment;
	}

	@Override
	public void onClick(View v) {
		Context context = adapter.contextRef.get();
		if (context != null) {
			context.startActivity(new Intent(context, InvestmentDetailsActivity.class).putExtra("orderId", investment.getOrderId())
					.putExtra("productType", investment.getProductType()));
		}
	}
}
