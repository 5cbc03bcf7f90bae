/*
 * Walks the money screens end to end under Robolectric against the stub back end. It covers
 * balances and details, the QR share, recharge through the payment SDK's service, withdrawal, card
 * binding with the identity screen's result, coin cash-out with its histories, records filtered by
 * category, and the explainer screens. Each test seeds an account with MoneyState, logs in, and
 * feeds each started intent from next into the following screen via Robolectric.buildActivity.
 * Results of startActivityForResult are passed back by hand through Asked and receiveResult.
 * logIn, text and toastAfterClick are shared with MoneyRulesTest; rowTexts and visibleTexts search
 * view trees.
 */
package com.welvibex.zq.money;

import static com.welvibex.zq.StubServers.type;
import static com.welvibex.zq.StubServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.AccountDetailActivity;
import com.welvibex.zq.activity.AvailableBalanceActivity;
import com.welvibex.zq.activity.BindBankCardActivity;
import com.welvibex.zq.activity.CapacityQuestionActivity;
import com.welvibex.zq.activity.DiaLogFrozenActivity;
import com.welvibex.zq.activity.DiaLogInvestmentReturn;
import com.welvibex.zq.activity.DiaLogJJBActivity;
import com.welvibex.zq.activity.DiaLogMoneyActivity;
import com.welvibex.zq.activity.DiaLogPointsActivity;
import com.welvibex.zq.activity.DiaLogSeekActivity;
import com.welvibex.zq.activity.DiaLogTotalActivity;
import com.welvibex.zq.activity.DiamondFansIncomeDetailsActivity;
import com.welvibex.zq.activity.IdentityVerifyActivity;
import com.welvibex.zq.activity.JJBApplyActivity;
import com.welvibex.zq.activity.JJBCurrencyDetailActivity;
import com.welvibex.zq.activity.JJBWithdrawActivity;
import com.welvibex.zq.activity.LoginActivity;
import com.welvibex.zq.activity.LoginOrRegisterActivity;
import com.welvibex.zq.activity.MyJJDialogActivity;
import com.welvibex.zq.activity.MyJJMoneyActivity;
import com.welvibex.zq.activity.QCShareActivity;
import com.welvibex.zq.activity.RechargeActivity;
import com.welvibex.zq.activity.ResultActivity;
import com.welvibex.zq.activity.TransactionRecordActivity;
import com.welvibex.zq.activity.WealthStrengthActivity;
import com.welvibex.zq.activity.WithdrawalActivity;
import com.welvibex.zq.stub.MoneyState;
import com.zenbevio.secure.service.PayService;
import com.zhongqian.zq.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Balance and details with the share, recharge, withdrawal, card binding, the coin, records, explainers. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends WithStandIns {

    @Test
    public void balanceDetailsAndTheQrShare() throws Exception {
        String phone = "13811110361";
        // 1000 available and 200 frozen add up to the 1200.00 total awaited on the wealth screen.
        MoneyState.account(phone, 1000, 200, 0, true);
        logIn(phone);
        WealthStrengthActivity wealth = Robolectric.buildActivity(WealthStrengthActivity.class).setup().get();
        // The total loads asynchronously, so the test waits for it before reading the other
        // figures.
        StubServers.waitFor(() -> "1200.00".equals(text(wealth, R.id.text_totalFundAmount)));
        assertEquals("1000.00元", text(wealth, R.id.text_availableBalance));

        wealth.findViewById(R.id.text_totalFundAmount).performClick();
        // The intent the click started goes straight into the detail screen, so it opens with
        // whatever extras the wealth screen set.
        AccountDetailActivity details = Robolectric.buildActivity(AccountDetailActivity.class, next(wealth)).setup().get();
        StubServers.waitFor(() -> "1000.00".equals(text(details, R.id.text3)));
        assertEquals("1200.00", text(details, R.id.text1));
        ListView rows = (ListView) details.findViewById(R.id.list_view);
        // The rows fill in later; the frozen amount is the fourth row, index 3, built afresh by
        // getView with no recycled view.
        StubServers.waitFor(() -> rows.getAdapter().getCount() == 4);
        View frozen = rows.getAdapter().getView(3, null, rows);
        assertEquals("冻结金额", ((TextView) frozen.findViewById(R.id.key)).getText().toString());
        assertEquals("200.00", ((TextView) frozen.findViewById(R.id.value)).getText().toString());
        // Clicking the frozen row opens a dialog, whose content dialogContent reads back.
        frozen.performClick();
        assertEquals(details.getString(R.string.frozen_money_instruction), dialogContent());
        details.findViewById(R.id.help).performClick();
        assertEquals(details.getString(R.string.explain), dialogContent());

        wealth.findViewById(R.id.layout_availableBalance).performClick();
        AvailableBalanceActivity available = Robolectric.buildActivity(AvailableBalanceActivity.class, next(wealth)).setup().get();
        // The same 1000 and 200, here with a ¥ prefix and no unit.
        assertEquals("¥1000.00", text(available, R.id.money));
        assertEquals("¥200.00", text(available, R.id.no_money));

        wealth.findViewById(R.id.sns).performClick();
        // The share menu is a popup window, reached through the application's shadow as the latest
        // one shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qr_share).performClick();
        Intent qr = next(wealth);
        assertEquals(QCShareActivity.class.getName(), qr.getComponent().getClassName());
        // The share link must end with this account's invite code, so it is built from the
        // logged-in user.
        assertTrue(qr.getStringExtra("shareUrl").endsWith("/h5/invite.html?inviteCode=" + MoneyState.inviteCode(phone)));
        QCShareActivity share = Robolectric.buildActivity(QCShareActivity.class, qr).setup().get();
        // A non-null bitmap shows the QR image was drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) share.findViewById(R.id.qr_img)).getDrawable()).getBitmap());
    }

    @Test
    public void aRechargeEndsUnpaidOnTheRechargeScreen() throws Exception {
        String phone = "13811110371";
        MoneyState.account(phone, 300, 0, 0, true);
        logIn(phone);
        // Runs before the recharge screen is set up, so that its bindService finds the payment
        // service's binder.
        payServiceBinds();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The card number is awaited to end with phone.substring(8), the last three digits, "371"
        // for this phone.
        StubServers.waitFor(() -> text(recharge, R.id.bank_card_number).endsWith(phone.substring(8)));
        assertEquals("工商银行", text(recharge, R.id.bank_name));
        assertEquals("300.00元", text(recharge, R.id.account_balance));

        type(recharge, R.id.trade_number, "50");
        type(recharge, R.id.trade_psw, MoneyState.PAYMENT_PASSWORD);
        View submit = recharge.findViewById(R.id.btn_submit);
        submit.performClick();
        // Submit is disabled while the payment is pending.
        assertTrue(!submit.isEnabled());
        // the SDK stand-in answers "not paid": the screen stays, submit comes back, nothing is charged
        StubServers.waitFor(submit::isEnabled);
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertTrue(!recharge.isFinishing());
        assertEquals("300.00", MoneyState.balance(phone, "accountBalance"));
    }

    @Test
    public void withdrawToTheCardWithItsBranch() throws Exception {
        String phone = "13811110381";
        MoneyState.account(phone, 1000, 0, 0, true);
        logIn(phone);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // linear_bank turning visible marks the loaded status of a first withdrawal with a card.
        StubServers.waitFor(() -> withdrawal.findViewById(R.id.linear_bank).getVisibility() == View.VISIBLE);
        assertEquals("1000.00元", text(withdrawal, R.id.My_balance));
        type(withdrawal, R.id.withdraw_amount, "100");
        type(withdrawal, R.id.trade_psw, MoneyState.PAYMENT_PASSWORD);
        type(withdrawal, R.id.branch_bank_info_ET, "北京分行");
        withdrawal.findViewById(R.id.btn_submit).performClick();

        Intent result = next(withdrawal);
        // activity_type 0 is the case the result screen shows with the withdrawal title and the
        // amount in yuan.
        assertEquals(0, result.getIntExtra("activity_type", -1));
        ResultActivity done = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("提现申请", text(done, R.id.title));
        assertEquals("100元", text(done, R.id.text_money));
        // The 100 moves from the available 1000 into frozen.
        assertEquals(900.0, Double.parseDouble(MoneyState.balance(phone, "availableBalance")), 0.001);
        assertEquals("100.00", MoneyState.balance(phone, "frozenBalance"));
    }

    @Test
    public void bindACardWithTheIdentityOfTheVerifyScreen() throws Exception {
        String phone = "13811110391";
        MoneyState.account(phone, 0, 0, 0, false);
        logIn(phone);
        payServiceBinds();
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        bind.findViewById(R.id.whatever).performClick();
        // The click on whatever started the identity screen for a result; Asked captures that
        // intent.
        Asked asked = new Asked(bind);
        IdentityVerifyActivity identity = Robolectric.buildActivity(IdentityVerifyActivity.class, asked.intent).setup().get();
        type(identity, R.id.input_name, "王小明");
        type(identity, R.id.input_id, "11010119900307803X");
        identity.findViewById(R.id.btn_submit).performClick();
        assertTrue(identity.isFinishing());
        // The identity screen's result code and intent are delivered back by hand, which fills the
        // bind screen's name and ID fields.
        shadowOf(bind).receiveResult(asked.intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        assertEquals("王小明", text(bind, R.id.name));
        assertEquals("11010119900307803X", text(bind, R.id.id_number));

        type(bind, R.id.inputCardNumber, "6222020200998877665");
        // With a valid card number the SDK's not-paid message comes back as the toast and the
        // account stays unbound, 0.
        assertEquals(PayService.RET_MSG_NOT_PAID, toastAfterClick(bind, R.id.cardNOSubmit));
        assertEquals(0, MoneyState.bankCardBound(phone));
    }

    @Test
    public void cashCoinsOutAndReadTheirHistory() throws Exception {
        String phone = "13811110401";
        MoneyState.account(phone, 100, 0, 50, false);
        // A coin record of type 2 for 12.00, expected later in the fans income list.
        MoneyState.coin(phone, 2, "钻石粉丝收益", "12.00");
        logIn(phone);
        MyJJMoneyActivity coins = Robolectric.buildActivity(MyJJMoneyActivity.class).setup().get();
        StubServers.waitFor(() -> "50.00".equals(text(coins, R.id.available_jjb)));
        coins.findViewById(R.id.go_next).performClick();
        JJBWithdrawActivity cashOut = Robolectric.buildActivity(JJBWithdrawActivity.class, next(coins)).setup().get();
        type(cashOut, R.id.input_money, "20");
        type(cashOut, R.id.input_payment_password, MoneyState.PAYMENT_PASSWORD);
        cashOut.findViewById(R.id.go_next).performClick();
        Intent applied = next(cashOut);
        // The toast is read after next, once the click has already started the apply screen.
        assertEquals("示例币兑换成功受理", ShadowToast.getTextOfLatestToast());
        JJBApplyActivity apply = Robolectric.buildActivity(JJBApplyActivity.class, applied).setup().get();
        assertEquals("20.00", text(apply, R.id.cash_number));
        assertEquals(30.0, Double.parseDouble(MoneyState.balance(phone, "availableVirtualMoney")), 0.001);
        // Coins go 50 - 20 = 30, and the 20 lands in the available balance, 100 + 20 = 120.
        assertEquals(120.0, Double.parseDouble(MoneyState.balance(phone, "availableBalance")), 0.001);

        coins.findViewById(R.id.ll_total_jjb).performClick();
        JJBCurrencyDetailActivity history = Robolectric.buildActivity(JJBCurrencyDetailActivity.class, next(coins)).setup().get();
        // Two coin rows, the cash-out and the seeded record, with the cash-out on top.
        StubServers.waitFor(() -> rowTexts(history, R.id.title).size() == 2);
        assertEquals("兑现", rowTexts(history, R.id.title).get(0));

        coins.findViewById(R.id.layout1).performClick();
        DiamondFansIncomeDetailsActivity fans = Robolectric.buildActivity(DiamondFansIncomeDetailsActivity.class, next(coins)).setup().get();
        StubServers.waitFor(() -> rowTexts(fans, R.id.text_cionMoney).size() == 1);
        assertEquals("12.00", rowTexts(fans, R.id.text_cionMoney).get(0));
    }

    @Test
    public void transactionRecordsByTheCategoryPicked() throws Exception {
        String phone = "13811110411";
        // 500 available and 30 coins, so both a withdrawal and a coin cash-out can go through.
        MoneyState.account(phone, 500, 0, 30, true);
        logIn(phone);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        StubServers.waitFor(() -> withdrawal.findViewById(R.id.linear_bank).getVisibility() == View.VISIBLE);
        type(withdrawal, R.id.withdraw_amount, "100");
        type(withdrawal, R.id.trade_psw, MoneyState.PAYMENT_PASSWORD);
        type(withdrawal, R.id.branch_bank_info_ET, "北京分行");
        withdrawal.findViewById(R.id.btn_submit).performClick();
        next(withdrawal);
        JJBWithdrawActivity cashOut = Robolectric.buildActivity(JJBWithdrawActivity.class).setup().get();
        type(cashOut, R.id.input_money, "10");
        type(cashOut, R.id.input_payment_password, MoneyState.PAYMENT_PASSWORD);
        cashOut.findViewById(R.id.go_next).performClick();
        next(cashOut);

        ActivityController<TransactionRecordActivity> recordsScreen = Robolectric.buildActivity(TransactionRecordActivity.class).setup();
        TransactionRecordActivity records = recordsScreen.get();
        // Two records, the coin cash-out listed before the withdrawal.
        StubServers.waitFor(() -> rowTexts(records, R.id.action).size() == 2);
        assertEquals("金佳币", rowTexts(records, R.id.action).get(0));
        assertEquals("提现", rowTexts(records, R.id.action).get(1));

        records.findViewById(R.id.seek).performClick();
        Asked asked = new Asked(records);
        DiaLogSeekActivity seek = Robolectric.buildActivity(DiaLogSeekActivity.class, asked.intent).setup().get();
        ListView cates = (ListView) seek.findViewById(R.id.list_view);
        // The category list loads asynchronously and has six entries.
        StubServers.waitFor(() -> cates.getAdapter() != null && cates.getAdapter().getCount() == 6);
        // Picking the entry at position 2 finishes the dialog with key "2".
        cates.performItemClick(cates.getAdapter().getView(2, null, cates), 2, 2);
        assertTrue(seek.isFinishing());
        assertEquals("2", shadowOf(seek).getResultIntent().getStringExtra("key"));
        // Pausing before delivering the result and resuming after follows Android's order, where
        // onActivityResult comes before onResume; the screen then shows only the 100.00
        // withdrawal.
        recordsScreen.pause();
        shadowOf(records).receiveResult(asked.intent, shadowOf(seek).getResultCode(), shadowOf(seek).getResultIntent());
        recordsScreen.resume();
        StubServers.waitFor(() -> rowTexts(records, R.id.action).size() == 1);
        assertEquals("提现", rowTexts(records, R.id.action).get(0));
        assertEquals("100.00", rowTexts(records, R.id.money).get(0));
    }

    @Test
    public void theQuestionMarksExplain() throws Exception {
        MoneyState.account("13811110421", 0, 0, 0, false);
        logIn("13811110421");
        AvailableBalanceActivity available = Robolectric.buildActivity(AvailableBalanceActivity.class).setup().get();
        available.findViewById(R.id.btn_question).performClick();
        Activity money = Robolectric.buildActivity(DiaLogMoneyActivity.class, next(available)).setup().get();
        assertTrue(visibleTexts(money).contains("可用余额说明"));

        // explainers and titles are parallel arrays: the screen at index i must show the text at
        // index i, and two screens share the same title.
        Class<?>[] explainers = {CapacityQuestionActivity.class, DiaLogFrozenActivity.class, DiaLogJJBActivity.class,
                DiaLogTotalActivity.class, DiaLogInvestmentReturn.class, DiaLogPointsActivity.class, MyJJDialogActivity.class};
        String[] titles = {"什么是财富实力？", "冻结金额说明", "什么是金佳币？", "总资产说明", "预期收益说明", "积分说明", "什么是金佳币？"};
        for (int i = 0; i < explainers.length; i++) {
            // The cast is unchecked because the array holds Class<?>.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) explainers[i]).setup().get();
            // The class name is the failure message, so a miss names the screen.
            assertTrue(explainers[i].getSimpleName(), visibleTexts(screen).contains(titles[i]));
        }
    }

    // ---- helpers

    private static String dialogContent() {
        // Reads the content text of the most recent dialog; a dialog with R.id.content must have
        // been shown.
        return ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    /** The intent and request code of the last startActivityForResult of this screen. */
    static final class Asked {
        final Intent intent;

        Asked(Activity activity) {
            // Takes the next pending for-result start from the activity's shadow, so each Asked
            // consumes one.
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
    }

    /** The payment SDK's service: bindService hands out the stand-in's binder, as the phone would. */
    static void payServiceBinds() {
        // setupService creates the service and runs its onCreate; its onBind binder is then
        // registered so the app's bindService to PayService receives it.
        PayService service = Robolectric.setupService(PayService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PayService.class), service.onBind(new Intent()));
    }

    static void logIn(String phone) throws Exception {
        // Two screens: the phone on the entry screen, then the password on the login screen it
        // started; the login screen finishing marks success.
        LoginOrRegisterActivity entry = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        type(entry, R.id.input_phone, phone);
        entry.findViewById(R.id.btn_submit).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(entry)).setup().get();
        type(login, R.id.input_password, MoneyState.PASSWORD);
        login.findViewById(R.id.btn_submit).performClick();
        StubServers.waitFor(login::isFinishing);
    }

    static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toastAfterClick(Activity activity, int id) throws Exception {
        // Reset first so a toast from an earlier step cannot end the wait; the wait then covers
        // toasts raised by asynchronous answers.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the views of this id in the screen's list rows, top to bottom. */
    static List<String> rowTexts(Activity activity, int id) {
        // The first ListView found depth-first in the window; rows are built through the adapter,
        // not read from the screen, so every row the adapter holds counts.
        ListView list = findList(activity.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // Rows without the id are skipped, so the list can be shorter than the adapter's
                // count; with no list or no adapter it is empty.
                if (row.findViewById(id) != null) {
                    texts.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
        }
        return texts;
    }

    private static ListView findList(View view) {
        // Pre-order depth-first search that returns the first ListView, the view itself included.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Every TextView in the tree is collected whatever its visibility, including buttons and
        // edit fields, which are TextViews too.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A TextView ends the descent; a ViewGroup is walked child by child in order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
