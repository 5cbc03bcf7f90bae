package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvibex.zq.adapter.InvestmentNodeAdapter;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.GetPrincipals;
import com.welvibex.zq.dto.InvestmentNode;
import com.welvibex.zq.dto.api.BalanceResult;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * Account overview screen. Its figures are reloaded from the server each time it comes to the
 * front.
 */
public class MyPropertyActivity extends BaseActivity {

    TextView totalFundAmountView;

    TextView profitText, principalText, interestText, balanceText;

    private ScrollView scrollView;

    private ImageView questionIcon;

    ApiRequest<GetPrincipals> principalsRequest;

    ListView investmentListView;
    List<InvestmentNode> investmentNodes;
    InvestmentNodeAdapter investmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application.getUserModel().getAccount();
        setContentView(R.layout.activity_my_property);
        // The activity itself is the listener, so both views route through onClick below.
        findViewById(R.id.how_much).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        totalFundAmountView = (TextView) findViewById(R.id.text_totalFundAmount);
        profitText = (TextView) findViewById(R.id.text);
        principalText = (TextView) findViewById(R.id.text1);
        interestText = (TextView) findViewById(R.id.text2);
        balanceText = (TextView) findViewById(R.id.text3);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        questionIcon = (ImageView) findViewById(R.id.btn1_question);
        // The question icon and how_much open the same explanation screen.
        questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyPropertyActivity.this, CapacityQuestionActivity.class));
            }
        });
        investmentListView = (ListView) findViewById(R.id.list_view);
        scrollView.smoothScrollTo(0, 20);
        // Making the list unfocusable stops the ScrollView from jumping to the list when it gains
        // focus.
        investmentListView.setFocusable(false);

        principalsRequest = ApiFactory.request(ApiEnum.getprincipals, GetPrincipals.class, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(true);
        ApiFactory.request(ApiEnum.refreshmyaccount, BalanceResult.class, this)
                .execute(new RefreshAccountCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. Only the two ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.how_much:
                startActivity(new Intent(this, CapacityQuestionActivity.class));
                break;
        }
    }
}
