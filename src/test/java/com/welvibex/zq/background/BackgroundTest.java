/*
 * Follows the background features end to end through the app's own screens and services: a pushed
 * notice that is stored, counted and opens a profile, sharing by SMS with the invite link, an
 * offered update downloaded with progress and handed to the installer, and a crash written to the
 * day's log. The DEMO number and the helpers notice, push and signedLikeTheApp are package-visible
 * and are also used by BackgroundRulesTest. Each test logs in or starts its screens itself and
 * waits with StubServers.waitFor for results produced on other threads; UpdateEndpoints is reset
 * after each test because the update test changes what it offers.
 */
package com.welvibex.zq.background;

import static com.welvibex.zq.StubServers.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.ListView;
import android.widget.ProgressBar;
import com.alibaba.fastjson.JSON;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.DynamicNotifyActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.NotificationLayOutActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.activity.WealthStrengthActivity;
import com.welvibex.zq.crashlog.CrashReporter;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.service.PushReceiver;
import com.welvibex.zq.service.UpdateService;
import com.welvibex.zq.stub.ChatEndpoints;
import com.welvibex.zq.stub.UpdateEndpoints;
import com.zhongqian.zq.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A pushed notice, share by SMS, download and install an update, the crash log. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends WithStandIns {

    /**
     * The demo account's phone, used both to log in and, through ChatEndpoints, to derive the
     * account's uuid.
     */
    static final String DEMO = "13800000000";

    @After
    public void seedUpdate() {
        // Undoes the offer made by the update test, so later tests start from the reset endpoint.
        UpdateEndpoints.reset();
    }

    @Test
    public void aPushedNoticeIsStoredCountedAndItsTapOpensItsScreen() throws Exception {
        logIn(DEMO);
        String me = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        // The sender's uuid, the same one that notice() puts into fromUserId.
        String peer = ChatEndpoints.uuid("13800000001");
        MessageDao messages = new MessageDao();
        // A baseline read before the push, so the test expects exactly one more and does not
        // assume an empty store.
        int unread = messages.countUnread(me, null, 2);

        // A notice of business type 8 whose params name the peer; tapping it later must open that
        // peer's page.
        push(notice("push-j47", 8, "{\"peerId\":\"" + peer + "\"}"));
        assertEquals(unread + 1, messages.countUnread(me, null, 2));

        // The list loads asynchronously and may hold earlier notices, so the item is found by its
        // notifyKey instead of by a fixed index.
        DynamicNotifyActivity notices = Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.im_dynamic_list);
        StubServers.waitFor(() -> position(list, "push-j47") >= 0);
        // The tap opens OthersHomePageActivity with the peerId from the notice's params passed as
        // "uuid".
        list.performItemClick(null, position(list, "push-j47"), 0);
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(OthersHomePageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(peer, open.getStringExtra("uuid"));
    }

    @Test
    public void sharingByMessageOpensTheSmsScreenWithTheInvitation() throws Exception {
        logIn(DEMO);
        WealthStrengthActivity wealth = Robolectric.buildActivity(WealthStrengthActivity.class).setup().get();
        // The invite code used in the SMS body comes with the user, so the share is pressed only
        // after the account has loaded.
        StubServers.waitFor(() -> ApplicationContext.getModelProvider().getUserModel().getAccount() != null);
        wealth.findViewById(R.id.sns).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sms_share).performClick();
        StubServers.waitFor(() -> shadowOf(wealth).peekNextStartedActivity() != null);
        Intent sms = shadowOf(wealth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The action and MIME type of the SMS composer intent.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        String inviteCode = ApplicationContext.getModelProvider().getUserModel().getUser().getInviteCode();
        // The first argument prints the actual body if the check fails; the body must end with the
        // invite page path and the user's own invite code.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").endsWith("/h5/invite.html?inviteCode=" + inviteCode));
    }

    @Test
    public void theOfferedUpdateIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // An optional offer, plus mounted storage, without which the download is refused.
        UpdateEndpoints.offer(116, false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer arrives asynchronously, so the test waits until the dialog is actually showing
        // before it presses OK.
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The progress screen is started before the download so that its progress bar is there to
        // take the updates; it must read 100 at the end.
        NotificationLayOutActivity progress = Robolectric.buildActivity(NotificationLayOutActivity.class).setup().get();

        // OK starts UpdateService with the offered address and finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals("https://www.app.example/download/app.apk", start.getStringExtra("file_path"));
        assertTrue(main.isFinishing());

        File apk = new File(new File(Environment.getExternalStorageDirectory(), "ZhongQianFile"), "kpa.apk");
        // The file is installed only when its archive info is signed like the app, so this is
        // registered before the download writes the file.
        signedLikeTheApp(app, apk);
        // This time the controller's startCommand is used, since here the download ends in an
        // install whose started activity is what gets checked.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        StubServers.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The written file must hold exactly the bytes the update endpoint serves, so the download
        // arrived whole.
        assertArrayEquals(UpdateEndpoints.packageFile(), Files.readAllBytes(apk.toPath()));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void aCrashIsWrittenToTheDaysLogAndClosesTheScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted, so that the handler writes a log; the denied case is covered in
        // BackgroundRulesTest.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashReporter);

        // Invokes the handler directly, as the runtime would on an uncaught exception, but on the
        // test thread so the test goes on.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
        // The log is expected in the external cache when storage is mounted and in the internal
        // cache otherwise; the test chooses the same way.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? app.getExternalCacheDir() : app.getCacheDir();
        File log = new File(dir, "log" + new SimpleDateFormat("yy-MM-dd").format(new Date()) + ".log");
        // readAllBytes throws when the file is missing, so this also checks that the log exists.
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("java.lang.IllegalStateException: 测试崩溃"));
        assertTrue(screen.isFinishing());
    }

    /** Registers the file the download writes as a package signed like the app, as a real update is. */
    static void signedLikeTheApp(Application app, File apk) throws Exception {
        // The same one-element array goes to the installed app's package info and to the archive
        // info registered for the file's absolute path, so comparing the two sets of signatures
        // finds them equal.
        Signature[] own = {new Signature("0a1b2c3d")};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = own;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = own;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    /** A post notice (tag type 2) of this business type, as the chat gate sends it. */
    static MsgContent notice(String key, int businessType, String params) {
        MsgContent content = new MsgContent();
        // Tag type 2 marks a post notice; the business type passed in selects its kind.
        content.setTagType((byte) 2);
        content.setMsgType((byte) 1);
        content.setBusinessType((byte) businessType);
        content.setParams(params);
        // The sender is the account for 13800000001, whose uuid ChatEndpoints derives from the
        // phone number.
        content.setFromUserId(ChatEndpoints.uuid("13800000001"));
        content.setFromName("理财达人");
        content.setTextContent("关注了你");
        // The notifyKey is how the tests find the stored item again through position().
        content.setNotifyKey(key);
        content.setSendTime(new Date());
        return content;
    }

    /** The push SDK's pass-through broadcast (action 10001) with this message as its payload. */
    static void push(MsgContent content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The payload is the message serialized by fastjson and encoded as UTF-8 bytes, sent
        // alongside task and message ids.
        app.sendBroadcast(new Intent().setClass(app, PushReceiver.class).putExtra("action", 10001)
                .putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", JSON.toJSONString(content).getBytes(StandardCharsets.UTF_8)));
        StubServers.waitFor(() -> true);
    }

    /**
     * Index of the first adapter item that is a MessageModel with this notifyKey, or -1 if there
     * is none; items of other types are skipped.
     */
    static int position(ListView list, String notifyKey) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MessageModel && notifyKey.equals(((MessageModel) item).getNotifyKey())) {
                return i;
            }
        }
        return -1;
    }

}
