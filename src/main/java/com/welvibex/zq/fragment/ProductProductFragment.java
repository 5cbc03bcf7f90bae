/*
 * Shows all product groups as a list whose rows can hold a nested list of that group's products.
 * Each onResume requests the product sets through ApiFactory, and showProductSets replaces the
 * adapter's data and marks every group expanded. ProductSetAdapter binds each group row and, when
 * expanded, builds a ProductAbsAdapter for the series and sizes the nested list to fit all items.
 * Clicks open a detail screen, toggle expansion or go through invest, which checks login and
 * bank-card status before opening the investment screen.
 */
package com.welvibex.zq.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.activity.BindCardDialogListener;
import com.welvibex.zq.activity.InvestActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.ProductDetailActivity;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.dto.ProductAbs;
import com.welvibex.zq.dto.ProductSet;
import com.welvibex.zq.presenter.BrowseProductsCallback;
import com.welvibex.zq.presenter.BrowseProductsPresenter;
import com.welvibex.zq.presenter.BrowseProductsTypeToken;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.ProductSetsView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品 - 所有产品
 */
@Deprecated
public final class ProductProductFragment extends BaseFragment implements ProductSetsView {
	/**
	 * Built around this fragment in onCreate and passed to the type token and callback of each
	 * request in onResume.
	 */
	private BrowseProductsPresenter presenter;

	/**
	 * Kept across view recreations so the list and adapter are built only once; see onCreateView.
	 */
	private View rootView;

	ListView listView;
	private ProductSetAdapter adapter;
	/**
	 * Loaded once in onCreate; unfoldDrawable marks an expanded group and foldDrawable a collapsed
	 * one on the arrow image.
	 */
	private Drawable unfoldDrawable;
	private Drawable foldDrawable;

	/**
	 * Views of one group row, filled by the generated injector and stored as the row's tag so
	 * recycled rows skip the lookups.
	 */
	static class ViewHolder {
		@InjectView(R.id.view1)
		View view1;
		@InjectView(R.id.text1)
		TextView textView1;
		@InjectView(R.id.text2)
		TextView textView2;
		@InjectView(R.id.text3)
		TextView textView3;
		@InjectView(R.id.image)
		ImageView imageView;
		@InjectView(R.id.button1)
		View button1;
		@InjectView(R.id.button2)
		View button2;
		@InjectView(R.id.arrow)
		ImageView imageView2;
		@InjectView(R.id.children)
		ListView listView;
	}

	/**
	 * Views of one product row in a group's nested list; textView5 is the buy button.
	 */
	static class ViewHolder2 {
		@InjectView(R.id.text1)
		TextView textView1;
		@InjectView(R.id.text2)
		TextView textView2;
		@InjectView(R.id.text3)
		TextView textView3;
		@InjectView(R.id.text4)
		TextView textView4;
		@InjectView(R.id.button1)
		TextView textView5;
	}

	/**
	 * Top-level adapter. productSets and expanded are parallel lists, and expanded must hold one
	 * flag per set because getView reads and writes it by position.
	 */
	final class ProductSetAdapter extends BaseAdapter {
		final ProductProductFragment fragment = ProductProductFragment.this;
		List<ProductSet> productSets;
		List<Boolean> expanded = new ArrayList<>();

		public ProductSetAdapter() {
		}

		@Override
		public int getCount() {
			return productSets == null ? 0 : productSets.size();
		}

		@Override
		public Object getItem(int position) {
			return getProductSetAt(position);
		}

		private ProductSet getProductSetAt(int position) {
			return productSets == null ? null : productSets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a fresh row is inflated and injected; a recycled row already carries its holder
			// as its tag.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.item_product_set, null);
				ViewHolder holder = new ViewHolder();
				ButterKnife.inject(holder, convertView);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			ProductSet productSet = getProductSetAt(position);
			// Rows are recycled, so visibility is set in both branches; an empty or null picture
			// hides the image instead of keeping an older row's picture.
			if (TextUtils.isEmpty(productSet.getPicture())) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				// 图片缓存在磁盘，使用默认配置
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
				ImageLoader.getInstance().displayImage(productSet.getPicture(), holder.imageView, options, new ImageLoadListener(this, holder));
			}
			holder.textView1.setText(productSet.getTitle());
			holder.textView2.setText(productSet.getSubTitle());
			holder.textView3.setText(productSet.getSecondaryTitle());
			// 有购买产品 vs 产品系列
			if (productSet.getMainProduct() != null) {
				// A set with a main product shows the detail button and is forced expanded, so its
				// series is always listed. Without one, the toggle button shows and the arrow
				// reflects the stored flag.
				holder.button1.setVisibility(View.VISIBLE);
				holder.button2.setVisibility(View.GONE);
				expanded.set(position, true);
			} else {
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.VISIBLE);
				holder.imageView2.setImageDrawable(expanded.get(position) ? unfoldDrawable : foldDrawable);
			}
			// 有产品系列 vs 无
			if (productSet.getProductSeries() != null && productSet.getProductSeries().size() > 0 && expanded.get(position)) {
				// The nested list gets a new adapter and click listener on every bind so it always
				// shows the current set's series.
				holder.listView.setVisibility(View.VISIBLE);
				ProductAbsAdapter seriesAdapter = new ProductAbsAdapter();
				seriesAdapter.productAbsList = productSet.getProductSeries();
				holder.listView.setAdapter(seriesAdapter);
				holder.listView.setOnItemClickListener(new ProductSeriesClickListener(this, productSet));
				// 计算listView高度以显示全部内容
				int totalHeight = 0;
				// Each series item is built and measured with an unspecified size (spec 0) so its
				// natural height can be summed; the nested list then gets a fixed height that fits
				// all items.
				for (int i = 0, len = seriesAdapter.getCount(); i < len; i++) {
					View listItem = seriesAdapter.getView(i, null, holder.listView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = holder.listView.getLayoutParams();
				int divider = holder.listView.getDividerHeight();
				// Dividers sit only between items: for 3 items of 100 px and a 2 px divider, the
				// height is 300 + 2 × 2 = 304 px. An empty series never reaches this branch.
				params.height = totalHeight + (seriesAdapter.getCount() - 1) * divider;
				holder.listView.setLayoutParams(params);
			} else {
				holder.listView.setVisibility(View.GONE);
			}
			// Listeners are replaced on every bind so a recycled row acts on its current set and
			// position.
			holder.button1.setOnClickListener(new ProductSetDetailListener(this, productSet));
			holder.button2.setOnClickListener(new ExpandToggleListener(this, position));
			holder.view1.setOnClickListener(new ProductSetViewListener(this, productSet));
			return convertView;
		}
	}

	/**
	 * Adapter for one group's series; the group adapter assigns productAbsList directly before
	 * attaching it to the nested list.
	 */
	final class ProductAbsAdapter extends BaseAdapter {
		final ProductProductFragment fragment = ProductProductFragment.this;
		public List<ProductAbs> productAbsList;

		private ProductAbsAdapter() {
		}

		@Override
		public int getCount() {
			return productAbsList == null ? 0 : productAbsList.size();
		}

		@Override
		public Object getItem(int position) {
			return getProductAbsAt(position);
		}

		private ProductAbs getProductAbsAt(int position) {
			return productAbsList == null ? null : productAbsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.item_product_product, null);
				ViewHolder2 holder = new ViewHolder2();
				ButterKnife.inject(holder, convertView);
				convertView.setTag(holder);
			}
			ViewHolder2 holder = (ViewHolder2) convertView.getTag();
			ProductAbs productAbs = getProductAbsAt(position);
			// Name and code are joined with no separator, and the base annual rate is shown
			// through FormatUtils.formatPercent.
			holder.textView1.setText(productAbs.getName() + productAbs.getCode());
			holder.textView2.setText(FormatUtils.formatPercent(productAbs.getBasicAnnualRate()));
			holder.textView3.setVisibility(productAbs.isRecommended() ? View.VISIBLE : View.GONE);
			holder.textView4.setVisibility(productAbs.isHot() ? View.VISIBLE : View.GONE);
			// Only status 1 is purchasable, with the button enabled and the buy-now text. Every
			// other status disables the button and shows sold out. The click listener is attached
			// in both cases.
			switch (productAbs.getStatus()) {
			case 1:
				holder.textView5.setEnabled(true);
				holder.textView5.setText(R.string.buy_now);
				break;
			default:
				holder.textView5.setEnabled(false);
				holder.textView5.setText(R.string.sold_out);
				break;
			}
			holder.textView5.setOnClickListener(new BuyClickListener(this, productAbs));
			return convertView;
		}
	}

	/**
	 * Opens the product detail screen with the id under "product_id"; a null or empty id does
	 * nothing.
	 */
	static void openProductDetail(ProductProductFragment fragment, String productId) {
		if (!TextUtils.isEmpty(productId)) {
			fragment.startActivity(new Intent(fragment.getActivity(), ProductDetailActivity.class)
					.putExtra("product_id", productId));
		}
	}

	// 未登录则跳转主页，未绑定银行卡则提示先绑卡
	static void invest(ProductProductFragment fragment, String productId) {
		// Three outcomes. Without a login the user is sent to MainActivity. A bank-card status
		// other than 2, for example 0 or 1, shows a dialog whose positive button leads to card
		// binding. Only status 2 opens InvestActivity with the product id.
		if (!modelProvider.getUserModel().hasLoggedIn()) {
			fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
		} else if (modelProvider.getUserModel().getUser().getBankCardBound() != 2) {
			new AlertDialog.Builder(fragment.activity).setMessage(R.string.bind_card_first)
					.setNegativeButton(R.string.cancel, new CancelDialogListener(fragment))
					.setPositiveButton(R.string.go_next, new BindCardDialogListener(fragment.getActivity(), fragment.getActivity())).show();
		} else {
			fragment.startActivity(new Intent(fragment.getActivity(), InvestActivity.class).putExtra("product_id", productId));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter and arrow drawables are created here, before any view exists, because
		// onResume and getView rely on them.
		presenter = new BrowseProductsPresenter(this);
		foldDrawable = getActivity().getResources().getDrawable(R.mipmap.fold);
		unfoldDrawable = getActivity().getResources().getDrawable(R.mipmap.unfold);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates the layout and wires the list and adapter. Later calls return
		// the same view after detaching it from its old parent, since a view that already has a
		// parent cannot be added to another container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_product_product, null);
			listView = (ListView) rootView.findViewById(R.id.list_view);
			adapter = new ProductSetAdapter();
			listView.setAdapter(adapter);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		BrowseProductsPresenter presenter = this.presenter;
		// The product sets are requested on every resume, so the list refreshes each time the
		// fragment returns. The presenter's type token supplies the response type, and
		// BrowseProductsCallback receives the result.
		ApiFactory.typedRequest(ApiEnum.browserproducts, new BrowseProductsTypeToken(presenter).getType(), this)
				.execute(new BrowseProductsCallback(presenter));
	}

	@Override
	public void showProductSets(List<ProductSet> productSets) {
		// Replaces the data and rebuilds expanded with one true flag per set, so every group
		// starts expanded and both lists keep the same length. A null list leaves both empty and
		// the count at 0.
		adapter.productSets = productSets;
		adapter.expanded.clear();
		if (adapter.productSets != null) {
			for (@SuppressWarnings("unused") ProductSet productSet : productSets) {
				adapter.expanded.add(true);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
