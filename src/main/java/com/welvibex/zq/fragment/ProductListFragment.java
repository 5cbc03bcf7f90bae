/*
 * Shows a product list in a RecyclerView and reloads it each time the page resumes.
 * ProductListAdapter owns the product list, starts the request with loadProducts and binds rows.
 * ProductListCallback later appends the response and notifies the adapter. Each ProductViewHolder
 * keeps its bound position and weak references back to the adapter, and through it the activity,
 * so that a click can find its product and open the invest or detail screen. Subclasses change the
 * category by overriding createAdapter with an adapter that overrides the loading and inflating
 * methods.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvibex.zq.presenter.ProductListTypeA;
import com.welvibex.zq.activity.InvestActivity;
import com.welvibex.zq.activity.ProductDetailActivity;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 理财页
 */
@SuppressWarnings("unchecked")
public class ProductListFragment extends BaseFragment
{
    protected RecyclerView recyclerView;
    protected ProductListAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_product1, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Whatever createAdapter returns must be a ProductListAdapter, or this cast throws;
        // onResume relies on the products list and loadProducts.
        adapter = (ProductListAdapter) createAdapter();
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // refresh on visible
        adapter.products.clear();
        // The redraw happens before loading, so the RecyclerView never binds positions that are no
        // longer in the cleared list. The response is appended to an empty list.
        adapter.notifyDataSetChanged();
        adapter.loadProducts();
    }

    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter()
    {
        return new ProductListAdapter(getActivity());
    }

    /**
     * Products are added only by the response callback and cleared only in onResume. getItemCount
     * and bindProduct read the same list.
     */
    static class ProductListAdapter
        extends RecyclerView.Adapter
    {
        List<Product> products = new ArrayList<>();
        /**
         * A weak reference, so an adapter that outlives its activity does not keep it alive. Users
         * of it may get null once the activity is gone.
         */
        WeakReference<Activity> activityRef;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindProduct((ProductViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return inflateViewHolder(parent, viewType);
        }

        public ProductListAdapter(Activity activity)
        {
            this.activityRef = new WeakReference<>(activity);
        }

        // this happens multiple times
        public void loadProducts()
        {
            ProductListCallback callback = new ProductListCallback(this, activityRef.get());
            products.size();
            ApiCall call =
                new ApiCall(
                    ApiEnum.listproducts,
                    new ProductListTypeA()
                            .getType());
            // Type 2 selects this list's category; the maturity subclass asks for 1.
            call.put("productType", Integer.valueOf(2));
            call.execute(callback);
        }

        public ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(activityRef.get())
                                      .inflate(R.layout.item_product, null);

            ProductViewHolder viewHolder = new ProductViewHolder(view);

            viewHolder.buyButton = (TextView) view.findViewById(R.id.buy);
            viewHolder.filler = view.findViewById(R.id.filler);
            viewHolder.instructionText = (TextView) view.findViewById(R.id.instruction1);
            viewHolder.nameText = (TextView) view.findViewById(R.id.name);
            viewHolder.timeRemainingText = (TextView) view.findViewById(R.id.time_remaining);
            viewHolder.rateText = (TextView) view.findViewById(R.id.rate);
            viewHolder.termText = (TextView) view.findViewById(R.id.term);
            viewHolder.maxText = (TextView) view.findViewById(R.id.max);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            viewHolder.creditText = (TextView) view.findViewById(R.id.credit);

            viewHolder.buyButton.setOnClickListener(viewHolder);
            viewHolder.filler.setOnClickListener(viewHolder);

            // The holder needs the adapter to look up its product when clicked. This is set per
            // holder, so holders from a subclass point at that subclass.
            viewHolder.adapterRef = new WeakReference<>(this);
            // The whole row opens the details. The buy button and filler have their own listener
            // calls, so taps on them are routed through the same onClick by view id.
            view.setOnClickListener(viewHolder);

            viewHolder.instructionText.setText("7天起随取随存");

            return viewHolder;
        }

        public void bindProduct(ProductViewHolder holder, int position)
        {
            // The holder records its position before the null check, so a click on it still looks
            // up the right entry.
            holder.position = position;

            Product product = this.products.get(position);

            if (product == null)
            {
                return;
            }

            holder.nameText.setText(product.getName() + product.getCode());
            holder.rateText.setText(product.getProfitRateText() + "%");
            holder.termText.setText(product.getInvestingTermText());
            holder.maxText.setText(FormatUtils.formatAmountByType(product.getMax(), product.getType()));

            switch (product.getStatus())
            {
                case 1:
                {
                    // Progress is a fraction scaled to percent and truncated: 0.375 becomes 37.
                    // This assumes the progress bar's default maximum of 100.
                    holder.progressBar.setProgress((int) (product.getProgress() * 100d));
                    holder.buyButton.setText("抢");
                    holder.buyButton.setEnabled(true);
                    break;
                }
                // Any status other than 1 shows an empty bar and a disabled button with the other
                // label, whatever the stored progress.
                default:
                {
                    holder.progressBar.setProgress(0);
                    holder.buyButton.setText("已满");
                    holder.buyButton.setEnabled(false);
                    break;
                }
            }
        }

        @Override
        public int getItemCount()
        {
            return products.size();
        }
    }

    final static class ProductViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener
    {
        public ProductViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Set on every bind. onClick uses it to index the adapter's products, so it must match the
         * current list.
         */
        int position;
        TextView nameText;
        TextView creditText;
        TextView timeRemainingText;
        TextView instructionText;
        ProgressBar progressBar;
        TextView buyButton;
        TextView rateText;
        TextView termText;
        TextView maxText;

        View filler;

        WeakReference<? extends ProductListAdapter> adapterRef;

        @Override
        public final void onClick(View v)
        {
            // Both references are read at click time, so a click finds whatever product now sits
            // at the recorded position.
            Product product = adapterRef.get().products.get(position);

            Activity activity = adapterRef.get().activityRef.get();

            if (product != null)
            {
                switch (v.getId())
                {
                    // The filler absorbs its own clicks. Because it has its own listener, a tap
                    // there neither buys nor falls through to the row's detail action.
                    case R.id.filler:
                    {
                        break;
                    }
                    case R.id.buy:
                    {
                        activity.startActivity(
                            new Intent(activity, InvestActivity.class)
                                .putExtra("product_id", product.getProductId()));
                        break;
                    }
                    // Any other view, in practice the row itself, opens the detail screen with the
                    // same product_id extra.
                    default:
                    {
                        activity.startActivity(
                            new Intent(activity, ProductDetailActivity.class)
                                .putExtra("product_id", product.getProductId()));
                    }
                }
            }
        }
    }
}
