/*
 * Renders the user's investments as rows and uses each investment's status and product type to
 * decide which parts of the row appear. getView fills the plain text fields for every row,
 * attaches a click listener unless the status is 3, and then passes the row to setAsTraded for
 * statuses 1 and 2 or to setAsBidding for status 3. Those two methods mostly switch layout
 * visibility and labels, so they run after getView has written the values. The weakly held context
 * is read back by InvestmentItemClickListener to start the details screen.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.Investment;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 我的投资列表适配器
 */
public final class InvestmentListAdapter extends BaseAdapter {
	List<Investment> investments;
	LayoutInflater inflater;
	/**
	 * Held weakly so the adapter does not keep its context alive. InvestmentItemClickListener
	 * checks it for null before using it.
	 */
	WeakReference<Context> contextRef;

	public InvestmentListAdapter(Context context, List<Investment> investments) {
		this.investments = investments;
		inflater = LayoutInflater.from(context);
		this.contextRef = new WeakReference<Context>(context);
	}

	@Override
	public int getCount() {
		return investments.size();
	}

	@Override
	public Object getItem(int position) {
		return investments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestmentViewHolder holder;
		Investment investment;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_investment, null);
			holder = new InvestmentViewHolder();
			holder.listLayout = (RelativeLayout) convertView.findViewById(R.id.rl_list);
			holder.statusLayout1 = (RelativeLayout) convertView.findViewById(R.id.rl_1);
			holder.statusLayout2 = (RelativeLayout) convertView.findViewById(R.id.rl_2);
			holder.statusLayout3 = (RelativeLayout) convertView.findViewById(R.id.rl_3);
			holder.statusLayout4 = (RelativeLayout) convertView.findViewById(R.id.rl_4);
			holder.statusLayout5 = (RelativeLayout) convertView.findViewById(R.id.rl_5);
			holder.currentMoney = (TextView) convertView.findViewById(R.id.tv_current_money);
			holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.investmentMoneyLabel = (TextView) convertView.findViewById(R.id.tv_investment_money_text);
			holder.investmentMoney = (TextView) convertView.findViewById(R.id.tv_investment_money);
			holder.incomeLabel = (TextView) convertView.findViewById(R.id.tv_income_text);
			holder.income = (TextView) convertView.findViewById(R.id.tv_income);
			holder.amountDrawnLabel = (TextView) convertView.findViewById(R.id.tv_amount_drawn_text);
			holder.amountDrawn = (TextView) convertView.findViewById(R.id.tv_amount_drawn);
			holder.investDateLabel = (TextView) convertView.findViewById(R.id.tv_invest_date_text);
			holder.investDate = (TextView) convertView.findViewById(R.id.tv_invest_date);
			holder.bidsIcon = (ImageView) convertView.findViewById(R.id.iv_bids);
			holder.arrowRight = (ImageView) convertView.findViewById(R.id.arrow_right);
			convertView.setTag(holder);
		} else {
			holder = (InvestmentViewHolder) convertView.getTag();
		}

		// Row views are recycled, so the click listener is set or cleared on every call. Without
		// that, a bidding row reused from a traded row would keep the old click target.
		investment = investments.get(position);

		// 竞价中的订单不可点击
		if (investment.getStatus() != 3)
			convertView.setOnClickListener(new InvestmentItemClickListener(this, investment));
		else
			convertView.setOnClickListener(null);

		holder.productName.setText(investment.getProductName());
		holder.investmentMoney.setText(investment.getAmount());
		holder.income.setText(investment.getProfit());
		// With an end time, the date reads as the start time, then the wavy-line separator string,
		// then the end time. Without one, only the start time is shown.
		if (!TextUtils.isEmpty(investment.getEndTime()))
			holder.investDate.setText(investment.getStartTime() + ApplicationContext.getAppContext().getString(R.string.wavy_lines) + investment.getEndTime());
		else
			holder.investDate.setText(investment.getStartTime());

		holder.amountDrawn.setText(investment.getWithdrawal());

		holder.currentMoney.setText(investment.getCurrentAmount());

		switch (investment.getStatus()) {
		case 1:
		case 2:
			setAsTraded(holder, investment);
			break;
		case 3:
			setAsBidding(holder, investment);
			break;
		}
		return convertView;
	}

	/**
	 * For status 1, the product type picks the layouts: type 0 shows layout 1 only, type 2 shows
	 * layouts 1 and 2, and any other type shows layouts 2 and 5 with the expected-return label.
	 * Status 2 hides layouts 1 and 4 and uses the investment-profit label before the checks below.
	 */
	void setAsTraded(InvestmentViewHolder holder, Investment investment) {
		holder.arrowRight.setVisibility(View.VISIBLE);
		if (investment.getStatus() == 1) {
			holder.statusLayout3.setVisibility(View.GONE);
			holder.bidsIcon.setVisibility(View.GONE);
			if (investment.getProductType() == 0) {
				holder.statusLayout1.setVisibility(View.VISIBLE);
				holder.statusLayout2.setVisibility(View.GONE);
				holder.statusLayout5.setVisibility(View.GONE);
				holder.incomeLabel.setText(R.string.accumulated_profit2);
			} else if (investment.getProductType() == 2) {
				holder.statusLayout1.setVisibility(View.VISIBLE);
				holder.statusLayout2.setVisibility(View.VISIBLE);
				holder.statusLayout5.setVisibility(View.GONE);
				holder.incomeLabel.setText(R.string.accumulated_profit2);
			} else {
				holder.statusLayout1.setVisibility(View.GONE);
				holder.statusLayout2.setVisibility(View.VISIBLE);
				holder.statusLayout5.setVisibility(View.VISIBLE);
				holder.incomeLabel.setText(R.string.expected_return_income);
			}
		} else {
			holder.statusLayout4.setVisibility(View.GONE);
			holder.statusLayout1.setVisibility(View.GONE);
			holder.incomeLabel.setText(R.string.investment_profit3);
		}

		// Layout 4 is hidden here on every call, so only the status 2, product type 2 branch below
		// can show it.
		holder.statusLayout4.setVisibility(View.GONE);
		holder.investDateLabel.setText(R.string.invest_date);
		// Example: status 2, product type 3 and hlStatus "20" shows layout 3, hides layouts 4 and
		// 5, and shows the bids icon. The same row with any other hlStatus shows layout 5 instead
		// of the icon.
		if (investment.getStatus() == 2) {
			if (investment.getProductType() == 2) {
				holder.statusLayout4.setVisibility(View.VISIBLE);
				holder.statusLayout3.setVisibility(View.GONE);
			} else {
				holder.statusLayout4.setVisibility(View.GONE);
				holder.statusLayout3.setVisibility(View.VISIBLE);
			}
			if (investment.getProductType() == 3 && investment.getHlStatus().equals("20")) {
				holder.statusLayout5.setVisibility(View.GONE);
				holder.bidsIcon.setVisibility(View.VISIBLE);
			} else {
				holder.statusLayout5.setVisibility(View.VISIBLE);
				holder.bidsIcon.setVisibility(View.GONE);
			}
			holder.arrowRight.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Used for status 3. It hides the first and fourth layouts and the arrow, which matches
	 * getView giving these rows no click listener. It also replaces the date range that getView
	 * wrote with the start time alone, under the tender-date label.
	 */
	void setAsBidding(InvestmentViewHolder holder, Investment investment) {
		holder.statusLayout1.setVisibility(View.GONE);
		holder.incomeLabel.setText(R.string.expected_return_income);
		holder.statusLayout4.setVisibility(View.GONE);
		holder.investDateLabel.setText(R.string.tender_date);
		holder.investDate.setText(investment.getStartTime());
		holder.arrowRight.setVisibility(View.GONE);
	}

	static final class InvestmentViewHolder {
		RelativeLayout listLayout, statusLayout1, statusLayout2, statusLayout3, statusLayout4, statusLayout5;
		TextView currentMoney;
		TextView productName;
		TextView investmentMoneyLabel;
		TextView investmentMoney;
		TextView incomeLabel;
		TextView income;
		TextView amountDrawnLabel;
		TextView amountDrawn;
		TextView investDateLabel;
		TextView investDate;
		ImageView bidsIcon;
		ImageView arrowRight;
	}
}
