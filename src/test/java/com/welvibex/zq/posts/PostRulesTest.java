/*
 * Robolectric tests of the rules on the post screens. They cover refusing empty posts and blank
 * comments, delete for the owner against report and block for others, toggling a like, closing a
 * page whose post was removed, opening the full-screen viewer at the tapped photo, and routing
 * notices by business type. Each test first creates data over HTTP through `OtherUser` sessions,
 * then logs the app in, builds activities and polls with `StubServers.waitFor` until the
 * asynchronous answers arrive. The `@After` logout makes each test start signed out.
 */
package com.welvibex.zq.posts;

import static com.welvibex.zq.StubServers.logIn;
import static com.welvibex.zq.posts.PostsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.DynamicNotifyActivity;
import com.welvibex.zq.activity.DynamicsDetailsActivity;
import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.PersonalDynamics;
import com.welvibex.zq.activity.ReleaseDynamics;
import com.welvibex.zq.activity.SecretaryNotiyfiActivity;
import com.welvibex.zq.activity.ShowOriginalImageActivity;
import com.welvibex.zq.im.ImMessageRouter;
import com.welvibex.zq.im.model.MessageModel;
import com.zhongqian.zq.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The checks, branches and error paths of the post screens. */
@RunWith(RobolectricTestRunner.class)
public class PostRulesTest extends WithStandIns {

    /**
     * The account the app itself logs in as; `OTHER` is a second account that publishes posts the
     * app user does not own.
     */
    private static final String DEMO = "13800000000";
    private static final String OTHER = "13800000001";

    /**
     * Logs out after each test, but only when a login is active, so a test that failed before
     * logging in does not call logout.
     */
    @After
    public void logOut() {
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    @Test
    public void anEmptyPostIsRefusedAndSendStaysOpen() throws Exception {
        logIn(DEMO);
        // `setup()` takes the activity through create, start and resume, so its views are ready to
        // click.
        ReleaseDynamics release = Robolectric.buildActivity(ReleaseDynamics.class).setup().get();
        View send = release.findViewById(R.id.release_dynamics_send);
        // With no text and no photo the click is refused on the device. The toast is checked at
        // once, with no wait, and the send button stays enabled.
        send.performClick();
        assertEquals("请输入心情或选择相片", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        // only blanks: the screen sends one space, which the server refuses with the same words
        ShadowToast.reset();
        ((TextView) release.findViewById(R.id.release_dynamics_et)).setText(" \n ");
        send.performClick();
        // The toast was reset just before, so it stays null until the server's answer comes back
        // through the main thread.
        StubServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入心情或选择相片", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());
        // A refused post must keep the screen open so the user can correct it.
        assertFalse(release.isFinishing());
    }

    @Test
    public void ownPostsAreDeletedFromTheFeedAndFromTheirPage() throws Exception {
        // Both posts are published over HTTP before the app logs in. The second one is the newer.
        OtherUser me = new OtherUser(DEMO);
        String first = me.publish("删我一");
        me.publish("删我二");
        logIn(DEMO);
        // The controller is kept so the feed's lifecycle can be driven later, when the detail page
        // returns its result.
        ActivityController<PersonalDynamics> controller = Robolectric.buildActivity(PersonalDynamics.class).setup();
        PersonalDynamics feed = controller.get();
        ListView list = (ListView) feed.findViewById(R.id.wangzizi);
        StubServers.waitFor(() -> rows(list).contains("删我一"));
        assertEquals("个人动态", ((TextView) feed.findViewById(R.id.dynamics_title)).getText().toString());
        // The starting row count, against which each deletion is checked as one row less.
        int count = list.getAdapter().getCount();
        // opened with no uuid (the router's "events"), it is still my own feed: my avatar opens my home
        list.getAdapter().getView(0, null, list).findViewById(R.id.releaser_img_avater).performClick();
        assertEquals(MyHomeActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

        // the feed's own "…" menu offers only 删除
        list.getAdapter().getView(0, null, list).findViewById(R.id.release_iv_op).performClick();
        assertNull(popupItem(feed, "屏蔽"));
        // Deletes that newest row, which is why the next check looks for the second post's text.
        popupItem(feed, "删除").performClick();
        StubServers.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rows(list).contains("删我二"));
        assertEquals(count - 1, list.getAdapter().getCount());

        // the next one from its own page: the feed drops it when the page reports the deletion
        list.getAdapter().getView(0, null, list).findViewById(R.id.release_tv_content).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(first, open.getStringExtra("eventId"));
        DynamicsDetailsActivity post = Robolectric.buildActivity(DynamicsDetailsActivity.class, open).setup().get();
        StubServers.waitFor(() -> "删我一".equals(text(post, R.id.release_tv_content)));
        post.findViewById(R.id.release_iv_op).performClick();
        assertNull(popupItem(post, "屏蔽"));
        ShadowToast.reset();
        popupItem(post, "删除").performClick();
        // The detail page finishes itself once the server confirms the deletion.
        StubServers.waitFor(post::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Stops the feed, hands it the detail page's result code and intent, then resumes it, as
        // happens when a started activity returns. The feed must drop the row from that result
        // alone, giving two rows fewer in all.
        controller.pause().stop();
        shadowOf(feed).receiveResult(open, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        controller.restart().start().resume();
        assertFalse(rows(list).contains("删我一"));
        assertEquals(count - 2, list.getAdapter().getCount());
    }

    @Test
    public void aPostPageRefusesBlankCommentsUnlikesAndClosesWhenThePostIsGone() throws Exception {
        OtherUser other = new OtherUser(OTHER);
        String eventId = other.publish("规则测试");
        logIn(DEMO);
        DynamicsDetailsActivity post = Robolectric.buildActivity(DynamicsDetailsActivity.class,
                new Intent().putExtra("eventId", eventId)).setup().get();
        StubServers.waitFor(() -> "规则测试".equals(text(post, R.id.release_tv_content)));
        // another's post: report and block, no delete
        post.findViewById(R.id.release_iv_op).performClick();
        assertNull(popupItem(post, "删除"));
        assertTrue(popupItem(post, "屏蔽") != null);

        post.findViewById(R.id.dynamics_comment_asone).performClick();
        ((TextView) post.findViewById(R.id.dynamic_comment_et)).setText("  \n");
        // A click on this view sends the comment. Blank text is refused at once with a toast, and
        // the view stays enabled.
        post.findViewById(R.id.dynamic_comment_iv_emotions).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(post.findViewById(R.id.dynamic_comment_iv_emotions).isEnabled());

        post.findViewById(R.id.dynamics_zan_asone).performClick();
        // A like changes the counter to a count followed by the word, and a second click must
        // change it back to the word alone.
        StubServers.waitFor(() -> "1赞".equals(text(post, R.id.dynamics_tv_zancount)));
        post.findViewById(R.id.dynamics_zan_asone).performClick();
        StubServers.waitFor(() -> "赞".equals(text(post, R.id.dynamics_tv_zancount)));

        // The author removes the post through its own session while the app's session stays logged
        // in.
        other.call("confined/removeEvent", "{\"eventId\":\"" + eventId + "\"}");
        DynamicsDetailsActivity gone = Robolectric.buildActivity(DynamicsDetailsActivity.class,
                new Intent().putExtra("eventId", eventId)).setup().get();
        // A page opened for a removed post closes itself and shows a toast.
        StubServers.waitFor(gone::isFinishing);
        assertEquals("该动态已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosOpenFullScreenAtTheTappedOneAndATapCloses() throws Exception {
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Five distinct photo addresses, so the viewer's page and path list can be checked
            // against their order.
            photos.add("https://www.app.example/img/rule-" + i + ".png");
        }
        String eventId = new OtherUser(OTHER).publish("五张图", photos.toArray(new String[0]));
        logIn(DEMO);
        DynamicsDetailsActivity post = Robolectric.buildActivity(DynamicsDetailsActivity.class,
                new Intent().putExtra("eventId", eventId)).setup().get();
        StubServers.waitFor(() -> "五张图".equals(text(post, R.id.release_tv_content)));
        // Five photos are split over two grids, three in the first and two in the second.
        assertEquals(View.VISIBLE, post.findViewById(R.id.dynamics_lv_item_img2).getVisibility());
        assertEquals(3, ((AdapterView<?>) post.findViewById(R.id.dynamics_lv_item_img1)).getAdapter().getCount());
        AdapterView<?> rest = (AdapterView<?>) post.findViewById(R.id.dynamics_lv_item_img2);
        assertEquals(2, rest.getAdapter().getCount());
        // Taps index 1 of the second grid. The page is found by adding that index to the three
        // photos of the first grid: 3 + 1 = 4.
        rest.performItemClick(null, 1, 1);
        Intent full = shadowOf(post).getNextStartedActivity();
        assertEquals(4, full.getIntExtra("page", -1));
        // The viewer gets every photo of the post in published order, not just the tapped one.
        assertEquals(photos, full.getStringArrayListExtra("paths"));

        ShowOriginalImageActivity viewer = Robolectric.buildActivity(ShowOriginalImageActivity.class, full).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.show_original_vp);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        // A tap on a page view must close the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void noticesRouteByTheirKind() throws Exception {
        logIn(DEMO);
        DynamicNotifyActivity notices = Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
        // The router starts its activities from the notices screen, so started intents are read
        // from that screen's shadow.
        ImMessageRouter router = new ImMessageRouter(notices);
        // a like or a comment needs the post and the one who did it
        router.route(notice(6, "{\"eventId\":\"e1\"}"));
        // Type 6 with no peerId starts nothing.
        assertNull(shadowOf(notices).getNextStartedActivity());
        router.route(notice(7, "{\"eventId\":\"e1\",\"peerId\":\"u1\"}"));
        Intent comment = shadowOf(notices).getNextStartedActivity();
        assertEquals(DynamicsDetailsActivity.class.getName(), comment.getComponent().getClassName());
        // A type 7 notice with both an eventId and a peerId opens the post as the user's own.
        assertTrue(comment.getBooleanExtra("isMySelf", false));
        // a reply needs only the post
        router.route(notice(13, "{\"eventId\":\"e2\"}"));
        assertEquals("e2", shadowOf(notices).getNextStartedActivity().getStringExtra("eventId"));

        SecretaryNotiyfiActivity secretary = Robolectric.buildActivity(SecretaryNotiyfiActivity.class).setup().get();
        assertEquals("示例助手", ((TextView) secretary.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Builds a notice with fixed tag and message types. Only the business type and the params JSON
     * change between the cases.
     */
    private static MessageModel notice(int businessType, String params) {
        MessageModel m = new MessageModel();
        m.setTagType(2);
        m.setMsgType(1);
        m.setBusinessType(businessType);
        m.setParams(params);
        return m;
    }

    /** The shown item of the activity's popup menu with this text, or null. */
    private static View popupItem(Activity activity, String label) throws Exception {
        // `getDeclaredField` looks only at the activity's own class, so the `popupWindow` field
        // must be declared there and not in a superclass.
        java.lang.reflect.Field f = activity.getClass().getDeclaredField("popupWindow");
        f.setAccessible(true);
        View menu = ((PopupWindow) f.get(activity)).getContentView();
        // Checks only these three menu items. An item counts only if it is visible and its text is
        // exactly the label, and the method returns null when no item matches.
        for (int id : new int[] {R.id.popup_tv_tipoff, R.id.popup_tv_black, R.id.popup_tv_cancel}) {
            TextView item = (TextView) menu.findViewById(id);
            if (item.getVisibility() == View.VISIBLE && label.equals(item.getText().toString())) {
                return item;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
