/*
 * Loads and shows the details of one investment order on a deprecated screen. onCreate binds the
 * views, wires the order link and back buttons, and hides two views. It then sends a
 * getinvestmentdetail request with the Intent's "order_id". InvestmentDetailCallback receives the
 * response along with the "status" and "name" extras. An agreement request is also created and
 * kept in a field, for use by other code that has a reference to it.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.InvestmentDetails;
import com.zhongqian.zq.R;

@Deprecated
public class InvestmentDetailActivity extends BaseActivity {
    TextView investTime1View;
    TextView test2View;
    TextView statusView;
    TextView timeView;
    TextView amountView;
    TextView receivableView;
    TextView investTimeView;
    TextView interestView;
    TextView principalView;
    TextView nameView;
    TextView allMoneyView;

    /**
     * Detail request for this order, created in onCreate with this activity as owner.
     */
    private ApiRequest<InvestmentDetails> detailRequest;

    /**
     * Package-visible so other code in the package can reach it; it is created in onCreate.
     */
    ApiRequest<String> agreementRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_detail);
        statusView = (TextView) findViewById(R.id.status);
        timeView = (TextView) findViewById(R.id.time);
        amountView = (TextView) findViewById(R.id.amount);
        receivableView = (TextView) findViewById(R.id.receivable);
        investTimeView = (TextView) findViewById(R.id.investTime);
        investTime1View = (TextView) findViewById(R.id.investTime1);
        interestView = (TextView) findViewById(R.id.interest);
        principalView = (TextView) findViewById(R.id.principal);
        nameView = (TextView) findViewById(R.id.name_text2);
        allMoneyView = (TextView) findViewById(R.id.all_money);
        test2View = (TextView) findViewById(R.id.test2);

        agreementRequest = ApiFactory.request(ApiEnum.getproductagreement,String.class,this);

        // The order link and back buttons get dedicated listener objects that hold this activity
        // instead of going through onClick.
        findViewById(R.id.ttttext1).setOnClickListener(new InvestmentOrderClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener3(this));

        // Both views start hidden.
        investTime1View.setVisibility(View.GONE);
        test2View.setVisibility(View.GONE);

        detailRequest = ApiFactory.request(ApiEnum.getinvestmentdetail, InvestmentDetails.class, this);

        Intent localIntent = getIntent();
        String investmentId = localIntent.getStringExtra("order_id");
        String productTitle = localIntent.getStringExtra("name");
        // Status defaults to -1 when the extra is absent, and that value is passed to the callback
        // unchanged.
        int type = localIntent.getIntExtra("status", -1);
        String productCode = localIntent.getStringExtra("code");

        // The loading dialog is shown before the request is sent.
        this.showLoading(true);
        detailRequest.put("orderId", investmentId);
        detailRequest.execute(new InvestmentDetailCallback(this, type, productTitle));

    }


}
