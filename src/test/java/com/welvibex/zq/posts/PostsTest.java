/*
 * Robolectric tests of a user's post feed, publishing with picked photos, a post page with its
 * likes, comments and replies, the likers list under a pull to refresh, and a like that arrives as
 * a notice. Posts, likes and comments from other accounts are made over HTTP through `OtherUser`,
 * while the app acts for the account logged in by `logIn`. Lists are read through their adapters,
 * one fresh row view per position, so checks do not depend on which rows are on screen. `rows` and
 * `rowText` are package-visible and also used by `PostRulesTest`.
 */
package com.welvibex.zq.posts;

import static com.welvibex.zq.StubServers.next;
import static com.welvibex.zq.StubServers.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import com.welvibex.zq.activity.DynamicNotifyActivity;
import com.welvibex.zq.activity.DynamicsDetailsActivity;
import com.welvibex.zq.activity.PersonalDynamics;
import com.welvibex.zq.activity.ReleaseDynamics;
import com.welvibex.zq.activity.TipOffActivity;
import com.welvibex.zq.activity.ZanListActivity;
import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.stub.ChatEndpoints;
import com.zhongqian.zq.R;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's post feed, publishing with photos, reading a post, post notices. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends WithStandIns {

    private static final String DEMO = "13800000000";
    private static final String OTHER = "13800000001";

    @After
    public void logOut() {
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    /**
     * Opens another user's feed, likes and reports its post, opens it, then blocks its author and
     * checks the block on the server.
     */
    @Test
    public void anotherUsersFeedLikeReportBlockAndOpen() throws Exception {
        OtherUser other = new OtherUser(OTHER);
        String eventId = other.publish("J21 今天收益不错");
        logIn(DEMO);
        // Passing the other user's uuid opens that user's feed instead of the app user's own.
        PersonalDynamics feed = Robolectric.buildActivity(PersonalDynamics.class,
                new Intent().putExtra("uuid", other.uuid)).setup().get();
        StubServers.waitFor(() -> rows(feed.findViewById(R.id.wangzizi)).contains("J21 今天收益不错"));
        assertEquals("Ta的动态", text(feed, R.id.dynamics_title));

        ListView list = (ListView) feed.findViewById(R.id.wangzizi);
        // One row view for position 0 is built once and reused for every click on that post.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.dynamics_zan_asone).performClick();
        // Reads the like count from a newly built row, since the reused row is not checked for
        // redraws.
        StubServers.waitFor(() -> "1".equals(rowText(list, 0, R.id.dynamics_tv_zancount)));

        row.findViewById(R.id.release_iv_op).performClick();
        popupItem(feed, "举报").performClick();
        Intent report = next(feed);
        assertEquals(TipOffActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(eventId, report.getStringExtra("eventId"));
        TipOffActivity tipOff = Robolectric.buildActivity(TipOffActivity.class, report).setup().get();
        // Commits the report with no further input.
        tipOff.findViewById(R.id.tipoff_tv_commit).performClick();
        StubServers.waitFor(tipOff::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.release_tv_content).performClick();
        Intent open = next(feed);
        assertEquals(DynamicsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(eventId, open.getStringExtra("eventId"));

        row.findViewById(R.id.release_iv_op).performClick();
        popupItem(feed, "屏蔽").performClick();
        StubServers.waitFor(() -> "已屏蔽".equals(ShadowToast.getTextOfLatestToast()));
        // the blocked user's posts leave my view of the feed (a new session of mine ends the app's)
        OtherUser me = new OtherUser(DEMO);
        String userId = "{\"userId\":\"" + other.uuid + "\"}";
        // With the author blocked, the server lists no events of that user for this account.
        assertEquals(0, me.call("confined/viewUserEvents", userId).getAsJsonObject("data").get("total").getAsInt());
        // Removes the block, so both accounts end without it.
        me.call("confined/removeOutOfMyBlackMailList", userId);
    }

    @Test
    public void publishTextWithTwoPhotos() throws Exception {
        logIn(DEMO);
        ReleaseDynamics release = Robolectric.buildActivity(ReleaseDynamics.class).setup().get();
        ((TextView) release.findViewById(R.id.release_dynamics_et)).setText("J22 周末  爬山\n风景不错");
        ((AdapterView<?>) release.findViewById(R.id.release_dynamics_gv)).getAdapter()
                .getView(0, null, null).findViewById(R.id.gv_iv_image).performClick();
        // A tap on the grid's first cell starts the multi-image picker.
        Intent pick = shadowOf(release).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for at most six photos.
        assertEquals(6, pick.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));

        // Two real PNG files, so the screen has readable images to upload.
        ArrayList<String> paths = new ArrayList<>(List.of(picture("a.png"), picture("b.png")));
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        // Six allowed minus the two picked leaves four.
        assertEquals("还可以上传 4 张", text(release, R.id.imgs_tv_remained));

        release.findViewById(R.id.release_dynamics_send).performClick();
        StubServers.waitFor(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The screen hands its opener an `isRelease` flag in its result.
        assertTrue(shadowOf(release).getResultIntent().getBooleanExtra("isRelease", false));

        JsonObject mine = new OtherUser(DEMO).call("confined/getMyEvents", "{}").getAsJsonObject("data")
                .getAsJsonArray("dataList").get(0).getAsJsonObject();
        // The server keeps the text with runs of spaces and the line break each made into one
        // space: "J22 周末  爬山\n风景不错" becomes "J22 周末 爬山 风景不错".
        assertEquals("J22 周末 爬山 风景不错", mine.get("content").getAsString());
        assertEquals(2, mine.getAsJsonArray("photos").size());
        // Both the photo list and the originals list hold the two picked photos.
        assertEquals(2, mine.getAsJsonArray("orgPhotos").size());
    }

    @Test
    public void readAPostLikeCommentReplyAndLikers() throws Exception {
        OtherUser other = new OtherUser(OTHER);
        String eventId = other.publish("J23 一起来讨论");
        logIn(DEMO);
        DynamicsDetailsActivity post = Robolectric.buildActivity(DynamicsDetailsActivity.class,
                new Intent().putExtra("eventId", eventId)).setup().get();
        StubServers.waitFor(() -> "J23 一起来讨论".equals(text(post, R.id.release_tv_content)));

        post.findViewById(R.id.dynamics_zan_asone).performClick();
        StubServers.waitFor(() -> "1赞".equals(text(post, R.id.dynamics_tv_zancount)));

        post.findViewById(R.id.dynamics_comment_asone).performClick();
        ((TextView) post.findViewById(R.id.dynamic_comment_et)).setText("写得好");
        post.findViewById(R.id.dynamic_comment_iv_emotions).performClick();
        StubServers.waitFor(() -> "1评论".equals(text(post, R.id.dynamics_tv_commentcount)));

        // The author comments through HTTP, outside the app, while the page is open.
        other.call("confined/makeComment", "{\"eventId\":\"" + eventId + "\",\"content\":\"谢谢\"}");
        ListView comments = (ListView) post.findViewById(R.id.wangzizi);
        post.findViewById(R.id.dynamics_comment_asone).performClick();
        ((TextView) post.findViewById(R.id.dynamic_comment_et)).setText("再来一句");
        post.findViewById(R.id.dynamic_comment_iv_emotions).performClick();
        // The count reaches three only once the page has the author's comment between the two from
        // the app.
        StubServers.waitFor(() -> "3评论".equals(text(post, R.id.dynamics_tv_commentcount)));
        // reply to the other user's comment, the second row under the header
        comments.getAdapter().getView(2, null, comments).performClick();
        // Tapping another's comment turns the input into a reply, with that commenter's name in
        // the hint.
        assertEquals("回复理财达人:", ((TextView) post.findViewById(R.id.dynamic_comment_et)).getHint().toString());
        ((TextView) post.findViewById(R.id.dynamic_comment_et)).setText("不客气");
        post.findViewById(R.id.dynamic_comment_iv_emotions).performClick();
        // The sent reply appears in the list prefixed with the replied-to name and a full-width
        // colon.
        StubServers.waitFor(() -> rows(comments).contains("回复理财达人：不客气"));

        ZanListActivity likers = Robolectric.buildActivity(ZanListActivity.class,
                new Intent().putExtra("eventId", eventId).putExtra("zanSum", 1)).setup().get();
        // Opens the likers page for the post with its like count passed along, and waits for the
        // app user's name to load.
        StubServers.waitFor(() -> rows(likers.findViewById(R.id.wangzizi)).contains("理财小助手"));
    }

    /** A pull empties the likers list at once: the next frame, before the reload answers, draws no old row. */
    @Test
    public void pullingTheLikersListLeavesNoOldRowBeforeTheAnswer() throws Exception {
        OtherUser other = new OtherUser(OTHER);
        String eventId = other.publish("J25 点个赞");
        // Two other accounts like the post, so the list starts with two likers.
        other.call("confined/likeEvent", "{\"eventId\":\"" + eventId + "\",\"cancel\":1}");
        new OtherUser("13800000002").call("confined/likeEvent", "{\"eventId\":\"" + eventId + "\",\"cancel\":1}");
        logIn(DEMO);
        ZanListActivity likers = Robolectric.buildActivity(ZanListActivity.class,
                new Intent().putExtra("eventId", eventId).putExtra("zanSum", 2)).setup().get();
        ListView list = (ListView) likers.findViewById(R.id.wangzizi);
        StubServers.waitFor(() -> rows(list).contains("理财达人") && rows(list).contains("稳健投资者"));
        assertEquals(3, laidOut(list).getChildCount()); // two likers and the footer

        // Calls the private refresh listener by reflection, which starts the reload as a pull
        // gesture would.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(likers.findViewById(R.id.container))).onRefresh();
        // the window's next frame, before the main thread gets the answer
        laidOut(list).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // Every row drawn in that frame is clicked and must not show a liker from before the pull.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            assertFalse(texts(list.getChildAt(i)).contains("理财达人"));
        }
        // Once the reload answers, the likers come back.
        StubServers.waitFor(() -> rows(list).contains("理财达人"));
    }

    @Test
    public void aLikeOnMyPostArrivesAsANoticeThatOpensThePost() throws Exception {
        String eventId = new OtherUser(DEMO).publish("J24 我的新动态");
        logIn(DEMO);
        // The like notice reaches the app through its IM connection, so the test waits until it is
        // connected.
        StubServers.waitFor(() -> ImConnectionManager.getInstance().isConnected);
        String me = ChatEndpoints.uuid(DEMO);
        new OtherUser(OTHER).call("confined/likeEvent", "{\"eventId\":\"" + eventId + "\",\"cancel\":1}");
        MessageDao messages = new MessageDao();
        // Polls the local message store until the notice has been saved as unread.
        StubServers.waitFor(() -> messages.countUnread(me, null, 2) > 0);

        DynamicNotifyActivity notices = Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.im_dynamic_list);
        // The row texts are passed as the failure message so a miss shows what the list holds.
        assertTrue(rows(list).toString(), rows(list).contains("赞了你的动态"));
        // The liker's name fills in later than the notice text, so it is waited for separately.
        StubServers.waitFor(() -> rows(list).contains("理财达人"));
        list.performItemClick(null, 0, 0);
        Intent open = next(notices);
        assertEquals(DynamicsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(eventId, open.getStringExtra("eventId"));

        notices.findViewById(R.id.mark_as_read).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog marks the notices read, and the count is checked with no wait.
        assertEquals(0, messages.countUnread(me, null, 2));
    }

    /** The list as the screen lays it out (Robolectric's window does no layout pass by itself). */
    private static ListView laidOut(ListView list) {
        // Measures and lays out the list at an exact 1080 by 1920 so it builds its child row
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A small PNG in the app's files, as a picked photo. */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // PNG is lossless, so the quality argument of 100 does not change the file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The item of the shown popup menu with this text. */
    private static View popupItem(Activity activity, String label) throws Exception {
        PopupWindow popup = (PopupWindow) field(activity, "popupWindow");
        // Walks every view of the menu, the root first. The first visible TextView with exactly
        // this text wins, and a missing item fails the test.
        for (View v : views(popup.getContentView())) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        throw new AssertionError("no popup item " + label);
    }

    /**
     * Reads a private field declared on the object's own runtime class, not inherited.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lists the root and all its descendants depth-first, whatever their visibility.
     */
    private static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    /** The text of a view in a list's row, as its adapter draws it. */
    static String rowText(View list, int position, int id) {
        AdapterView<?> rows = (AdapterView<?>) list;
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views of a list's rows, as its adapter draws them. */
    static List<String> rows(View list) {
        AdapterView<?> rows = (AdapterView<?>) list;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            texts.addAll(texts(rows.getAdapter().getView(i, null, rows)));
        }
        return texts;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Both INVISIBLE and GONE views are skipped, with their whole subtree, so hidden texts
        // never appear in the list.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
