/*
 * Fills ProductDetailActivity from a loaded ProductDetailDto. It stores the DTO and installs the
 * activity's ProductAdapter. It then sets the buy and calculator controls from the product status.
 * The summary fields are drawn into one of two header layouts depending on the product type.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.api.ProductDetailDto;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

final class ProductDetailPageLoadCallback extends ActivityCallback {
    final ProductDetailActivity activity;

    ProductDetailPageLoadCallback(ProductDetailActivity productdetailactivity, Activity context) {
        super(context);
        this.activity = productdetailactivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ProductDetailDto productdetaildto = (ProductDetailDto) obj;
        // A null DTO changes nothing, leaving the screen as it was.
        if (productdetaildto != null) {
            activity.productDetail = productdetaildto;
            // The DTO is stored before the adapter is created because the inner adapter reads
            // productDetail from the activity.
            activity.recyclerView.setAdapter(activity.new ProductAdapter());
            Product product = activity.productDetail.getProduct();
            if (product != null) {
                // Requests the invested total for this product id.
                activity.loadInvestmentTotal(product.getProductId());
                // Status 1 enables buying and the calculator; status 2 disables both; any other
                // status leaves the buttons unchanged.
                switch (product.getStatus()) {
		            case 1:
		                activity.buyButton.setEnabled(true);
		                activity.findViewById(R.id.calculator).setEnabled(true);
		                activity.buyButton.setText(R.string.buy_this);
		                break;
		            case 2:
		                activity.buyButton.setEnabled(false);
		                activity.findViewById(R.id.calculator).setEnabled(false);
		                // For type 3 a fixed text is shown instead of the sold_out string.
		                if (product.getType() == 3)
		                    activity.buyButton.setText("\u5DF2\u6EE1\u6807");
		                else
		                    activity.buyButton.setText(R.string.sold_out);
		                break;
                }
                // Type 3 uses the vs2 layout with calculator, progress and remaining time; every
                // other type uses the simpler vs1 layout.
                if (product.getType() == 3) {
                    activity.findViewById(R.id.calculator).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.vs2).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.vs1).setVisibility(View.GONE);
                    ((TextView) activity.findViewById(R.id.name)).setText((new StringBuilder()).append(product.getName()).append(product.getCode()).toString());
                    ((TextView) activity.findViewById(R.id.rate)).setText(product.getProfitRateText());
                    ((TextView) activity.findViewById(R.id.start)).setText((new StringBuilder()).append(product.getLimit()).append("元").toString());
                    ((TextView) activity.findViewById(R.id.expire)).setText(product.getInvestingTermText());
                    ((TextView) activity.findViewById(R.id.max)).setText(FormatUtils.formatAmountByType(product.getMax(), product.getType()));
                    ((TextView) activity.findViewById(R.id.time_remaining)).setText((new StringBuilder()).append("\u5269\u4F59\u65F6\u95F4\uFF1A").append(product.getRemainingTime()).toString());
                    ((TextView) activity.findViewById(R.id.progress_text)).setText(String.format("\u8FDB\u5EA6%d%c\uFF0C\u5269\u4F59\u53EF\u6295%.2f\u5143", new Object[]{
                        Integer.valueOf((int)(product.getProgress() * 100D)), Character.valueOf('%'), Float.valueOf((float)product.getMax())
                    }));
                    ((ProgressBar) activity.findViewById(R.id.progress)).setProgress((int)(product.getProgress() * 100D));
                    // The activity itself handles button1 clicks.
                    activity.findViewById(R.id.button1).setOnClickListener(activity);
                    // When extra data is present, its amount replaces the max text set a few lines
                    // above.
                    if (activity.productDetail.getExtraHL() != null)
                        ((TextView) activity.findViewById(R.id.max)).setText(activity.productDetail.getExtraHL().getAmount());
                } else {
                    // For other types the calculator is hidden as well, whatever status enabled
                    // above.
                    activity.findViewById(R.id.calculator).setVisibility(View.GONE);
                    activity.findViewById(R.id.vs2).setVisibility(View.GONE);
                    activity.findViewById(R.id.vs1).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.name1)).setText((new StringBuilder()).append(product.getName()).append(product.getCode()).toString());
                    ((TextView) activity.findViewById(R.id.rate1)).setText(product.getProfitRateText());
                    ((TextView) activity.findViewById(R.id.start1)).setText((new StringBuilder()).append(product.getLimit()).append("元").toString());
                    ((TextView) activity.findViewById(R.id.expire1)).setText(product.getInvestingTermText());
                    ((TextView) activity.findViewById(R.id.max1)).setText(FormatUtils.formatAmountByType(product.getMax(), product.getType()));
                }
            }
        }
    }

    /**
     * On failure only the message is shown; the previous screen content stays.
     */
    @Override
    public final void onFailure(String s, int i) {
        activity.toastIfAny(s);
    }
}
