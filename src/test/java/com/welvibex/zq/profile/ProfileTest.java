/*
 * Robolectric tests drive the profile screens end to end against a signed-in seed account: the
 * home page, the profile editor and its child editors, other users' pages, the follow and fan
 * lists, and the visitor lists. Each test logs in through StubServers.logIn, builds activities,
 * clicks views, and polls with StubServers.waitFor wherever a result arrives asynchronously.
 * Screens started for a result are not launched by Robolectric, so the helpers child and giveBack
 * build the child and return its result to the parent by hand. The helpers reach private fields
 * through reflection: pop-ups, pickers, pager fragments and the BackEndServer account store.
 * Controllers opened through open are collected in shown and torn down after each test, together
 * with the login.
 */
package com.welvibex.zq.profile;

import static com.welvibex.zq.StubServers.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.activity.CrownFollowingActivity;
import com.welvibex.zq.activity.DateOfBirthActivity;
import com.welvibex.zq.activity.FansActivity;
import com.welvibex.zq.activity.FollowActivity;
import com.welvibex.zq.activity.GenderSelectionActivity;
import com.welvibex.zq.activity.HobbihesActivity;
import com.welvibex.zq.activity.InvestmentStylesActivity;
import com.welvibex.zq.activity.ModificationInfoActivity;
import com.welvibex.zq.activity.ModifyNickNameActivity;
import com.welvibex.zq.activity.ModifyUserNameActivity;
import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OtherFollowActivity;
import com.welvibex.zq.activity.OtherVistorsActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.activity.ReportActivity;
import com.welvibex.zq.activity.ShowBigImageActivity;
import com.welvibex.zq.activity.SignatureActivity;
import com.welvibex.zq.activity.StreetAddrActivity;
import com.welvibex.zq.activity.TipOffActivity;
import com.welvibex.zq.activity.UserHomePageActivity;
import com.welvibex.zq.activity.VisitorsActivity;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.stub.BackEndServer;
import com.welvibex.zq.widget.ClipImage.ClipImageActivity;
import com.welvibex.zq.widget.pickelView.TimePopupWindow;
import com.zhongqian.zq.R;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My home page, editing my profile, another user's page (follow, report, block),
 * follows and fans, visitors. Seed people of the profile area: 13800000002 稳健投资者
 * (follows the demo account at 102), 13800000003 股市老王 (follows 13800000002 at 103, visited it).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends WithStandIns {

    /**
     * Seed account phone numbers; uuid(...) turns each one into the account's uuid and logIn takes
     * them directly.
     */
    private static final String DEMO = "13800000000";
    private static final String EXPERT = "13800000001";
    private static final String STEADY = "13800000002";
    private static final String WANG = "13800000003";

    /** The screens shown on the window, closed after each test. */
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    /**
     * Runs after every test whether it passed or failed, so no screen or login carries over to the
     * next test.
     */
    @After
    public void logOut() {
        // Only controllers registered through open are torn down here; activities built with
        // setup().get() directly are not tracked.
        for (ActivityController<?> screen : shown) {
            // Each screen is taken through pause, stop and destroy in that order, the usual
            // lifecycle order after resume.
            screen.pause().stop().destroy();
        }
        // The check lets tests that never logged in, or that logged out themselves, finish without
        // a second logout.
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            ApplicationContext.getModelProvider().getUserModel().logout();
        }
    }

    @Test
    public void myHomePageShowsMyProfileAndOpensMyFollowings() throws Exception {
        // STEADY's seed profile supplies every value asserted below.
        logIn(STEADY);
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        // The profile loads asynchronously, so the test waits for the nickname first and then
        // checks the other fields.
        StubServers.waitFor(() -> "稳健投资者".equals(text(home, R.id.user_name)));
        assertEquals("上海市浦东新区", text(home, R.id.text_livingCity));
        assertEquals("稳健型", text(home, R.id.text_investing_policy));
        assertEquals("读书、跑步", text(home, R.id.text_interests));
        assertEquals("1", text(home, R.id.following_count));
        assertEquals("V2", text(home, R.id.level));

        // The follow entry must start FollowActivity; next consumes that intent and fails if
        // nothing was started.
        home.findViewById(R.id.linear_follow).performClick();
        assertEquals(FollowActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void editedFieldsAreSavedAndShownOnMyHomePage() throws Exception {
        // Edits go through the real editor flow: tap a row, build the child the editor started,
        // change it, then hand its result back.
        logIn(WANG);
        ModificationInfoActivity edit = Robolectric.buildActivity(ModificationInfoActivity.class).setup().get();

        edit.findViewById(R.id.rellay_nick_name).performClick();
        ModifyNickNameActivity nick = child(edit, ModifyNickNameActivity.class);
        ((TextView) nick.findViewById(R.id.input_name)).setText("老王理财");
        nick.findViewById(R.id.save).performClick();
        // Every giveBack checks the request code that the editor used for that child: 2 for the
        // nickname, 3 for gender, 6 for investment style and 4 for the birthday.
        giveBack(edit, nick, 2);

        edit.findViewById(R.id.rellay_gender).performClick();
        GenderSelectionActivity gender = child(edit, GenderSelectionActivity.class);
        // The gender list's second entry (position 1) is expected to be saved as gender value 1.
        pick((AdapterView<?>) gender.findViewById(R.id.list_gender), 1);
        giveBack(edit, gender, 3);

        edit.findViewById(R.id.rellay_investment_styles).performClick();
        InvestmentStylesActivity styles = child(edit, InvestmentStylesActivity.class);
        // The style list reuses the list_gender id; its position 1 is expected to be saved as
        // investing policy 2 and shown as 平衡型.
        pick((AdapterView<?>) styles.findViewById(R.id.list_gender), 1);
        giveBack(edit, styles, 6);

        edit.findViewById(R.id.rellay_apartment).performClick();
        // The area picker is a dialog rather than a child activity. Confirming it at once is
        // expected to set 北京市东城区.
        Dialog area = ShadowDialog.getLatestDialog();
        withText(area.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市东城区", text(edit, R.id.text_apartment));

        edit.findViewById(R.id.rellay_birthday).performClick();
        DateOfBirthActivity birth = child(edit, DateOfBirthActivity.class);
        birth.findViewById(R.id.linear_birth).performClick();
        // The date popup is read from the private field timePicker, because the test has no other
        // handle on it.
        TimePopupWindow picker = (TimePopupWindow) field(birth, "timePicker");
        assertTrue(picker.isShowing());
        // The date is set on the picker's wheels directly; confirming then copies it to the
        // birthday screen before save returns it.
        picker.pickers.setDate(new SimpleDateFormat("yyyy-MM-dd").parse("1992-05-20"));
        withText(picker.getContentView(), "确定").performClick();
        birth.findViewById(R.id.save).performClick();
        giveBack(edit, birth, 4);
        assertEquals("1992-05-20", text(edit, R.id.text_birthday));

        // The detail button saves the whole profile and finishes the editor. Waiting for finishing
        // means the save has completed before the model is read.
        edit.findViewById(R.id.detail).performClick();
        StubServers.waitFor(edit::isFinishing);
        Profile saved = ApplicationContext.getModelProvider().getUserModel().getProfile();
        assertEquals("老王理财", saved.getNickname());
        assertEquals(1, saved.getGender());
        assertEquals(2, saved.getInvestingPolicy());
        assertEquals("北京市东城区", saved.getLivingCity());

        // A new home page must read back the saved values, which shows they came from the stored
        // profile.
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        StubServers.waitFor(() -> "老王理财".equals(text(home, R.id.user_name)));
        assertEquals("平衡型", text(home, R.id.text_investing_policy));
        assertEquals("北京市东城区", text(home, R.id.text_livingCity));
        // The age is the number of whole years since 1992-05-20, so it goes up by one only on or
        // after May 20 each year.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1992, 5, 20), LocalDate.now()).getYears()), text(home, R.id.age));
    }

    /** A picked photo goes through the crop screen, is uploaded and saved as the first photo (the avatar). */
    @Test
    public void pickedPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        // open keeps this editor visible and tracked because it shows a PopupWindow and receives
        // several results.
        logIn(DEMO);
        ModificationInfoActivity edit = open(Robolectric.buildActivity(ModificationInfoActivity.class));
        int before = photos(edit).size();
        AdapterView<?> grid = (AdapterView<?>) edit.findViewById(R.id.gridView1);
        // Clicking at the position equal to the current photo count hits the slot just past the
        // existing photos, which opens the photo chooser pop-up.
        pick(grid, before);
        View chooser = ((PopupWindow) field(edit, "popupWindow")).getContentView();
        chooser.findViewById(R.id.btn_pick_photo).performClick();
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        // The album result carries a file URI to a real PNG written by picture(), so the crop
        // screen has an image it can decode.
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop intent is started for a result, so the test builds ClipImageActivity from it by
        // hand.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        withText(clip.getWindow().getDecorView(), "确定").performClick();
        // The crop result names a written file under the extra crop_image; its existence is
        // checked before that result is passed back.
        assertTrue(new File(shadowOf(clip).getResultIntent().getStringExtra("crop_image")).exists());
        shadowOf(edit).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The upload runs asynchronously, so the test polls the editor's photos list until it has
        // grown by one.
        StubServers.waitFor(() -> photos(edit).size() == before + 1);

        edit.findViewById(R.id.detail).performClick();
        StubServers.waitFor(edit::isFinishing);
        Profile saved = ApplicationContext.getModelProvider().getUserModel().getProfile();
        assertEquals(before + 1, saved.getPhotos().size());
        // After saving, the avatar must equal the first stored photo.
        assertEquals(saved.getPhotos().get(0), saved.getAvatar());

        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        // Tapping the first photo must open the large-image viewer with the original photo paths
        // in the paths extra.
        pick((AdapterView<?>) home.findViewById(R.id.grid_view), 0);
        Intent big = next(home);
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(saved.getOrgPhotos(), big.getStringArrayListExtra("paths"));
        // Building the viewer from that intent checks that it opens with those paths without
        // throwing.
        Robolectric.buildActivity(ShowBigImageActivity.class, big).setup();
    }

    /** The nickname counts 4 to 14 (a CJK character counts 2) and takes no other characters. */
    @Test
    public void nicknameRules() throws Exception {
        // The extra holds the placeholder nickname, which the screen must treat as empty.
        logIn(DEMO);
        ModifyNickNameActivity nick = Robolectric.buildActivity(ModifyNickNameActivity.class,
                new Intent().putExtra("nick_name", "未设置昵称")).setup().get();
        TextView input = (TextView) nick.findViewById(R.id.input_name);
        assertEquals("", input.getText().toString());

        // abc counts 3, below the minimum of 4, so save shows the tip toast and the screen stays
        // open.
        input.setText("abc");
        nick.findViewById(R.id.save).performClick();
        assertEquals(nick.getString(R.string.nick_name_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        // Eight CJK characters count 8 × 2 = 16, above the maximum of 14, so save is refused
        // again.
        input.setText("理财理财理财理财");
        nick.findViewById(R.id.save).performClick();
        assertFalse(nick.isFinishing());

        // The input filter strips the disallowed characters; every character in this sample is
        // rejected, so the field ends up empty.
        input.setText("a#b c!d");
        assertEquals("", input.getText().toString());

        // 理财_abc counts 2 × 2 + 4 = 8, which is within 4 to 14, and the underscore is allowed. The
        // clean button is checked first and must empty the field.
        input.setText("理财_abc");
        nick.findViewById(R.id.clean).performClick();
        assertEquals("", input.getText().toString());
        input.setText("理财_abc");
        nick.findViewById(R.id.save).performClick();
        // A valid save finishes the screen and returns the nickname under the same extra key it
        // was given.
        assertTrue(nick.isFinishing());
        assertEquals("理财_abc", shadowOf(nick).getResultIntent().getStringExtra("nick_name"));
    }

    /** The text editors take a placeholder as empty, count what is left of 100 and return trimmed text. */
    @Test
    public void textEditorsCountAndTrim() throws Exception {
        logIn(DEMO);
        // 填写您的兴趣爱好 is the placeholder, so the input starts empty and the counter shows the full
        // 100.
        HobbihesActivity hobbies = Robolectric.buildActivity(HobbihesActivity.class,
                new Intent().putExtra("hobbihes", "填写您的兴趣爱好")).setup().get();
        assertEquals("", text(hobbies, R.id.input_hobbihes));
        assertEquals("还可以输入100字", text(hobbies, R.id.maximum));
        ((TextView) hobbies.findViewById(R.id.input_hobbihes)).setText("  跑步  ");
        // The counter counts the raw text, spaces included: the text is two spaces, two characters
        // and two spaces, 6 in all, and 100 − 6 = 94.
        assertEquals("还可以输入94字", text(hobbies, R.id.maximum));
        hobbies.findViewById(R.id.save).performClick();
        // The returned text is trimmed, so only the two characters between the spaces come back.
        assertEquals("跑步", shadowOf(hobbies).getResultIntent().getStringExtra("hobbihes"));

        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class,
                new Intent().putExtra("signature", "这个人很懒，什么都没有写")).setup().get();
        assertEquals("", text(signature, R.id.input_signature));
        ((TextView) signature.findViewById(R.id.input_signature)).setText(" 稳中求进");
        // The leading space counts: 1 + 4 = 5 characters, and 100 − 5 = 95.
        assertEquals("还可以输入95字", text(signature, R.id.maximum));
        signature.findViewById(R.id.save).performClick();
        assertEquals("稳中求进", shadowOf(signature).getResultIntent().getStringExtra("signature"));

        StreetAddrActivity street = Robolectric.buildActivity(StreetAddrActivity.class,
                new Intent().putExtra("address", "世纪大道100号")).setup().get();
        // The given address is not a placeholder, so it is kept. Its 8 characters leave 100 − 8 =
        // 92.
        assertEquals("还可以输入92字", text(street, R.id.maximum));
        street.findViewById(R.id.save).performClick();
        assertEquals("世纪大道100号", shadowOf(street).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void followReportAndBlockAnotherUser() throws Exception {
        // WANG does not follow EXPERT in the seed, so the add-follow bar must be visible and four
        // photos are expected in the grid.
        logIn(WANG);
        OthersHomePageActivity page = Robolectric.buildActivity(OthersHomePageActivity.class,
                new Intent().putExtra("uuid", uuid(EXPERT))).setup().get();
        StubServers.waitFor(() -> "理财达人".equals(text(page, R.id.user_name)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_add_follow).getVisibility());
        assertEquals(4, ((AdapterView<?>) page.findViewById(R.id.grid_view1)).getAdapter().getCount());

        // Following asks for a level first; the dialog appears only once the levels have loaded.
        page.findViewById(R.id.text_add_follow).performClick();
        Dialog levels = levelDialog();
        chooseLevel(levels, "钻石关注");
        // After the follow succeeds, the page shows linear_dialogue in place of the add-follow
        // bar.
        StubServers.waitFor(() -> page.findViewById(R.id.linear_dialogue).getVisibility() == View.VISIBLE);
        assertEquals("已成功添加为钻石关注", ShadowToast.getTextOfLatestToast());

        // The report entry sits in a PopupWindow opened from the ellipsis, which is reached
        // through the private popupWindow field.
        page.findViewById(R.id.image_ellipsis).performClick();
        ((PopupWindow) field(page, "popupWindow")).getContentView().findViewById(R.id.popup_tv_tipoff).performClick();
        Intent report = next(page);
        assertEquals(TipOffActivity.class.getName(), report.getComponent().getClassName());
        TipOffActivity tipOff = Robolectric.buildActivity(TipOffActivity.class, report).setup().get();
        ListView reasons = (ListView) tipOff.findViewById(R.id.tipoff_lv_reasons);
        // The report reasons load asynchronously. Six are expected before the third one (position
        // 2) is picked.
        StubServers.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 6);
        pick(reasons, 2);
        tipOff.findViewById(R.id.tipoff_tv_commit).performClick();
        StubServers.waitFor(tipOff::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // Blocking asks for confirmation in a dialog; its text_ok button sends the block, and the
        // toast confirms it.
        page.findViewById(R.id.text_blacklist).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        StubServers.waitFor(() -> "已屏蔽".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** My own uuid opens my own home page instead; an unknown one shows the back end's message. */
    @Test
    public void myOwnOrAnUnknownUuid() throws Exception {
        logIn(DEMO);
        // The uuid of the logged-in user, read from the model, so the page is opened on that same
        // account.
        String me = ApplicationContext.getModelProvider().getUserModel().getUser().getUuid();
        OthersHomePageActivity page = Robolectric.buildActivity(OthersHomePageActivity.class,
                new Intent().putExtra("uuid", me)).setup().get();
        // Opening my own uuid must finish this page and start MyHomeActivity in its place.
        StubServers.waitFor(page::isFinishing);
        assertEquals(MyHomeActivity.class.getName(), next(page).getComponent().getClassName());

        OthersHomePageActivity nobody = Robolectric.buildActivity(OthersHomePageActivity.class,
                new Intent().putExtra("uuid", "0000")).setup().get();
        StubServers.waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown user leaves the page open with the back end's message as a toast.
        assertFalse(nobody.isFinishing());
    }

    /** A followed user moves to another level, then is unfollowed, through the level dialog. */
    @Test
    public void changeFollowingLevelThenUnfollow() throws Exception {
        // The seed has WANG following STEADY at the diamond level, so STEADY starts in that tab.
        logIn(WANG);
        FollowActivity follow = open(Robolectric.buildActivity(FollowActivity.class));
        ((View) follow.findViewById(R.id.radio_button3)).performClick();
        ListView diamond = list(follow, 2);
        StubServers.waitFor(() -> row(diamond, "稳健投资者") != null);

        row(diamond, "稳健投资者").findViewById(R.id.attention_text1).performClick();
        Dialog levels = levelDialog();
        // The level dialog leaves out the level the user already has, so 钻石关注 must be missing for
        // this row.
        assertNull(withText(levels.getWindow().getDecorView(), "钻石关注"));
        chooseLevel(levels, "星耀关注");
        // Once STEADY moves to another level, the row leaves the diamond list after it refreshes.
        StubServers.waitFor(() -> row(diamond, "稳健投资者") == null);

        ((View) follow.findViewById(R.id.radio_button4)).performClick();
        ListView star = list(follow, 3);
        StubServers.waitFor(() -> row(star, "稳健投资者") != null);
        row(star, "稳健投资者").findViewById(R.id.attention_text1).performClick();
        // 取消关注 in the same dialog unfollows; the row disappears and the success string is toasted.
        chooseLevel(levelDialog(), "取消关注");
        StubServers.waitFor(() -> row(star, "稳健投资者") == null);
        assertEquals(follow.getString(R.string.cancel_follow_success), ShadowToast.getTextOfLatestToast());
    }

    /** A level lookup that fails (the phone is offline) does not block the next attention tap. */
    @Test
    public void attentionTapAfterAFailedLevelLookupAsksAgain() throws Exception {
        logIn(WANG);
        FollowActivity follow = open(Robolectric.buildActivity(FollowActivity.class));
        ((View) follow.findViewById(R.id.radio_button3)).performClick();
        ListView diamond = list(follow, 2);
        StubServers.waitFor(() -> row(diamond, "稳健投资者") != null);

        ConnectivityManager phone = (ConnectivityManager) follow.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = phone.getActiveNetworkInfo();
        // Removing the active network makes the level lookup fail before any request is sent.
        shadowOf(phone).setActiveNetworkInfo(null);
        row(diamond, "稳健投资者").findViewById(R.id.attention_text1).performClick();
        // The failed tap shows only the network error toast; the original NetworkInfo is put back
        // right after.
        assertEquals(follow.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        shadowOf(phone).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the network notice's cooldown ends

        // The second tap must open the level dialog again. The missing current level shows that
        // the dialog was built for this row.
        row(diamond, "稳健投资者").findViewById(R.id.attention_text1).performClick();
        assertNull(withText(levelDialog().getWindow().getDecorView(), "钻石关注"));
    }

    /** A fan by level is followed back; another user's followings are listed with my relation. */
    @Test
    public void followAFanBackAndSeeAnotherUsersFollowings() throws Exception {
        logIn(DEMO);
        // DEMO's fans come from the seed, where STEADY follows DEMO.
        FansActivity fans = open(Robolectric.buildActivity(FansActivity.class));
        ((View) fans.findViewById(R.id.radio_button2)).performClick();
        ListView crown = list(fans, 1);
        StubServers.waitFor(() -> row(crown, "稳健投资者") != null);
        // The money counter is expected to show one fan.
        assertEquals("1", text(fans, R.id.money));
        TextView button = (TextView) row(crown, "稳健投资者").findViewById(R.id.attention_text);
        assertEquals("+关注", button.getText().toString());
        // A fan who is not followed back shows +关注; tapping it opens the level dialog.
        button.performClick();
        chooseLevel(levelDialog(), "永久关注");
        StubServers.waitFor(() -> "已成功添加为永久关注".equals(ShadowToast.getTextOfLatestToast()));
        // Once the follow succeeds, the row's button text changes to 已关注, re-read from the freshly
        // laid-out row.
        StubServers.waitFor(() -> "已关注".equals(((TextView) row(crown, "稳健投资者").findViewById(R.id.attention_text)).getText().toString()));

        // OtherFollowActivity lists STEADY's followings, looked up by uuid; the seed puts 理财小助手
        // among them.
        OtherFollowActivity theirs = open(Robolectric.buildActivity(OtherFollowActivity.class,
                new Intent().putExtra("uuid", uuid(STEADY))));
        ListView followings = (ListView) theirs.findViewById(R.id.wangzizi);
        StubServers.waitFor(() -> row(followings, "理财小助手") != null);
    }

    /** From another user's followings, one follows a user with a level. */
    @Test
    public void followSomeoneFromAnotherUsersFollowings() throws Exception {
        // WANG opens EXPERT's followings, where 理财小助手 appears and WANG does not follow that user
        // yet.
        logIn(WANG);
        OtherFollowActivity theirs = open(Robolectric.buildActivity(OtherFollowActivity.class,
                new Intent().putExtra("uuid", uuid(EXPERT))));
        ListView followings = (ListView) theirs.findViewById(R.id.wangzizi);
        StubServers.waitFor(() -> row(followings, "理财小助手") != null);
        TextView button = (TextView) row(followings, "理财小助手").findViewById(R.id.attention_text);
        assertEquals("+关注", button.getText().toString());
        button.performClick();
        chooseLevel(levelDialog(), "星耀关注");
        StubServers.waitFor(() -> "已成功添加为星耀关注".equals(ShadowToast.getTextOfLatestToast()));

        // After the follow at the star level, the user must show up in WANG's own star tab (index
        // 3).
        FollowActivity mine = open(Robolectric.buildActivity(FollowActivity.class));
        ((View) mine.findViewById(R.id.radio_button4)).performClick();
        ListView star = list(mine, 3);
        StubServers.waitFor(() -> row(star, "理财小助手") != null);
    }

    /** My crown followings, the list the settings screen opens. */
    @Test
    public void crownFollowings() throws Exception {
        // Only the list has to fill; the row for 理财小助手 comes from STEADY's seed followings.
        logIn(STEADY);
        CrownFollowingActivity crown = open(Robolectric.buildActivity(CrownFollowingActivity.class));
        ListView list = (ListView) crown.findViewById(R.id.wangzizi);
        StubServers.waitFor(() -> row(list, "理财小助手") != null);
    }

    @Test
    public void visitorsOfMeAndWhomIVisited() throws Exception {
        logIn(WANG);
        // Opening EXPERT's page is what records WANG's visit, which both visitor lists below
        // depend on.
        OthersHomePageActivity page = Robolectric.buildActivity(OthersHomePageActivity.class,
                new Intent().putExtra("uuid", uuid(EXPERT))).setup().get();
        StubServers.waitFor(() -> "理财达人".equals(text(page, R.id.user_name)));

        VisitorsActivity visitors = open(Robolectric.buildActivity(VisitorsActivity.class));
        ((View) visitors.findViewById(R.id.radio_button2)).performClick();
        ListView mine = list(visitors, 1);
        // the page is merged into the adapter's list off the main thread: lay out once it is told
        StubServers.waitFor(() -> mine.getCount() > 1 && mine.getCount() == mine.getAdapter().getCount());
        shadowOf(mine).populateItems();
        // Names in this list end with an ideographic space, so the exact text includes it.
        assertNotNull(withText(mine, "理财达人　"));

        // EXPERT's visitors must now include WANG under the seed nickname 股市老王.
        OtherVistorsActivity theirs = open(Robolectric.buildActivity(OtherVistorsActivity.class,
                new Intent().putExtra("uuid", uuid(EXPERT))));
        ListView list = (ListView) theirs.findViewById(R.id.wangzizi);
        StubServers.waitFor(() -> row(list, "股市老王") != null);
    }

    /** Screens that nothing starts still open when started directly. */
    @Test
    public void screensNothingStartsOpenDirectly() throws Exception {
        logIn(DEMO);
        // ModifyUserNameActivity takes its starting text from the name extra; the clean button
        // must empty it.
        ModifyUserNameActivity name = Robolectric.buildActivity(ModifyUserNameActivity.class,
                new Intent().putExtra("name", "abc")).setup().get();
        name.findViewById(R.id.clean).performClick();
        assertEquals("", text(name, R.id.input_name));
        // Each of these screens is only built and set up; finding the submit button is the single
        // check made on ReportActivity.
        assertNotNull(Robolectric.buildActivity(ReportActivity.class).setup().get().findViewById(R.id.btn_submit));
        Robolectric.buildActivity(UserHomePageActivity.class).setup();
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T open(ActivityController<T> screen) {
        // The controller is registered before setup, so logOut destroys it even if setup fails
        // part way.
        shown.add(screen);
        // visible() attaches the window as well. Tests that read list rows or show pop-ups open
        // their screens through here.
        return screen.setup().visible().get();
    }

    /** The account's uuid in the back-end stand-in. */
    @SuppressWarnings("unchecked")
    private static String uuid(String phone) throws Exception {
        // BackEndServer keeps its running instance in a static field, so the reflective read
        // passes null as the target.
        Field running = BackEndServer.class.getDeclaredField("running");
        running.setAccessible(true);
        Object store = field(running.get(null), "store");
        // The account store is keyed by phone. For an unknown phone the account is null, and field
        // then throws a NullPointerException.
        Object account = ((Map<String, Object>) field(store, "byPhone")).get(phone);
        return (String) field(account, "uuid");
    }

    private static Intent next(Activity activity) {
        // Taking the next started intent removes it from the shadow's queue, so each call checks a
        // different launch.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Builds the activity the parent started for a result. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        // Peeking leaves the entry queued, so the later giveBack can take it and check its request
        // code. child must therefore be called before giveBack.
        Intent intent = shadowOf(parent).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished child's result back to the parent. */
    private static void giveBack(Activity parent, Activity child, int requestCode) {
        // The child must have finished, which means it has set its result, before that result is
        // delivered.
        assertTrue(child.isFinishing());
        // Taking the entry here consumes the one that child peeked. A second giveBack without
        // another child call would read the next started entry instead.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void pick(AdapterView<?> list, int position) {
        // Items are laid out first, so the adapter and list are in a clickable state.
        shadowOf(list).populateItems();
        // A fresh row view is built from the adapter for the click, and its position doubles as
        // the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The follow-level dialog once its levels have come. */
    private static Dialog levelDialog() throws Exception {
        // The latest dialog is polled until it is showing and contains the level list, because the
        // dialog can appear before its levels arrive.
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.my_listView) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The adapter's row views are searched rather than laid-out children, so levels past the
     * visible area are found too.
     */
    private static void chooseLevel(Dialog dialog, String names) {
        ListView levels = (ListView) dialog.findViewById(R.id.my_listView);
        for (int i = 0; i < levels.getAdapter().getCount(); i++) {
            View item = levels.getAdapter().getView(i, null, levels);
            if (withText(item, names) != null) {
                levels.performItemClick(item, i, i);
                // Selecting a level only marks it; text_ok is what applies it.
                dialog.findViewById(R.id.text_ok).performClick();
                return;
            }
        }
        // Fails the test when the dialog does not offer the level, for example a level the user
        // already has.
        throw new AssertionError("no level " + names);
    }

    /** The list of the pager's tab at this position. */
    private static ListView list(Activity activity, int tab) throws Exception {
        // The activity's private fragments list is indexed by tab position, so the index follows
        // pager order, not the radio button's label.
        Fragment fragment = (Fragment) ((List<?>) field(activity, "fragments")).get(tab);
        // A fragment's view exists only after the pager has created it, which can come after the
        // tab click.
        StubServers.waitFor(() -> fragment.getView() != null);
        return (ListView) fragment.getView().findViewById(R.id.wangzizi);
    }

    /** The laid-out row of the list that shows this nickname, or null. */
    private static View row(ListView list, String nickname) {
        // Only laid-out children are searched, so a row beyond the visible area counts as missing.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row matches either the nickname followed by an ideographic space or the plain
            // nickname, since the lists display it in one of these two forms.
            if (withText(list.getChildAt(i), nickname + "　") != null || withText(list.getChildAt(i), nickname) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches depth-first and returns the first view whose text equals the given text exactly;
     * null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> photos(ModificationInfoActivity edit) throws Exception {
        // The editor's private list of photo entries, which grows when an upload completes.
        return (List<String>) field(edit, "photos");
    }

    private static File picture() throws Exception {
        // Writes an 80 × 60 PNG to the app's files directory, overwriting any earlier photo.png,
        // so the album result points at a real image.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // try-with-resources closes the stream before the file is handed to the editor.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Object field(Object o, String name) throws Exception {
        // The search goes from the runtime class up through its superclasses. The first class that
        // declares the name wins, so a subclass field hides a superclass field with the same name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException when the view is not a TextView, and with a
        // NullPointerException when the id is not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
