/*
 * Shows one product's details and its investor list in a single RecyclerView, switched by a radio
 * group between a lone product card and a header followed by one row per investment. onCreate
 * restores that mode from the saved bundle, requests the product detail with a callback that is
 * handed this activity, and registers a load-more listener on the list. Investments are paged
 * through loadInvestmentTotal, which uses the current list size as the offset and investmentTotal
 * both as the known total and as an in-flight marker. ProductAdapter reads productDetail,
 * showProduct and investments directly, so its row count and view types change whenever those
 * fields do and notifyDataSetChanged is called.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.dto.api.ExtraHl;
import com.welvibex.zq.dto.api.ProductDetailDto;
import com.welvibex.zq.presenter.ProductRequests;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.util.InvestEntryUtil;
import com.welvibex.zq.util.RecyclerViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	RecyclerView recyclerView;
	TextView buyButton;
	/**
	 * Stays null until the detail arrives; getItemCount returns 0 while it is null, so the
	 * adapter's other methods, which dereference it without checks, are not asked for rows before
	 * then.
	 */
	ProductDetailDto productDetail;
	/**
	 * Adapter position p greater than 0 shows investments.get(p - 1), because position 0 holds the
	 * record header.
	 */
	List<ProductInvestment> investments = new ArrayList<ProductInvestment>();
	// upper bound for loading more investments; MIN_VALUE while a request is running
	int investmentTotal = Integer.MAX_VALUE;
	/**
	 * True shows only the product card, false shows the header plus investor rows; saved and
	 * restored under "key".
	 */
	boolean showProduct = true;

	/**
	 * Requests the next page only while the known total exceeds what is loaded, e.g. total 25 with
	 * 20 loaded asks for rows from offset 20. The field starts at MAX_VALUE so the first call
	 * always fires, and setting it to MIN_VALUE makes any repeat call fail the check until the
	 * callback, which receives the previous total, replaces it.
	 */
	void loadInvestmentTotal(String productId) {
		if (investmentTotal > investments.size()) {
			int total = investmentTotal;
			investmentTotal = Integer.MIN_VALUE;
			ProductRequests.loadProductInvestors(productId, investments.size(),
					new ProductInvestmentsCallback(this, this, total));
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			new HualeProfitPopup(this, this).show();
			break;
		case R.id.buy_button:
			// Buying does nothing until a product with a non-empty id has been loaded.
			if (productDetail != null && productDetail.getProduct() != null
					&& !TextUtils.isEmpty(productDetail.getProduct().getProductId())) {
				InvestEntryUtil.openInvestPage(this, productDetail.getProduct().getProductId());
			}
			break;
		case R.id.calculator:
			Intent intent = new Intent(this, HualeCalculatorActivity.class);
			// Forwards the product_id extra this activity was started with, not the id from the
			// loaded detail.
			intent.putExtra("product_id", getIntent().getStringExtra("product_id"));
			// "max" is only added once the product is loaded, so an early tap starts the
			// calculator without it.
			if(productDetail != null && productDetail.getProduct() != null){
				intent.putExtra("max", productDetail.getProduct().getMax());
			}
			startActivity(intent);
			break;
		default:
			super.onClick(v);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Acts only when the checked button differs from the current mode, so re-checking the
		// active button leaves the list untouched.
		if ((showProduct && checkedId == R.id.radio_button2)
				|| (!showProduct && checkedId == R.id.radio_button1)) {
			this.showProduct = checkedId == R.id.radio_button1;
			// The adapter can be null here when the toggle changes before one is attached.
			if (recyclerView.getAdapter() != null) {
				recyclerView.getAdapter().notifyDataSetChanged();
			}
		}
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("key", showProduct);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);

		if (savedInstanceState != null) {
			// Defaults to the product view when the bundle has no saved mode.
			this.showProduct = savedInstanceState.getBoolean("key", true);
		}

		recyclerView = (RecyclerView) findViewById(R.id.view_holder);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		buyButton = (TextView) findViewById(R.id.buy_button);
		buyButton.setOnClickListener(this);
		findViewById(R.id.calculator).setOnClickListener(this);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// The saved mode is checked before the listener is registered, so restoring it does not
		// run onCheckedChanged.
		radioGroup.check(showProduct ? R.id.radio_button1 : R.id.radio_button2);
		radioGroup.setOnCheckedChangeListener(this);
		ProductRequests.loadProductDetail(getIntent().getStringExtra("product_id"),
				new ProductDetailPageLoadCallback(this,this));
		RecyclerViewUtils.setLoadMoreListener(recyclerView, new ProductDetailRefreshListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		investments.clear();
	}

	/**
	 * Builds three view types chosen by getItemViewType: 1 is the product card, 2 is the investor
	 * header and 3 is an investor row.
	 */
	final class ProductAdapter extends RecyclerView.Adapter implements
			View.OnClickListener {
		public final RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup viewGroup, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(ProductDetailActivity.this);
			RecyclerView.ViewHolder viewHolder = null;
			// Type 3 products use layout_product_4 and all others layout_product_3; the switch
			// below binds only the views that layout is expected to contain.
			boolean isHualeProduct = productDetail.getProduct() != null
					&& productDetail.getProduct().getType() == 3;

			if (viewType == 1) {
				ProductViewHolder productViewHolder = new ProductViewHolder(
						layoutInflater.inflate(
								isHualeProduct ? R.layout.layout_product_4
										: R.layout.layout_product_3,
								null));
				viewHolder = productViewHolder;
				View container = productViewHolder.itemView;
				if (productDetail.getProduct() != null) {
					// Type 2 binds the rate text and image, type 3 binds eight info views, a
					// payment view and five expand toggles, and every other type binds only the
					// description; with no product, all fields stay null.
					switch (productDetail.getProduct().getType()) {
					case 2:
						container.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
						productViewHolder.rateInfoView = (TextView) container
								.findViewById(R.id.content2);
						productViewHolder.rateImageView = (ImageView) container
								.findViewById(R.id.rate_image);
						productViewHolder.descriptionView = (TextView) container
								.findViewById(R.id.content);
						break;
					case 3:
						// The order of this array is the order onBindViewHolder fills it: debtor,
						// school, admission date, school type, amount, use, risk info, risk tips.
						productViewHolder.infoViews = new TextView[] {
								(TextView) container.findViewById(R.id.text1),
								(TextView) container.findViewById(R.id.text2),
								(TextView) container.findViewById(R.id.text3),
								(TextView) container.findViewById(R.id.text4),
								(TextView) container.findViewById(R.id.text5),
								(TextView) container.findViewById(R.id.text6),
								(TextView) container.findViewById(R.id.layout5),
								(TextView) container.findViewById(R.id.layout6), };
						ImageView btn = (ImageView) container.findViewById(R.id.button2);
						// Each toggle is given the section it controls and its own button; layout5
						// and layout6 are also entries 6 and 7 of infoViews, and content2 is also
						// the payment view.
						btn.setOnClickListener(new ExpandToggleClickListener(
								container.findViewById(R.id.layout2), btn));
						btn = (ImageView) container.findViewById(R.id.button3);
						btn.setOnClickListener(new ExpandToggleClickListener(
								container.findViewById(R.id.content2), btn));
						btn = (ImageView) container.findViewById(R.id.button4);
						btn.setOnClickListener(new ExpandToggleClickListener(
								container.findViewById(R.id.layout4), btn));
						btn = (ImageView) container.findViewById(R.id.button5);
						btn.setOnClickListener(new ExpandToggleClickListener(
								container.findViewById(R.id.layout5), btn));
						btn = (ImageView) container.findViewById(R.id.button6);
						btn.setOnClickListener(new ExpandToggleClickListener(
								container.findViewById(R.id.layout6), btn));
						productViewHolder.descriptionView = (TextView) container
								.findViewById(R.id.content);
						productViewHolder.paymentView = (TextView) container
								.findViewById(R.id.content2);
						break;
					default:
						productViewHolder.descriptionView = (TextView) container
								.findViewById(R.id.content);
						break;
					}
				}
			} else if (viewType == 2) {
				RecordHeaderViewHolder recordHeaderViewHolder = new RecordHeaderViewHolder(
						layoutInflater.inflate(R.layout.header_product_investors, null));
				viewHolder = recordHeaderViewHolder;
				recordHeaderViewHolder.titleView = (TextView) recordHeaderViewHolder.itemView
						.findViewById(R.id.text1);
			} else if (viewType == 3) {
				InvestorViewHolder investorViewHolder = new InvestorViewHolder(
						layoutInflater.inflate(R.layout.item_product_investor, null));
				viewHolder = investorViewHolder;
				investorViewHolder.avatarView = (ImageView) investorViewHolder.itemView
						.findViewById(R.id.avatar);
				investorViewHolder.genderView = (TextView) investorViewHolder.itemView
						.findViewById(R.id.gender);
				investorViewHolder.nameView = (TextView) investorViewHolder.itemView
						.findViewById(R.id.name);
				investorViewHolder.rank1View = (TextView) investorViewHolder.itemView
						.findViewById(R.id.rank1);
				investorViewHolder.rank2View = (TextView) investorViewHolder.itemView
						.findViewById(R.id.rank2);
				investorViewHolder.dateView = (TextView) investorViewHolder.itemView
						.findViewById(R.id.time);
				// Only investor rows get a click listener; onClick reads the peer id that
				// onBindViewHolder stores in the row's tag.
				viewHolder.itemView.setOnClickListener(this);
			}
			return viewHolder;
		}

		/**
		 * Worked example: in investor mode with 3 loaded investments the list has 4 rows, the
		 * header plus one per investment.
		 */
		public final int getItemCount() {
			if (productDetail == null) {
				return 0;
			} else if (showProduct) {
				return 1;
			} else {
				return investments.size() + 1;
			}
		}

		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
				int position) {
			// With no product nothing is bound at all, so rows keep the content they last showed.
			if (productDetail.getProduct() != null) {
				Product product = productDetail.getProduct();
				if (viewHolder instanceof ProductViewHolder) {
					ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
					productViewHolder.descriptionView.setText(product
							.getDescription());
					// The extra sections are filled only when the product type and its matching
					// extra block agree; otherwise only the description is set.
					if (product.getType() == 2
							&& productDetail.getExtraJJG() != null) {
						productViewHolder.rateInfoView.setText(productDetail
								.getExtraJJG().getRateInfo());
						ImageLoader.getInstance().displayImage(
								productDetail.getExtraJJG().getRateImage(),
								productViewHolder.rateImageView,
								new ProductImageLoadingListener(this));
					} else if (product.getType() == 3
							&& productDetail.getExtraHL() != null) {
						ExtraHl extraHl = productDetail.getExtraHL();
						productViewHolder.paymentView.setText(extraHl
								.getPayment());
						productViewHolder.infoViews[0].setText(extraHl
								.getDebtor());
						productViewHolder.infoViews[1].setText(extraHl
								.getSchool());
						productViewHolder.infoViews[2].setText(extraHl
								.getAdmissionDate());
						productViewHolder.infoViews[3].setText(extraHl
								.getSchoolType());
						productViewHolder.infoViews[4].setText(extraHl
								.getAmount());
						productViewHolder.infoViews[5].setText(extraHl.getUse());
						productViewHolder.infoViews[6].setText(extraHl
								.getRiskInfo());
						productViewHolder.infoViews[7].setText(extraHl
								.getRiskTips());
					}
				} else if (!(viewHolder instanceof EmptyViewHolder)) {
					if (viewHolder instanceof InvestorViewHolder) {
						InvestorViewHolder investorViewHolder = (InvestorViewHolder) viewHolder;
						// The offset of one skips the header, so position 1 reads
						// investments.get(0).
						ProductInvestment investment = investments
								.get(position - 1);
						if (investment.getPerson() != null) {
							if (TextUtils.isEmpty(investment.getPerson().getAvatar())) {
								investorViewHolder.avatarView.setImageResource(R.drawable.avatar);
							} else {
								ImageLoader.getInstance()
										.displayImage(
												investment.getPerson().getAvatar(),
												investorViewHolder.avatarView,
												ImageOptions.getAvatarOptions());
							}

							// Gender 0 picks gender1, 1 picks gender2 and any other value gender3.
							investorViewHolder.genderView
									.setBackgroundResource(investment
											.getPerson().getGender() == 0 ? R.drawable.gender1
											: (investment.getPerson()
													.getGender() == 1 ? R.drawable.gender2
													: R.drawable.gender3));
							investorViewHolder.nameView.setText(investment
									.getPerson().getNickname());
							investorViewHolder.genderView.setText(investment
									.getPerson().getAge());
							investorViewHolder.rank1View.setText("V"
									+ investment.getPerson().getVipRank());
							// The wealth rank is turned into a level name through the shared model
							// provider rather than shown as a raw number.
							investorViewHolder.rank2View.setText(ApplicationContext
									.getModelProvider().getCommonTextModel().getUserWealthLevel(investment
											.getPerson().getWealthRank2()).getLevelName());
							investorViewHolder.dateView.setText(investment
									.getDate());
							viewHolder.itemView.setTag(investment.getPerson()
									.getPeerId());
						} else {
							// Cancelling any pending avatar load keeps a recycled row from later
							// showing an image requested for an earlier investor; the texts and
							// tag are cleared for the same reason.
							ImageLoader.getInstance().cancelDisplayTask(investorViewHolder.avatarView);
							investorViewHolder.avatarView.setImageResource(R.drawable.avatar);
							investorViewHolder.nameView.setText(null);
							investorViewHolder.genderView.setText(null);
							investorViewHolder.rank1View.setText(null);
							investorViewHolder.rank2View.setText(null);
							investorViewHolder.dateView.setText(investment.getDate());
							viewHolder.itemView.setTag(null);
						}
					} else if (viewHolder instanceof RecordHeaderViewHolder) {
						((RecordHeaderViewHolder) viewHolder).titleView
								.setText(String.format(
										getString(R.string.investment_record_text), product
												.getInvested()));
					}
				}
			}
		}

		@Override
		public final int getItemViewType(int position) {
			// In product mode every position is a product card; otherwise position 0 is the header
			// and the rest are investor rows.
			if (showProduct) {
				return 1;
			} else if (position <= 0) {
				return 2;
			} else {
				return 3;
			}
		}

		@Override
		public final void onClick(View v) {
			// Every click opens the investor's home page with the row tag as "uuid"; rows without
			// a person have a null tag.
			switch (v.getId()) {
			default:
				startActivity(new Intent(ProductDetailActivity.this,
						OthersHomePageActivity.class).putExtra("uuid",
						(String) v.getTag()));
			}
		}

		ProductAdapter() {
		}
	}

	/**
	 * Holds the investor row views that onCreateViewHolder looks up once so binding avoids
	 * repeated findViewById.
	 */
	static final class InvestorViewHolder extends RecyclerView.ViewHolder {

		public ImageView avatarView;
		public TextView dateView;
		public TextView genderView;
		public TextView nameView;
		public TextView rank1View;
		public TextView rank2View;

		public InvestorViewHolder(View container) {
			super(container);
		}
	}

	/**
	 * Which fields are set depends on the product type at creation time; the others stay null.
	 */
	static final class ProductViewHolder extends RecyclerView.ViewHolder {

		TextView descriptionView;
		ImageView rateImageView;
		TextView rateInfoView;
		TextView[] infoViews;
		TextView paymentView;

		public ProductViewHolder(View container) {
			super(container);
		}
	}

	static final class RecordHeaderViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;

		public RecordHeaderViewHolder(View container) {
			super(container);
		}
	}

	/**
	 * Rows of this type are skipped in onBindViewHolder.
	 */
	static final class EmptyViewHolder extends RecyclerView.ViewHolder {
		protected EmptyViewHolder() {
			super(null);
		}
	}
}
