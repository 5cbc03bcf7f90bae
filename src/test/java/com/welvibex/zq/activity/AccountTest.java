package com.welvibex.zq.activity;

import static com.welvibex.zq.StubServers.type;
import static com.welvibex.zq.StubServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.dto.model.UserModel;
import com.welvibex.zq.stub.BackEndServer;
import com.zhongqian.zq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in and out with phone and password; register with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithStandIns {

    private static UserModel user() {
        // Looked up on each call, since every test runs in a fresh Application with its own model
        // provider.
        return ApplicationContext.getModelProvider().getUserModel();
    }

    @Test
    public void logInWithPhoneAndPasswordThenLogOut() throws Exception {
        LoginOrRegisterActivity entry = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        type(entry, R.id.input_phone, "13800000000");
        entry.findViewById(R.id.btn_submit).performClick();
        // The entry screen only starts the next activity, so the test builds LoginActivity itself
        // from the captured intent.
        Intent toLogin = next(entry);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.input_password, "wrongpass1");
        login.findViewById(R.id.btn_submit).performClick();
        // Waits for the asynchronous login reply, which shows the error as a toast.
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(user().hasLoggedIn());

        type(login, R.id.input_password, "demo12345");
        login.findViewById(R.id.btn_submit).performClick();
        // The correct password makes the login screen finish, which marks success.
        StubServers.waitFor(login::isFinishing);
        assertTrue(user().hasLoggedIn());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.log_out).performClick();
        // Logging out takes effect at once, with no server round trip awaited before this check.
        assertFalse(user().hasLoggedIn());
        assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        String phone = "13912345678";
        // from the login screen's link, with the number typed there
        LoginOrRegisterActivity entry = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        type(entry, R.id.input_phone, phone);
        entry.findViewById(R.id.register).performClick();
        // The register screen is built from the intent the entry screen started, so the typed
        // phone number travels with it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(entry)).setup().get();
        // the screen asks for the code itself as it opens, and tells when it is sent
        StubServers.waitFor(() -> register.findViewById(R.id.code_text).getVisibility() == View.VISIBLE);
        String code = BackEndServer.smsCode(phone);

        // Picks a six-digit code that is surely wrong: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        type(register, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.input_password, "secret123");
        // Clears earlier toasts, such as the code-sent notice, so the wait below only sees the
        // reply to go_next.
        ShadowToast.reset();
        register.findViewById(R.id.go_next).performClick();
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(user().hasLoggedIn());

        type(register, R.id.input_code, code);
        register.findViewById(R.id.go_next).performClick();
        // The correct code opens the main screen and leaves the new account logged in under the
        // registered phone.
        assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
        assertTrue(user().hasLoggedIn());
        assertEquals(phone, user().getLastUserPhone());
    }

}
