/*
 * Robolectric tests drive the group, guild and red-envelope screens end to end against stub
 * servers. Each test seeds accounts and memberships through GroupState, logs in, builds an
 * activity, clicks its views and polls StubServers.waitFor until asynchronous loads show up. It
 * then checks screen text, toasts and the state kept by GroupEndpoints. Screens are chained
 * through next(), which takes the intent the previous activity started and builds the expected
 * activity from it, so each click must have started exactly the screen named. Tests that change
 * user log out and call StubServers.newProcess between the two halves.
 */
package com.welvibex.zq.group;

import static com.welvibex.zq.StubServers.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import com.welvibex.zq.widget.ClipImage.ClipImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.AddGroupActivity;
import com.welvibex.zq.activity.AddGroupApplicationActivity;
import com.welvibex.zq.activity.ChatActivity;
import com.welvibex.zq.activity.CreateGroupActivity;
import com.welvibex.zq.activity.GroupActivity;
import com.welvibex.zq.activity.GroupDetailsActivity;
import com.welvibex.zq.activity.GroupMembersActivity;
import com.welvibex.zq.activity.GuildActivity;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.activity.RedEnvelopeDetailActivity;
import com.welvibex.zq.activity.RedEnvelopeSendGroupActivity;
import com.welvibex.zq.activity.SelectContactActivity;
import com.welvibex.zq.im.ImMessageRouter;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.stub.GroupEndpoints;
import com.welvibex.zq.stub.GroupState;
import com.zhongqian.zq.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Groups, guilds and red envelopes. Each test has its own accounts (139121900xx); seed
 * groups: 理财交流群 g1001 (owner 13800000002), 稳健理财俱乐部 g1002 (owner 13800000003).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest extends WithStandIns {

    /**
     * Runs after every test, and tests may also call it mid-way to switch users; the hasLoggedIn
     * guard skips logout when a test already logged out or never logged in.
     */
    @After
    public void logOut() {
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    @Test
    public void createAGroupAndInviteSomeoneIFollow() throws Exception {
        // The second argument is the starting balance, as the envelope test shows: an account
        // seeded with 100 ends at 90 after sending 10.
        GroupState.account("13912190001", 0);
        GroupState.account("13912190002", 0);
        // The follow gives the creator someone to pick in the contact list later; checkFirst keeps
        // returning false until such a checkable row appears.
        GroupState.follow("13912190001", "13912190002");
        logIn("13912190001");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StubServers.waitFor(() -> main.findViewById(R.id.text_group) != null);
        assertEquals("群组", text(main, R.id.text_group));
        main.findViewById(R.id.text_group).performClick();
        GroupActivity groups = next(main, GroupActivity.class);
        groups.findViewById(R.id.text_create).performClick();
        CreateGroupActivity create = next(groups, CreateGroupActivity.class);
        // A cover photo: album, the crop screen, then the upload.
        AdapterView<?> covers = (AdapterView<?>) create.findViewById(R.id.gridview_icon);
        // populateItems makes the grid create its child views so that cell 0 can be clicked; that
        // click opens the private photo popup reached through reflection below.
        shadowOf(covers).populateItems();
        covers.performItemClick(covers.getAdapter().getView(0, null, covers), 0, 0);
        Field popup = CreateGroupActivity.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(create)).getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // The album request is answered with a file URI for a freshly written PNG, which makes the
        // activity start the crop screen next.
        Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        // The crop screen is built from the intent the activity actually sent, confirmed with its
        // button, and its result code and data are fed back as if the system returned them.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        withText(clip.getWindow().getDecorView(), "确定").performClick();
        shadowOf(create).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The cover grid grows from one item to two once the cropped picture is uploaded, which
        // signals that the cover is set.
        StubServers.waitFor(() -> covers.getAdapter().getCount() == 2);
        // Drains the plain started-activity queue so that next(create, ...) sees the details
        // screen and not the album or crop intents still queued there.
        while (shadowOf(create).getNextStartedActivity() != null) {
            // the album and the crop screen were started before
        }
        ((TextView) create.findViewById(R.id.edit_group_name)).setText("周末理财群");
        // Submitting with the typed name opens the new group's details screen.
        create.findViewById(R.id.text_create_group).performClick();
        GroupDetailsActivity details = next(create, GroupDetailsActivity.class);
        // the title is the name handed on; the detail with its id and buttons comes after
        StubServers.waitFor(() -> !text(details, R.id.text_group_id).isEmpty());
        assertEquals("周末理财群", text(details, R.id.title));
        // The creator sees the dissolve label rather than a leave label, so the loaded details
        // mark this user as owner.
        assertEquals("解散群组", text(details, R.id.text_group_quit));
        assertEquals(View.VISIBLE, details.findViewById(R.id.grid_group_icon).getVisibility());

        details.findViewById(R.id.relative_group_members).performClick();
        GroupMembersActivity members = next(details, GroupMembersActivity.class);
        members.findViewById(R.id.add).performClick();
        SelectContactActivity select = next(members, SelectContactActivity.class);
        // checkFirst walks the whole decor view and ticks the first row that has a check box; it
        // returns false until rows have loaded, so waitFor polls it.
        StubServers.waitFor(() -> checkFirst(select.getWindow().getDecorView()));
        // The confirm label counts ticked people, so "(1)" shows that exactly one tick registered.
        assertEquals("确定(1)", text(select, R.id.text_check_num));
        select.findViewById(R.id.text_check_num).performClick();
        StubServers.waitFor(select::isFinishing);

        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
        // The group's id is only known after creation, so it is looked up in the stub by the name
        // typed above.
        assertTrue(GroupEndpoints.isMember(GroupEndpoints.groupId("周末理财群"), "13912190002"));
    }

    @Test
    public void applyToJoinAndTheOwnerAgrees() throws Exception {
        GroupState.account("13912190003", 0);
        logIn("13912190003");
        // The details screen is opened directly by id, as a user who is not a member of g1002.
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("group_id", "g1002")).setup().get();
        StubServers.waitFor(() -> "g1002".equals(text(details, R.id.text_group_id)));
        // A non-member gets the join bar and no manage entry.
        assertEquals(View.VISIBLE, details.findViewById(R.id.linear_add_group).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.text_manage).getVisibility());
        details.findViewById(R.id.text_add_group).performClick();
        AddGroupActivity apply = next(details, AddGroupActivity.class);
        ((TextView) apply.findViewById(R.id.input)).setText("想一起交流理财");
        apply.findViewById(R.id.btn_submit).performClick();
        StubServers.waitFor(apply::isFinishing);
        assertEquals("申请已发送，请等待管理员审核", ShadowToast.getTextOfLatestToast());
        // Logging out here leaves the @After call nothing to do, thanks to its hasLoggedIn guard.
        logOut();

        // The owner taps the approval notice.
        StubServers.newProcess();
        logIn("13800000003");
        // Any activity works as the router's context; the review screen is started from it and
        // read with next().
        GroupActivity any = Robolectric.buildActivity(GroupActivity.class).setup().get();
        MessageModel notice = new MessageModel();
        // Type 19 with a groupApplyId and groupId routes to the application review screen, as
        // next() checks; the apply id comes from the stub so it matches the request just sent.
        notice.setBusinessType(19);
        notice.setParams("{\"groupApplyId\":\"" + GroupEndpoints.applicationId("g1002", "13912190003")
                + "\",\"groupId\":\"g1002\"}");
        new ImMessageRouter(any).route(notice);
        AddGroupApplicationActivity application = next(any, AddGroupApplicationActivity.class);
        // The agree button becomes enabled only once the application's details have loaded, so the
        // asserts below read loaded text.
        StubServers.waitFor(() -> application.findViewById(R.id.btn1).isEnabled());
        assertEquals("申请加入：稳健理财俱乐部", text(application, R.id.text_group_name));
        assertEquals("附言：想一起交流理财", text(application, R.id.text_message));
        // btn1 agrees to the application, as the toast that follows confirms.
        application.findViewById(R.id.btn1).performClick();
        StubServers.waitFor(application::isFinishing);

        assertEquals("已同意该申请", ShadowToast.getTextOfLatestToast());
        assertTrue(GroupEndpoints.isMember("g1002", "13912190003"));
    }

    @Test
    public void createAGuildThenItIsMine() throws Exception {
        GroupState.account("13912190004", 0);
        logIn("13912190004");
        GuildActivity guilds = Robolectric.buildActivity(GuildActivity.class).setup().get();
        // With no guild of their own the user sees the recommended title; after creating one, a
        // fresh GuildActivity shows the manage title instead.
        StubServers.waitFor(() -> "推荐公会".equals(text(guilds, R.id.title)));

        guilds.findViewById(R.id.text_create).performClick();
        CreateGroupActivity create = next(guilds, CreateGroupActivity.class);
        // The group creation screen is reused for guilds and retitles itself when started from the
        // guild list.
        assertEquals("创建公会", text(create, R.id.title));
        ((TextView) create.findViewById(R.id.edit_group_name)).setText("新手理财公会");
        create.findViewById(R.id.text_create_group).performClick();
        GroupDetailsActivity details = next(create, GroupDetailsActivity.class);
        StubServers.waitFor(() -> "新手理财公会".equals(text(details, R.id.title)));
        // The details screen labels the id as a guild id for a guild.
        assertEquals("公会ID", text(details, R.id.idType));

        GuildActivity again = Robolectric.buildActivity(GuildActivity.class).setup().get();
        StubServers.waitFor(() -> "管理公会".equals(text(again, R.id.title)));
        assertFalse(GroupEndpoints.isMember("g2001", "13912190004"));
    }

    @Test
    public void theCompanionAccountsRouteOpensTheGuilds() throws Exception {
        logIn("13800000002");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // openLink produces an intent that is handed back to MainActivity as a new intent;
        // MainActivity then starts the guild screen, which next() waits for.
        main.get().openLink("mine/guild");
        main.newIntent(StubServers.next(main.get()));
        next(main.get(), GuildActivity.class);
    }

    @Test
    public void groupEnvelopeIsSharedOutAndListed() throws Exception {
        GroupState.account("13912190005", 100);
        GroupState.account("13912190006", 0);
        GroupState.join("g1001", "13912190005");
        GroupState.join("g1001", "13912190006");
        logIn("13912190005");
        // group_count gives the screen the group's member count alongside the group id.
        RedEnvelopeSendGroupActivity send = Robolectric.buildActivity(RedEnvelopeSendGroupActivity.class,
                new Intent().putExtra("group_id", "g1001").putExtra("group_count", 4)).setup().get();
        ((TextView) send.findViewById(R.id.input_count)).setText("2");
        ((TextView) send.findViewById(R.id.input_amount)).setText("10");
        send.findViewById(R.id.btn_send_money).performClick();
        // Sending opens the payment password dialog; confirm types the stub's password into it and
        // confirms.
        confirm(GroupState.PAY);
        StubServers.waitFor(send::isFinishing);
        assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
        // 100 minus 10 leaves 90, so the whole amount left the sender's balance even though it is
        // split into two envelopes.
        assertEquals(90, GroupEndpoints.balance("13912190005"), 0.001);
        // Read while the sender is still logged in.
        String sender = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        logOut();

        StubServers.newProcess();
        logIn("13912190006");
        // chat_type 1 with chatId g1001 opens the group chat that holds the envelope.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("chatId", "g1001").putExtra("chat_type", 1).putExtra("chat_name", "理财交流群"))
                .setup().get();
        // Loading the status of the stub's latest envelope shows a dialog; envelopeDialog waits
        // past the loading dialog to the one with an open button.
        chat.loadEnvelopeStatus(GroupEndpoints.lastEnvelopeId());
        envelopeDialog().findViewById(R.id.btn_open).performClick();
        RedEnvelopeDetailActivity detail = next(chat, RedEnvelopeDetailActivity.class);
        StubServers.waitFor(() -> ((ListView) detail.findViewById(R.id.red_envelope_list)).getAdapter().getCount() > 2);

        double got = GroupEndpoints.balance("13912190006");
        // Two shares of 10 with at least 0.01 each leave one share between 0.01 and 9.99.
        assertTrue(got >= 0.01 && got <= 9.99);
        assertTrue(contains(detail, "已领取1/2个"));
        // The detail list shows amounts with two decimals; Locale.ROOT keeps a dot as the decimal
        // mark whatever the default locale is.
        assertTrue(contains(detail, String.format(java.util.Locale.ROOT, "%.2f", got)));
        assertFalse(sender.isEmpty());
    }

    // ---- helpers, shared with GroupRulesTest

    /** Waits for the screen the activity starts next and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda hand out the intent found by the successful poll,
        // since a lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        // Each poll takes an intent off the started queue, so one call consumes exactly the first
        // intent that appears.
        StubServers.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Comparing class names gives a clear failure when a different screen was started.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Building from the started intent passes its extras, such as ids and names, on to the new
        // screen.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Waits for the envelope's dialog: the loading one shows while its status comes. */
    static Dialog envelopeDialog() throws Exception {
        // The latest dialog may still be the loading one, which has no open button; waiting for
        // the button skips past it.
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_open) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the payment password into the confirm dialog and confirms. */
    static void confirm(String password) {
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Uses the most recent dialog, so this must run right after the click that opens the
        // payment dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_confirm_passwd)).setText(password);
        dialog.findViewById(R.id.btn_send_money_confirm_sure).performClick();
    }

    /** Ticks the first person in the screen's lists (both pages); false while they have none. */
    static boolean checkFirst(View view) {
        // ListView is checked before ViewGroup because it is one; rows are built through the
        // adapter, so rows not yet laid out are still reached.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row.findViewById(R.id.check_box) != null) {
                    ((CheckBox) row.findViewById(R.id.check_box)).setChecked(true);
                    // Stopping at the first tick picks exactly one person, which the "(1)" count
                    // asserts.
                    return true;
                }
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (checkFirst(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        // Leaf views, and lists without a checkable row, give false.
        return false;
    }

    static File picture() throws Exception {
        // Writes a small real PNG into the app's files directory so the album result points at a
        // file that can be decoded and cropped.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static View withText(View v, String text) {
        // Depth-first search for the first TextView whose whole text equals the given text;
        // buttons are TextViews, so they match too.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Null when nothing matches, so a caller clicking the result fails at once.
        return null;
    }

    static String text(Activity activity, int id) {
        // Fails with a cast or null error if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a text view in the screen's list (header and rows included) contains the text. */
    static boolean contains(Activity activity, String text) {
        // Going through the adapter's getView covers header views too, because a ListView with
        // headers wraps its adapter to include them.
        ListView list = (ListView) activity.findViewById(R.id.red_envelope_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(View view, String text) {
        // A TextView is matched on its own text only; substring match, so partial labels count.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
