package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.adapter.InvestmentRecordAdapter;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.dto.api.PageDto;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class InvestmentRecordActivity extends BaseActivity {

    // Whether the given user id belongs to the logged-in user.
    static boolean isCurrentUser(String userUuid) {
        // A null id never matches, even when the session's id is null too.
        return userUuid != null && userUuid.equals(application.getUserModel().getUserUuid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_record);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A Serializable Product under "product" is required. Without it the screen closes before
        // any view is filled.
        Product p = (Product) getIntent().getSerializableExtra("product");
        if (p == null) {
            finish();
            return;
        }
        TextView text = (TextView) findViewById(R.id.text);
        // The header shows the product's investor count through the investment_record_text format
        // string.
        text.setText(String.format(getString(R.string.investment_record_text), p.getInvested()));
        showLoading(true);
        // This one list instance is shared by the adapter, the load callback and the pull
        // listener. Rows added by any of them show up in all three.
        final ArrayList<ProductInvestment> investments = new ArrayList<>();
        // The TypeToken keeps the generic element type, so Gson builds ProductInvestment objects
        // rather than plain maps.
        final Type type = new TypeToken<PageDto<ProductInvestment>>() {
        }.getType();
        ApiRequest taskRequest = ApiFactory.typedRequest(ApiEnum.getproductinvestors, type, this);
        taskRequest.put("productId", p.getProductId());
        MyListView listView = (MyListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        final InvestmentRecordAdapter adapter = new InvestmentRecordAdapter(investments, this);
        InvestorListCallback request = new InvestorListCallback(this, investments, adapter, listView, taskRequest);

        // Pull-to-load reuses the same request, its productId param and the same callback instead
        // of building new ones.
        listView.setOnPullListener(new InvestorPullListener(this, investments, taskRequest, request, adapter));
        listView.setAdapter(adapter);
        // The adapter and pull listener are attached before the first execute, so the first page
        // lands in a list that is already wired.
        taskRequest.execute(request);
    }
}
