/*
 * Drives the investing screens under Robolectric and checks the amounts they show and the balances
 * the user model holds afterwards. Tests that touch money first seed and log in an account through
 * account(). They then reach deeper screens through chained helpers: investScreen opens the invest
 * page, toApply types the amounts and moves on to the confirmation page, submit pays and hands
 * back the next intent, and invest runs all of these. Each screen is built from the intent the
 * previous one fired, read through next(). Every asynchronous answer is awaited with
 * StubServers.waitFor before asserting, and displayed text is found through text() and the
 * recursive shown().
 */
package com.welvibex.zq.invest;

import static com.welvibex.zq.StubServers.type;
import static com.welvibex.zq.StubServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.welvibex.zq.activity.CurrentRedemptionActivity;
import com.welvibex.zq.activity.CurrentRedemptionRequestsActivity;
import com.welvibex.zq.activity.CurrentTreasureActivity;
import com.welvibex.zq.activity.CurrentTreasureRedeemedActivity;
import com.welvibex.zq.activity.FutureIncomesActivity;
import com.welvibex.zq.activity.FutureMonthlyIncomeActivity;
import com.welvibex.zq.activity.HualeCalculatorActivity;
import com.welvibex.zq.activity.InvestActivity;
import com.welvibex.zq.activity.InvestApplyActivity;
import com.welvibex.zq.activity.InvestResultActivity;
import com.welvibex.zq.activity.InvestmentDetailsActivity;
import com.welvibex.zq.activity.LoginActivity;
import com.welvibex.zq.activity.LoginOrRegisterActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.MyInvestedCouponActivity;
import com.welvibex.zq.activity.MyInvestmentsActivity;
import com.welvibex.zq.activity.MyPropertyActivity;
import com.welvibex.zq.activity.ProductDetailActivity;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.stub.MoneyState;
import com.welvibex.zq.widget.BrokenLineWidget;
import com.zhongqian.zq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Products, investing, my investments, the current deposit, income views, coupons. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest extends WithStandIns {

    @Test
    public void browseProductsTheirDetailAndTheReturnsCalculator() throws Exception {
        // Builds the main screen through its full lifecycle. Tab 1 is the product list, whose
        // fragment attaches asynchronously, so the lookup by the current tab's tag is retried
        // until it is non-null before the fragment's view is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        StubServers.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) != null);
        Fragment products = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        // Both product texts must appear, so the list has bound the borrowing product and the
        // current product alike.
        StubServers.waitFor(() -> shown(products.getView(), "优选借款A001") && shown(products.getView(), "活期理财，按日计息，随时转出。"));

        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product_id", "p5001")).setup().get();
        // The detail screen loads the product by the id in its extras. The progress line filling
        // in is the sign that the answer has been bound.
        StubServers.waitFor(() -> "进度40%，剩余可投30000.00元".equals(text(detail, R.id.progress_text)));
        detail.findViewById(R.id.calculator).performClick();
        // next() yields the intent the click started, not a running screen, so the calculator is
        // built from that same intent and receives its extras.
        Intent toCalculator = next(detail);
        assertEquals(HualeCalculatorActivity.class.getName(), toCalculator.getComponent().getClassName());

        Activity calculator = Robolectric.buildActivity(HualeCalculatorActivity.class, toCalculator).setup().get();
        // The calculator first shows the product's rate, 11.00, and the return below is computed
        // from it.
        StubServers.waitFor(() -> "11.00".equals(text(calculator, R.id.text2)));
        type(calculator, R.id.input, "1000");
        // Worked: 1000 × 11% × 180 / 365 = 54.246, rounded to 54.25, so the total shown is
        // 1054.25. The digits match only with a 365-day year.
        calculator.findViewById(R.id.btn1).performClick();
        // 1000 at 11% for 180 days
        StubServers.waitFor(() -> "1054.25".equals(text(calculator, R.id.text4)));
    }

    @Test
    public void investWithCoinsAndACouponThenSeeTheResult() throws Exception {
        // The account starts with 10000 in the balance and 100 coins. The apply screen is then
        // reached with 5000 invested and 50 coins deducted.
        account("13811110301", 10000, 100);
        Activity apply = toApply("p2001", "5000", "50");
        // the biggest coupon this amount may use is preselected and added to what is invested
        StubServers.waitFor(() -> "50".equals(text(apply, R.id.text_investment_portfolio)));
        // 5100.00 is 5000 of money, plus the 50 coins, plus the preselected 50 coupon.
        assertEquals("5100.00元", text(apply, R.id.totalInvestment));
        // submit returns the intent fired after paying. The result screen receives the string "1"
        // as its type extra.
        Intent result = submit(apply, MoneyState.PAYMENT_PASSWORD);
        assertEquals(InvestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("type"));

        // The balances are read back from the user model. 10000 − 5000 leaves 5000, and 100 − 50
        // coins leaves 50. The invested total counts the coupon as well, hence the string 5100.00.
        Balance balance = ApplicationContext.getModelProvider().getUserModel().getAccount();
        assertEquals(5000, balance.getAvailableBalance(), 0.001);
        assertEquals(50, balance.getAvailableVirtualMoney(), 0.001);
        assertEquals("5100.00", balance.getInvestmentAmount());
    }

    @Test
    public void myInvestmentsListTheOrderAndItsDetail() throws Exception {
        // invest() passes an empty coin amount, so only money and any preselected coupon go into
        // the order.
        account("13811110302", 10000, 0);
        invest("p3001", "800");
        // The string type "2" in the extras picks the list this order appears in. The detail
        // intent carries the product type on as the int 2.
        MyInvestmentsActivity mine = Robolectric.buildActivity(MyInvestmentsActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        // each page has its own list and answer: the one tapped is the first
        StubServers.waitFor(() -> shown(mine.findViewById(R.id.view_pager).findViewById(R.id.wangzizi), "优选借款"));
        // The row's view is bound from the adapter and clicked directly, because the ListView's
        // own children may never have been laid out.
        ListView rows = (ListView) mine.findViewById(R.id.view_pager).findViewById(R.id.wangzizi);
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent toDetail = next(mine);
        assertEquals(InvestmentDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(2, toDetail.getIntExtra("productType", -1));

        Activity detail = Robolectric.buildActivity(InvestmentDetailsActivity.class, toDetail).setup().get();
        StubServers.waitFor(() -> "800.00".equals(text(detail, R.id.tv_investment_amount)));
        // 800 at 12% for 180 days
        assertEquals("47.34", text(detail, R.id.tv_income));
        // 847.34 = 800 + 47.34, where 800 × 12% × 180 / 365 = 47.342.
        assertEquals("847.34", text(detail, R.id.tv_amount));
        // a fixed order stays locked until its term ends
        assertEquals("锁定期内暂不能赎回", toastAfterClick(detail, R.id.btn_take_out));
        // The button for investing more reopens the invest screen for the same product id, p3001.
        detail.findViewById(R.id.btn_join_earning).performClick();
        Intent more = next(detail);
        assertEquals(InvestActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("p3001", more.getStringExtra("product_id"));
    }

    @Test
    public void currentDepositHoldsAndRedeemsIntoTheBalance() throws Exception {
        // With 3000 in the balance, 2000 goes into the current product, leaving 1000 available.
        account("13811110303", 3000, 0);
        invest("p1001", "2000");
        Activity treasure = Robolectric.buildActivity(CurrentTreasureActivity.class).setup().get();
        // 2000 and the 20 coupon
        StubServers.waitFor(() -> "2020.00".equals(text(treasure, R.id.text_totalFundAmount)));
        // Redemption starts from the treasure screen, whose click intent opens the request screen.
        treasure.findViewById(R.id.out_money).performClick();
        Intent toRedeem = next(treasure);
        assertEquals(CurrentRedemptionRequestsActivity.class.getName(), toRedeem.getComponent().getClassName());

        Activity redeem = Robolectric.buildActivity(CurrentRedemptionRequestsActivity.class, toRedeem).setup().get();
        type(redeem, R.id.input_money, "500");
        type(redeem, R.id.input_payment_password, MoneyState.PAYMENT_PASSWORD);
        redeem.findViewById(R.id.go_next).performClick();
        assertEquals(CurrentRedemptionActivity.class.getName(), next(redeem).getComponent().getClassName());
        // The available balance is read from the user model: 3000 − 2000 + 500 = 1500.
        assertEquals(1500, ApplicationContext.getModelProvider().getUserModel().getAccount().getAvailableBalance(), 0.001);

        // The redeemed history lists the 500 as a negative amount. A freshly built treasure screen
        // shows 2020 − 500 = 1520.00.
        Activity redeemed = Robolectric.buildActivity(CurrentTreasureRedeemedActivity.class).setup().get();
        StubServers.waitFor(() -> shown(redeemed.findViewById(R.id.list_view), "-500.00元"));
        Activity again = Robolectric.buildActivity(CurrentTreasureActivity.class).setup().get();
        StubServers.waitFor(() -> "1520.00".equals(text(again, R.id.text_totalFundAmount)));
    }

    @Test
    public void incomeViewsComeFromWhatWasInvested() throws Exception {
        account("13811110304", 5000, 0);
        // 5000 in the balance and 3000 invested in p2001; with the 20 coupon the order holds 3020.
        invest("p2001", "3000");
        Activity future = Robolectric.buildActivity(FutureIncomesActivity.class).setup().get();
        // 3020 (with the coupon) and 8% for 30 days back at the end of the term
        StubServers.waitFor(() -> "3039.86".equals(text(future, R.id.text1)));
        // 3020 × 8% × 30 / 365 = 19.857, so 19.86 of income and 3039.86 back at the end of the
        // term. text2 stays 0.00 here.
        assertEquals("0.00", text(future, R.id.text2));
        ListView months = (ListView) future.findViewById(R.id.list_view);
        // A click on row 1, id 1, must open the month's screen, which lists the same 3039.86.
        months.performItemClick(null, 1, 1);
        Intent toMonth = next(future);
        assertEquals(FutureMonthlyIncomeActivity.class.getName(), toMonth.getComponent().getClassName());
        Activity month = Robolectric.buildActivity(FutureMonthlyIncomeActivity.class, toMonth).setup().get();
        StubServers.waitFor(() -> shown(month.findViewById(R.id.list_view), "3039.86"));

        // My property splits the account: 3020.00 invested, 19.86 of expected income, 2000.00 left
        // of the 5000, and 5020.00 as the invested amount plus the balance.
        Activity property = Robolectric.buildActivity(MyPropertyActivity.class).setup().get();
        StubServers.waitFor(() -> "3020.00".equals(text(property, R.id.text1)));
        assertEquals("19.86", text(property, R.id.text2));
        assertEquals("2000.00", text(property, R.id.text3));
        assertEquals("5020.00", text(property, R.id.text_totalFundAmount));
    }

    @Test
    public void myCouponsShowWhichWereUsed() throws Exception {
        // 2000 in the balance and no coins. Investing 1000 in p2001 meets the threshold of the 20
        // coupon but not the 5000 threshold of the 50 one.
        account("13811110305", 2000, 0);
        invest("p2001", "1000");
        Activity coupons = Robolectric.buildActivity(MyInvestedCouponActivity.class).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.wangzizi);
        // Exactly two coupon rows are expected, on top of any header and footer rows the adapter
        // counts.
        StubServers.waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        // the 20 coupon went into the investment: its amount shows disabled, the 50 one stays usable
        assertEquals(false, couponRow(list, "单笔投资满1000元可用").findViewById(R.id.tv_discount).isEnabled());
        assertEquals(true, couponRow(list, "单笔投资满5000元可用").findViewById(R.id.tv_discount).isEnabled());
    }

    @Test
    public void theMineTabChartsTheLastSevenDaysIncomes() throws Exception {
        account("13811110306", 2000, 0);
        // MoneyState.coin books 8.00 of coin income for this account, which must land on today's
        // point of the coin chart.
        MoneyState.coin("13811110306", 1, "投资奖励", "8.00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab 4 is the Mine tab. Its chart pager exists once the fragment's view is attached, and
        // the test waits for two pages and for values on the second before reading.
        tabs.setCurrentTab(4);
        StubServers.waitFor(() -> main.findViewById(R.id.vp_Broken) != null);
        ViewPager pager = main.findViewById(R.id.vp_Broken);
        StubServers.waitFor(() -> pager.getChildCount() == 2 && chart(pager.getChildAt(1), "values") != null);
        // page 0 the coin income, page 1 the investments' income, today last
        double[] coins = (double[]) chart(pager.getChildAt(0), "values");
        // Seven points, with index 6 as today. The 8 coins show there, and the second chart's last
        // label is today's month-day.
        assertEquals(7, coins.length);
        assertEquals(8, coins[6], 0.001);
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()),
                ((String[]) chart(pager.getChildAt(1), "labels"))[6]);
    }

    /**
     * Reads a private field of BrokenLineWidget by reflection. The name must match a field
     * declared on that class, or getDeclaredField throws NoSuchFieldException.
     */
    private static Object chart(android.view.View chart, String field) throws Exception {
        java.lang.reflect.Field data = BrokenLineWidget.class.getDeclaredField(field);
        data.setAccessible(true);
        return data.get(chart);
    }

    /**
     * Binds each adapter position afresh and returns the first row showing the description. When
     * none does, the test fails with an AssertionError that names it.
     */
    private static android.view.View couponRow(ListView list, String description) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (shown(row, description)) {
                return row;
            }
        }
        throw new AssertionError("no coupon " + description);
    }

    // ---- the path through the app

    static void account(String phone, double balance, double coins) throws Exception {
        // Seeds the account in MoneyState before logging in, then walks the entry screen with the
        // phone and the login screen with MoneyState.PASSWORD. It returns once the login screen is
        // finishing, so later screens see a logged-in user model.
        MoneyState.account(phone, balance, 0, coins, true);
        LoginOrRegisterActivity entry = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        type(entry, R.id.input_phone, phone);
        entry.findViewById(R.id.btn_submit).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(entry)).setup().get();
        type(login, R.id.input_password, MoneyState.PASSWORD);
        login.findViewById(R.id.btn_submit).performClick();
        StubServers.waitFor(login::isFinishing);
    }

    /** The invest screen of this product with the amounts typed in, then the confirmation screen. */
    static Activity toApply(String productId, String amount, String coins) throws Exception {
        Activity invest = investScreen(productId);
        type(invest, R.id.invest_all, amount);
        type(invest, R.id.deduction_all, coins);
        // The click must fire an intent to the apply screen; that intent carries what was typed,
        // and the apply screen is built from it.
        invest.findViewById(R.id.go_next).performClick();
        Intent toApply = next(invest);
        assertEquals(InvestApplyActivity.class.getName(), toApply.getComponent().getClassName());
        Activity apply = Robolectric.buildActivity(InvestApplyActivity.class, toApply).setup().get();
        // The portfolio text fills only when the coupon answer arrives, so returning earlier would
        // let the caller's assertions race that answer.
        StubServers.waitFor(() -> !text(apply, R.id.text_investment_portfolio).isEmpty());
        return apply;
    }

    /** The invest screen of this product once the product and the account's balance have come. */
    static Activity investScreen(String productId) throws Exception {
        Activity invest = Robolectric.buildActivity(InvestActivity.class,
                new Intent().putExtra("product_id", productId)).setup().get();
        // The product name and the account balance are bound from separate answers, so the screen
        // is ready only when both are non-empty.
        StubServers.waitFor(() -> !text(invest, R.id.product_name).isEmpty() && !text(invest, R.id.account_remain).isEmpty());
        return invest;
    }

    static Intent submit(Activity apply, String paymentPassword) throws Exception {
        // Enters the payment password, ticks the agreement box and submits, in that order. The
        // caller gets whichever intent the screen fires next.
        type(apply, R.id.trade_psw, paymentPassword);
        apply.findViewById(R.id.check_box).performClick();
        apply.findViewById(R.id.btn_submit).performClick();
        return next(apply);
    }

    static void invest(String productId, String amount) throws Exception {
        // The empty coin amount means no coin deduction. The purchase counts as done only if it
        // lands on the result screen.
        assertEquals(InvestResultActivity.class.getName(),
                submit(toApply(productId, amount, ""), MoneyState.PAYMENT_PASSWORD).getComponent().getClassName());
    }

    static String toastAfterClick(Activity activity, int id) throws Exception {
        // Resetting first means the wait below can be satisfied only by a toast raised after this
        // click, not one left from earlier.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // screen has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a view under this one shows the text (list rows are bound through their adapter). */
    static boolean shown(android.view.View view, String text) {
        // contentEquals compares characters, so styled text matches a plain string with the same
        // content.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Each row is bound through the adapter, so rows that were never laid out are still
            // searched. A null adapter means there is nothing to search.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (shown(list.getAdapter().getView(i, null, list), text)) {
                    return true;
                }
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // measure(0, 0) passes an unspecified spec. The layout at 1080 × 4000 then creates
            // child views, so the ViewGroup walk below can reach them.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
        }
        // ListView and RecyclerView fall through to here too, so any children they already hold
        // are searched as well.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
