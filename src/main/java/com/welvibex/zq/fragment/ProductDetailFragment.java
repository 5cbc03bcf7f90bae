/*
 * Shows one product with two switchable panels: a description panel and a pull-to-refresh list of
 * its investors. Each onResume asks the listproducts API for productType 0, and
 * ProductDetailCallback stores the first result in product and fills the text fields. It then
 * clears investments and calls loadInvestors. InvestorListCallback appends each page of investors
 * to investments and mirrors it into investorAdapter. The callbacks write these package-private
 * fields directly, so the views must exist, which onCreateView ensures, before any response
 * arrives.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvibex.zq.presenter.ProductListTypeB;
import com.welvibex.zq.presenter.ProductRequests;
import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.adapter.InvestorAdapter;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.util.InvestEntryUtil;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标的
 */
@SuppressWarnings("unchecked")
public final class ProductDetailFragment
    extends BaseFragment
    implements
        AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener,
        MyListView.OnPullListener
{
    /**
     * Null until the first detail response arrives; the buy button and loadInvestors both check it
     * before use.
     */
    Product product;

    TextView buyButton;
    TextView amountText;
    TextView nameText;
    TextView rateText;
    TextView startText;
    TextView recordText;
    TextView contentText;
    private View detailView;
    private View listContainer;

    /**
     * Every investor page loaded so far, in order. Its size is passed as the paging position of
     * the next request.
     */
    List<ProductInvestment> investments = new ArrayList<>();
    InvestorAdapter investorAdapter;
    MyListView listView;
    private RadioGroup radioGroup;

    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.buy_button:
            {
                // A tap that comes before the product has loaded does nothing.
                if (product != null)
                {
                    InvestEntryUtil.openInvestPage(getActivity(), product.getProductId());
                }
                break;
            }
            default:
            {
                super.onClick(v);
                break;
            }
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // The product is fetched again on every resume, so returning to this screen refreshes its
        // fields and restarts the investor list from zero.
        ProductDetailCallback callback =
            new ProductDetailCallback(this, getActivity());

        ApiCall call =
            new ApiCall(
                ApiEnum.listproducts,
                new ProductListTypeB()
                    .getType());

        call.put("productType", 0);

        call.execute(callback);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Clearing here leaves no stale product or investors behind if this object is reused.
        product = null;
        investments.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_product2, null);

        nameText = (TextView) view.findViewById(R.id.name);
        rateText = (TextView) view.findViewById(R.id.rate);
        startText = (TextView) view.findViewById(R.id.start);
        amountText = (TextView) view.findViewById(R.id.product_amount);
        contentText = (TextView) view.findViewById(R.id.content);
        // detailView and listContainer must be assigned before radioGroup.check below, because
        // that call fires onCheckedChanged, which reads both.
        detailView = view.findViewById(R.id.view10);
        // This looks up the same id as listView, so hiding listContainer hides the investor list
        // itself.
        listContainer = view.findViewById(R.id.list_view);

        buyButton = (TextView) view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        listView = (MyListView) view.findViewById(R.id.list_view);
        listView.setOnPullListener(this);

        investorAdapter = new InvestorAdapter(getActivity());

        listView.setAdapter(investorAdapter);
        listView.setOnItemClickListener(this);

        View headerView = View.inflate(getActivity(), R.layout.header_product_investors, null);

        // recordText sits in the list header, not in the main layout. ProductDetailCallback fills
        // it with the investment count.
        recordText = (TextView) headerView.findViewById(R.id.text1);

        listView.addHeader(headerView);

        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);

        // Selecting the first button by default makes onCheckedChanged run once, so the
        // description panel starts visible and the list starts hidden.
        if (radioGroup.getCheckedRadioButtonId() == -1)
        {
            // select default radio button
            radioGroup.check(R.id.radio_button1);
        }

        return view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any id other than these two buttons leaves both panels as they are.
        switch (checkedId)
        {
            case R.id.radio_button1:
            {
                detailView.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.GONE);
                break;
            }
            case R.id.radio_button2:
            {
                listContainer.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onLoadMore()
    {
        // Uses the current count as the position, so the next page is appended after the ones
        // already shown.
        loadInvestors();
    }

    @Override
    public final void onRefresh()
    {
        // Emptying first resets the paging position to 0 and makes InvestorListCallback rebuild
        // the adapter from the first page only.
        investments.clear();
        loadInvestors();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item is taken from the parent's adapter rather than from investments, so the
        // position is resolved the same way the list resolves it. Rows that yield null, or an
        // investment with no person, are ignored.
        ProductInvestment investment = (ProductInvestment) parent.getAdapter().getItem(position);
        if (investment != null && investment.getPerson() != null)
        {
            startActivity(
                new Intent(getActivity(), OthersHomePageActivity.class)
                    .putExtra("uuid", investment.getPerson().getPeerId()));
        }
    }

    final void loadInvestors()
    {
        // Nothing is requested until a product with a non-empty id has loaded. For that reason
        // ProductDetailCallback calls this only after setting product.
        if (product != null && !TextUtils.isEmpty(product.getProductId()))
        {
            InvestorListCallback callback =
                new InvestorListCallback(this, getActivity());

            ProductRequests.loadProductInvestors(
                product.getProductId(),
                investments.size(),
                callback);
        }
    }
}
