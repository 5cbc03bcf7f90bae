/*
 * Drives the help, feedback, about-us and settings screens under Robolectric against the stub back
 * end from WithStandIns, and checks the intents each row starts, the toasts shown and what
 * SettingState records. Each screen is built with Robolectric.buildActivity, often from the intent
 * that StubServers.next took from the previous screen, so a flow is followed screen by screen
 * without a real activity stack. Replies from the back end arrive asynchronously and are awaited
 * with StubServers.waitFor on a visible result: a label's text, a model flag, a dialog or a toast.
 * The settings tests first make an account through SettingState and log in with
 * PasswordTest.logIn, and each test uses its own phone number. Dialog buttons are pressed through
 * clickDialogButton.
 */
package com.welvibex.zq.setting;

import static com.welvibex.zq.setting.PasswordTest.logIn;
import static com.welvibex.zq.StubServers.next;
import static com.welvibex.zq.setting.PasswordTest.toastAfterClick;
import static com.welvibex.zq.StubServers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.AboutUsActivity;
import com.welvibex.zq.activity.BindBankCardActivity;
import com.welvibex.zq.activity.BlackListActivity;
import com.welvibex.zq.activity.CrownFollowingActivity;
import com.welvibex.zq.activity.HelpActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.SettingActivity;
import com.welvibex.zq.activity.SuggestionActivity;
import com.welvibex.zq.activity.WebViewActivity;
import com.welvibex.zq.dto.model.UserModel;
import com.welvibex.zq.stub.SettingState;
import com.zhongqian.zq.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help: guides, feedback, about us, support call, cache, updates; settings. */
@RunWith(RobolectricTestRunner.class)
public class HelpSettingTest extends WithStandIns {

    /**
     * Looked up on every call rather than held, so a lambda passed to waitFor reads whatever user
     * model the provider holds at that moment.
     */
    private static UserModel user() {
        return ApplicationContext.getModelProvider().getUserModel();
    }

    @Test
    public void helpOpensGuidesFeedbackAndAboutUs() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Waits for the common-text reply before any click, so the rows act on loaded data instead
        // of racing that request.
        StubServers.waitFor(() -> ApplicationContext.getModelProvider().getCommonTextModel().getUrl("aboutCompany") != null);
        help.findViewById(R.id.text1).performClick();
        // next returns the intent the click started, and later screens are built from it.
        Intent guide = next(help);
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("https://www.app.example/h5/noviceGuidance.html", guide.getStringExtra("url"));
        assertEquals("新手指引", guide.getStringExtra("title"));

        help.findViewById(R.id.text2).performClick();
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class, next(help)).setup().get();
        // While the text is empty the screen refuses to submit. The second click, after typing,
        // reaches the back end, which keeps the request so lastFeedback can read its feedback
        // field.
        assertEquals("请输入反馈内容", toastAfterClick(suggestion, R.id.go_next));
        type(suggestion, R.id.suggestion_text, "希望增加夜间模式");
        assertEquals("提交成功，谢谢反馈！", toastAfterClick(suggestion, R.id.go_next));
        // A successful submission also finishes the feedback screen.
        assertTrue(suggestion.isFinishing());
        assertEquals("希望增加夜间模式", SettingState.lastFeedback().get("feedback"));

        help.findViewById(R.id.text3).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(help)).setup().get();
        about.findViewById(R.id.text1).performClick();
        Intent intro = next(about);
        assertEquals(WebViewActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("https://www.app.example/h5/aboutCompany.html", intro.getStringExtra("url"));
        assertEquals("公司简介", intro.getStringExtra("title"));
    }

    /** Support call as a dial intent, cache size and clearing, the update check. */
    @Test
    public void helpCallsSupportClearsCacheAndChecksForUpdates() throws Exception {
        // 1536 × 1024 bytes is exactly 1.5 × 1024 × 1024, which the screen shows with two decimals
        // as 1.50MB. The file is written before the screen is built so that setup counts it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536 * 1024]);
        }
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TextView size = help.findViewById(R.id.clean_text);
        assertEquals("1.50MB", size.getText().toString());

        help.findViewById(R.id.clean).performClick();
        assertEquals("清理完成", clickDialogButton(DialogInterface.BUTTON_POSITIVE, help));
        // Clearing deletes the file and recomputes the label to 0.00MB.
        assertEquals("0.00MB", size.getText().toString());
        assertFalse(cached.exists());

        help.findViewById(R.id.phone).performClick();
        // A null activity tells clickDialogButton not to wait for a toast, because confirming the
        // call dialog starts a dial intent instead.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, null);
        Intent dial = next(help);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // Forgets earlier dialogs so that the wait below can only see the update dialog, not the
        // cache or call confirmation still recorded as the latest.
        ShadowDialog.reset();
        help.findViewById(R.id.version_updating).performClick();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void suggestionKeepsToThreeHundredCharacters() throws Exception {
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        TextView counter = suggestion.findViewById(R.id.maximum);
        assertEquals("还可以输入300字", counter.getText().toString());
        EditText text = suggestion.findViewById(R.id.suggestion_text);
        // A new char array holds only '\0', so replacing it gives 300 copies of one character.
        text.setText(new String(new char[300]).replace('\0', '好'));
        text.setSelection(300);
        assertEquals("还可以输入0字", counter.getText().toString());
        // One character past the limit is dropped: the length stays 300 and the counter stays at
        // 0.
        text.getText().append("多");
        assertEquals(300, text.length());
        assertEquals("还可以输入0字", counter.getText().toString());
    }

    @Test
    public void settingsTogglePrivacyOpenRowsAndLogOut() throws Exception {
        String phone = "13800060011";
        // An account with no bound card and no payment password, which the settings screen shows
        // as unverified.
        SettingState.account(phone, false, null);
        logIn(phone);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox privacy = settings.findViewById(R.id.check_money);
        // Waiting on the status text gives the settings request time to return before the checkbox
        // is read.
        StubServers.waitFor(() -> "未认证".equals(((TextView) settings.findViewById(R.id.isAuthed)).getText().toString()));
        assertFalse(privacy.isChecked());
        privacy.performClick();
        // The toggle goes to the back end. The app's user flag, SettingState's record and the
        // checkbox are then all checked to agree.
        StubServers.waitFor(() -> user().getUser().isShowInvestingPrivacy());
        assertTrue(SettingState.showsInvestingPrivacy(phone));
        assertTrue(privacy.isChecked());

        settings.findViewById(R.id.blacklist).performClick();
        assertEquals(BlackListActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.relativeCrnowFollow).performClick();
        assertEquals(CrownFollowingActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.bank_card_authentication).performClick();
        assertEquals(BindBankCardActivity.class.getName(), next(settings).getComponent().getClassName());

        settings.findViewById(R.id.log_out).performClick();
        // Logging out clears the login at once and returns to the main screen.
        assertFalse(user().hasLoggedIn());
        assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    /** The payment password needs a bound card; a bound card's row opens nothing. */
    @Test
    public void paymentPasswordRowAsksForACardFirst() throws Exception {
        String phone = "13800060012";
        SettingState.account(phone, false, null);
        logIn(phone);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StubServers.waitFor(() -> "未认证".equals(((TextView) settings.findViewById(R.id.isAuthed)).getText().toString()));
        settings.findViewById(R.id.payment_password).performClick();
        // Without a bound card the row asks in a dialog instead of opening the payment password
        // screen.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        // Declining starts nothing. After a second click, accepting leads to card binding.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.payment_password).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BindBankCardActivity.class.getName(), next(settings).getComponent().getClassName());

        String bound = "13800060013";
        // A second account with a bound card and a payment password, logged in in place of the
        // first.
        SettingState.account(bound, true, "pay12345");
        logIn(bound);
        SettingActivity boundSettings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StubServers.waitFor(() -> "已认证".equals(((TextView) boundSettings.findViewById(R.id.isAuthed)).getText().toString()));
        boundSettings.findViewById(R.id.bank_card_authentication).performClick();
        // Once the card is verified, its row starts no activity.
        assertNull(shadowOf(boundSettings).getNextStartedActivity());
    }

    /** Clicks a button of the open dialog; returns the toast it brings, when the activity is given. */
    private static String clickDialogButton(int which, Activity activity) throws Exception {
        // Reset first, so that the wait below cannot return a toast left over from an earlier
        // step.
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The activity is used only for this null check. A null activity means the caller expects
        // no toast, so nothing is awaited.
        if (activity == null) {
            return null;
        }
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
