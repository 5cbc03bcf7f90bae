/*
 * Robolectric tests for the main paths of the people screens, together with the static helpers
 * that PeopleRulesTest imports. Tests seed accounts and blocks in PeopleState, log in, build an
 * activity and poll StubServers.waitFor until the asynchronous result shows up in a list, dialog
 * or toast, and then often check PeopleState as well. The helpers reach the inner list of a
 * MyListView, strip the footer wrapper from adapters, find a row by its shown text through a
 * recursive view search, click list positions as taps, and read TextView text. openContacts fills
 * the contacts provider and grants READ_CONTACTS before the invite screen starts, because the
 * screen reads contacts when it starts.
 */
package com.welvibex.zq.people;

import static com.welvibex.zq.StubServers.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.PhoneContent;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.dto.model.CommonTextModel;
import com.welvibex.zq.activity.BlackListActivity;
import com.welvibex.zq.activity.DiaLogData;
import com.welvibex.zq.activity.InviteContactActivity;
import com.welvibex.zq.activity.MyPointsActivity;
import com.welvibex.zq.activity.PointsDetailActivity;
import com.welvibex.zq.activity.SeekUserAndGroupActivity;
import com.welvibex.zq.activity.TalentListActivity;
import com.welvibex.zq.activity.TaskActivity;
import com.welvibex.zq.stub.PeopleState;
import com.zhongqian.zq.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Blacklist, finding people and groups, talent rankings, inviting phone contacts,
 * tasks and points. Seed people: 13800000001 理财达人, 13800000002 稳健投资者, 13800000003
 * 股市老王; seed groups 理财交流群, 稳健理财俱乐部, 理财新手村, 股市老友会.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends WithStandIns {

    /**
     * Seed account numbers. DEMO is logged into without PeopleState.account, and the other three
     * are the seeded people that tests block, follow, rank or match by contact number.
     */
    static final String DEMO = "13800000000";
    static final String EXPERT = "13800000001";
    static final String STEADY = "13800000002";
    static final String WANG = "13800000003";

    @After
    public void logOut() {
        // Logs out only when a session exists, so the shared user model starts each test logged
        // out.
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    @Test
    public void blacklistShowsTheBlockedUserAndUnblocks() throws Exception {
        PeopleState.account("13912120016");
        PeopleState.block("13912120016", WANG);
        logIn("13912120016");
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView rows = innerList(list, R.id.list_view);
        // Waits until the blacklist has loaded its single blocked user.
        StubServers.waitFor(() -> rows(rows).getCount() == 1);
        // getView with a null convertView builds a new row view from the adapter. Its button is
        // the one the test clicks.
        View row = rows(rows).getView(0, null, rows);
        assertEquals("股市老王", text(row, R.id.black_name));

        row.findViewById(R.id.out_blacklist).performClick();
        StubServers.waitFor(() -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // Once the toast is shown, both the list and the server's blocks must be empty.
        assertEquals(0, rows(rows).getCount());
        assertTrue(PeopleState.blocked("13912120016").isEmpty());
    }

    @Test
    public void searchFindsPeopleAndGroupsAndFollowsWithALevel() throws Exception {
        PeopleState.account("13912120017");
        logIn("13912120017");
        SeekUserAndGroupActivity seek = Robolectric.buildActivity(SeekUserAndGroupActivity.class).setup().get();
        search(seek.findViewById(R.id.auto_text_username), "稳健");
        ListView users = seek.findViewById(R.id.list_users);
        // The groups list is read only after user rows have appeared.
        StubServers.waitFor(() -> users.getAdapter().getCount() > 0);
        ListView groups = seek.findViewById(R.id.list_groups);
        assertEquals("稳健理财俱乐部", text(groups.getAdapter().getView(0, null, groups), R.id.text_nick_name));
        View row = row(users, "稳健投资者");
        assertEquals("关注", text(row, R.id.text_follow));

        row.findViewById(R.id.text_follow).performClick();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog levels = ShadowDialog.getLatestDialog();
        // Position 1 of the level list is picked, which gives the toast below and the stored level
        // checked at the end.
        pick(levels.findViewById(R.id.my_listView), 1);
        levels.findViewById(R.id.text_ok).performClick();
        StubServers.waitFor(() -> "已成功添加为皇冠关注".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again so that its label comes from the adapter's current data and
        // not from the view built before the follow.
        assertEquals("已关注", text(row(users, "稳健投资者"), R.id.text_follow));
        assertEquals("102", PeopleState.followLevel("13912120017", STEADY));
    }

    @Test
    public void rankingsFollowTheChosenPeriod() throws Exception {
        logIn(DEMO);
        TalentListActivity talent = Robolectric.buildActivity(TalentListActivity.class).setup().get();
        ListView rows = innerList(talent, R.id.list_view);
        // The adapter is null until the first answer arrives, so it is checked before rows() reads
        // a count.
        StubServers.waitFor(() -> rows.getAdapter() != null && rows(rows).getCount() == 3);
        assertEquals("股市老王", text(rows(rows).getView(0, null, rows), R.id.name_text));

        // Clicking the title starts DiaLogData for a result. The test builds that activity from
        // the same intent, picks a period and passes the result back itself with receiveResult.
        talent.findViewById(R.id.title_click).performClick();
        Intent dialogIntent = shadowOf(talent).getNextStartedActivityForResult().intent;
        DiaLogData periods = Robolectric.buildActivity(DiaLogData.class, dialogIntent).setup().get();
        pick(periods.findViewById(R.id.list_view), 1);
        // Picking a period finishes the dialog activity with its result.
        assertTrue(periods.isFinishing());
        shadowOf(talent).receiveResult(dialogIntent, shadowOf(periods).getResultCode(), shadowOf(periods).getResultIntent());
        assertEquals("日榜", ((TextView) talent.findViewById(R.id.title_click)).getText().toString());
        // innerList is read again after the switch instead of reusing the earlier rows, since the
        // list shown may no longer be the view found before.
        StubServers.waitFor(() -> rows(innerList(talent, R.id.list_view)).getCount() == 2);
        ListView daily = innerList(talent, R.id.list_view);
        assertEquals("稳健投资者", text(rows(daily).getView(0, null, daily), R.id.name_text));
        assertEquals("理财达人", text(rows(daily).getView(1, null, daily), R.id.name_text));
    }

    @Test
    public void contactsShowWhoIsRegisteredAndInviteTheOthers() throws Exception {
        PeopleState.account("13912120019");
        logIn("13912120019");
        InviteContactActivity invite = openContacts();
        View registered = row(invite.findViewById(R.id.list_view), "李理财");
        assertEquals("已注册", text(registered, R.id.text3));
        // A contact whose number is already registered has its button disabled.
        assertTrue(!registered.findViewById(R.id.text3).isEnabled());
        View other = row(invite.findViewById(R.id.list_view), "王小明");
        assertEquals("邀请", text(other, R.id.text3));

        other.findViewById(R.id.text3).performClick();
        StubServers.waitFor(() -> "已邀请".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A contact without a name, so with an empty sort key, leaves the others listed. */
    @Test
    public void aContactWithoutANameLeavesTheOthersListed() throws Exception {
        logIn(DEMO);
        // The provider is set up here instead of through openContacts, so that a contact with an
        // empty name can be added.
        Robolectric.setupContentProvider(PhoneContent.Contacts.class, ContactsContract.AUTHORITY);
        PhoneContent.addContact("", "13500003333");
        PhoneContent.addContact("王小明", "+86 139 1234 5678");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InviteContactActivity invite = Robolectric.buildActivity(InviteContactActivity.class).setup().get();
        ListView rows = invite.findViewById(R.id.list_view);
        // Two rows means the nameless contact is listed and the named one is still there.
        StubServers.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("邀请", text(row(rows, "王小明"), R.id.text3));
    }

    @Test
    public void finishedTaskEarnsPointsShownInMyPointsAndItsRecords() throws Exception {
        PeopleState.account("13912120020");
        logIn("13912120020");
        InviteContactActivity invite = openContacts();
        // Three invitations finish the contacts task that the task screen and the points screens
        // check below.
        for (String name : new String[]{"王小明", "张三", "赵四"}) {
            ShadowToast.reset();
            row(invite.findViewById(R.id.list_view), name).findViewById(R.id.text3).performClick();
            StubServers.waitFor(() -> "已邀请".equals(ShadowToast.getTextOfLatestToast()));
        }

        TaskActivity tasks = tasks();
        ListView advanced = tasks.findViewById(R.id.list_advanced);
        StubServers.waitFor(() -> advanced.getAdapter() != null);
        View contactsTask = row(advanced, "邀请3位通讯录好友");
        // Three invitations out of three give full progress and a completed button.
        assertEquals("3/3", text(contactsTask, R.id.text_progress));
        assertEquals("已完成", text(contactsTask, R.id.btn_completed));

        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        // The total is waited on because it loads asynchronously. Today's points equal the total
        // because all 10 points were earned during this test.
        StubServers.waitFor(() -> "10".equals(text(points.getWindow().getDecorView(), R.id.text_totalPoints)));
        assertEquals("10", text(points.getWindow().getDecorView(), R.id.today_points));
        points.findViewById(R.id.ll_today_get).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        assertEquals(PointsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the started intent, so any extras set by
        // MyPointsActivity reach it.
        PointsDetailActivity detail = Robolectric.buildActivity(PointsDetailActivity.class, next).setup().get();
        ListView records = innerList(detail, R.id.list_view);
        StubServers.waitFor(() -> rows(records).getCount() == 1);
        View record = rows(records).getView(0, null, records);
        assertEquals("完成任务：邀请3位通讯录好友", text(record, R.id.text_desc));
        assertEquals("+10", text(record, R.id.text_score));
    }

    // ---- helpers, shared with PeopleRulesTest

    /** The task screen, once the start has fetched the tasks it lists with their progress. */
    static TaskActivity tasks() throws Exception {
        // The tasks sit in the shared CommonTextModel, which loads them at start. Waiting until
        // that list is non-empty keeps TaskActivity from opening with no tasks.
        CommonTextModel texts = ApplicationContext.getModelProvider().getCommonTextModel();
        StubServers.waitFor(() -> texts.getTaskList() != null && !texts.getTaskList().isEmpty());
        return Robolectric.buildActivity(TaskActivity.class).setup().get();
    }

    /** Types the text and presses Enter (the search key) in the box. */
    static void search(TextView box, String text) {
        // Both the Enter key event and the IME search action are sent, so the search runs
        // whichever of the two the screen listens for.
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** The phone's address book: one registered number (13800000001), the others not. */
    static InviteContactActivity openContacts() throws Exception {
        // Registers the PhoneContent provider under ContactsContract.AUTHORITY, so the invite
        // screen's contact queries are answered by it.
        Robolectric.setupContentProvider(PhoneContent.Contacts.class, ContactsContract.AUTHORITY);
        // The number is written with spaces yet is expected to show as registered, so the screen's
        // matching must ignore the spacing to find 13800000001.
        PhoneContent.addContact("李理财", "138 0000 0001");
        PhoneContent.addContact("王小明", "+86 139 1234 5678");
        PhoneContent.addContact("张三", "13700001111");
        PhoneContent.addContact("赵四", "13600002222");
        // Granted before the activity is built, because the screen reads contacts when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InviteContactActivity invite = Robolectric.buildActivity(InviteContactActivity.class).setup().get();
        ListView rows = invite.findViewById(R.id.list_view);
        // The wait covers both the four rows and the registered label, because the registered
        // state can arrive after the rows.
        StubServers.waitFor(() -> rows.getAdapter().getCount() == 4 && "已注册".equals(text(row(rows, "李理财"), R.id.text3)));
        return invite;
    }

    /** The list inside a MyListView. */
    static ListView innerList(Activity activity, int id) {
        // Looks up the MyListView by id and then its inner ListView, R.id.wangzizi.
        return activity.findViewById(id).findViewById(R.id.wangzizi);
    }

    /** The list's own adapter, without the footer a MyListView adds. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // MyListView's footer makes getAdapter return a HeaderViewListAdapter. Unwrapping it keeps
        // counts and positions free of the footer row.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** A new view of the list's row that shows this text. */
    static View row(ListView list, String shown) {
        // Each pass builds a new view for position i and stops at the first row whose subtree
        // shows exactly this text.
        for (int i = 0; i < rows(list).getCount(); i++) {
            View row = rows(list).getView(i, null, list);
            if (contains(row, shown)) {
                return row;
            }
        }
        // Fails the test when no row shows the text, listing the text that was searched for.
        throw new AssertionError("no row shows " + shown);
    }

    /**
     * Depth-first over the view tree, comparing each TextView's whole text for equality, so a
     * partial match or a missing trailing space does not count.
     */
    private static boolean contains(View view, String shown) {
        if (view instanceof TextView && shown.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), shown)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the row view for the position and calls performItemClick with the adapter's item id,
     * which fires the list's item-click listener as a tap would.
     */
    static void pick(View list, int position) {
        AdapterView<?> rows = (AdapterView<?>) list;
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, rows.getAdapter().getItemId(position));
    }

    static String text(View parent, int id) {
        View view = parent.findViewById(id);
        // Fails the test clearly when the id is missing. The cast below throws ClassCastException
        // if the view is not a TextView.
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
