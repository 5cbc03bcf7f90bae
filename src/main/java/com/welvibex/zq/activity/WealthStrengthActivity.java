/*
 * Wealth dashboard that shows the user's balances, income, VIP level and wealth level name, and
 * routes taps to detail, top-up, withdrawal, explanation and share screens. onCreate builds two
 * reusable requests, one for share info and one for history income records, binds the views and
 * makes this activity the click listener for every tappable view. Each onResume refreshes the
 * account when the user is logged in, and showBalance writes a Balance and an interest string into
 * the views. Withdrawal and recharge taps go to MainActivity when logged out, to bank-card binding
 * when getBankCardBound() is not 2, and otherwise to the target screen.
 */
package com.welvibex.zq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.HistoryIncomeRecords;
import com.welvibex.zq.dto.ShareInfoVo;
import com.welvibex.zq.dto.api.BalanceResult;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.util.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

public class WealthStrengthActivity extends BaseActivity implements View.OnClickListener {
    TextView levelNameView;
    TextView levelView;
    private TextView availableBalanceView;
    private TextView virtualMoneyView;
    private TextView expectedIncomeView;
    private TextView totalFundView;
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView gainsView;
    private TextView incomingIncomeView;
    private String levelName;
    int rankIndex=-1;
    private ApiRequest<HistoryIncomeRecords> incomeRecordsRequest;
    private  ShareDialog shareDialog;
    ApiRequest<ShareInfoVo> shareInfoRequest;
    ShareInfoVo shareInfo;


    /**
     * Built at field initialisation with this activity, before onCreate; it is passed to every
     * ShareDialog created for the sns button.
     */
    private ShareDialog.OnShareListener shareListener = new SharePlatformSelectListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests are created once per activity; the income-records request is executed
        // again on each vote calculator tap.
        shareInfoRequest = ApiFactory.typedRequest(ApiEnum.getshareinfo,ShareInfoVo.class,this);
        incomeRecordsRequest=ApiFactory.typedRequest(ApiEnum.gethistoryincomerecords,HistoryIncomeRecords.class,this);
        setContentView(R.layout.activity_wealth_strength);
        totalFundView = (TextView)findViewById(R.id.text_totalFundAmount);
        totalFundView.setOnClickListener(this);
        gainsView = (TextView) findViewById(R.id.gains);
        avatarView = (RoundedImageView)findViewById(R.id.image_avatar);
        incomingIncomeView = (TextView)findViewById(R.id.incoming_income);
        expectedIncomeView = (TextView)findViewById(R.id.text_expectedIncome);
        availableBalanceView = (TextView)findViewById(R.id.text_availableBalance);
        virtualMoneyView = (TextView)findViewById(R.id.text_virtualMoney);
        levelView=(TextView) findViewById(R.id.text_level);
        levelView.setOnClickListener(this);
        levelNameView=(TextView) findViewById(R.id.text_levelName);
        levelNameView.setOnClickListener(this);
        findViewById(R.id.sns).setOnClickListener(this);
        findViewById(R.id.explain).setOnClickListener(this);
        findViewById(R.id.layout_income).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.layout_expectedIncome).setOnClickListener(this);
        findViewById(R.id.layout_availableBalance).setOnClickListener(this);
        findViewById(R.id.layout_virtualMoney).setOnClickListener(this);
        findViewById(R.id.vote_calculator).setOnClickListener(this);
        findViewById(R.id.text_withdrawal).setOnClickListener(this);
        findViewById(R.id.text_recharge).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.relativeLayout).setOnClickListener(this);
        TextView titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getString(R.string.wealth_strength));
        // Sets the base class's checkLogin flag after the layout is ready.
        checkLogin = true;
    }


    @Override
    public void onClick(View v) {
        // The base class sees every click first; ids not listed below are left to it alone.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_totalFundAmount: {
                startActivity(new Intent(this, AccountDetailActivity.class));
                break;
            }

            case R.id.btn_back: {
                finish();
                break;
            }

            case R.id.text_levelName:{
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", application.getCommonTextModel().getUrl("wealthPowerExplain"));
                startActivity(intent);
                break;
            }

            case R.id.sns: {
                // The share dialog is rebuilt on each tap from the account's wealth rank and total
                // income, and is shown with the tapped view.
                int rank=application.getUserModel().getAccount().getWealthRank2();
                String priceRange=application.getUserModel().getAccount().getTotalIncome();
                shareDialog=new ShareDialog(this,shareListener,0,rank,priceRange);
                shareDialog.show(v);
                break;
            }
            case R.id.text_level:{
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", application.getCommonTextModel().getUrl("vipDescription"));
                startActivity(intent);
                break;
            }

            case R.id.layout_income: {
                startActivity(new Intent(this, ProfitDetailActivity.class));
                break;
            }
            case R.id.vote_calculator:{
                // A new calculator dialog is created on every tap; its three text views are handed
                // to IncomeResultCallback, and the dialog is shown right after the income request
                // is started.
                Dialog votecalculator = new Dialog(this,R.style.myDialogTheme);
                votecalculator.setContentView(R.layout.dialog_vote_calculator);
                TextView jjb_vote = (TextView)votecalculator.findViewById(R.id.jjb_vote);
                TextView all_vote = (TextView)votecalculator.findViewById(R.id.all_vote);
                findViewById(R.id.calculator_layout);
                TextView investment_vote = (TextView)votecalculator.findViewById(R.id.investment_vote);
                incomeRecordsRequest.execute(new IncomeResultCallback(this,jjb_vote,investment_vote,all_vote));
                votecalculator.show();
                break;
            }
            case R.id.layout_expectedIncome: {
                startActivity(new Intent(this, InvestmentReturnActivity.class));
                break;
            }
            case R.id.layout_availableBalance: {
                startActivity(new Intent(this, AvailableBalanceActivity.class));
                break;
            }

            case R.id.layout_virtualMoney: {
                startActivity(new Intent(this, MyJJMoneyActivity.class));
                break;
            }

            case R.id.text_withdrawal:{
                // Both this branch and recharge use the same routing: logged out goes to
                // MainActivity, a bank-card value other than 2 goes to BindBankCardActivity, and
                // only 2 reaches the withdrawal screen.
                if (!application.getUserModel().hasLoggedIn()) {
                    startActivity(new Intent(this, MainActivity.class));
                }else {
                    if(application.getUserModel().getUser().getBankCardBound() != 2){
                        //未绑定银行卡
                        startActivity(new Intent(this, BindBankCardActivity.class));
                    }else {
                        startActivity(new Intent(this, WithdrawalActivity.class));
                    }
                }
                break;
            }

            case R.id.text_recharge:{
                if (!application.getUserModel().hasLoggedIn()) {
                    startActivity(new Intent(this, MainActivity.class));
                }else {
                    // Same bank-card check as withdrawal; only the value 2 opens RechargeActivity.
                    if(application.getUserModel().getUser().getBankCardBound() != 2){
                        //未绑定银行卡
                        startActivity(new Intent(this, BindBankCardActivity.class));
                    }else {
                        startActivity(new Intent(this, RechargeActivity.class));
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users get no refresh and no loading indicator; otherwise the loading state is
        // shown before the account refresh is sent to BalanceCallback.
        if (application.getUserModel().hasLoggedIn()) {
            showLoading(true);
            ApiRequest<BalanceResult> balanceRequest = ApiFactory.typedRequest(ApiEnum.refreshmyaccount, BalanceResult.class, this);
            balanceRequest.execute(new BalanceCallback(this));
        }
    }

    /**
     * Reads the avatar, nickname and VIP rank from the user model's profile, and everything else
     * from the passed balance and interest.
     */
    final void showBalance(Balance balance, String interest) {
        // An empty avatar address falls back to the bundled avatar drawable.
        if (!FormatUtils.isEmpty(application.getUserModel().getProfile().getAvatar())) {
            ImageLoader.getInstance().displayImage(application.getUserModel().getProfile().getAvatar(), avatarView, ImageOptions.getLaunchOptions());
        } else {
            avatarView.setImageResource(R.drawable.avatar);
        }
        // The name view is looked up on each call rather than in onCreate; an empty nickname
        // leaves its text unchanged.
        nameView = (TextView) findViewById(R.id.text_name);
        if (!FormatUtils.isEmpty(application.getUserModel().getProfile().getNickname())) {
            // A full-width space is appended after the nickname.
            nameView.setText(application.getUserModel().getProfile().getNickname() + "　");
        }
        totalFundView.setText(balance.getTotalFundAmount());
        // These amounts are the raw balance strings prefixed with the rmb string, while the
        // available balance below goes through formatYuanAmount instead.
        incomingIncomeView.setText(getString(R.string.rmb) + balance.getTotalIncome());
        gainsView.setText(getString(R.string.rmb) + interest);
        expectedIncomeView.setText(getString(R.string.rmb) + balance.getExpectedIncome());
        availableBalanceView.setText(FormatUtils.formatYuanAmount(balance.getAvailableBalance()));
        virtualMoneyView.setText(getString(R.string.rmb) + balance.getAvailableVirtualMoney());
        int vipLevelIndex = application.getUserModel().getProfile().getVipRank();
        // The VIP rank is shown as "V" followed by the number, so rank 3 shows "V3".
        levelView.setText("V" + vipLevelIndex);
        // The level name is looked up in the common text model by the balance's wealthRank2, not
        // by the VIP rank shown above.
        levelName = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(balance.getWealthRank2()).getLevelName();
        levelNameView.setText(levelName.toString());
    }
}
