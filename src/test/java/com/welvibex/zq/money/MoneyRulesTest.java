/*
 * Drives the money screens under Robolectric against the stub back end and checks each refusal
 * message in the order the screens apply their checks. Local checks on amounts, payment passwords,
 * ID numbers and card numbers come first, and the back end's own answers come after. Each test
 * seeds an account through MoneyState, logs in with MoneyTest.logIn, fills fields with type, and
 * reads the toast a click produces with toastAfterClick. Rejections are followed by checks that
 * the submit button is enabled again and the stored balance is unchanged. openWithdrawal and
 * withdraw wait for the withdrawal screen's asynchronous status before typing.
 */
package com.welvibex.zq.money;

import static com.welvibex.zq.money.MoneyTest.logIn;
import static com.welvibex.zq.StubServers.next;
import static com.welvibex.zq.money.MoneyTest.text;
import static com.welvibex.zq.money.MoneyTest.toastAfterClick;
import static com.welvibex.zq.StubServers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.BindBankCardActivity;
import com.welvibex.zq.activity.IdentityVerifyActivity;
import com.welvibex.zq.activity.JJBWithdrawActivity;
import com.welvibex.zq.activity.RechargeActivity;
import com.welvibex.zq.activity.ResultActivity;
import com.welvibex.zq.activity.WealthStrengthActivity;
import com.welvibex.zq.activity.WithdrawalActivity;
import com.welvibex.zq.stub.MoneyState;
import com.zhongqian.zq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The checks of the money screens and the back end, their messages, and the withdrawal fee. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest extends WithStandIns {

    @Test
    public void withdrawalChecksAmountPasswordBalanceAndBranch() throws Exception {
        String phone = "13811120011";
        // The account starts with 500 available and a bound card; the final read expects that 500
        // untouched after every rejection below.
        MoneyState.account(phone, 500, 0, 0, true);
        logIn(phone);
        WithdrawalActivity w = openWithdrawal();
        // An amount of 0 is refused while the password is still empty, so the amount check runs
        // before the password check.
        type(w, R.id.withdraw_amount, "0");
        assertEquals(w.getString(R.string.error_input_money), toastAfterClick(w, R.id.btn_submit));
        type(w, R.id.withdraw_amount, "100");
        // This password is refused locally while the branch is still empty, so the password format
        // check runs before the branch check.
        type(w, R.id.trade_psw, "pay123");
        assertEquals(w.getString(R.string.payment_password_error), toastAfterClick(w, R.id.btn_submit));
        type(w, R.id.trade_psw, "wrongpay1");
        // With a password that passes the local format, 500.01 against a balance of 500 is refused
        // while the branch is still empty, so the balance check precedes the branch check.
        type(w, R.id.withdraw_amount, "500.01");
        assertEquals(w.getString(R.string.withdraw_tips0), toastAfterClick(w, R.id.btn_submit));
        type(w, R.id.withdraw_amount, "100");
        // Only once amount, password and balance pass is the missing branch reported.
        assertEquals("请填入支行信息", toastAfterClick(w, R.id.btn_submit));
        type(w, R.id.branch_bank_info_ET, "北京分行");
        // Every local check now passes, the request reaches the back end, and its wrong-password
        // answer comes back as the toast.
        assertEquals("支付密码错误", toastAfterClick(w, R.id.btn_submit));
        assertTrue(w.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(500.0, Double.parseDouble(MoneyState.balance(phone, "availableBalance")), 0.001);
    }

    @Test
    public void aWithdrawalSubmittedBeforeItsStatusArrivesWaitsForIt() throws Exception {
        String phone = "13811120071";
        MoneyState.account(phone, 500, 0, 0, true);
        logIn(phone);
        // tapped at once: the status asked for in onCreate is still on its way
        ActivityController<WithdrawalActivity> screen = Robolectric.buildActivity(WithdrawalActivity.class).create();
        WithdrawalActivity w = screen.get();
        type(w, R.id.withdraw_amount, "100");
        type(w, R.id.trade_psw, MoneyState.PAYMENT_PASSWORD);
        type(w, R.id.branch_bank_info_ET, "北京分行");
        assertEquals("正在获取提现信息，请稍后重试", toastAfterClick(w, R.id.btn_submit));
        // Moving through start, resume and visible lets the pending status land; bank_name filling
        // in marks its arrival, after which the same inputs lead to the result screen.
        screen.start().resume().visible();
        StubServers.waitFor(() -> text(w, R.id.bank_name).length() > 0);
        w.findViewById(R.id.btn_submit).performClick();
        assertEquals(ResultActivity.class.getName(), next(w).getComponent().getClassName());
    }

    @Test
    public void aFeeAfterTheFreeWithdrawalsOfTheMonthCountsAgainstTheBalance() throws Exception {
        String phone = "13811120021";
        MoneyState.account(phone, 1500, 0, 0, true);
        logIn(phone);
        // The first two withdrawals each show a fee of 0.0, and only the first shows the branch
        // field; 1500 - 100 - 399 leaves 1001 in the app's cached account.
        withdraw("100", true);
        withdraw("399", false);
        assertEquals(1001.0, available(), 0.001);

        WithdrawalActivity third = openWithdrawal();
        type(third, R.id.withdraw_amount, "1000");
        // The third withdrawal shows a fee, 2.5 for an amount of 1000.
        assertEquals("2.5元", text(third, R.id.fee));
        type(third, R.id.trade_psw, MoneyState.PAYMENT_PASSWORD);
        // 1000 fits the balance of 1001, but not with its fee
        assertEquals(third.getString(R.string.withdraw_tips0), toastAfterClick(third, R.id.btn_submit));
        type(third, R.id.withdraw_amount, "900");
        // 900 goes through: available falls from 1001 to 98.75, so 900 plus a fee of 2.25 left it;
        // frozen holds 100 + 399 + 900 = 1399, and the total 1497.75 is the starting 1500 less
        // only that fee.
        third.findViewById(R.id.btn_submit).performClick();
        // Consumes the started result intent; the balances below come from the stub's record, not
        // from the app's cache.
        next(third);
        assertEquals(98.75, Double.parseDouble(MoneyState.balance(phone, "availableBalance")), 0.001);
        assertEquals("1399.00", MoneyState.balance(phone, "frozenBalance"));
        assertEquals("1497.75", MoneyState.balance(phone, "totalFundAmount"));
    }

    @Test
    public void rechargeChecksAmountAndPassword() throws Exception {
        String phone = "13811120031";
        MoneyState.account(phone, 0, 0, 0, true);
        logIn(phone);
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // An empty amount and an amount of 0 get the same message.
        assertEquals(r.getString(R.string.recharge_tip), toastAfterClick(r, R.id.btn_submit));
        type(r, R.id.trade_number, "0");
        assertEquals(r.getString(R.string.recharge_tip), toastAfterClick(r, R.id.btn_submit));
        type(r, R.id.trade_number, "50");
        // "pay" fails the local format check; "wrongpay1" passes it and is refused by the back end
        // instead.
        type(r, R.id.trade_psw, "pay");
        assertEquals(r.getString(R.string.payment_password_error), toastAfterClick(r, R.id.btn_submit));
        type(r, R.id.trade_psw, "wrongpay1");
        assertEquals("支付密码错误", toastAfterClick(r, R.id.btn_submit));
        assertTrue(r.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void identityAndCardChecks() throws Exception {
        IdentityVerifyActivity id = Robolectric.buildActivity(IdentityVerifyActivity.class).setup().get();
        // Needs no login; the name is checked before the ID number, and 17 characters are refused
        // for their length.
        assertEquals(id.getString(R.string.input_your_name), toastAfterClick(id, R.id.btn_submit));
        type(id, R.id.input_name, "王小明");
        assertEquals(id.getString(R.string.input_your_id_number), toastAfterClick(id, R.id.btn_submit));
        type(id, R.id.input_id, "11010119900307803");
        assertEquals(id.getString(R.string.id_number_error), toastAfterClick(id, R.id.btn_submit));
        // the last character is not the check character of the first 17
        type(id, R.id.input_id, "110101199003078038");
        assertEquals(id.getString(R.string.id_number_error), toastAfterClick(id, R.id.btn_submit));

        String phone = "13811120041";
        MoneyState.account(phone, 0, 0, 0, false);
        logIn(phone);
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        // All fields empty give one combined message.
        assertEquals(bind.getString(R.string.input_your_info), toastAfterClick(bind, R.id.cardNOSubmit));
        type(bind, R.id.name, "wang123");
        type(bind, R.id.id_number, "11010119900307803X");
        // The 15-digit card number is refused while the name is still invalid, so the card number
        // is checked before the name; the 19-digit number then passes.
        type(bind, R.id.inputCardNumber, "622202020099887");
        assertEquals(bind.getString(R.string.input_right_bank_card_numb), toastAfterClick(bind, R.id.cardNOSubmit));
        type(bind, R.id.inputCardNumber, "6222020200998877665");
        // The ID number ending in X has passed; "wang123" fails the name check.
        assertEquals("请输入正确的姓名", toastAfterClick(bind, R.id.cardNOSubmit));
        assertTrue(bind.findViewById(R.id.cardNOSubmit).isEnabled());

        String bound = "13811120042";
        MoneyState.account(bound, 0, 0, 0, true);
        StubServers.newProcess();
        logIn(bound);
        BindBankCardActivity again = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        type(again, R.id.name, "王小明");
        type(again, R.id.id_number, "11010119900307803X");
        type(again, R.id.inputCardNumber, "6222020200998877665");
        // With a valid name, ID and card, binding for an account that already has a card is turned
        // down by the back end.
        assertEquals("您已绑定银行卡", toastAfterClick(again, R.id.cardNOSubmit));
    }

    @Test
    public void coinCashOutChecksAmountAvailableAndPassword() throws Exception {
        String phone = "13811120051";
        MoneyState.account(phone, 0, 0, 50, false);
        logIn(phone);
        JJBWithdrawActivity c = Robolectric.buildActivity(JJBWithdrawActivity.class).setup().get();
        // 50 coins are available and shown with two decimals.
        assertEquals("50.00", text(c, R.id.can_cash_coin));
        // the input keeps at most two decimals
        type(c, R.id.input_money, "1.234");
        assertEquals("1.23", text(c, R.id.input_money));
        // Empty, 0, 0.00 and a lone dot all get the same message; the input is the assertion
        // message so a failure names which one.
        for (String wrong : new String[]{"", "0", "0.00", "."}) {
            type(c, R.id.input_money, wrong);
            assertEquals(wrong, "请输入正确的兑现金额", toastAfterClick(c, R.id.go_next));
        }
        // 50.01 against 50 available is refused locally.
        type(c, R.id.input_money, "50.01");
        assertEquals("输入金额超过可兑换金额", toastAfterClick(c, R.id.go_next));
        type(c, R.id.input_money, "50");
        // At exactly 50 the amount passes and the back end rejects the password, leaving all 50
        // coins.
        type(c, R.id.input_payment_password, "wrongpay1");
        assertEquals("支付密码错误", toastAfterClick(c, R.id.go_next));
        assertTrue(c.findViewById(R.id.go_next).isEnabled());
        assertEquals(50.0, Double.parseDouble(MoneyState.balance(phone, "availableVirtualMoney")), 0.001);
    }

    @Test
    public void deletingTheFirstDigitOfACoinAmountKeepsTheOthers() throws Exception {
        String phone = "13811120071";
        MoneyState.account(phone, 0, 0, 50, false);
        logIn(phone);
        JJBWithdrawActivity c = Robolectric.buildActivity(JJBWithdrawActivity.class).setup().get();
        type(c, R.id.input_money, "1050");
        ((EditText) c.findViewById(R.id.input_money)).getText().delete(0, 1);
        assertEquals("50", text(c, R.id.input_money));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void coinCashOutTakesAnAmountWhereTheDecimalSeparatorIsAComma() throws Exception {
        String phone = "13811120081";
        MoneyState.account(phone, 0, 0, 50, false);
        logIn(phone);
        JJBWithdrawActivity c = Robolectric.buildActivity(JJBWithdrawActivity.class).setup().get();
        // In the de-DE locale the decimal separator is a comma; focusing the amount and then the
        // password turns the typed "5" into "5.00", with a dot.
        c.findViewById(R.id.input_money).requestFocus();
        type(c, R.id.input_money, "5");
        c.findViewById(R.id.input_payment_password).requestFocus();
        assertEquals("5.00", text(c, R.id.input_money));
        type(c, R.id.input_payment_password, MoneyState.PAYMENT_PASSWORD);
        // The formatted amount is accepted and 5 of the 50 coins leave.
        assertEquals("示例币兑换成功受理", toastAfterClick(c, R.id.go_next));
        assertEquals(45.0, Double.parseDouble(MoneyState.balance(phone, "availableVirtualMoney")), 0.001);
    }

    @Test
    public void withoutACardMoneyGoesThroughBinding() throws Exception {
        String phone = "13811120061";
        // 100 available but no card bound.
        MoneyState.account(phone, 100, 0, 0, false);
        logIn(phone);
        WealthStrengthActivity wealth = Robolectric.buildActivity(WealthStrengthActivity.class).setup().get();
        // Both recharge and withdrawal on the wealth screen start the binding screen instead.
        wealth.findViewById(R.id.text_recharge).performClick();
        assertEquals(BindBankCardActivity.class.getName(), next(wealth).getComponent().getClassName());
        wealth.findViewById(R.id.text_withdrawal).performClick();
        assertEquals(BindBankCardActivity.class.getName(), next(wealth).getComponent().getClassName());

        // started directly, the withdrawal screen hears from the back end that no card is bound
        WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // The screen finishes by itself once the back end answers, and the latest toast carries
        // the reason.
        StubServers.waitFor(w::isFinishing);
        assertEquals("请先绑定银行卡", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    private static double available() {
        // Reads the account the app keeps in its user model rather than the stub's record, so it
        // changes only when the app refreshes it.
        return ApplicationContext.getModelProvider().getUserModel().getAccount().getAvailableBalance();
    }

    private static WithdrawalActivity openWithdrawal() throws Exception {
        WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // bank_name becoming non-empty marks the arrival of the withdrawal status, before which a
        // submit is refused.
        StubServers.waitFor(() -> text(w, R.id.bank_name).length() > 0);
        return w;
    }

    /** A withdrawal through the screen and its result screen, which refreshes the account. */
    private static void withdraw(String amount, boolean first) throws Exception {
        WithdrawalActivity w = openWithdrawal();
        type(w, R.id.withdraw_amount, amount);
        type(w, R.id.trade_psw, MoneyState.PAYMENT_PASSWORD);
        // The branch row is expected visible for the account's first withdrawal and hidden
        // afterwards.
        assertEquals(first, w.findViewById(R.id.linear_bank).getVisibility() == View.VISIBLE);
        if (first) {
            type(w, R.id.branch_bank_info_ET, "北京分行");
        }
        // Each withdrawal made through this helper is expected to carry a fee of 0.0.
        assertEquals("0.0元", text(w, R.id.fee));
        w.findViewById(R.id.btn_submit).performClick();
        Intent result = next(w);
        // Read before the result screen starts, so the wait ends only when that screen's refresh
        // lowers the cached balance.
        double before = available();
        Robolectric.buildActivity(ResultActivity.class, result).setup();
        StubServers.waitFor(() -> available() < before);
    }
}
