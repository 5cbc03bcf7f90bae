/*
 * Checks the conditions under which background work acts or declines: push broadcasts that must
 * add no stored message, share buttons for apps the device lacks, which update offers bring a
 * dialog and whether it can be dismissed, the manual check and the download branches of
 * UpdateService, and the crash handler without storage permission. Each test drives Robolectric
 * screens, services and broadcasts, and it polls with StubServers.waitFor or pause because results
 * come from other threads. Several tests change what UpdateEndpoints offers, so it is reset after
 * each one; otherwise a MainActivity started in a later test would still see the last offer.
 */
package com.welvibex.zq.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import com.jalrafen.zq.im.simple.client.logger.ILoggerFactory;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.HelpActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.WealthStrengthActivity;
import com.welvibex.zq.crashlog.CrashReporter;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.logging.ClassLogger;
import com.welvibex.zq.service.PushReceiver;
import com.welvibex.zq.service.UpdateService;
import com.welvibex.zq.stub.UpdateEndpoints;
import com.zhongqian.zq.R;
import java.io.File;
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
import org.robolectric.shadows.ShadowToast;

/** The rules of the background work: what a push carries, the share outcomes, the update's branches, the crash log's condition. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRulesTest extends WithStandIns {

    /**
     * Returns the update endpoint to its reset state, which the first step of the start-check test
     * expects: a MainActivity started then shows no dialog.
     */
    @After
    public void seedUpdate() {
        UpdateEndpoints.reset();
    }

    @Test
    public void onlyAPassThroughPayloadOfALoggedInUserIsStored() throws Exception {
        StubServers.logIn(BackgroundTest.DEMO);
        // The logged-in user's uuid is the owner whose unread count is compared before and after.
        String me = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        MessageDao messages = new MessageDao();
        // A baseline taken before any broadcast, so the assertions compare counts and do not
        // assume an empty store.
        int unread = messages.countUnread(me, null, 2);
        Application app = RuntimeEnvironment.getApplication();
        // Action 10002 with only a client id, then a pass-through (10001) with no payload: neither
        // carries a message, so neither may add one.
        app.sendBroadcast(new Intent().setClass(app, PushReceiver.class).putExtra("action", 10002).putExtra("clientid", "cid-1"));
        app.sendBroadcast(new Intent().setClass(app, PushReceiver.class).putExtra("action", 10001).putExtra("taskid", "t2"));
        StubServers.waitFor(() -> true);
        assertEquals(unread, messages.countUnread(me, null, 2));

        // After logout, a notice with a full payload arrives and must not be stored either: the
        // store depends on a logged-in user, not only on a payload being present.
        ApplicationContext.getModelProvider().getUserModel().logout();
        BackgroundTest.push(BackgroundTest.notice("push-logged-out", 8, "{}"));
        assertEquals(unread, messages.countUnread(me, null, 2));
    }

    @Test
    public void sharingToAppsThePhoneLacksSaysSoAndStartsNothing() throws Exception {
        StubServers.logIn(BackgroundTest.DEMO);
        WealthStrengthActivity wealth = Robolectric.buildActivity(WealthStrengthActivity.class).setup().get();
        // The screen loads the account asynchronously; the share buttons are pressed only once it
        // is there.
        StubServers.waitFor(() -> ApplicationContext.getModelProvider().getUserModel().getAccount() != null);
        share(wealth, R.id.weixin_btn);
        StubServers.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // friends_btn gives the same toast text as weixin_btn, so the text alone cannot show that
        // it appeared; the count reaching 2 does.
        share(wealth, R.id.friends_btn);
        StubServers.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        share(wealth, R.id.sina_share);
        StubServers.waitFor(() -> "您未安装微博客户端或当前版本不支持".equals(ShadowToast.getTextOfLatestToast()));
        // qq_zone_share adds no toast: after 1.5 s the count is still 3, and none of the four
        // presses started an activity.
        share(wealth, R.id.qq_zone_share);
        pause(1500);
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(wealth).getNextStartedActivity());
    }

    @Test
    public void theStartOffersOnlyAHigherVersionAndOnlyAnOptionalOneCanBeDeclined() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the endpoint as reset, starting the main screen offers nothing, so no dialog shows
        // within 1.5 s.
        Robolectric.buildActivity(MainActivity.class).setup();
        pause(1500);
        assertNull(ShadowDialog.getLatestDialog());

        // An optional offer of version 116: its dialog's cancel button closes the dialog and
        // starts no download service.
        UpdateEndpoints.offer(116, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog optional = ShadowDialog.getLatestDialog();
        optional.findViewById(R.id.text_cancel).performClick();
        assertFalse(optional.isShowing());
        assertNull(shadowOf(app).getNextStartedService());

        // Clears the recorded dialogs so that the next getLatestDialog is the new forced one and
        // not the optional one closed above.
        ShadowDialog.reset();
        // A forced offer of 117: layout1 is hidden and the dialog cannot be cancelled, which
        // leaves the user no way to decline.
        UpdateEndpoints.offer(117, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.layout1).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void helpsManualCheckStartsTheDownloadAndClosesTheScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // version_updating starts a manual check; the wait requires both an AlertDialog and the
        // expected positive-button text, so that an earlier dialog does not match.
        help.findViewById(R.id.version_updating).performClick();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "更新".equals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the started service queued, so getNextStartedService below still returns it.
        StubServers.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals("https://www.app.example/download/app.apk", start.getStringExtra("file_path"));
        // Accepting the update also finishes the help screen.
        assertTrue(help.isFinishing());
    }

    @Test
    public void aDownloadIsInstalledOnlyWhenItArrivesWholeSignedLikeTheAppOnMountedStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The path the download writes its file to, checked for deletion below.
        File apk = new File(new File(Environment.getExternalStorageDirectory(), "ZhongQianFile"), "kpa.apk");

        // With storage removed, the download is refused with a toast before it starts, so no
        // progress notification is ever posted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        download("https://www.app.example/download/app.apk");
        assertEquals("存储卡不可用，无法下载更新", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(notices).getAllNotifications().isEmpty());

        // the stand-in's file is no package signed like the app: it is deleted, not installed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Same address as the update offer, now with storage mounted.
        download("https://www.app.example/download/app.apk");
        // its progress shows while it comes: the download's thread posts it, and the main looper,
        // which takes it away once the file is checked, is held until it is seen
        long end = System.currentTimeMillis() + 20000;
        // The loop gives up after 20 s; the assertion below then reports a notification that never
        // appeared.
        while (shadowOf(notices).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(shadowOf(notices).getAllNotifications().isEmpty());
        // Once the file is checked the notification goes away; the unsigned file is then gone and
        // no installer screen was started.
        StubServers.waitFor(() -> shadowOf(notices).getAllNotifications().isEmpty());
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());

        // an address that serves nothing leaves no file either, even for a signed update
        BackgroundTest.signedLikeTheApp(app, apk);
        // Nothing marks the end of a failed fetch, so the test waits a fixed 1.5 s before checking
        // that no file was kept.
        download("https://www.app.example/missing.apk");
        pause(1500);
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutTheStoragePermissionACrashWritesNoLogButStillClosesTheScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denies the permission the crash log needs before the screen starts.
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls the installed default handler directly on the test thread instead of throwing, so
        // the test itself survives the crash.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("x"));
        // The log's name is "log", then the date as two-digit year, month and day, then ".log",
        // matching the name in BackgroundTest.
        String name = "log" + new SimpleDateFormat("yy-MM-dd").format(new Date()) + ".log";
        // Neither the external nor the internal cache holds a log, yet the open screen is still
        // finishing.
        assertFalse(new File(app.getExternalCacheDir(), name).exists());
        assertFalse(new File(app.getCacheDir(), name).exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theImLibraryLogsThroughTheAppsBinder() {
        // The default handler installed at startup is CrashReporter, and the IM library's logger
        // factory returns the app's ClassLogger for any class asked of it here.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        assertTrue(ILoggerFactory.getLogger(PushReceiver.class) instanceof ClassLogger);
    }

    /**
     * Opens the share popup with the sns button, then presses the platform button inside the most
     * recent popup window, which is the one that sns just opened.
     */
    private static void share(WealthStrengthActivity wealth, int platform) {
        wealth.findViewById(R.id.sns).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(platform).performClick();
    }

    private static void download(String address) {
        // onStartCommand directly: the controller's startCommand runs the main looper afterwards,
        // which takes a download's progress away if the download has already ended by then
        Intent start = new Intent().putExtra("file_path", address);
        Robolectric.buildService(UpdateService.class, start).create().get().onStartCommand(start, 0, 1);
    }

    /**
     * Waits a fixed time through waitFor, whose condition turns true only once the deadline has
     * passed, so the time is spent in the same polling loop that the other waits use.
     */
    private static void pause(long millis) throws Exception {
        long until = System.currentTimeMillis() + millis;
        StubServers.waitFor(() -> System.currentTimeMillis() > until);
    }
}
