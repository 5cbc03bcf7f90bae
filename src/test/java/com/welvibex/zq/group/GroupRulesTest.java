/*
 * Checks under Robolectric, against stub group and payment servers, the rules the group screens
 * enforce. These are the name and introduction limits when creating a group or a guild, and the
 * amount limits on single and group red envelopes. They also cover the payment password and
 * balance checks when sending, how a group envelope is shared and then shown as taken, quitting
 * and reapplying, and the owner's rights to edit, remove and dissolve. Each test builds the
 * screens it needs, taps them, and reads either the latest toast or the state the stub keeps.
 * After every test any logged-in user is logged out, so a login never carries over into the next
 * test.
 */
package com.welvibex.zq.group;

import static com.welvibex.zq.group.GroupTest.confirm;
import static com.welvibex.zq.group.GroupTest.envelopeDialog;
import static com.welvibex.zq.StubServers.logIn;
import static com.welvibex.zq.group.GroupTest.next;
import static com.welvibex.zq.group.GroupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import com.welvibex.zq.activity.GroupDataEditorAvtivity;
import com.welvibex.zq.activity.GroupMembersActivity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.AddGroupActivity;
import com.welvibex.zq.activity.ChatActivity;
import com.welvibex.zq.activity.CreateGroupActivity;
import com.welvibex.zq.activity.GroupDetailsActivity;
import com.welvibex.zq.activity.GuildActivity;
import com.welvibex.zq.activity.RedEnvelopeDetailActivity;
import com.welvibex.zq.activity.RedEnvelopeSendActivity;
import com.welvibex.zq.activity.RedEnvelopeSendGroupActivity;
import com.welvibex.zq.stub.GroupEndpoints;
import com.welvibex.zq.stub.GroupState;
import com.zhongqian.zq.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checks and rules that groups, guilds and red envelopes rest on. Accounts 139121901xx are this class's own. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest extends WithStandIns {

    @After
    public void logOut() {
        // Logs out only when someone is logged in, since some tests never log in.
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    @Test
    public void createChecksTheNameAndTheIntroductionInGroupAndGuildWording() {
        CreateGroupActivity group = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // An empty name comes first, then a three-character name below the 4 to 14 limit.
        assertEquals("请输入群组名称", create(group, "", ""));
        assertEquals("群组名称为4-14个字符", create(group, "abc", ""));
        // new char[101] holds 101 NUL characters, each replaced by the same character, making an
        // introduction one over the 100 limit.
        assertEquals("群组介绍不能超过100个字", create(group, "理财小组", new String(new char[101]).replace('\0', '好')));

        // With TYPE_FLAG set to 1 the same screen creates a guild and its toasts use guild
        // wording.
        CreateGroupActivity guild = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent().putExtra(GuildActivity.TYPE_FLAG, 1)).setup().get();
        assertEquals("请输入公会名称", create(guild, "", ""));
        // This name has 14 characters, within the group limit, yet the guild refuses it with the
        // guild_tip2 text.
        assertEquals(guild.getString(R.string.guild_tip2), create(guild, "这是一个名字特别特别长的公会", ""));
    }

    @Test
    public void envelopeAmountsStayWithinTheirLimits() throws Exception {
        // Sending to one person: an empty amount, then 0 below the 0.01 floor, then 200.01 just
        // over the 200 ceiling.
        RedEnvelopeSendActivity single = Robolectric.buildActivity(RedEnvelopeSendActivity.class,
                new Intent().putExtra("send_to_id", "x").putExtra("send_to_name", "某人")).setup().get();
        assertEquals("请输入红包金额", sendSingle(single, ""));
        assertEquals("单个红包金额不能少于0.01元", sendSingle(single, "0"));
        assertEquals("单个红包金额不能超过200元", sendSingle(single, "200.01"));

        // A group envelope for three members. 101 envelopes exceed 100. 1000 over 4 envelopes is
        // 250 each, over 200. 1000.01 exceeds the 1000 total.
        RedEnvelopeSendGroupActivity group = Robolectric.buildActivity(RedEnvelopeSendGroupActivity.class,
                new Intent().putExtra("group_id", "g1001").putExtra("group_count", 3)).setup().get();
        assertEquals("红包个数不能超过100个", sendGroup(group, "101", "10"));
        assertEquals("单个红包金额不能超过200元", sendGroup(group, "4", "1000"));
        assertEquals("红包总金额不能超过1000元", sendGroup(group, "4", "1000.01"));
        // a frame passes before the next tap, or ButterKnife drops it as a double tap
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Switching the send type shows 250.00, which is the 1000.01 typed last spread over 4
        // envelopes.
        group.findViewById(R.id.text_change_send_type).performClick();
        assertEquals("250.00", ((TextView) group.findViewById(R.id.input_amount)).getText().toString());
        // Per envelope, 6 envelopes of 200 make 1200, which is over the 1000 total.
        assertEquals("红包总金额不能超过1000元", sendGroup(group, "6", "200"));
    }

    @Test
    public void anEnvelopeAmountThatIsNoNumberIsAskedForAgain() {
        RedEnvelopeSendActivity single = Robolectric.buildActivity(RedEnvelopeSendActivity.class,
                new Intent().putExtra("send_to_id", "x").putExtra("send_to_name", "某人")).setup().get();
        // A lone dot is not a number and gets the same toast as an empty amount.
        assertEquals("请输入红包金额", sendSingle(single, "."));
    }

    @Test
    public void aWrongPaymentPasswordTakesNothingAndARetryIsChargedOnce() throws Exception {
        // The sender starts with 50; the stub's account call returns the receiver's id, which the
        // send screen needs.
        GroupState.account("13912190101", 50);
        String receiver = GroupState.account("13912190102", 0);
        logIn("13912190101");
        RedEnvelopeSendActivity send = Robolectric.buildActivity(RedEnvelopeSendActivity.class,
                new Intent().putExtra("send_to_id", receiver).putExtra("send_to_name", "朋友")).setup().get();
        ((TextView) send.findViewById(R.id.input_send_money)).setText("20");
        send.findViewById(R.id.btn_send_money).performClick();
        // A wrong payment password leaves the 50 untouched.
        confirm("wrong123");
        StubServers.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, GroupEndpoints.balance("13912190101"), 0.001);

        // The retry with the right password charges the 20 once: 50 less 20 is 30.
        send.findViewById(R.id.btn_send_money).performClick();
        confirm(GroupState.PAY);
        StubServers.waitFor(send::isFinishing);
        assertEquals(30, GroupEndpoints.balance("13912190101"), 0.001);

        // More than the balance is refused.
        RedEnvelopeSendActivity again = Robolectric.buildActivity(RedEnvelopeSendActivity.class,
                new Intent().putExtra("send_to_id", receiver).putExtra("send_to_name", "朋友")).setup().get();
        ((TextView) again.findViewById(R.id.input_send_money)).setText("30.01");
        // 30.01 is one cent over the 30 left, so the send is refused and the balance stays the
        // same.
        again.findViewById(R.id.btn_send_money).performClick();
        confirm(GroupState.PAY);
        StubServers.waitFor(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, GroupEndpoints.balance("13912190101"), 0.001);
    }

    @Test
    public void theLastShareGoesThenTheEnvelopeShowsAsTakenAndTheOpenerGoesToDetails() throws Exception {
        // The sender has 10 and the other two have 0; all three join g1001.
        GroupState.account("13912190103", 10);
        GroupState.account("13912190104", 0);
        GroupState.account("13912190105", 0);
        for (String phone : new String[]{"13912190103", "13912190104", "13912190105"}) {
            GroupState.join("g1001", phone);
        }
        logIn("13912190103");
        RedEnvelopeSendGroupActivity send = Robolectric.buildActivity(RedEnvelopeSendGroupActivity.class,
                new Intent().putExtra("group_id", "g1001").putExtra("group_count", 3)).setup().get();
        // One envelope of 5 for the group, paid from the sender's 10.
        sendGroup(send, "1", "5");
        confirm(GroupState.PAY);
        StubServers.waitFor(send::isFinishing);
        String envelope = GroupEndpoints.lastEnvelopeId();
        logOut();

        StubServers.newProcess();
        logIn("13912190104");
        ChatActivity chat = groupChat();
        // Loading the envelope's status shows the dialog. Opening it takes the only share, 5, and
        // leads to the details.
        chat.loadEnvelopeStatus(envelope);
        envelopeDialog().findViewById(R.id.btn_open).performClick();
        next(chat, RedEnvelopeDetailActivity.class);
        assertEquals(5, GroupEndpoints.balance("13912190104"), 0.001);
        // Opened once: the envelope now leads straight to the details.
        chat.loadEnvelopeStatus(envelope);
        next(chat, RedEnvelopeDetailActivity.class);
        logOut();

        StubServers.newProcess();
        logIn("13912190105");
        ChatActivity late = groupChat();
        // The only share is gone. The dialog says so, hides the open button, and nothing is paid
        // out.
        late.loadEnvelopeStatus(envelope);
        Dialog dialog = envelopeDialog();
        assertEquals("红包已领完", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_open).getVisibility());
        assertEquals(0, GroupEndpoints.balance("13912190105"), 0.001);
    }

    @Test
    public void aMemberQuitsAndASecondApplicationIsRefused() throws Exception {
        GroupState.account("13912190106", 0);
        GroupState.join("g1001", "13912190106");
        logIn("13912190106");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("group_id", "g1001")).setup().get();
        // A plain member's details show the quit wording; confirming the dialog removes the
        // membership in the stub.
        StubServers.waitFor(() -> "退出群组".equals(text(details, R.id.text_group_quit)));
        details.findViewById(R.id.text_group_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        StubServers.waitFor(details::isFinishing);
        assertFalse(GroupEndpoints.isMember("g1001", "13912190106"));

        AddGroupActivity apply = Robolectric.buildActivity(AddGroupActivity.class,
                new Intent().putExtra("group_id", "g1001")).setup().get();
        // The first application succeeds and closes the screen. The second is refused with a toast
        // while its submit button stays enabled.
        apply.findViewById(R.id.btn_submit).performClick();
        StubServers.waitFor(apply::isFinishing);
        AddGroupActivity twice = Robolectric.buildActivity(AddGroupActivity.class,
                new Intent().putExtra("group_id", "g1001")).setup().get();
        twice.findViewById(R.id.btn_submit).performClick();
        StubServers.waitFor(() -> "你已申请过，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(twice.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void theOwnerEditsRemovesAMemberButNotHimselfAndDissolves() throws Exception {
        GroupState.account("13912190107", 0);
        GroupState.account("13912190108", 0);
        // Group g9107 holds both accounts; once 13912190107 is logged in, the details show it the
        // manage entry.
        GroupState.group("g9107", "老友理财群", "13912190107", "13912190108");
        logIn("13912190107");
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("group_id", "g9107")).setup().get();
        StubServers.waitFor(() -> "g9107".equals(text(details, R.id.text_group_id)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.text_manage).getVisibility());
        details.findViewById(R.id.text_manage).performClick();
        GroupDataEditorAvtivity editor = next(details, GroupDataEditorAvtivity.class);
        ((TextView) editor.findViewById(R.id.edit_group_name)).setText("老友理财俱乐部");
        editor.findViewById(R.id.text_save).performClick();
        StubServers.waitFor(editor::isFinishing);
        // The stub now finds the same id under the new name.
        assertEquals("g9107", GroupEndpoints.groupId("老友理财俱乐部"));

        GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class, new Intent()
                .putExtra("group_id", "g9107").putExtra("already_member", true)).setup().get();
        ListView list = (ListView) members.findViewById(R.id.wangzizi);
        StubServers.waitFor(() -> rows(list).size() == 2);
        assertEquals(View.INVISIBLE, rows(list).get(0).findViewById(R.id.btn_remove).getVisibility());
        rows(list).get(1).findViewById(R.id.btn_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The member leaves the stub first; only afterwards does the list come back with one row.
        StubServers.waitFor(() -> !GroupEndpoints.isMember("g9107", "13912190108"));
        StubServers.waitFor(() -> rows(list).size() == 1);

        GroupDetailsActivity owner = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent().putExtra("group_id", "g9107")).setup().get();
        // For the owner the same button dissolves the group, after which the stub has no group
        // under the new name.
        StubServers.waitFor(() -> "解散群组".equals(text(owner, R.id.text_group_quit)));
        owner.findViewById(R.id.text_group_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        StubServers.waitFor(owner::isFinishing);
        assertEquals(null, GroupEndpoints.groupId("老友理财俱乐部"));
    }

    /** The member rows of the list (those with a name). */
    private static java.util.List<View> rows(ListView list) {
        // Views are built fresh from the adapter on every call, so each call reflects the
        // adapter's current count.
        java.util.List<View> rows = new java.util.ArrayList<View>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.btn_remove) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static ChatActivity groupChat() {
        // The chat of g1001, the group the envelope was sent to.
        return Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("chatId", "g1001").putExtra("chat_type", 1).putExtra("chat_name", "理财交流群"))
                .setup().get();
    }

    /** Taps create with the name and introduction; the toast shown. */
    private static String create(CreateGroupActivity screen, String name, String intro) {
        // Reset first, so a click that shows no toast returns null and not an earlier message.
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.edit_group_name)).setText(name);
        ((TextView) screen.findViewById(R.id.edit_group_introduce)).setText(intro);
        screen.findViewById(R.id.text_create_group).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String sendSingle(RedEnvelopeSendActivity screen, String amount) {
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.input_send_money)).setText(amount);
        // Lets a frame pass so that ButterKnife's double-tap guard accepts this tap after the
        // previous one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_send_money).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String sendGroup(RedEnvelopeSendGroupActivity screen, String count, String amount) throws InterruptedException {
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.input_count)).setText(count);
        ((TextView) screen.findViewById(R.id.input_amount)).setText(amount);
        // Lets a frame pass so that ButterKnife's double-tap guard accepts this tap after the
        // previous one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the user's next tap comes later: the app shows a message again only once the clock has moved
        Thread.sleep(2);
        screen.findViewById(R.id.btn_send_money).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
