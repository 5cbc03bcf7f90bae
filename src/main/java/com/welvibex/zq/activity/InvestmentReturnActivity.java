/*
 * Shows the user's future income: a header with the account's expected income sits above an
 * expandable list. onCreate adds the header to the list and sets an adapter over an empty list,
 * fills the total from the cached account, shows the loading state and sends the future-income
 * request. The response goes to InvestmentReturnCallback, which was given this activity. In the
 * header, the how_much view opens DiaLogInvestmentReturn, and every other click, including back,
 * goes to BaseActivity.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.adapter.InvestmentTreeAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.FutureIncomeDetail;
import com.zhongqian.zq.R;

import java.util.LinkedList;

/**
 * 未来收益
 */
public class InvestmentReturnActivity extends BaseActivity {

    /**
     * All of these except the list live in the inflated header, so they are looked up on
     * headerView rather than on the activity's own content.
     */
    private TextView nameView, valueView, codeView, totalFundView, moneyView;
    private RelativeLayout returnLayout,returnLayout1;
    private View dividerView, secondDividerView;
    ExpandableListView incomeList;

    private ApiRequest<FutureIncomeDetail> futureIncomeRequest;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.how_much:
                startActivity(new Intent(this, DiaLogInvestmentReturn.class));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.investment_return);
        incomeList = (ExpandableListView) findViewById(R.id.list_view);
        View headerView = View.inflate(this, R.layout.activity_future_income_header, null);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        incomeList.addHeaderView(headerView);
        // The adapter starts with an empty LinkedList and also receives the list view it serves.
        incomeList.setAdapter(new InvestmentTreeAdapter(this, new LinkedList<>(), incomeList));
        nameView = (TextView) headerView.findViewById(R.id.name);
        returnLayout = (RelativeLayout) headerView.findViewById(R.id.return_layout);
        returnLayout1 = (RelativeLayout) headerView.findViewById(R.id.return_layout1);
        valueView = (TextView) headerView.findViewById(R.id.value);
        codeView = (TextView) headerView.findViewById(R.id.code);
        dividerView = headerView.findViewById(R.id.view);
        secondDividerView = headerView.findViewById(R.id.view1);
        moneyView = (TextView) headerView.findViewById(R.id.money);
        totalFundView = (TextView) headerView.findViewById(R.id.text_totalFundAmount);

        headerView.findViewById(R.id.how_much).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // 获取 futureIncome
        showLoading(true);
		// The expected income comes from the account cached in the user model, so it appears
		// before the request returns.
		totalFundView.setText(application.getUserModel().getAccount().getExpectedIncome());
        // The request is kept in a field while the callback holds this activity.
        futureIncomeRequest = ApiFactory.typedRequest(ApiEnum.getfutureincomedetail, FutureIncomeDetail.class, this);
        futureIncomeRequest.execute(new InvestmentReturnCallback(this));
    }

}
