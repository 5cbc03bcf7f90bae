/*
 * Builds the home screen: a ListView whose header holds a banner WebView, a message strip, a grid
 * of shortcut entries and a change button, followed by rows of featured products. onCreateView
 * wires these views and loads the banner page. onResume resumes the WebView, shows any pending
 * user message and requests the product list through ApiCall with IndexListCallback, which
 * receives this fragment. A tap on a grid cell passes that entry's route string to openPage, and a
 * tap on a product row opens ProductDetailActivity with the product id.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.activity.MyJavaScriptInterface;
import com.welvibex.zq.activity.MyWebViewClient;
import com.welvibex.zq.activity.ProductDetailActivity;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.dto.ProductAbs;
import com.welvibex.zq.presenter.ProductAbsListType;
import com.welvibex.zq.util.DeviceUtil;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends LoginAwareFragment implements AdapterView.OnItemClickListener {

    /**
     * Shared by every instance. GridEntranceAdapter reads it by position, so the order of the add
     * calls below is the order of the grid cells, and its size, eight here, is the grid's count.
     */
    private static List<FunctionEntrance> functionEntrances = new ArrayList<>();

    static {
        functionEntrances.clear();
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon1, R.string.invite, "share/0"));
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon2, R.string.task, "task"));
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon3, R.string.paiming, "ranking"));
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon4, R.string.my_points, "score"));
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon5, R.string.huale, "loan"));
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon6, R.string.invest_product, "product/0/1"));

        // Unlike the other short routes, this one is the prefix "h5:" joined to the legacy base
        // URL from ApiEndpoints plus a path, so openPage receives a full address.
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon7, R.string.product_tab1,
                "h5:" + ApiEndpoints.getBaseUrlLegacy() + "open/toCrowdFunding"));
        functionEntrances.add(new FunctionEntrance(R.mipmap.icon8, R.string.total_jjb, "jjb"));
    }

    ListView productList;
    boolean loading = false;
    /**
     * Backs ProductListAdapter, which reads it by position in getCount and getView, so the rows
     * show whatever this list holds when the ListView next redraws.
     */
    List<ProductAbs> products = new ArrayList<>();
    View changeButton;
    private WebView webView;
    private TextView messageView;
    /**
     * GridEntranceAdapter captures this from the cell it inflates for position 1; it stays null
     * until that cell is first created.
     */
    private View spotView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // R.id.change is the header's change button. A tap requests a fresh product list, and
            // loadIndexProducts disables the button as part of that.
            case R.id.change:
                loadIndexProducts();
                break;
            // Opens the loan management page and then hides the strip. The strip appears again on
            // a later resume only if the user model still returns a non-empty message.
            case R.id.message:
                openPage("mine/loanManagement");
                messageView.setVisibility(View.GONE);
                break;
            // Other ids go to the parent's onClick.
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception, including a NullPointerException when webView was never set, is printed
        // and swallowed, so destruction of the fragment still completes.
        try {
            webView.setVisibility(View.GONE);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            webView.resumeTimers();
            // WebView.onResume exists only from API 11, so older devices get only the timer
            // resume. resumeTimers applies to every WebView in the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loading = false;
        // A non-empty message shows the strip with that text. A null or empty message leaves the
        // strip as onPause left it, which is hidden after any pause.
        String message = modelProvider.getUserModel().getMessage();
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        // Every resume, including the first one after onCreateView, requests the product list
        // again.
        loadIndexProducts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_index, null);
        // The header is a separate inflated tree, so its views are found through headLayout rather
        // than layout; it reaches the screen only through addHeaderView.
        View headLayout = inflater.inflate(R.layout.layout_index_header, null);
        webView = (WebView) headLayout.findViewById(R.id.web_view);
        changeButton = headLayout.findViewById(R.id.change);
        changeButton.setOnClickListener(this);
        productList = (ListView) layout.findViewById(R.id.product_list);
        // Added before setAdapter, because older ListView versions accept header views only before
        // an adapter is set. The ListView then wraps the adapter, so position 0 maps to this
        // header.
        productList.addHeaderView(headLayout);
        productList.setAdapter(new ProductListAdapter());
        productList.setOnItemClickListener(this);
        webView.setOnTouchListener(new IndexTouchListener(this));

        messageView = (TextView) headLayout.findViewById(R.id.message);
        messageView.setOnClickListener(this);

        GridView grid = (GridView) headLayout.findViewById(R.id.function_entrances);
        grid.setAdapter(new GridEntranceAdapter());
        ViewGroup.LayoutParams layoutParams = grid.getLayoutParams();
        // The grid is half the screen width tall, e.g. 540 px on a 1080 px wide screen.
        layoutParams.height = DeviceUtil.getScreenWidth() / 2;
        grid.setLayoutParams(layoutParams);
        grid.setOnItemClickListener(this);

        if (webView != null) {
            layoutParams = webView.getLayoutParams();
            // The height is a fixed share of the screen width. On a 1080 px screen, 1080 * 513 =
            // 554040, and integer division by 1242 gives 446 px. Multiplying first matters,
            // because 513 / 1242 alone truncates to 0.
            layoutParams.height = DeviceUtil.getScreenWidth() * 513 / 1242;
            webView.setLayoutParams(layoutParams);

            webView.clearCache(true);
            WebSettings setting = webView.getSettings();
            setting.setJavaScriptEnabled(true);
            setting.setBlockNetworkImage(false);
            setting.setLoadWithOverviewMode(true);
            setting.setUseWideViewPort(false);
            setting.setSupportZoom(false);
            setting.setBuiltInZoomControls(false);
            // Together with clearCache, LOAD_NO_CACHE makes the banner page come from the network
            // each time rather than from cache.
            setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Exposes MyJavaScriptInterface to the page's scripts under the name clickListener.
            webView.addJavascriptInterface(new MyJavaScriptInterface(getActivity()), "clickListener");
            webView.setWebViewClient(new MyWebViewClient(getActivity()));
        }

        // The banner address comes from the common text model under the key "index".
        webView.loadUrl(modelProvider.getCommonTextModel().getUrl("index"));

        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden on every pause; onResume decides again whether to show it.
        messageView.setVisibility(View.GONE);
        try {
            webView.pauseTimers();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid and the product list both report to this one listener, so the parent's type
        // selects the branch.
        if (parent instanceof GridView) {
            GridView grid = (GridView) parent;
            // The grid has no header, so position indexes functionEntrances directly.
            FunctionEntrance entrance = (FunctionEntrance) grid.getAdapter().getItem(position);
            openPage(entrance.url);
        } else if (parent instanceof ListView) {
            // Here the adapter is the header-wrapping one that addHeaderView set up. Position 0 is
            // the header, whose item is null, so a tap there opens nothing. Position 1 maps to
            // products.get(0).
            ProductAbs product = (ProductAbs) parent.getAdapter().getItem(position);
            if (product != null) {
                startActivity(new Intent(getActivity(), ProductDetailActivity.class)
                        .putExtra("product_id", product.getProductId()));
            }
        }
    }

    void loadIndexProducts() {
        // The change button is disabled before the request starts; IndexListCallback is given this
        // fragment and the activity.
        changeButton.setEnabled(false);
        IndexListCallback apiCallback = new IndexListCallback(this, getActivity());
        // ProductAbsListType supplies the generic list type, so the response is parsed as a list
        // of ProductAbs.
        new ApiCall<>(ApiEnum.getindexproducts, new ProductAbsListType()
                .getType()).execute(apiCallback);
    }

    /**
     * One shortcut cell: its icon and label resources, plus the route string handed to openPage on
     * tap.
     */
    static final class FunctionEntrance {
        int iconRes;
        @StringRes
        int nameRes;
        String url;

        public FunctionEntrance(int iconRes, int nameRes, String url) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
            this.url = url;
        }
    }

    /**
     * Row holder for the product list. ButterKnife fills these fields through the generated
     * ViewHolder2 injector, so the field names and ids must stay in step with it.
     */
    static class ViewHolder2 {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.period)
        TextView period;
        @InjectView(R.id.rate)
        TextView rate;
        @InjectView(R.id.start)
        TextView start;
        @InjectView(R.id.icon)
        ImageView image;
        @InjectView(R.id.about)
        View view;
    }

    final class GridEntranceAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return functionEntrances.size();
        }

        @Override
        public final Object getItem(int i) {
            return getEntrance(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_index_entrance, null);
                // The spot view is captured only when the cell for position 1 is freshly inflated;
                // a recycled view at that position leaves spotView as it was.
                if (i == 1) {
                    spotView = view.findViewById(R.id.spot);
                }
            }
            FunctionEntrance entrance = getEntrance(i);
            ((TextView) view.findViewById(R.id.text)).setText(entrance.nameRes);
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(entrance.iconRes);
            return view;
        }

        private FunctionEntrance getEntrance(int position) {
            return functionEntrances.get(position);
        }
    }

    final class ProductListAdapter extends BaseAdapter {
        @Override
        public final Object getItem(int position) {
            return getProduct(position);
        }

        @Override
        public final int getCount() {
            return products == null ? 0 : products.size();
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A new row is inflated, bound with ButterKnife and tagged with its holder. Recycled
            // rows keep their tag, so getTag below always returns a ViewHolder2.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_index_product, null);
                ViewHolder2 holder = new ViewHolder2();
                ButterKnife.inject(holder, view);
                view.setTag(holder);
            }
            ViewHolder2 vh = (ViewHolder2) view.getTag();

            ProductAbs product = getProduct(position);
            // The code is appended only when present; a null code adds nothing to the name.
            vh.name.setText(product.getName() + (product.getCode() == null ? "" : product.getCode()));
            vh.rate.setText(product.getProfitRateText() + "%");

            // The type selects the start text and the icon. Types 0, 1 and 3 show the formatted
            // period and hide the extra view. Type 2 shows the extra view and blanks the period.
            // Any other type only blanks the start text.
            switch (product.getType()) {
                case 0:
                    vh.start.setText(R.string.start_from_one_yuan);
                    vh.image.setImageResource(R.mipmap.index_icon9);
                    vh.view.setVisibility(View.GONE);
                    vh.period.setText(FormatUtils.formatPeriod(product));
                    break;
                case 1:
                    vh.start.setText(R.string.receivable_way_text);
                    vh.image.setImageResource(R.mipmap.index_icon10);
                    vh.view.setVisibility(View.GONE);
                    vh.period.setText(FormatUtils.formatPeriod(product));
                    break;
                case 2:
                    vh.start.setText(R.string.receivable_way_text2);
                    vh.image.setImageResource(R.mipmap.index_icon11);
                    vh.view.setVisibility(View.VISIBLE);
                    vh.period.setText("");
                    break;
                case 3:
                    // Type 3 uses a fixed literal text rather than a string resource.
                    vh.start.setText("起投金额100元");
                    vh.image.setImageResource(R.mipmap.index_icon12);
                    vh.view.setVisibility(View.GONE);
                    vh.period.setText(FormatUtils.formatPeriod(product));
                    break;
                default:
                    vh.start.setText("");
                    break;
            }
            return view;
        }

        private ProductAbs getProduct(int position) {
            return products.get(position);
        }
    }
}
