/*
 * Robolectric tests that drive the people screens through their activities and check the edge
 * cases: the own-rank header on and off a ranking, search "more" links and blocked users, an
 * unblock answer that arrives after the user was already removed, two quick unblocks, following at
 * a picked level, and task points granted once. Each test seeds server state through PeopleState,
 * logs in with StubServers.logIn, builds an activity, clicks its views and then polls
 * StubServers.waitFor until the asynchronous answer has reached the list, dialog or toast. Row,
 * text and list lookups come from PeopleTest's static helpers, so both classes find views the same
 * way. The @After method logs out so each test starts without a session.
 */
package com.welvibex.zq.people;

import static com.welvibex.zq.people.PeopleTest.DEMO;
import static com.welvibex.zq.people.PeopleTest.EXPERT;
import static com.welvibex.zq.people.PeopleTest.WANG;
import static com.welvibex.zq.people.PeopleTest.innerList;
import static com.welvibex.zq.StubServers.logIn;
import static com.welvibex.zq.people.PeopleTest.openContacts;
import static com.welvibex.zq.people.PeopleTest.pick;
import static com.welvibex.zq.people.PeopleTest.row;
import static com.welvibex.zq.people.PeopleTest.rows;
import static com.welvibex.zq.people.PeopleTest.search;
import static com.welvibex.zq.people.PeopleTest.tasks;
import static com.welvibex.zq.people.PeopleTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.BlackListActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.PointsDetailActivity;
import com.welvibex.zq.activity.RecommendedFansActivity;
import com.welvibex.zq.activity.SeekMoreUserActivity;
import com.welvibex.zq.activity.SeekUserAndGroupActivity;
import com.welvibex.zq.activity.TalentListActivity;
import com.welvibex.zq.activity.TaskActivity;
import com.welvibex.zq.activity.UserSeekActivity;
import com.welvibex.zq.stub.PeopleState;
import com.zhongqian.zq.R;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules, branches and error paths that the people screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PeopleRulesTest extends WithStandIns {

    /**
     * Runs after every test because the login lives in the shared application model, so an account
     * left logged in would carry over into the next test.
     */
    @After
    public void logOut() {
        // Checked first so that a test which never logged in does not call logout without a
        // session.
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    /** My own row: a medal and the value for ranks 1 to 3, "10000+" and 0 when I am not on the list. */
    @Test
    public void myRankHeaderShowsAMedalOnTheListAndTenThousandPlusOffIt() throws Exception {
        // Logs in as the demo account without first creating it through PeopleState.account.
        logIn(DEMO);
        TalentListActivity talent = Robolectric.buildActivity(TalentListActivity.class).setup().get();
        // Switching rankings reloads the list and the header together. The wait below checks both
        // the row count and the header value, because either one alone could still belong to the
        // previous ranking.
        talent.findViewById(R.id.hongr_radio).performClick();
        StubServers.waitFor(() -> rows(innerList(talent, R.id.list_view)).getCount() == 3
                && "2".equals(text(header(talent), R.id.zuanshi_level)));
        // With the account inside the top three, level_text is left empty and the rank value goes
        // into zuanshi_level, which is the medal case.
        assertEquals("", text(header(talent), R.id.level_text));

        // This ranking lists two rows and the account is not among them, so the header falls back
        // to "10000+" in level_text and "0" in zuanshi_level.
        talent.findViewById(R.id.xinx_radio).performClick();
        StubServers.waitFor(() -> rows(innerList(talent, R.id.list_view)).getCount() == 2
                && "10000+".equals(text(header(talent), R.id.level_text)));
        assertEquals("0", text(header(talent), R.id.zuanshi_level));
    }

    /** "More" links only when there are more than shown; blocked users are not found; no query, no search. */
    @Test
    public void searchShowsMoreLinksLeavesOutBlockedUsersAndNeedsAQuery() throws Exception {
        // A fresh account for each test keeps the blocks and follows made by other tests out of
        // these answers.
        PeopleState.account("13912120101");
        // Blocking WANG means that searches which would match that user must leave the user out.
        PeopleState.block("13912120101", WANG);
        logIn("13912120101");
        SeekUserAndGroupActivity seek = Robolectric.buildActivity(SeekUserAndGroupActivity.class).setup().get();
        // Three seeded groups contain this query but only two rows are shown, so the "more groups"
        // link must be visible.
        search(seek.findViewById(R.id.auto_text_username), "理财");
        StubServers.waitFor(() -> seek.findViewById(R.id.linear_search).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, seek.findViewById(R.id.text_more_groups).getVisibility());
        assertEquals(2, ((ListView) seek.findViewById(R.id.list_groups)).getAdapter().getCount());

        // Only one seeded group contains this query, so the link goes away. The only seeded person
        // who matches is the blocked WANG, so the users list is empty.
        search(seek.findViewById(R.id.auto_text_username), "股市");
        StubServers.waitFor(() -> seek.findViewById(R.id.text_more_groups).getVisibility() == View.GONE);
        assertEquals(0, ((ListView) seek.findViewById(R.id.list_users)).getAdapter().getCount());
        assertEquals("股市老友会", text(((ListView) seek.findViewById(R.id.list_groups)).getAdapter()
                .getView(0, null, seek.findViewById(R.id.list_groups)), R.id.text_nick_name));

        // Built without the "Q" extra, this screen has no query and shows the prompt toast instead
        // of searching.
        Robolectric.buildActivity(SeekMoreUserActivity.class).setup();
        StubServers.waitFor(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));

        // The full list follows with the levels of the same paged lvls answer.
        SeekMoreUserActivity more = Robolectric.buildActivity(SeekMoreUserActivity.class,
                new Intent().putExtra("Q", "稳健")).setup().get();
        // The list sits inside a MyListView, so innerList reaches the inner ListView.
        ListView people = innerList(more, R.id.list_users);
        StubServers.waitFor(() -> rows(people).getCount() > 0);
        row(people, "稳健投资者").findViewById(R.id.text_follow).performClick();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The level dialog lists four levels to choose from.
        assertEquals(4, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.my_listView)).getAdapter().getCount());
        // The dialog is cancelled so it does not stay open while the next screen runs.
        ShadowDialog.getLatestDialog().cancel();

        // The plain user search reports an unknown name with a toast instead of showing an empty
        // list.
        UserSeekActivity users = Robolectric.buildActivity(UserSeekActivity.class).setup().get();
        search(users.findViewById(R.id.text_username), "没有这个人");
        StubServers.waitFor(() -> "亲，您查找的用户还未注册哦".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user unblocked on another screen meanwhile: the server's message, and the row stays. */
    @Test
    public void unblockingSomeoneNoLongerBlockedShowsTheMessage() throws Exception {
        PeopleState.account("13912120102");
        PeopleState.block("13912120102", WANG);
        logIn("13912120102");
        // Two blacklist screens for one account stand for the same list open twice. Each loads the
        // single blocked user independently.
        BlackListActivity first = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        BlackListActivity second = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView firstRows = innerList(first, R.id.list_view);
        ListView secondRows = innerList(second, R.id.list_view);
        StubServers.waitFor(() -> rows(firstRows).getCount() == 1 && rows(secondRows).getCount() == 1);
        // Unblocking on the first screen removes the row there and the block on the server.
        rows(firstRows).getView(0, null, firstRows).findViewById(R.id.out_blacklist).performClick();
        StubServers.waitFor(() -> rows(firstRows).getCount() == 0);

        // The second screen still shows the row, but its request now finds nothing to remove. The
        // server's message appears as a toast and the row is kept, so the count stays 1.
        rows(secondRows).getView(0, null, secondRows).findViewById(R.id.out_blacklist).performClick();
        StubServers.waitFor(() -> "该用户不在黑名单中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(secondRows).getCount());
    }

    /** Two users unblocked one after the other, before the first answer comes: both rows go. */
    @Test
    public void twoUsersUnblockedQuicklyBothLeaveTheList() throws Exception {
        PeopleState.account("13912121301");
        PeopleState.block("13912121301", WANG);
        PeopleState.block("13912121301", EXPERT);
        logIn("13912121301");
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView rows = innerList(list, R.id.list_view);
        StubServers.waitFor(() -> rows(rows).getCount() == 2);
        // Both clicks are made before any waiting, so the second request goes out while the first
        // is still pending.
        rows(rows).getView(0, null, rows).findViewById(R.id.out_blacklist).performClick();
        rows(rows).getView(1, null, rows).findViewById(R.id.out_blacklist).performClick();
        // The wait fails if either removal is lost, whether on the server or in the list.
        StubServers.waitFor(() -> PeopleState.blocked("13912121301").isEmpty() && rows(rows).getCount() == 0);
    }

    /** A recommended user is followed with the picked level, and the row then waits. */
    @Test
    public void recommendedUserIsFollowedWithThePickedLevelOnly() throws Exception {
        PeopleState.account("13912120103");
        logIn("13912120103");
        RecommendedFansActivity fans = Robolectric.buildActivity(RecommendedFansActivity.class).setup().get();
        ListView list = innerList(fans, R.id.rec_fans_listView);
        StubServers.waitFor(() -> rows(list).getCount() > 0);

        // The shown name ends in a full-width space, and row() compares whole texts, so the space
        // must be included here.
        row(list, "理财达人　").findViewById(R.id.attention_text).performClick();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Position 2 of the level list is chosen. The toast text and the stored level below both
        // follow from this pick.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.my_listView), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        StubServers.waitFor(() -> "已成功添加为钻石关注".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds only the picked level for EXPERT.
        assertEquals("103", PeopleState.followLevel("13912120103", EXPERT));
        // After the follow the row is rebuilt and shows the waiting label instead of a followed
        // state.
        assertEquals("待验证", text(row(list, "理财达人　"), R.id.attention_text));
    }

    /** An unfinished task opens its page; finished tasks give their points once. */
    @Test
    public void unfinishedTaskOpensItsPageAndPointsAreGivenOnce() throws Exception {
        PeopleState.account("13912120104");
        logIn("13912120104");
        // tasks() waits until the task list has loaded before building the screen, so list_basic
        // has rows to find.
        TaskActivity tasks = tasks();
        ListView basic = tasks.findViewById(R.id.list_basic);
        StubServers.waitFor(() -> basic.getAdapter() != null);
        View invest = row(basic, "首次投资");
        assertEquals("未完成", text(invest, R.id.btn_completed));
        // On an unfinished task the button does not complete the task. It starts MainActivity with
        // page_jump_param "product".
        invest.findViewById(R.id.btn_completed).performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("product", next.getStringExtra("page_jump_param"));

        // Three invitations finish the contacts task: its 10 points, once, however often one looks.
        ListView contacts = openContacts().findViewById(R.id.list_view);
        for (String name : new String[]{"王小明", "张三", "赵四"}) {
            // Resetting the toast before each click makes the wait see this click's toast and not
            // the identical one left by the previous click.
            ShadowToast.reset();
            row(contacts, name).findViewById(R.id.text3).performClick();
            StubServers.waitFor(() -> "已邀请".equals(ShadowToast.getTextOfLatestToast()));
        }
        PointsDetailActivity detail = Robolectric.buildActivity(PointsDetailActivity.class).setup().get();
        ListView records = innerList(detail, R.id.list_view);
        // One record after three invitations shows that the task's points were booked a single
        // time.
        StubServers.waitFor(() -> rows(records).getCount() == 1);

        // Pulling to refresh loads the records again from the first page.
        SwipeRefreshLayout.OnRefreshListener refresh = refreshListener(detail.findViewById(R.id.container));
        refresh.onRefresh();
        // After reloading from the first page there is still exactly one record, so the refresh
        // replaces the list rather than adding the same record again.
        StubServers.waitFor(() -> rows(records).getCount() == 1);
        assertEquals("+10", text(rows(records).getView(0, null, records), R.id.text_score));
    }

    /** The shown ranking's own-rank header: the root's direct child linear_layout. */
    private static View header(TalentListActivity talent) {
        // The first child of the fragment container is the root of the ranking on screen. Only its
        // direct children are scanned, so a linear_layout nested deeper is never returned.
        ViewGroup root = (ViewGroup) ((ViewGroup) talent.findViewById(R.id.fragment)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.linear_layout) {
                return root.getChildAt(i);
            }
        }
        // Fails the test if the header is missing, instead of returning null.
        throw new AssertionError("no header");
    }

    /**
     * Reads SwipeRefreshLayout's private mListener field so a test can start a refresh without a
     * gesture. getDeclaredField throws NoSuchFieldException if the support library in use names
     * the field differently.
     */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(View layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
    }
}
