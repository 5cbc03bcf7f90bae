/*
 * Robolectric tests check the validation rules of the invest, apply, redemption and loan-list
 * screens, using InvestTest's helpers to seed accounts, open screens and read toasts. Each rule is
 * checked by typing into fields, clicking, and comparing the toast that the click produced.
 * Afterwards the account balance is read to show that a refused step moved no money. The last test
 * moves to the loan list through the main tabs and pager, sorts it through the header popup, and
 * reads the first row after each reload.
 */
package com.welvibex.zq.invest;

import static com.welvibex.zq.invest.InvestTest.account;
import static com.welvibex.zq.invest.InvestTest.invest;
import static com.welvibex.zq.invest.InvestTest.investScreen;
import static com.welvibex.zq.invest.InvestTest.shown;
import static com.welvibex.zq.invest.InvestTest.submit;
import static com.welvibex.zq.invest.InvestTest.text;
import static com.welvibex.zq.invest.InvestTest.toApply;
import static com.welvibex.zq.invest.InvestTest.toastAfterClick;
import static com.welvibex.zq.StubServers.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.CurrentRedemptionRequestsActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.stub.MoneyState;
import com.zhongqian.zq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules investing rests on: the amount checks, the payment password, coupons, redemption, sorting. */
@RunWith(RobolectricTestRunner.class)
public class InvestRulesTest extends WithStandIns {

    @Test
    public void theInvestScreenChecksAmountsAgainstBalanceCoinsAndTheProduct() throws Exception {
        // 5000 balance and 10 coins: 6000 exceeds the balance, 20 coins exceed 10, and 50 is under
        // the product's minimum.
        account("13811110311", 5000, 10);
        Activity fixed = investScreen("p2001");
        // The checks are met in order: empty, balance, coins, minimum; each step fixes the earlier
        // fault so that the next one shows.
        assertEquals("请输入投资金额", toastAfterClick(fixed, R.id.go_next));
        type(fixed, R.id.invest_all, "6000");
        assertEquals("可用余额不足", toastAfterClick(fixed, R.id.go_next));
        type(fixed, R.id.invest_all, "500");
        type(fixed, R.id.deduction_all, "20");
        assertEquals("可用金佳币不足", toastAfterClick(fixed, R.id.go_next));
        // 50 with 5 coins passes the balance and coin checks, leaving only the minimum to refuse
        // it.
        type(fixed, R.id.invest_all, "50");
        type(fixed, R.id.deduction_all, "5");
        assertEquals("该产品100元起投", toastAfterClick(fixed, R.id.go_next));

        // 3000 is all that is left of this loan project
        Activity loan = investScreen("p5002");
        // 4000 is within the 5000 balance, so only the product's remaining 3000 refuses it.
        type(loan, R.id.invest_all, "4000");
        assertEquals("投资金额超过产品可投金额", toastAfterClick(loan, R.id.go_next));
    }

    @Test
    public void confirmingNeedsTheRightPaymentPasswordAndCouponsNeedTheirMinimum() throws Exception {
        account("13811110312", 2000, 0);
        Activity apply = toApply("p2001", "500", "");
        // both coupons ask for more than 500
        assertEquals("0", text(apply, R.id.text_investment_portfolio));
        assertEquals("500.00元", text(apply, R.id.totalInvestment));
        // Ticking the agreement first makes sure the refusals below come from the password.
        apply.findViewById(R.id.check_box).performClick();
        type(apply, R.id.trade_psw, "pay1");
        // "pay1" has four characters, under the 8 to 16 the screen requires.
        assertEquals("请输入8-16位交易密码", toastAfterClick(apply, R.id.btn_submit));
        type(apply, R.id.trade_psw, "wrongpay1");
        // "wrongpay1" passes the length check but does not match, and the balance stays at 2000.
        assertEquals("支付密码错误", toastAfterClick(apply, R.id.btn_submit));
        assertEquals(2000, ApplicationContext.getModelProvider().getUserModel().getAccount().getAvailableBalance(), 0.001);
    }

    @Test
    public void theCouponPopupSwapsOrDropsTheCoupon() throws Exception {
        account("13811110314", 6000, 0);
        Activity apply = toApply("p2001", "5000", "");
        // At 5000 the 50 coupon qualifies and is chosen without any click.
        StubServers.waitFor(() -> "50".equals(text(apply, R.id.text_investment_portfolio)));
        // Position 1 swaps in the 20 coupon, so the total becomes 5000 plus 20, that is 5020.00.
        pickCoupon(apply, 1);
        assertEquals("20", text(apply, R.id.text_investment_portfolio));
        assertEquals("5020.00元", text(apply, R.id.totalInvestment));
        // picking the chosen one again leaves none
        pickCoupon(apply, 1);
        assertEquals("0", text(apply, R.id.text_investment_portfolio));
        assertEquals("5000.00元", text(apply, R.id.totalInvestment));
        submit(apply, MoneyState.PAYMENT_PASSWORD);
        // The invested amount is the 5000 alone, since no coupon was chosen.
        assertEquals("5000.00", ApplicationContext.getModelProvider().getUserModel().getAccount().getInvestmentAmount());
    }

    @Test
    public void redemptionChecksTheAmountAndThePaymentPassword() throws Exception {
        account("13811110313", 1000, 0);
        // Investing 100 takes the balance from 1000 to 900, which the last assert shows the
        // refused redemptions left unchanged.
        invest("p1001", "100");
        Activity redeem = Robolectric.buildActivity(CurrentRedemptionRequestsActivity.class,
                new Intent().putExtra("redeemable_amount", "100.00").putExtra("productName", "活期宝")).setup().get();
        type(redeem, R.id.input_payment_password, MoneyState.PAYMENT_PASSWORD);
        type(redeem, R.id.input_money, "0");
        assertEquals("请输入正确的兑现金额", toastAfterClick(redeem, R.id.go_next));
        type(redeem, R.id.input_money, "100.5");
        // 100.5 is above the 100.00 passed as the redeemable amount.
        assertEquals("输入金额超过可赎回金额", toastAfterClick(redeem, R.id.go_next));
        type(redeem, R.id.input_money, "50");
        // The amount is now valid, so only the wrong password refuses it.
        type(redeem, R.id.input_payment_password, "wrongpay1");
        assertEquals("支付密码错误", toastAfterClick(redeem, R.id.go_next));
        assertEquals(900, ApplicationContext.getModelProvider().getUserModel().getAccount().getAvailableBalance(), 0.001);
    }

    @Test
    public void redemptionRefusesAnAmountThatIsNoNumber() throws Exception {
        Activity redeem = Robolectric.buildActivity(CurrentRedemptionRequestsActivity.class,
                new Intent().putExtra("redeemable_amount", "100.00").putExtra("productName", "活期宝")).setup().get();
        // An amount that does not parse gets the same toast as zero.
        type(redeem, R.id.input_money, "1a");
        assertEquals("请输入正确的兑现金额", toastAfterClick(redeem, R.id.go_next));
    }

    @Test
    public void loanProjectsSortByThePopupsChoice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        StubServers.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) != null);
        Fragment products = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        ((ViewPager) products.getView().findViewById(R.id.product_holder)).setCurrentItem(3);
        StubServers.waitFor(() -> shown(products.getView(), "全部花乐(3)"));
        // The filter fragment is the child whose view has the filter header.
        Fragment filter = products.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.filter) != null).findFirst().get();
        RecyclerView rows = (RecyclerView) filter.getView().findViewById(R.id.list);
        assertEquals("众筹项目", firstName(rows));

        assertEquals("花乐学子贷H002", sortBy(filter, rows, 1)); // rate_max: 13%
        assertEquals("花乐学子贷H002", sortBy(filter, rows, 2)); // time_min: 3 months
        assertEquals("众筹项目", sortBy(filter, rows, 4)); // mount_max: 70000 left
        assertEquals("花乐学子贷H002", sortBy(filter, rows, 3)); // mount_min: 3000 left
    }

    private static void pickCoupon(Activity apply, int position) {
        apply.findViewById(R.id.investment_portfolio).performClick();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView coupons = (ListView) popup.findViewById(R.id.list);
        // The click is sent with a null view; the list's listener gets only the position.
        coupons.performItemClick(null, position, position);
        // The popup only applies the choice when confirm is clicked.
        popup.findViewById(R.id.confirm).performClick();
    }

    /** Picks the sort option at this position in the header's popup; the first row's name after the reload. */
    private static String sortBy(Fragment filter, RecyclerView rows, int option) throws Exception {
        // Opening the header popup lists the sort options; the option position is clicked
        // directly.
        filter.getView().findViewById(R.id.layout1).performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, option, option);
        // the choice holds once its list has come
        java.lang.reflect.Field chosen = filter.getClass().getDeclaredField("selectedSortIndex");
        chosen.setAccessible(true);
        // Waiting on the field keeps the first row from being read from the previous order;
        // options 1 and 2 give the same first row, so the row name alone could not show that a
        // reload ran.
        StubServers.waitFor(() -> chosen.getInt(filter) == option);
        return firstName(rows);
    }

    private static String firstName(RecyclerView rows) throws Exception {
        StubServers.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // A holder for view type 0 is created and bound at position 0 by hand, so the name can be
        // read without a layout pass.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString();
    }
}
