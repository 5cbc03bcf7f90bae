/*
 * Tests one-to-one chat between the logged-in demo user and a second account held by GateUser,
 * which the tests use to send texts and to record what that account receives. Each test begins
 * with a fresh process from StubServers.newProcess and waits for the peer to log in, then drives
 * the login, chat and main screens through Robolectric. Screens are opened through open() so that
 * they can be destroyed after the test. Results arrive on other threads, so assertions poll the
 * visible texts gathered by texts(). The checks cover sending both ways, reconnecting, history
 * paging, the message menu, resending, images, and the conversation list with its unread badges.
 */
package com.welvibex.zq.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.daimajia.swipe.SwipeLayout;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.ChatActivity;
import com.welvibex.zq.activity.LoginActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.stub.ChatEndpoints;
import com.zhongqian.zq.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One-to-one chat, conversation list and unread counts, messages arriving. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends WithStandIns {

    /**
     * The other party, created for the uuid of 13800000001 before each test and closed after it.
     */
    private GateUser peer;
    /**
     * The social tab's button, set by socialTab(); it carries the unread badge that the tests
     * read.
     */
    private View socialTab;
    /** Screens opened by a test, closed after it so that none stays subscribed to the next test's events. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void newProcess() throws Exception {
        // A fresh process per test, so no connection or stored state from the previous test
        // carries over.
        StubServers.newProcess();
        peer = new GateUser(ChatEndpoints.uuid("13800000001"));
        // The test starts only once the peer is logged in, so its first sendText has a session to
        // go out on.
        StubServers.waitFor(() -> peer.loggedIn);
    }

    @After
    public void logOut() {
        // The screens are destroyed first, then the peer is closed; logout is called only when the
        // test left the user logged in.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        peer.close();
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    @Test
    public void twoUsersExchangeATextBothWays() throws Exception {
        logIn("13800000000");
        String me = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        // The chat screen takes the peer's id, the chat type and the display name as extras.
        ChatActivity chat = open(ChatActivity.class, new Intent()
                .putExtra("chatId", peer.userId).putExtra("chat_type", 0).putExtra("chat_name", "理财达人"))
                .setup().get();

        ((TextView) chat.findViewById(R.id.input_im_msg)).setText("你好，在吗");
        chat.findViewById(R.id.btn_im_send).performClick();
        StubServers.waitFor(() -> peer.got("你好，在吗"));
        // The message the peer received carries the logged-in user as sender.
        assertEquals(me, peer.received.get(0).getFromUserId());

        // The reply must show up in the list, and the user's own sent text must still be there
        // beside it.
        peer.sendText(me, "在的，有事请讲");
        StubServers.waitFor(() -> texts(chat.findViewById(R.id.chat_list)).contains("在的，有事请讲"));
        assertTrue(texts(chat.findViewById(R.id.chat_list)).contains("你好，在吗"));
    }

    @Test
    public void openingAChatAfterTheLinkDroppedReconnectsAndFetchesWhatCameMeanwhile() throws Exception {
        logIn("13800000000");
        // Closes the IM client's link directly and waits until the manager reports it as
        // disconnected; the peer's text sent meanwhile can reach the user only if opening the chat
        // reconnects and fetches it.
        ImConnectionManager.getInstance().client.close();
        StubServers.waitFor(() -> !ImConnectionManager.getInstance().isConnected);
        peer.sendText(ChatEndpoints.uuid("13800000000"), "刚才断线了吗");

        ChatActivity chat = open(ChatActivity.class, new Intent()
                .putExtra("chatId", peer.userId).putExtra("chat_type", 0).putExtra("chat_name", "理财达人"))
                .setup().get();
        StubServers.waitFor(() -> texts(chat.findViewById(R.id.chat_list)).contains("刚才断线了吗"));
    }

    @Test
    public void theChatShowsTheLatestTenAndAPullShowsOlderOnes() throws Exception {
        // Twelve texts are sent before the user logs in, spaced a few milliseconds apart so that
        // their send times differ.
        for (int i = 1; i <= 12; i++) {
            peer.sendText(ChatEndpoints.uuid("13800000000"), "第" + i + "条");
            Thread.sleep(5);
        }
        logIn("13800000000");
        String me = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        // All 12 must be stored before the chat opens, or the first page could be built from
        // fewer.
        StubServers.waitFor(() -> new MessageDao().countByUser(me) == 12);
        ChatActivity chat = open(ChatActivity.class, new Intent()
                .putExtra("chatId", peer.userId).putExtra("chat_type", 0)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // The first page holds 10 messages, the newest ones, so the 12th is among them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("第12条"));

        // a pull on the list: the swipe layout's listener, as the gesture calls it
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(chat.findViewById(R.id.refreshLayout))).onRefresh();
        // The pull loads the 2 older messages: 10 + 2 = 12.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void theMessageMenuCopiesAndDeletesAMessage() throws Exception {
        logIn("13800000000");
        // The same intent opens the chat twice, the second time to read the history again.
        Intent toChat = new Intent().putExtra("chatId", peer.userId).putExtra("chat_type", 0);
        ChatActivity chat = open(ChatActivity.class, toChat).setup().get();
        peer.sendText(ChatEndpoints.uuid("13800000000"), "复制这句话");
        StubServers.waitFor(() -> texts(chat.findViewById(R.id.chat_list)).contains("复制这句话"));

        // A long press on the incoming bubble opens the message menu; item 1 copies the text.
        chat.findViewById(R.id.im_message_left).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制这句话", clipboard.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.im_message_left).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        StubServers.waitFor(() -> !texts(chat.findViewById(R.id.chat_list)).contains("复制这句话"));
        // the history read again from im.db no longer holds it
        ChatActivity again = open(ChatActivity.class, toChat).setup().get();
        // The fresh screen builds its list from stored history, so the deleted text must not come
        // back.
        assertFalse(texts(again.findViewById(R.id.chat_list)).contains("复制这句话"));
    }

    @Test
    public void aTextSentWhileTheLinkIsDownFailsAndGoesOutWhenResent() throws Exception {
        logIn("13800000000");
        ActivityController<ChatActivity> screen = open(ChatActivity.class, new Intent()
                .putExtra("chatId", peer.userId).putExtra("chat_type", 0));
        ChatActivity chat = screen.setup().get();
        // The link is dropped after the screen is open, so the send below goes out with no
        // connection.
        ImConnectionManager.getInstance().client.close();
        StubServers.waitFor(() -> !ImConnectionManager.getInstance().isConnected);

        ((TextView) chat.findViewById(R.id.input_im_msg)).setText("断线时发的");
        chat.findViewById(R.id.btn_im_send).performClick();
        // a message still unanswered after 10 seconds (real time) is marked failed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The failed message's bubble shows the text waited for here, and the peer never received
        // it.
        StubServers.waitFor(() -> texts(chat.findViewById(R.id.chat_list)).contains("重发"));
        assertFalse(peer.got("断线时发的"));

        // back on the chat, the app connects again; then the user resends
        screen.pause().stop().restart().start().resume();
        // Waits for the client to be authorized, not only connected, before the resend is pressed.
        StubServers.waitFor(() -> ImConnectionManager.getInstance().client.isAuthorize());
        chat.findViewById(R.id.im_btn_resend).performClick();
        StubServers.waitFor(() -> peer.got("断线时发的"));
        // The failed marker leaves the bubble once the resent message has gone out.
        StubServers.waitFor(() -> !texts(chat.findViewById(R.id.chat_list)).contains("重发"));
    }

    @Test
    public void aPickedImageIsUploadedAndSentOnce() throws Exception {
        logIn("13800000000");
        ChatActivity chat = open(ChatActivity.class, new Intent()
                .putExtra("chatId", peer.userId).putExtra("chat_type", 0).putExtra("chat_name", "理财达人"))
                .setup().get();
        // A 40 x 30 PNG written to the app's files directory, used as the picked image.
        File photo = new File(chat.getFilesDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the picker is opened.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The add menu, then the image button, then the popup's pick-photo button, which starts
        // MultiImageSelectorActivity.
        chat.findViewById(R.id.btn_im_add).performClick();
        chat.findViewById(R.id.btn_send_img).performClick();
        PopupWindow picker = shadowOf(chat.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Returns the photo's path as the selector's result, as the real picker would.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));

        StubServers.waitFor(() -> !peer.received.isEmpty());
        // After the first arrival the test waits another 500 ms so that a second send would show
        // up; exactly one message must arrive, of type 2, with the URL the upload returned.
        Thread.sleep(500);
        assertEquals(1, peer.received.size());
        assertEquals(2, peer.received.get(0).getMsgType());
        assertTrue(peer.received.get(0).getReourceUrl().startsWith("https://www.app.example/img/upload-"));
    }

    @Test
    public void aMessageToAnOfflineUserIsListedAndCountedWhenTheyLogIn() throws Exception {
        // The message is sent while the user is offline, and the list is checked after login.
        MainActivity main = socialTabAfterAMessage("周末一起吃饭？");
        ListView list = main.findViewById(R.id.list_view);
        // The conversation row and the social tab both show an unread count of 1.
        assertTrue(texts(list).contains("1"));
        assertTrue(texts(socialTab).contains("1"));

        // the row below the list header opens the chat with that user, which marks it read
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent toChat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals(peer.userId, toChat.getStringExtra("chatId"));
        assertEquals("理财达人", toChat.getStringExtra("chat_name"));
        // Opening the chat from the list's intent shows the message and marks it read, so the
        // badge disappears.
        ChatActivity chat = open(ChatActivity.class, toChat).setup().get();
        assertTrue(texts(chat.findViewById(R.id.chat_list)).contains("周末一起吃饭？"));
        StubServers.waitFor(() -> !texts(socialTab).contains("1"));
    }

    @Test
    public void aMessageArrivingWhileTheAppRunsIsListedAndCounted() throws Exception {
        logIn("13800000000");
        // The main screen is open before any message arrives, so this covers a message that comes
        // in live.
        MainActivity main = open(MainActivity.class).setup().get();
        socialTab(main);
        // The list view exists only once the social tab has been built.
        StubServers.waitFor(() -> main.findViewById(R.id.list_view) != null);
        ListView list = main.findViewById(R.id.list_view);
        // A baseline: no badge before the message arrives.
        assertFalse(texts(socialTab).contains("1"));

        peer.sendText(ChatEndpoints.uuid("13800000000"), "在忙吗");
        StubServers.waitFor(() -> texts(list).contains("在忙吗") && texts(socialTab).contains("1"));
    }

    @Test
    public void theSocialTitleTellsWhenTheChatLinkIsDown() throws Exception {
        logIn("13800000000");
        MainActivity main = open(MainActivity.class).setup().get();
        socialTab(main);
        StubServers.waitFor(() -> main.findViewById(R.id.title) != null);
        TextView title = main.findViewById(R.id.title);
        ImConnectionManager.getInstance().client.close();
        // The title changes when the link drops, with no other action needed.
        StubServers.waitFor(() -> "社交(未连接)".equals(title.getText().toString()));

        // Opening a chat reconnects, and the title returns to its plain text.
        open(ChatActivity.class, new Intent().putExtra("chatId", peer.userId)).setup();
        StubServers.waitFor(() -> "社交".equals(title.getText().toString()));
    }

    @Test
    public void moreThanOneBatchIsPulledAndCountsAbove99ShowAsDots() throws Exception {
        // 100 texts here plus the 101st sent by the helper make 101 unread, above 99, so both the
        // tab badge and the row show the dots.
        for (int i = 1; i < 101; i++) {
            peer.sendText(ChatEndpoints.uuid("13800000000"), "第" + i + "条");
        }
        MainActivity main = socialTabAfterAMessage("第101条");
        StubServers.waitFor(() -> texts(socialTab).contains("..."));
        assertTrue(texts(main.findViewById(R.id.list_view)).contains("..."));
    }

    @Test
    public void swipeActionsMarkAConversationReadAndDeleteIt() throws Exception {
        MainActivity main = socialTabAfterAMessage("明天见");
        ListView list = main.findViewById(R.id.list_view);
        ((SwipeLayout) list.getChildAt(1)).open(false);
        // button1 marks the conversation read: the badge clears but the row stays.
        list.getChildAt(1).findViewById(R.id.button1).performClick();
        StubServers.waitFor(() -> !texts(socialTab).contains("1"));
        assertTrue(texts(list).contains("明天见"));

        ((SwipeLayout) list.getChildAt(1)).open(false);
        // button2 deletes the conversation.
        list.getChildAt(1).findViewById(R.id.button2).performClick();
        // the list is read again from im.db: the conversation stays gone
        StubServers.waitFor(() -> !texts(list).contains("明天见"));
        // Gives any later reload from storage time to arrive and be laid out before the final
        // check that the peer's row is gone too.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(list).contains("理财达人"));
    }

    /** The peer writes to the demo user, who is offline; then the user logs in and opens the social tab. */
    private MainActivity socialTabAfterAMessage(String text) throws Exception {
        // Sent before login, so the message waits for the user while they are offline.
        peer.sendText(ChatEndpoints.uuid("13800000000"), text);
        logIn("13800000000");
        MainActivity main = open(MainActivity.class).setup().get();
        socialTab(main);
        StubServers.waitFor(() -> main.findViewById(R.id.list_view) != null);
        ListView list = main.findViewById(R.id.list_view);
        // Waits for both the text and the peer's display name, so the row is fully filled in
        // before the test goes on.
        StubServers.waitFor(() -> texts(list).contains(text) && texts(list).contains("理财达人"));
        return main;
    }

    /** Shows the social tab; socialTab is its tab button, which carries the unread badge. */
    private void socialTab(MainActivity main) {
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The social tab is at index 3; its button is found by the tag it was added with.
        tabs.setCurrentTab(3);
        socialTab = shadowOf(shadowOf(tabs).getSpecByTag("社交")).getIndicatorAsView();
    }

    /**
     * Records the controller for teardown; the screen is not started here, so the caller runs
     * setup itself.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return open(screen, new Intent());
    }

    private void logIn(String phone) throws Exception {
        // The login screen takes the phone as an extra; the test types the demo password and
        // submits.
        LoginActivity login = open(LoginActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        ((TextView) login.findViewById(R.id.input_password)).setText("demo12345");
        login.findViewById(R.id.btn_submit).performClick();
        // logged in to the chat gate, not only connected: the IM client drops the link on a send before that
        StubServers.waitFor(() -> ImConnectionManager.getInstance().isConnected
                && ImConnectionManager.getInstance().client.isAuthorize());
    }

    /** The texts of the shown text views under root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        // A view that is not visible is skipped along with all its children, so a hidden badge
        // contributes no text.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        // Walks depth first, a parent before its children, so texts come in layout order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
