/*
 * Lists coin income records in a pull-to-refresh list with back, rule and share buttons. The
 * activity is the view side of CoinRecordPresenter: a refresh calls loadPage(0), a load-more calls
 * loadPage(1), and the presenter reports back through showLoading, hideLoading, showRecords and
 * the other view methods. ButterKnife fills mTitle and mMyListView in onCreate, so they are usable
 * only after inject.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.adapter.DiamondFansIncomeDetailsAdapter;
import com.welvibex.zq.dto.CoinRecord;
import com.welvibex.zq.presenter.CoinRecordPresenter;
import com.welvibex.zq.util.ShareDialog;
import com.welvibex.zq.view.RecordListView;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class DiamondFansIncomeDetailsActivity extends BaseActivity implements MyListView.OnPullListener, RecordListView {

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.list_view)
    MyListView mMyListView;

    private CoinRecordPresenter presenter;
    private DiamondFansIncomeDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_fans_income_details);
        // The presenter must exist before onRefresh runs at the end of onCreate.
        presenter = new CoinRecordPresenter(this);
        ButterKnife.inject(this);
        mTitle.setText(getString(R.string.diamond_fans_income_details));

        mMyListView.setOnPullListener(this);

        adapter = new DiamondFansIncomeDetailsAdapter(this);
        mMyListView.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Passes 1 where refresh passes 0; showRecords treats offset 0 as a replace and any other
        // value as an append.
        presenter.loadPage(1);
    }

    @Override
    public void onRefresh() {
        presenter.loadPage(0);
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showEmpty() {
        mMyListView.startLoading();
    }

    @Override
    public void showToast(String s) {
        toastIfAny(s);
    }

    @Override
    public void showRetry() {
        mMyListView.stopRefresh();
    }

    @Override
    public void showRecords(int offset) {
        // Offset 0 starts over: with 10 rows shown and 5 new records arriving, the list ends with
        // 5 rows rather than 15.
        if (offset == 0) {
            adapter.records.clear();
            adapter.notifyDataSetChanged();
        }
        // Takes the batch from the presenter's coinRecords field instead of a parameter, so the
        // presenter must set that field before calling showRecords.
        final List<CoinRecord> data = presenter.coinRecords;
        if (adapter.records == null) {
            adapter.records = new ArrayList<>();
        }
        adapter.records.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_back)
    void backClick() {
        finish();
    }

    /**
     * 点击详情之后的页面
     */
    @OnClick(R.id.image_action_rule)
    void ruleClick() {
        Intent intent = new Intent(DiamondFansIncomeDetailsActivity.this, WebViewActivity.class);

        // The rule URL comes from the application's common text model under the key activityRule
        // and reaches WebViewActivity as the url extra.
        String ruleUrl = application.getCommonTextModel().getUrl("activityRule");

        intent.putExtra("url", ruleUrl);

        startActivity(intent);
    }

    /**
     * 分享
     */
    @OnClick(R.id.image_share_immediately)
    void shareClick(View shareView) {
        ShareDialog shareDialog = new ShareDialog(this, new DiamondShareListener(this), 0, 0, "0");
        // The dialog is anchored to the share view that was tapped.
        shareDialog.show(shareView);
    }
}
