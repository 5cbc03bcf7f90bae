/*
 * Shows the account page: profile and asset figures, two income trend charts, a grid of shortcut
 * entrances and a card for the user's current loan. onResume sends the profile, balance, income
 * and loan requests through AccountPresenter and MyLoanHolder, both built in onCreate with this
 * fragment as their view, and the fragment displays the results in updateProfile, updateCharts and
 * showMyLoan. The inflated root view is cached and reused by onCreateView until onStop clears it.
 * The chart pager and the trend radio group are kept in step by TrendCheckListener and
 * TrendPageListener. Taps either start activities directly in onClick or go through jump paths
 * handled in handleJumpParams.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.AccountDetailActivity;
import com.welvibex.zq.activity.BindBankCardActivity;
import com.welvibex.zq.activity.FutureIncomesActivity;
import com.welvibex.zq.activity.GuildActivity;
import com.welvibex.zq.activity.HelpActivity;
import com.welvibex.zq.activity.HualeLoanActivity;
import com.welvibex.zq.activity.LoanDetailsActivity;
import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.MyHualeActivity;
import com.welvibex.zq.activity.MyInvestedCouponActivity;
import com.welvibex.zq.activity.MyInvestmentsActivity;
import com.welvibex.zq.activity.MyJJMoneyActivity;
import com.welvibex.zq.activity.MyPointsActivity;
import com.welvibex.zq.activity.ProfitDetailActivity;
import com.welvibex.zq.activity.RechargeActivity;
import com.welvibex.zq.activity.RepaymentActivity;
import com.welvibex.zq.activity.SettingActivity;
import com.welvibex.zq.activity.TransactionRecordActivity;
import com.welvibex.zq.activity.WealthStrengthActivity;
import com.welvibex.zq.activity.WebViewActivity;
import com.welvibex.zq.activity.WithdrawalActivity;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.MyLoan;
import com.welvibex.zq.dto.model.UserModel;
import com.welvibex.zq.presenter.AccountPresenter;
import com.welvibex.zq.presenter.DailyIncomeCallback;
import com.welvibex.zq.presenter.DailyIncomeListType;
import com.welvibex.zq.presenter.MyLoanCallback;
import com.welvibex.zq.presenter.MyLoanHolder;
import com.welvibex.zq.presenter.ProfileCallback;
import com.welvibex.zq.presenter.AccountBalanceCallback;
import com.welvibex.zq.util.DeviceUtil;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.view.BatchUploadView;
import com.welvibex.zq.view.MyLoanView;
import com.welvibex.zq.widget.BrokenLineWidget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends LoginAwareFragment implements MyLoanView, BatchUploadView {

    /**
     * Shared by EntranceAdapter and EntranceClickListener, so a grid position is also an index
     * into this list.
     */
    static final List<Entrance> entrances = new ArrayList<>();

    /**
     * One grid shortcut: an icon resource, a title string resource and the jump path handed to
     * openPage when the cell is tapped.
     */
    static final class Entrance {
        int iconRes;
        @StringRes
        int titleRes;
        String path;

        public Entrance(int iconRes, int titleRes, String path) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.path = path;
        }
    }

    static {
        // Fills the list once when the class loads. onResume refills it if the list is ever found
        // empty.
        initEntrances();
    }

    /**
     * The order of the calls fixes the grid order. For example, loan management is index 2, and
     * that is where the loan hint badge appears.
     */
    private static final void initEntrances() {
        entrances.add(new Entrance(R.mipmap.mine_icon1, R.string.wealth_strength, "mine/property"));
        entrances.add(new Entrance(R.mipmap.mine_icon2, R.string.invest_product, "mine/investments"));
        entrances.add(new Entrance(R.mipmap.mine_loan_management, R.string.mine_loan_management, "mine/loanManagement"));
        entrances.add(new Entrance(R.mipmap.mine_icon4, R.string.account_records, "mine/records"));
        entrances.add(new Entrance(R.mipmap.mine_icon5, R.string.my_earnings, "mine/profits"));
        entrances.add(new Entrance(R.mipmap.mine_icon6, R.string.recharge, "mine/charge"));
        entrances.add(new Entrance(R.mipmap.mine_icon7, R.string.typeName2, "mine/withdraw"));
        entrances.add(new Entrance(R.mipmap.mine_icon8, R.string.help, "mine/help"));
    }

    /**
     * Binds each entrance to a grid cell and reuses convertView when the grid recycles one, so
     * every branch below must reset what it sets.
     */
    private final class EntranceAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return entrances.size();
        }

        private final Entrance getEntrance(int position) {
            return entrances.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return getEntrance(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_index_entrance2, null);
            }
            Entrance entrance = getEntrance(position);
            // An icon resource of 0 is drawn as a blank cell, with the image and text cleared so a
            // recycled cell shows nothing stale.
            if (entrance.iconRes == 0) {
                ((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(null);
                ((TextView) convertView.findViewById(R.id.text)).setText("");
            } else {
                ((ImageView) convertView.findViewById(R.id.image)).setImageResource(entrance.iconRes);
                ((TextView) convertView.findViewById(R.id.text)).setText(entrance.titleRes);
            }

            // Only the loan management entrance shows the hint icon
            if (loanPresenter.myLoan != null) {
                // The badge is set only after the loan has loaded. While myLoan is null, the icon
                // keeps whatever visibility the layout or the recycled view already had. Status 41
                // or the loan's hint flag turns the badge on.
                if (loanPresenter.myLoan.getStatus() == 41 || loanPresenter.myLoan.isHint()) {
                    if (entrance.iconRes == R.mipmap.mine_loan_management) {
                        convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    } else {
                        convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                    }
                } else {
                    convertView.findViewById(R.id.icon).setVisibility(View.GONE);
                }
            }


            return convertView;
        }

    }

    /**
     * Both presenters are created here with this fragment as their view, before onResume first
     * uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountPresenter(this);
        loanPresenter = new MyLoanHolder(this);
        needLogin = true;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the shared entrance list if it is empty, so the grid and the click listener
        // have items to index.
        if (entrances.isEmpty()) {
            initEntrances();
        }

        // Refresh profile, balances and income chart data
        AccountPresenter accountPresenter = presenter;
        assert accountPresenter.view != null;
        UserModel model = ApplicationContext.getModelProvider().getUserModel();
        // The profile request runs only for a logged-in user, and the avatar cached in the
        // presenter's first slot is refreshed before the request is sent.
        if (model.hasLoggedIn()) {
            accountPresenter.avatar[0] = model.getProfile().getAvatar();
            accountPresenter.profileRequest.execute(new ProfileCallback(accountPresenter, model));
        }
        // The balance request is sent whether or not the user is logged in.
        accountPresenter.balanceRequest.execute(new AccountBalanceCallback(accountPresenter, model));
        // The income history that feeds the two charts is requested only when logged in.
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApiFactory.typedRequest(ApiEnum.getLatestIncomes, new DailyIncomeListType(accountPresenter).getType(), accountPresenter.view)
                    .execute(new DailyIncomeCallback(accountPresenter));
        }

        // The loan request is sent on every resume. Its callback holds the MyLoanHolder, which was
        // built with this fragment as its view.
        MyLoanHolder loanHolder = loanPresenter;
        ApiFactory.request(ApiEnum.myLoan, MyLoan.class, loanHolder)
                .execute(new MyLoanCallback(loanHolder));
    }

    @Override
    public void onStop() {
        // Clearing the cache makes the next onCreateView inflate a fresh layout and re-bind every
        // view, listener and adapter.
        rootView = null;
        super.onStop();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first pass inflates and wires the layout. Later passes reuse it, detaching it from
        // its old parent first, because Android rejects adding a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, null);

            statusLayout1 = (LinearLayout) rootView.findViewById(R.id.ll_status_1);
            statusLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_status_2);
            seeDetailsButton = (TextView) rootView.findViewById(R.id.tv_see_details);
            statusTipText = (TextView) rootView.findViewById(R.id.tv_status_tip);
            balanceTipText = (TextView) rootView.findViewById(R.id.tv_current_balance_tip);
            statusText = (TextView) rootView.findViewById(R.id.tv_status);
            currentBalanceText = (TextView) rootView.findViewById(R.id.tv_current_balance);
            loanLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loan);
            loanLayout.setOnClickListener(this);
            // brokenPager has to be assigned before the radio group is checked below. That check
            // fires TrendCheckListener, which reads brokenPager's current item.
            brokenPager = (ViewPager) rootView.findViewById(R.id.vp_Broken);
            brokenPager.setAdapter(pagerAdapter);
            brokenPager.addOnPageChangeListener(pageChangeListener);
            trendRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_trend);
            trendRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
            trendRadioGroup.check(R.id.rb_jjct);
            gridView = (GridView) rootView.findViewById(R.id.grid_view);
            entranceAdapter = new EntranceAdapter();
            gridView.setAdapter(entranceAdapter);
            android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Sets the height to two rows, each a quarter of the screen width tall. For example, a
            // width of 1080 gives 270 * 2 + 1 = 541 pixels, and the integer division drops any
            // remainder.
            params.height = (DeviceUtil.getScreenWidth() / 4) * 2 + 1;
            gridView.setLayoutParams(params);
            gridView.setOnItemClickListener(new EntranceClickListener(this));

            rootView.findViewById(R.id.layout2).setOnClickListener(this);
            rootView.findViewById(R.id.layout3).setOnClickListener(this);

            rootView.findViewById(R.id.setting).setOnClickListener(this);
            rootView.findViewById(R.id.iv_mine_me).setOnClickListener(this);
            rootView.findViewById(R.id.iv_mine_share).setOnClickListener(this);
            rootView.findViewById(R.id.total_assets).setOnClickListener(this);

            rootView.findViewById(R.id.total_revenue).setOnClickListener(this);

            rootView.findViewById(R.id.tv_see_details).setOnClickListener(this);



            // The order of this array is the order of the values array in updateProfile: total
            // assets, jjb, coupon, total revenue.
            assetViews = new TextView[]{(TextView) rootView.findViewById(R.id.total_assets),
                    (TextView) rootView.findViewById(R.id.jjb), (TextView) rootView.findViewById(R.id.coupon),
                    (TextView) rootView.findViewById(R.id.total_revenue)};
            ageText = (TextView) rootView.findViewById(R.id.age);
            avatarImage = (RoundedImageView) rootView.findViewById(R.id.iv_mine_me);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * Unhandled view ids fall through to the base class onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_levelName:
                // Opens a web view on the URL stored under "wealthPowerExplain" in the common text
                // model.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", modelProvider.getCommonTextModel().getUrl("wealthPowerExplain")));

                break;
            case R.id.total_assets:
                startActivity(new Intent(getActivity(), AccountDetailActivity.class));
                break;

            case R.id.layout2:
                openPage("mine/jjb");
                break;

            case R.id.layout3:
                startActivity(new Intent(getActivity(), MyInvestedCouponActivity.class));
                break;
            case R.id.iv_mine_me:
                startActivity(new Intent(getActivity(), MyHomeActivity.class));
                break;

            case R.id.iv_mine_share:
                openPage("share/0");
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.total_revenue:
                startActivity(new Intent(getActivity(), ProfitDetailActivity.class));
                break;
            case R.id.rl_loan:
                // Expects loanPresenter.myLoan to have been set by the loan request. The loan
                // number and status are passed on to the details page.
                startActivity(new Intent(getActivity(), LoanDetailsActivity.class).putExtra("loanNum", loanPresenter.myLoan.getLoanNum())
                        .putExtra("status", loanPresenter.myLoan.getStatus()));
                break;
            case R.id.tv_see_details:
                // Review and financing states open loan details. Statuses 13, 31, 40 and 41 open
                // repayment with the status attached. 33 and 50 open the new-loan page. Any other
                // status does nothing.
                switch (loanPresenter.myLoan.getStatus()) {
                    case 10:// 待审核
                    case 20:// 审核通过
                    case 21:// 审核拒绝
                    case 30:// 正在融资
                    case 32:// 融资失败
                        startActivity(new Intent(getActivity(), LoanDetailsActivity.class).putExtra("loanNum", loanPresenter.myLoan.getLoanNum()));
                        break;
                    case 13:
                    case 31:
                    case 40:
                    case 41:
                        startActivity(new Intent(getActivity(), RepaymentActivity.class).putExtra("loanNum", loanPresenter.myLoan.getLoanNum())
                                .putExtra("status", loanPresenter.myLoan.getStatus()));
                        break;
                    case 33:// 放弃融资
                    case 50:// 已结清
                        startActivity(new Intent(getActivity(), HualeLoanActivity.class));
                        break;
                    default:
                        break;
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private AccountPresenter presenter;
    private TextView[] assetViews;
    private TextView ageText;
    private RoundedImageView avatarImage;

    @Override
    public final void updateProfile(String[] values, String[] images) {
        for (int i = 0; i < assetViews.length; i++) {
            assetViews[i].setText(values[i]);
        }
        if (TextUtils.isEmpty(images[0])) {

            avatarImage.setImageResource(R.drawable.avatar);
        } else {
            ImageLoader.getInstance().displayImage(images[0], avatarImage, ImageOptions.getAvatarOptions());
        }

    }

    @Override
    public final void updateCharts(String[] names, double[] jjctData, double[] iitData) {
        chartJjct.setData(names, jjctData);
        chartIit.setData(names, iitData);
    }

    private GridView gridView;

    private EntranceAdapter entranceAdapter;
    private MyLoanHolder loanPresenter;

    private LinearLayout statusLayout1;
    private LinearLayout statusLayout2;
    private TextView statusText;
    private TextView statusTipText;
    private TextView currentBalanceText;
    private TextView balanceTipText;
    private TextView seeDetailsButton;
    private RelativeLayout loanLayout;

    /**
     * The common layout for single-line status states: the card is visible, the first status row
     * is shown, the amount row is hidden and the tip is hidden. Case 20 shows the tip again
     * afterwards.
     */
    private final void resetStatusViews() {
        loanLayout.setVisibility(View.VISIBLE);
        statusLayout1.setVisibility(View.VISIBLE);
        statusLayout2.setVisibility(View.GONE);
        statusTipText.setVisibility(View.GONE);
    }

    @Override
    public final void showMyLoan(MyLoan myLoan) {
        entranceAdapter.notifyDataSetInvalidated();
        seeDetailsButton.setEnabled(true);
        switch (myLoan.getStatus()) {
            // Status 0 hides the whole loan card.
            case 0:// 无借款
                loanLayout.setVisibility(View.GONE);
                break;
            case 10:// 待审核
                resetStatusViews();
                seeDetailsButton.setText(getString(R.string.see_details));
                statusText.setText(getString(R.string.under_review));
                break;
            case 20:// 审核通过
                resetStatusViews();
                seeDetailsButton.setText(getString(R.string.see_details));
                statusTipText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.examination_passed));
                break;
            case 21:// 审核拒绝
                resetStatusViews();
                seeDetailsButton.setText(getString(R.string.see_details));
                statusText.setText(getString(R.string.audit_fail));
                break;
            case 30:// 正在融资
                resetStatusViews();
                seeDetailsButton.setText(getString(R.string.see_details));
                statusText.setText(getString(R.string.fundraising));
                break;
            // Statuses 13 and 41 show the amount due with two decimals, plus an HTML message with
            // the overdue value from getOverdue in a highlighted colour.
            case 13:
            case 41:
                loanLayout.setVisibility(View.VISIBLE);
                statusLayout1.setVisibility(View.GONE);
                statusLayout2.setVisibility(View.VISIBLE);
                seeDetailsButton.setText(getString(R.string.repayment1));
                currentBalanceText.setText(FormatUtils.formatTwoDecimals(myLoan.getAmount()));
                balanceTipText.setText(Html.fromHtml("您已逾期<font color=\"#ff9400\"> " + myLoan.getOverdue() + "</font>请尽快还款"));
                break;
            // Statuses 31 and 40 show the amount due and the billing date. The button is disabled
            // when the amount is exactly 0.
            case 31:
            case 40:
                loanLayout.setVisibility(View.VISIBLE);
                statusLayout1.setVisibility(View.GONE);
                statusLayout2.setVisibility(View.VISIBLE);
                seeDetailsButton.setText(getString(R.string.repayment1));
                currentBalanceText.setText(FormatUtils.formatTwoDecimals(myLoan.getAmount()));
                balanceTipText.setText(getString(R.string.repayment_date) + myLoan.getBillingDate());

                if (myLoan.getAmount() == 0) {
                    seeDetailsButton.setEnabled(false);

                } else {
                    seeDetailsButton.setEnabled(true);
                }
                break;
            case 32:// 融资失败
                resetStatusViews();
                seeDetailsButton.setText(getString(R.string.see_details));
                statusText.setText(getString(R.string.fundraising_fail));
                break;
            case 33:// 放弃融资
                resetStatusViews();
                seeDetailsButton.setText(getString(R.string.i_want_to_loan));
                statusText.setText(getString(R.string.give_up_borrowing));
                break;
            case 50:// 已结清
                resetStatusViews();
                seeDetailsButton.setText(getString(R.string.i_want_to_loan));
                statusText.setText(getString(R.string.cleared));
                break;
        }
    }

    /**
     * These fields are package-visible so that the pager adapter and the two trend listeners in
     * this package can read and set them.
     */
    RadioGroup trendRadioGroup;
    BrokenLineWidget chartJjct, chartIit;
    ViewPager brokenPager;

    /**
     * Created at field initialisation so they exist before onCreateView attaches them.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new TrendCheckListener(this);


    ViewPager.OnPageChangeListener pageChangeListener = new TrendPageListener(this);

    private PagerAdapter pagerAdapter = new ChartPagerAdapter(this);

    /**
     * Reports request errors to the user as a toast.
     */
    @Override
    public final void showError(String cause) {
        showToast(cause);
    }

    @Override
    protected final boolean handleJumpParams(String[] path) {
        Intent intent = new Intent();
        boolean support = true;
        switch (path[0]) {
            case "property":
                // 财富实力
                intent.setClass(getActivity(), WealthStrengthActivity.class);
                break;
            case "investments":
                // 理财产品
                intent.setClass(getActivity(), MyInvestmentsActivity.class);
                break;
            case "loanManagement":
                // 我的借款管理
                intent.setClass(getActivity(), MyHualeActivity.class);
                break;
            case "jjb":
                //今金币
                intent.setClass(getActivity(), MyJJMoneyActivity.class);
                break;
            case "help":
                //帮助中心
                intent.setClass(getActivity(), HelpActivity.class);
                break;
            case "bindcard":
                //绑定我的银行卡
                intent.setClass(getActivity(), BindBankCardActivity.class);
                break;
            case "charge":
                // 充值
                intent.setClass(getActivity(), RechargeActivity.class);
                break;
            case "withdraw":
                // 提现
                if (modelProvider.getUserModel().hasLoggedIn() &&
                        modelProvider.getUserModel().getUser().getBankCardBound() == 2) {
                    intent.setClass(getActivity(), WithdrawalActivity.class);
                } else {
                    showToast("需要完成银行卡绑定");
                    return true;
                }
                break;
            case "score":
                // 我的积分
                intent.setClass(getActivity(), MyPointsActivity.class);
                break;
            case "records":
                // 账户记录
                intent.setClass(getActivity(), TransactionRecordActivity.class);
                break;
            case "profits":
                // 我的收益
                intent.setClass(getActivity(), FutureIncomesActivity.class);
                break;
            case "guild":
                // 我要加入公会
                if (ApplicationContext.getModelProvider().getUserModel().getProfile().isUseCompanion()) {
                    intent.setClass(getActivity(), GuildActivity.class);
                } else {
                    String url = modelProvider.getCommonTextModel().getUrl("companionUrl");
                    if (!FormatUtils.isEmpty(url)) {
                        intent.setClass(getActivity(), WebViewActivity.class).putExtra("url", url);
                    } else {
                        showToast("参数错误");
                        return true;
                    }
                }
                break;
            case "empty":
                return true;
            default:// 应用内跳转路径无法处理
                support = false;
                break;
        }
        // The intent is started only when a branch gave it a target class.
        if (support) {
            startActivity(intent);
        }
        return support;
    }
}
