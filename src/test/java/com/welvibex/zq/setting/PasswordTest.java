/*
 * Exercises the login-password and payment-password screens: resetting a forgotten login password,
 * changing either password from settings, setting a payment password through the forgot link, and
 * the order of field checks on each form. The flows read the SMS code the stub back end issued
 * through BackEndServer.smsCode, and check the outcome in SettingState after the last screen. Two
 * package helpers are shared with HelpSettingTest. logIn passes the two log-in screens with
 * SettingState.PASSWORD. toastAfterClick clears the last toast, clicks, and waits for the new one,
 * so a toast shown after a back-end reply is caught as well as a local one.
 */
package com.welvibex.zq.setting;

import static com.welvibex.zq.StubServers.type;
import static com.welvibex.zq.StubServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.ForgetPasswordActivity;
import com.welvibex.zq.activity.ForgetPasswordActivityB;
import com.welvibex.zq.activity.ForgetPaymentPasswordActivity;
import com.welvibex.zq.activity.ForgetPaymentPasswordActivityB;
import com.welvibex.zq.activity.LoginActivity;
import com.welvibex.zq.activity.LoginOrRegisterActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.ModifyPasswordActivity;
import com.welvibex.zq.activity.ModifyPaymentPasswordActivity;
import com.welvibex.zq.activity.SettingActivity;
import com.welvibex.zq.stub.BackEndServer;
import com.welvibex.zq.stub.SettingState;
import com.zhongqian.zq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten login password or change it; change, set or reset the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends WithStandIns {

    @Test
    public void resetForgottenLoginPasswordWithSmsCodeAndIdDigits() throws Exception {
        // Each test makes its own account under a phone number no other test uses.
        String phone = "13800060001";
        SettingState.account(phone, false, null);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("FROM_LOGIN", true)).setup().get();
        type(forget, R.id.input_phone, phone);
        assertEquals("验证码已发送", toastAfterClick(forget, R.id.get_verify_code));
        // The back end keeps the code it sent, so the test types the real one.
        type(forget, R.id.input_code, BackEndServer.smsCode(phone));
        type(forget, R.id.input_id_card, "1234");
        // The phone and the code are right, so the rejection comes from the check of the ID card's
        // last four digits. The value 123x passes below.
        assertEquals("身份证号后四位不正确", toastAfterClick(forget, R.id.go_next));

        type(forget, R.id.input_id_card, "123x");
        forget.findViewById(R.id.go_next).performClick();
        Intent toB = next(forget);
        assertEquals(ForgetPasswordActivityB.class.getName(), toB.getComponent().getClassName());
        ForgetPasswordActivityB reset = Robolectric.buildActivity(ForgetPasswordActivityB.class, toB).setup().get();
        type(reset, R.id.input_password, "newpass88");
        reset.findViewById(R.id.btn_submit).performClick();
        // On success the reset screen opens the log-in-or-register screen with a toast and
        // finishes, and SettingState then holds the new password.
        assertEquals(LoginOrRegisterActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals("newpass88", SettingState.password(phone));
    }

    @Test
    public void changeLoginPasswordFromSettings() throws Exception {
        String phone = "13800060002";
        SettingState.account(phone, false, null);
        logIn(phone);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.login_password_layout).performClick();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next(settings)).setup().get();
        modify.findViewById(R.id.get_verify_code).performClick();
        // The code request is answered asynchronously. Waiting until the back end has issued a
        // code keeps the typed code from being null.
        StubServers.waitFor(() -> BackEndServer.smsCode(phone) != null);
        type(modify, R.id.input_old_password, "wrongpass1");
        type(modify, R.id.input_password, "newpass88");
        type(modify, R.id.input_code, BackEndServer.smsCode(phone));
        // A wrong old password is refused even though the new password and the code are valid.
        assertEquals("原登录密码错误", toastAfterClick(modify, R.id.go_next));

        // SettingState.PASSWORD is the password the account was made and logged in with.
        type(modify, R.id.input_old_password, SettingState.PASSWORD);
        modify.findViewById(R.id.go_next).performClick();
        // A successful change returns to the main screen.
        assertEquals(MainActivity.class.getName(), next(modify).getComponent().getClassName());
        assertEquals("重置登录密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", SettingState.password(phone));
    }

    @Test
    public void changePaymentPasswordFromSettings() throws Exception {
        String phone = "13800060003";
        SettingState.account(phone, true, "pay12345");
        logIn(phone);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.payment_password).performClick();
        ModifyPaymentPasswordActivity modify = Robolectric.buildActivity(ModifyPaymentPasswordActivity.class, next(settings)).setup().get();
        modify.findViewById(R.id.get_verify_code).performClick();
        StubServers.waitFor(() -> BackEndServer.smsCode(phone) != null);
        type(modify, R.id.input_old_password, "pay00000");
        type(modify, R.id.input_password, "pay54321");
        type(modify, R.id.input_code, BackEndServer.smsCode(phone));
        // As with the login password, a wrong old payment password is refused even with a valid
        // code.
        assertEquals("原交易密码错误", toastAfterClick(modify, R.id.go_next));

        type(modify, R.id.input_old_password, "pay12345");
        modify.findViewById(R.id.go_next).performClick();
        assertEquals(MainActivity.class.getName(), next(modify).getComponent().getClassName());
        assertEquals("修改交易密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pay54321", SettingState.paymentPassword(phone));
    }

    /** The forgot link sets a payment password with an SMS code and the login password. */
    @Test
    public void setPaymentPasswordThroughForgotLink() throws Exception {
        String phone = "13800060004";
        SettingState.account(phone, true, null);
        logIn(phone);
        // Built without an intent, because only its forgot link is used.
        ModifyPaymentPasswordActivity modify = Robolectric.buildActivity(ModifyPaymentPasswordActivity.class).setup().get();
        modify.findViewById(R.id.btn_forget_paymentpassword).performClick();
        ForgetPaymentPasswordActivity forget = Robolectric.buildActivity(ForgetPaymentPasswordActivity.class, next(modify)).setup().get();
        forget.findViewById(R.id.get_verify_code).performClick();
        StubServers.waitFor(() -> BackEndServer.smsCode(phone) != null);
        type(forget, R.id.input_code, BackEndServer.smsCode(phone));
        type(forget, R.id.input_password, "wrongpass1");
        // This path checks the login password, not the old payment password, before it allows the
        // next step.
        assertEquals("登录密码错误，请重新输入", toastAfterClick(forget, R.id.go_next));

        type(forget, R.id.input_password, SettingState.PASSWORD);
        forget.findViewById(R.id.go_next).performClick();
        Intent toB = next(forget);
        ForgetPaymentPasswordActivityB reset = Robolectric.buildActivity(ForgetPaymentPasswordActivityB.class, toB).setup().get();
        type(reset, R.id.input_password, SettingState.PASSWORD);
        // The new payment password may not equal the login password.
        assertEquals("交易密码不能与登录密码相同", toastAfterClick(reset, R.id.go_next));
        type(reset, R.id.input_password, "newpay88");
        assertEquals("交易密码重置成功", toastAfterClick(reset, R.id.go_next));
        assertTrue(reset.isFinishing());
        // The screen finishes with result code 1 for the screen that opened it.
        assertEquals(1, shadowOf(reset).getResultCode());
        assertEquals("newpay88", SettingState.paymentPassword(phone));
    }

    @Test
    public void forgetPasswordChecksPhoneCodeAndIdBeforeAsking() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Ten digits is one short of the eleven-digit numbers used elsewhere, so the screen
        // refuses both the code request and the next step locally.
        type(forget, R.id.input_phone, "1380000000");
        assertEquals("请输入正确的手机号", toastAfterClick(forget, R.id.get_verify_code));
        assertEquals("请输入正确的手机号", toastAfterClick(forget, R.id.go_next));
        type(forget, R.id.input_phone, "13800000000");
        type(forget, R.id.input_code, "12345");
        // Five digits fails the code rule, which needs six.
        assertEquals("请输入6位验证码", toastAfterClick(forget, R.id.go_next));
        type(forget, R.id.input_code, "123456");
        type(forget, R.id.input_id_card, "123");
        // Three ID digits are too few. None of these refusals disables the next button.
        assertEquals("请输入身份证号后四位", toastAfterClick(forget, R.id.go_next));
        assertTrue(forget.findViewById(R.id.go_next).isEnabled());
    }

    @Test
    public void newPasswordsAreEightToSixteenLettersOrDigits() throws Exception {
        // abc1234 has seven characters, too few. abc_12345 holds an underscore, which is neither
        // letter nor digit. abcdefgh123456789 has seventeen, one too many. Each gets the same
        // toast.
        ForgetPasswordActivityB reset = Robolectric.buildActivity(ForgetPasswordActivityB.class).setup().get();
        type(reset, R.id.input_password, "abc1234");
        assertEquals("密码为8-16位字母或数字", toastAfterClick(reset, R.id.btn_submit));
        type(reset, R.id.input_password, "abc_12345");
        assertEquals("密码为8-16位字母或数字", toastAfterClick(reset, R.id.btn_submit));
        type(reset, R.id.input_password, "abcdefgh123456789");
        assertEquals("密码为8-16位字母或数字", toastAfterClick(reset, R.id.btn_submit));
        assertTrue(reset.findViewById(R.id.btn_submit).isEnabled());
    }

    /** The change screens check old password, new password, code, then old against new. */
    @Test
    public void changeScreensCheckTheirFieldsInOrder() throws Exception {
        ModifyPasswordActivity login = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // With every field empty, the first complaint is about the old password. Each later step
        // fills one field, so each toast shows the next check in order: old password present, old
        // password 8 to 16 letters or digits (short1 has 6), new password present, code present,
        // and finally old and new differing.
        assertEquals("请输入原密码", toastAfterClick(login, R.id.go_next));
        type(login, R.id.input_old_password, "short1");
        assertEquals("原密码为8-16位字母或数字", toastAfterClick(login, R.id.go_next));
        type(login, R.id.input_old_password, "oldpass11");
        assertEquals("请输入新登录密码", toastAfterClick(login, R.id.go_next));
        type(login, R.id.input_password, "oldpass11");
        assertEquals("请输入验证码", toastAfterClick(login, R.id.go_next));
        type(login, R.id.input_code, "123456");
        assertEquals("新登录密码不能与原登录密码相同", toastAfterClick(login, R.id.go_next));

        ModifyPaymentPasswordActivity payment = Robolectric.buildActivity(ModifyPaymentPasswordActivity.class).setup().get();
        // On the payment screen, an old password with a hyphen gets the wrong-password toast
        // rather than a format toast. It comes before the empty new password and code are checked.
        type(payment, R.id.input_old_password, "pay-1234");
        assertEquals("原交易密码错误", toastAfterClick(payment, R.id.go_next));
        type(payment, R.id.input_old_password, "pay12345");
        // pay5 has four characters, under the minimum of eight.
        type(payment, R.id.input_password, "pay5");
        assertEquals("交易密码为8-16位字母或数字", toastAfterClick(payment, R.id.go_next));
        type(payment, R.id.input_password, "pay12345");
        // Seven digits fails the six-digit code rule just as five does.
        type(payment, R.id.input_code, "1234567");
        assertEquals("请输入6位验证码", toastAfterClick(payment, R.id.go_next));
        type(payment, R.id.input_code, "123456");
        assertEquals("新交易密码不能与原交易密码相同", toastAfterClick(payment, R.id.go_next));
    }

    /** Logs in through the log-in screens with the password of SettingState's accounts. */
    static void logIn(String phone) throws Exception {
        // The entry screen takes the phone number and moves on to the password screen through the
        // intent that next captures.
        LoginOrRegisterActivity entry = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        type(entry, R.id.input_phone, phone);
        entry.findViewById(R.id.btn_submit).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(entry)).setup().get();
        type(login, R.id.input_password, SettingState.PASSWORD);
        login.findViewById(R.id.btn_submit).performClick();
        // Log-in completes asynchronously, and the password screen finishes only after the back
        // end has answered.
        StubServers.waitFor(login::isFinishing);
    }

    /** Clicks the view and waits for the toast it brings, from the screen or the back end. */
    static String toastAfterClick(Activity activity, int id) throws Exception {
        // ToastUtils shows a repeated message again only once the clock has moved on, as between a user's taps.
        Thread.sleep(5);
        // Clears the last toast so the wait returns only what this click produces.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // The wait covers both a toast from a local check and one shown after a back-end reply.
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

}
