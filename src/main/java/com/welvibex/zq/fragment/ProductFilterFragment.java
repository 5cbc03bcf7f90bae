/*
 * Adds a header with a sort button and a total count to the product list, and pages products from
 * the server under one of five sort keys. The fragment holds the shared state: a loading flag that
 * allows one request at a time, the committed sort index and the total count. Picking a sort in
 * the popup goes through SortItemClickListener and FilterCallback. Scrolling to the end goes
 * through LoadMoreListener and LoadMoreCallback. All of them write back into these fields and into
 * the adapter's product list.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.presenter.ProductRequests;
import com.welvibex.zq.util.RecyclerViewUtils;
import com.zhongqian.zq.R;

public final class ProductFilterFragment extends ProductListFragment {
	/**
	 * SORT_KEYS and SORT_LABELS are parallel arrays: entry i is sent to the server and shown in
	 * the popup for the same option, and selectedSortIndex indexes both.
	 */
	static final String[] SORT_KEYS = {"default", "rate_max", "time_min", "mount_min", "mount_max"};
	private static final String[] SORT_LABELS = {"默认排序","年利率最高", "期限最短", "可投金额最小", "可投金额最大"};
	/**
	 * There are two icons per sort option, at position*2 for the selected row and position*2+1 for
	 * the others, so this array must be twice as long as SORT_KEYS.
	 */
	private static final int[] FILTER_ICONS = {R.mipmap.huale_filter1, R.mipmap.huale_filter2, R.mipmap.huale_filter3, R.mipmap.huale_filter4, R.mipmap.huale_filter5, R.mipmap.huale_filter6, R.mipmap.huale_filter7, R.mipmap.huale_filter8, R.mipmap.huale_filter9, R.mipmap.huale_filter10};

	/**
	 * True while a product request is in flight; the requesters set it and the callbacks and
	 * onResume clear it.
	 */
	boolean loading;
	/**
	 * Index into SORT_KEYS of the sort whose rows are in the adapter; it changes only after a sort
	 * request succeeds.
	 */
	int selectedSortIndex;
	int totalCount;
	TextView filterTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		selectedSortIndex = 0;
		// Stays at the largest int until the first total arrives, so the load-more check
		// products.size() < totalCount passes at first.
		totalCount = Integer.MAX_VALUE;
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled here, so every click goes to the superclass.
		switch (v.getId()){



			default:
				super.onClick(v);
				break;
		}
	}


	@Override
	public void onResume() {
		// Cleared before delegating, so a flag still set from before the pause does not block new
		// requests.
		loading = false;

		super.onResume();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// inflate list layout
		View retView = super.onCreateView(inflater, container, savedInstanceState);

		// add header view
		View headerView = inflater.inflate(R.layout.header_huale_filter, null);
		// The header is inserted at index 0 of product_layout so it sits above the list that the
		// superclass layout provides.
		ViewGroup layout = (ViewGroup)retView.findViewById(R.id.product_layout);
		layout.addView(headerView, 0);

		// find text view
		filterTextView = (TextView)headerView.findViewById(R.id.filter);

		// bind event handler to button
		View sortButton = headerView.findViewById(R.id.layout1);
		// The header is passed as the anchor, and the popup is placed below the sort button inside
		// it.
		sortButton.setOnClickListener(new SortButtonClickListener(this, inflater, headerView));


		// set load more listener
		RecyclerViewUtils.setLoadMoreListener(recyclerView, new LoadMoreListener(this));

		return retView;
	}



	@Override
	protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter() {
		return new FilterProductListAdapter(getActivity());
	}
	/**
	 * Lists the five sort options in the popup and highlights the committed one with a grey
	 * background, darker text and the selected icon.
	 */
	final class SortOptionAdapter extends BaseAdapter {
		public SortOptionAdapter() {

		}

		/** Returns the number of items in the data set held by the adapter. */
		@Override
		public int getCount() {
			// The count follows SORT_KEYS, so SORT_LABELS and FILTER_ICONS must stay in step with
			// it.
			return SORT_KEYS.length;
		}

		/**
		 * Returns the data item associated with the specified position in the
		 * data set.
		 *
		 * @param position Position of the item whose data we want within the
		 *                 adapter's data set.
		 * @return The data at the specified position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		/** Returns the row id associated with the specified position in the list. */
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call rather than reusing convertView.
			convertView = View.inflate(getActivity(), R.layout.item_huale_filter, null);
			TextView textView = (TextView)convertView.findViewById(R.id.text);
			ImageView imageView = (ImageView)convertView.findViewById(R.id.image);

			// set text
			textView.setText(SORT_LABELS[position]);

			// set background color
			if (position == selectedSortIndex) {
				convertView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			} else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}


			// set color
			if (position == selectedSortIndex) {
				textView.setTextColor(Color.parseColor("#333333"));
			} else {
				textView.setTextColor(Color.parseColor("#666666"));
			}

			// set icon
			if (position == selectedSortIndex) {
				// For example, with position 2 selected the icon at index 4 is shown; otherwise
				// row 2 shows the icon at index 5.
				imageView.setImageResource(FILTER_ICONS[position * 2]);
			} else {
				imageView.setImageResource(FILTER_ICONS[position * 2 + 1]);
			}


			return convertView;
		}
	}
	/**
	 * Product adapter that adds remaining time and product level to each row and fetches pages
	 * under the committed sort.
	 */
	final class FilterProductListAdapter extends ProductListFragment.ProductListAdapter {

		final ProductFilterFragment filterFragment = ProductFilterFragment.this;

		public FilterProductListAdapter(Activity activity) {
			super(activity);
		}

		@Override
		public ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
			ProductViewHolder retViewHolder = super.inflateViewHolder(parent, viewType);
			// Every row gets the same fixed repayment-method text.
			retViewHolder.instructionText.setText("等额本息");

			// show time remaining and product level
			retViewHolder.timeRemainingText.setVisibility(View.VISIBLE);
			retViewHolder.creditText.setVisibility(View.VISIBLE);

			return retViewHolder;
		}

		@Override
		public void bindProduct(ProductViewHolder holder, int position) {
			super.bindProduct(holder, position);

            // The filler is hidden on the first row so no gap appears above the top item.
            if (position == 0) {
                holder.filler.setVisibility(View.GONE);
            } else {
                holder.filler.setVisibility(View.VISIBLE);
            }


            // A null entry leaves these two fields untouched.
            if(products.get(position)!=null){
                holder.timeRemainingText.setText("剩余时间："+products.get(position).getRemainingTime());
                holder.creditText.setText(products.get(position).getProductLevel());
            }


		}

		@Override
		public void loadProducts() {
			// Uses the fragment's loading flag, which the listeners also use. The offset is the
			// current row count, so an empty list asks for the page starting at 0.
			if (!loading) {
				loading = true;
				ProductRequests.fetchProducts(new ActivityApiCallbackHolder(this, activityRef.get()), SORT_KEYS[selectedSortIndex], products.size());
			}
		}

		@Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindProduct((ProductViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }
    }
}
