/*
 * Drives the crowdfunding purchase screens under Robolectric against stub servers. A user is
 * created and logged in through the app's own screens, then opens the buying screen for one
 * product, picks a set and a unit count, moves on to the order form and submits it. The tests
 * check the amounts shown, the toasts for bad input and the balances the stub keeps. The helpers
 * at the end build each next screen from the Intent the previous one started. After every tap they
 * idle the main looper, so debounced listeners accept the next tap.
 */
package com.welvibex.zq.crowd;

import static com.welvibex.zq.StubServers.type;
import static com.welvibex.zq.StubServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.CrowdDiaLogActivity;
import com.welvibex.zq.activity.CrowdInvestActivity;
import com.welvibex.zq.activity.CrowdInvestApplyActivity;
import com.welvibex.zq.activity.InvestResultActivity;
import com.welvibex.zq.activity.LoginActivity;
import com.welvibex.zq.activity.LoginOrRegisterActivity;
import com.welvibex.zq.activity.MyCrowdFundingDetailActivity;
import com.welvibex.zq.activity.MyCrowdFundingDetailDetailActivity;
import com.welvibex.zq.stub.MoneyState;
import com.zhongqian.zq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

/** Buying crowdfunding units and seeing my crowdfunding orders. */
@RunWith(RobolectricTestRunner.class)
public class CrowdFundingTest extends WithStandIns {

    @Test
    public void buyUnitsWithCoinsACouponAndAPartnerThenSeeMyOrder() throws Exception {
        // A balance of 10000 and 100 coins, so deducting all coins takes exactly 100.
        account("13811113401", 10000, 100);
        Activity invest = invest();
        click(invest, R.id.typeA);
        StubServers.waitFor(() -> "A档：9折优惠".equals(text(invest, R.id.favorable)));
        type(invest, R.id.textNum, "6");
        // set A: 6 units of 1000 at 90%
        StubServers.waitFor(() -> "5400.00".equals(text(invest, R.id.textPayMoney)));
        assertEquals("6000.00", text(invest, R.id.textMoney));
        // 5400 less the 100 coins gives the 5300 shown as the total.
        click(invest, R.id.btn_deduction_all);
        assertEquals("100.00", text(invest, R.id.deduction_all));
        assertEquals("5300.00", text(invest, R.id.investAll));

        Activity apply = apply(invest);
        // the biggest coupon that 5400 may use is preselected
        StubServers.waitFor(() -> "50".equals(text(apply, R.id.text_investment_portfolio)));
        // 5400 less the 50 coupon; this figure does not include the coin deduction.
        assertEquals("5350.00元", text(apply, R.id.text_payMoney));
        // A registered partner's phone number fills in the partner's name once the lookup answers.
        type(apply, R.id.sales_phone, "13800000001");
        StubServers.waitFor(() -> "理财达人".equals(text(apply, R.id.partner_name)));
        click(apply, R.id.is_invoice);
        type(apply, R.id.edit_invoice, "理财科技");
        // Submits with the right payment password; the screen started next is the result screen.
        Intent result = submit(apply, MoneyState.PAYMENT_PASSWORD);
        assertEquals(InvestResultActivity.class.getName(), result.getComponent().getClassName());
        // 5300 less the coupon's 50 from the balance, the coins spent
        assertEquals(4750, Double.parseDouble(MoneyState.balance("13811113401", "availableBalance")), 0.001);
        assertEquals(0, Double.parseDouble(MoneyState.balance("13811113401", "availableVirtualMoney")), 0.001);

        Activity results = Robolectric.buildActivity(InvestResultActivity.class, result).setup().get();
        // The result screen's other button leads to my crowdfunding orders.
        click(results, R.id.other);
        Intent toMine = next(results);
        assertEquals(MyCrowdFundingDetailActivity.class.getName(), toMine.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MyCrowdFundingDetailActivity.class, toMine).setup().get();
        // 6 units of 1000 at 12% a year earn 60 a month, from the month they are bought
        StubServers.waitFor(() -> "60.00".equals(text(mine, R.id.income1)));
        ListView orders = mine.findViewById(R.id.list_view);
        StubServers.waitFor(() -> orders.getAdapter().getCount() == 2);
        // Row 1 of the two adapter rows carries the order number, and clicking it opens that
        // order's details.
        TextView row = orders.getAdapter().getView(1, null, orders).findViewById(R.id.text);
        assertTrue(row.getText().toString().startsWith("订单编号："));
        orders.performItemClick(row, 1, 1);
        Intent toOrder = next(mine);
        assertEquals(MyCrowdFundingDetailDetailActivity.class.getName(), toOrder.getComponent().getClassName());

        Activity order = Robolectric.buildActivity(MyCrowdFundingDetailDetailActivity.class, toOrder).setup().get();
        // The order keeps the figures traced above: 6 units of set A, 5400 due, 100 in coins, a 50
        // coupon and 60 a month.
        StubServers.waitFor(() -> "6台（A档）".equals(text(order, R.id.text4)));
        assertEquals("5400.00", text(order, R.id.text5));
        assertEquals("100.00", text(order, R.id.text6));
        assertEquals("50.00", text(order, R.id.text7));
        assertEquals("60.00", text(order, R.id.text9));
    }

    @Test
    public void theProfitChartIsPlacedOnItsGridWhenTheProfitsComeBeforeTheFirstDraw() throws Exception {
        account("13811113405", 0, 0);
        // Opened straight from an Intent with the cf_key extra, for an account with no balance and
        // no coins.
        Activity mine = Robolectric.buildActivity(MyCrowdFundingDetailActivity.class,
                new Intent().putExtra("cf_key", "B52")).setup().get();
        StubServers.waitFor(() -> "0.00".equals(text(mine, R.id.income1)));
        View chart = mine.findViewById(R.id.my_widget1);
        // The chart is drawn onto a bitmap of its laid-out size, so the shadow canvas records each
        // rectangle the chart paints.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        // six months without a profit: six bars, each flat on the baseline
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(6, drawn.getRectPaintHistoryCount());
        for (int i = 0; i < 6; i++) {
            // A bar whose top equals its bottom has no height.
            assertEquals(drawn.getDrawnRect(i).bottom, drawn.getDrawnRect(i).top, 0);
        }
    }

    @Test
    public void unitsAndDeductionAreCheckedBeforeTheNextStep() throws Exception {
        // A balance of 500 and 30 coins, both below what one unit costs.
        account("13811113402", 500, 30);
        Activity invest = invest();
        // With no units chosen, both the next step and the full deduction are refused with the
        // same toast.
        assertEquals("请输入支持份数", toastAfterClick(invest, R.id.go_next));
        assertEquals("请输入支持份数", toastAfterClick(invest, R.id.btn_deduction_all));
        // the count never goes below zero
        click(invest, R.id.image_subtract);
        assertEquals("0", text(invest, R.id.textNum));

        click(invest, R.id.image_add);
        // One unit of the default set, at the full price that invest() waits for, costs 1000.
        StubServers.waitFor(() -> "1000.00".equals(text(invest, R.id.textPayMoney)));
        // the deduction is clamped to the available coins
        type(invest, R.id.deduction_all, "80");
        assertEquals("30.00", text(invest, R.id.deduction_all));
        // 970 to pay from a balance of 500
        assertEquals("余额不足，请充值470.00元", text(invest, R.id.investAll));
        assertFalse(invest.findViewById(R.id.go_next).isEnabled());
    }

    @Test
    public void theSetCanBeChangedWhileTheUnitsAreCleared() throws Exception {
        // No coins, so only the set and the unit count decide the price.
        account("13811113404", 10000, 0);
        Activity invest = invest();
        // The unit field is emptied before the set changes; the price must still follow set A once
        // units are typed again.
        type(invest, R.id.textNum, "");
        click(invest, R.id.typeA);
        type(invest, R.id.textNum, "2");
        // set A: 2 units of 1000 at 90%
        StubServers.waitFor(() -> "1800.00".equals(text(invest, R.id.textPayMoney)));
    }

    @Test
    public void theOrderFormChecksItsFieldsAndTheServerThePaymentPassword() throws Exception {
        account("13811113403", 10000, 0);
        Activity invest = invest();
        click(invest, R.id.image_add);
        // One unit at full price gives 1000 due, with nothing deducted.
        StubServers.waitFor(() -> "1000.00".equals(text(invest, R.id.investAll)));
        Activity apply = apply(invest);
        // For 1000 due, the preselected coupon is 20.
        StubServers.waitFor(() -> "20".equals(text(apply, R.id.text_investment_portfolio)));
        ((CheckBox) apply.findViewById(R.id.check_box)).setChecked(true);

        // a partner's phone is looked up once it has 11 digits
        ShadowToast.reset();
        // An 11-digit number the stub has not registered. The lookup answers with a toast and no
        // partner is set, so submit asks for a valid partner phone.
        type(apply, R.id.sales_phone, "13899999999");
        StubServers.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入正确的销售伙伴手机号", toastAfterClick(apply, R.id.btn_submit));
        // Choosing no partner moves the check on to the area.
        click(apply, R.id.no_partnar);
        assertEquals("请选择所在地区", toastAfterClick(apply, R.id.btn_submit));

        // the area is picked in the dialog, which returns it with result code 1
        click(apply, R.id.my_where);
        Intent toArea = next(apply);
        assertEquals(CrowdDiaLogActivity.class.getName(), toArea.getComponent().getClassName());
        Activity area = Robolectric.buildActivity(CrowdDiaLogActivity.class, toArea).setup().get();
        ListView areas = area.findViewById(R.id.list_view);
        // Row 2 of the area list is picked, and the dialog's result is handed to the form with
        // receiveResult so the area name appears there.
        areas.performItemClick(areas.getAdapter().getView(2, null, areas), 2, 2);
        assertEquals(1, shadowOf(area).getResultCode());
        shadowOf(apply).receiveResult(toArea, 1, shadowOf(area).getResultIntent());
        assertEquals("华东地区03", text(apply, R.id.where));

        // Asking for an invoice makes its title required; choosing no invoice again removes that
        // check.
        click(apply, R.id.is_invoice);
        assertEquals("请填写发票抬头", toastAfterClick(apply, R.id.btn_submit));
        click(apply, R.id.no_invoice);
        // Six characters fail the 8 to 16 length check in the app. Eight characters pass it and
        // reach the server, which rejects the password and leaves the balance at 10000.
        type(apply, R.id.trade_psw, "pay123");
        assertEquals("请输入8-16位交易密码", toastAfterClick(apply, R.id.btn_submit));
        type(apply, R.id.trade_psw, "pay54321");
        assertEquals("支付密码错误", toastAfterClick(apply, R.id.btn_submit));
        assertEquals(10000, Double.parseDouble(MoneyState.balance("13811113403", "availableBalance")), 0.001);

        // unticking the agreement disables the submit button
        ((CheckBox) apply.findViewById(R.id.check_box)).setChecked(false);
        assertFalse(apply.findViewById(R.id.btn_submit).isEnabled());
    }

    // ---- the app's own path

    /** A new account with a bound card and the payment password, logged in through the app. */
    static void account(String phone, double balance, double coins) throws Exception {
        MoneyState.account(phone, balance, 0, coins, true);
        // Login goes through the entry screen, which starts the password screen. The helper waits
        // until that screen finishes.
        LoginOrRegisterActivity entry = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        type(entry, R.id.input_phone, phone);
        click(entry, R.id.btn_submit);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(entry)).setup().get();
        type(login, R.id.input_password, MoneyState.PASSWORD);
        click(login, R.id.btn_submit);
        StubServers.waitFor(login::isFinishing);
    }

    /** The buying screen as the web page's bridge opens it, once the offer has come. */
    static Activity invest() throws Exception {
        Activity invest = Robolectric.buildActivity(CrowdInvestActivity.class,
                new Intent().putExtra("product_id", "CF52")).setup().get();
        // Waits for both the product name and the set D offer, so no test reads the fields before
        // the offer has filled them.
        StubServers.waitFor(() -> "B52矿机众筹".equals(text(invest, R.id.product_name))
                && "D档：原价购买".equals(text(invest, R.id.favorable)));
        return invest;
    }

    static Activity apply(Activity invest) throws Exception {
        // Builds the order form from the Intent the buying screen started, after checking which
        // screen that Intent targets.
        click(invest, R.id.go_next);
        Intent toApply = next(invest);
        assertEquals(CrowdInvestApplyActivity.class.getName(), toApply.getComponent().getClassName());
        return Robolectric.buildActivity(CrowdInvestApplyActivity.class, toApply).setup().get();
    }

    static Intent submit(Activity apply, String paymentPassword) throws Exception {
        // Types the password and ticks the agreement so that submit is enabled, then returns the
        // Intent the submit started.
        type(apply, R.id.trade_psw, paymentPassword);
        ((CheckBox) apply.findViewById(R.id.check_box)).setChecked(true);
        click(apply, R.id.btn_submit);
        return next(apply);
    }

    /** A tap; the main looper then runs, as on a phone (the debounced listeners take taps again). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toastAfterClick(Activity activity, int id) throws Exception {
        // ToastUtils shows a repeated message again only once the clock has moved on, as between a user's taps.
        Thread.sleep(5);
        // Reset first, so waitFor sees only the toast from this tap and not one left over from an
        // earlier step.
        ShadowToast.reset();
        click(activity, id);
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        // Assumes the view is a TextView; any other type fails with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
