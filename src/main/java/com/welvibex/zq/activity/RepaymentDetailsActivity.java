/*
 * Lists the repayment entries of the loan named by the "loanNum" intent extra. onCreate prepares
 * the RecyclerView, the adapter and a ViewHolderPresenter but fetches nothing. Each onResume shows
 * loading and sends a getRepaymentDetail request for loanNum, passing the presenter's type token
 * and callback, so the list reloads whenever the screen comes back into view. showDetails puts the
 * returned list into the adapter and toggles the empty label.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.adapter.RepaymentDetailAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.RepaymentDetail;
import com.welvibex.zq.presenter.RepaymentDetailListCallback;
import com.welvibex.zq.presenter.RepaymentDetailListType;
import com.welvibex.zq.presenter.ViewHolderPresenter;
import com.welvibex.zq.view.RepaymentDetailView;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 待还款 还款明细
 */
public class RepaymentDetailsActivity extends BaseActivity implements RepaymentDetailView {

    private RecyclerView recyclerView;
    private RepaymentDetailAdapter adapter;
    private ViewHolderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_details);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.repayment_details));

        findViewById(R.id.btn_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_repayment_details);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // The adapter is attached only in showDetails, so the list stays blank until the first
        // result arrives.
        adapter = new RepaymentDetailAdapter(this, getIntent().getStringExtra("loanNum"));
        presenter = new ViewHolderPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewHolderPresenter p = presenter;
        String loanNum = getIntent().getStringExtra("loanNum");
        // Loading is shown before the request is built; this class has no matching hide call on
        // this path.
        p.view.showLoading();
        ApiRequest<List<RepaymentDetail>> list = ApiFactory.typedRequest(
                ApiEnum.getRepaymentDetail,

                new RepaymentDetailListType(p).getType(),
                p
        );
        list.put("loanNum", loanNum);
        list.execute(new RepaymentDetailListCallback(p));
    }

    @Override
    public final void showDetails(List<RepaymentDetail> details) {
        // An empty list shows tv_empty, but the adapter is still given the list and attached.
        if(details.size() == 0) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_empty).setVisibility(View.GONE);
        }
        // The adapter's list is replaced by reference, not copied, and the same adapter is set
        // again on every call.
        adapter.details = details;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void showLoading() {
        showLoading(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public final void showToast(String msg) {
        toastIfAny(msg);
    }

    @Override
    public void onClick(View v) {
        // Every click, including btn_back, is handled by BaseActivity.
        switch (v.getId()) {
            default:
                super.onClick(v);
        }
    }
}
