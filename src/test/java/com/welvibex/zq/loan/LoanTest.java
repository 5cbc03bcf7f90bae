/*
 * Runs the loan flows under Robolectric: filling in the borrower's profile tab by tab, applying,
 * accepting or giving up an approved loan, cancelling and repaying. Before and after each test,
 * LoanState is reset for PHONE. Server-side steps are arranged directly through LoanState
 * (profileComplete, auditPassed, accept, otherDocuments), and what the screens sent is read back
 * from it. Screens are built from the intents the previous one fired. Clicks go through tap(),
 * which also drains the main looper, and dialogs and popups are found through Robolectric's
 * shadows.
 */
package com.welvibex.zq.loan;

import static com.welvibex.zq.StubServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import com.welvibex.zq.PhoneContent;
import com.welvibex.zq.activity.EditableFragment;
import com.welvibex.zq.activity.HLOtherDataImageShowActivity;
import com.welvibex.zq.activity.HLUserDataEditActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.StubServers;
import com.welvibex.zq.WithStandIns;
import android.support.v7.widget.RecyclerView;
import com.welvibex.zq.activity.ApplyRepaymentActivity;
import com.welvibex.zq.activity.FeedBackActivity;
import com.welvibex.zq.activity.HualeLoanActivity;
import com.welvibex.zq.activity.RepaymentDetailsActivity;
import com.welvibex.zq.activity.HualeLoanContract2Activity;
import com.welvibex.zq.activity.InvestResultActivity;
import com.welvibex.zq.activity.LoanDetailsActivity;
import com.welvibex.zq.activity.MyHualeActivity;
import com.welvibex.zq.activity.RepaymentActivity;
import com.welvibex.zq.activity.HualeLoanContractActivity;
import com.welvibex.zq.activity.HualeLoanReasonActivity;
import com.welvibex.zq.activity.LoginActivity;
import com.welvibex.zq.activity.LoginOrRegisterActivity;
import com.welvibex.zq.activity.UniversalResultActivity;
import com.welvibex.zq.stub.LoanState;
import com.zhongqian.zq.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Loan profile, apply for a loan, manage and repay my loans. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest extends WithStandIns {

    /** The seed's borrower: card bound, real name checked, payment password pay12345. */
    static final String PHONE = "13800000001";

    @Before
    public void newProcess() throws Exception {
        // StubServers.newProcess runs first, then this borrower's loan data is reset, so the test
        // begins from the seeded borrower alone.
        StubServers.newProcess();
        LoanState.reset(PHONE);
    }

    @After
    public void noLoansLeft() {
        // Resetting after the test as well leaves no open loan for PHONE once it ends.
        LoanState.reset(PHONE);
    }

    @Test
    public void completeTheLoanProfileTabByTab() throws Exception {
        logIn(PHONE);
        // Reading contacts needs the granted permission and a registered contacts provider. The
        // two contacts added here are the count the upload label reports later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneContent.Contacts.class, ContactsContract.AUTHORITY);
        PhoneContent.addContact("王大", "13900001111");
        PhoneContent.addContact("李梅", "13900002222");
        // The first tab's views exist before its saved data has loaded. tabLoaded therefore waits
        // for the personal data request, whose answer would otherwise overwrite picks made
        // earlier.
        HLUserDataEditActivity edit = Robolectric.buildActivity(HLUserDataEditActivity.class).setup().get();
        StubServers.waitFor(() -> edit.findViewById(R.id.text_gender) != null);
        tabLoaded(edit, "personalDataRequest");

        // personal: gender, region, ID card photo, contacts
        tap(edit.findViewById(R.id.text_gender));
        // Row 0 of the gender dialog is what LoanState later records as the gender in the personal
        // data.
        pickInDialog(0);
        tap(edit.findViewById(R.id.text_region));
        // The region dialog's confirm button is found by its label and confirms the region shown.
        tap(withText(dialogShowing().getWindow().getDecorView(), "确定"));
        tap(edit.findViewById(R.id.btn_id_card_upload));
        // pickPhoto answers the picker intent the upload button fired. The front image's tag
        // turning into an https address shows the upload has been answered.
        pickPhoto(edit);
        StubServers.waitFor(() -> String.valueOf(edit.findViewById(R.id.img_id_card_front).getTag()).startsWith("https:"));
        tap(edit.findViewById(R.id.text_upload_contact));
        assertEquals("已读取2个联系人", text(edit, R.id.text_upload_contact));
        // Saving moves the form to the school tab. Its view appearing and its load finishing
        // together mark the save as done.
        tap(edit.findViewById(R.id.submit_data));
        StubServers.waitFor(() -> edit.findViewById(R.id.text_education) != null);
        tabLoaded(edit, "loadRequest");
        assertEquals("男", LoanState.section(PHONE, "personalData").get("gender").getAsString());

        // school: education, school, date, major, class, address, the QR code's photo
        tap(edit.findViewById(R.id.text_education));
        // Row 0 of the education list is picked. The school picker is confirmed as shown, and its
        // school is what LoanState records as the school name below.
        pickInDialog(0);
        tap(edit.findViewById(R.id.text_school_name));
        tap(dialogShowing().findViewById(R.id.btn_confirm));
        tap(edit.findViewById(R.id.layout_in_school_date));
        // The date dialog's positive button confirms the date shown, and idle() runs what the
        // dialog posted before the text fields are filled.
        tap(button(DialogInterface.BUTTON_POSITIVE));
        idle();
        ((TextView) edit.findViewById(R.id.input_major)).setText("会计学");
        ((TextView) edit.findViewById(R.id.input_grade)).setText("3班");
        ((TextView) edit.findViewById(R.id.input_addr)).setText("学生公寓5号楼");
        tap(edit.findViewById(R.id.img_qr_upload));
        pickPhoto(edit);
        // The same https-tag check as for the ID card shows that the photo uploaded.
        StubServers.waitFor(() -> String.valueOf(edit.findViewById(R.id.img_qr_upload).getTag()).startsWith("https:"));
        tap(edit.findViewById(R.id.submit_data));
        // The relations tab comes next. Its ten fields are filled index by index from the matching
        // values array, covering both parents and two classmates.
        StubServers.waitFor(() -> edit.findViewById(R.id.input_dad_name) != null);
        tabLoaded(edit, "loadRequest");
        assertEquals("北京大学", LoanState.section(PHONE, "schoolData").get("schoolName").getAsString());

        // relations: parents and two classmates
        int[] ids = {R.id.input_dad_name, R.id.input_dad_phone, R.id.input_dad_work_info, R.id.input_mum_name,
                R.id.input_mum_phone, R.id.input_mum_work_info, R.id.input_classmate_a_name,
                R.id.input_classmate_a_phone, R.id.input_classmate_b_name, R.id.input_classmate_b_phone};
        String[] values = {"王大", "13900000001", "教师", "李梅", "13900000002", "医生", "张三", "13900000003", "李四", "13900000004"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) edit.findViewById(ids[i])).setText(values[i]);
        }
        tap(edit.findViewById(R.id.submit_data));
        // The documents tab holds a RecyclerView that has not been laid out, so each lookup in it
        // goes through laidOut.
        StubServers.waitFor(() -> edit.findViewById(R.id.recycler_course) != null);
        tabLoaded(edit, "dataModel");

        // other documents: one course table photo, then done
        RecyclerView courses = edit.findViewById(R.id.recycler_course);
        StubServers.waitFor(() -> laidOut(courses).findViewById(R.id.hl_recycler_item_other_btn) != null);
        tap(courses.findViewById(R.id.hl_recycler_item_other_btn));
        pickPhoto(edit);
        // The new item's progress view leaving the VISIBLE state marks its upload as finished.
        StubServers.waitFor(() -> laidOut(courses).findViewById(R.id.hl_recycler_item_other_img_progress) != null
                && courses.findViewById(R.id.hl_recycler_item_other_img_progress).getVisibility() != View.VISIBLE);
        tap(edit.findViewById(R.id.submit_data));
        // Saving writes otherData with one course image. The fragment then reads the saved list
        // back, and once it has done so isDataChanged is false.
        StubServers.waitFor(() -> LoanState.section(PHONE, "otherData") != null);
        assertEquals(1, LoanState.section(PHONE, "otherData").getAsJsonArray("courseImgs").size());
        EditableFragment other = (EditableFragment) edit.getSupportFragmentManager().findFragmentByTag("HLOtherDataFragment");
        StubServers.waitFor(() -> !other.isDataChanged()); // the saved list read back is the one shown
        // The completion dialog offers the way to borrow, which must open the loan screen.
        assertTrue(withText(dialogShowing().getWindow().getDecorView(), "您的信息已完善") != null);
        tap(withText(dialogShowing().getWindow().getDecorView(), "去借款"));
        idle();
        assertEquals(HualeLoanActivity.class.getName(), next(edit).getComponent().getClassName());
    }

    @Test
    public void applyForALoan() throws Exception {
        // The profile is marked complete on the server, so applying gets past the profile check
        // and on to the dialog below.
        LoanState.profileComplete(PHONE);
        logIn(PHONE);
        HualeLoanActivity loan = Robolectric.buildActivity(HualeLoanActivity.class).setup().get();
        enterAmount(loan, "12000");
        // Term row 2 and rate row 4 give 12 months at 12.0%. The payment 1066.19 is 12000 × 0.01 /
        // (1 − 1.01^−12), an equal instalment at 1% a month.
        pickTerm(loan, 2, 4);
        assertEquals("12个月，12.0%", text(loan, R.id.expire));
        assertEquals("1066.19", text(loan, R.id.text2));

        // Applying first asks whether to edit the personal data. The negative button keeps the
        // data and goes on to the reason screen.
        tap(loan.findViewById(R.id.layout1));
        StubServers.waitFor(() -> dialogShowing() != null);
        assertEquals("是否需要修改个人信息？", shadowOf((AlertDialog) dialogShowing()).getMessage().toString());
        tap(((AlertDialog) dialogShowing()).getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent toReason = next(loan);
        assertEquals(HualeLoanReasonActivity.class.getName(), toReason.getComponent().getClassName());

        HualeLoanReasonActivity reason = Robolectric.buildActivity(HualeLoanReasonActivity.class, toReason).setup().get();
        tap(reason.findViewById(R.id.text1));
        AlertDialog uses = (AlertDialog) dialogShowing();
        // clickOnItem(0) selects the first purpose, and the positive button confirms it.
        shadowOf(uses).clickOnItem(0);
        tap(uses.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertEquals("临时周转", text(reason, R.id.text1));
        ((TextView) reason.findViewById(R.id.edit)).setText("周末去看病");
        tap(reason.findViewById(R.id.layout1));
        Intent toContract = next(reason);

        HualeLoanContractActivity contract = Robolectric.buildActivity(HualeLoanContractActivity.class, toContract).setup().get();
        // Confirming the statement submits the application. LoanState then holds status 10 for the
        // newest loan, and the result screen shows its title.
        tap(contract.findViewById(R.id.btn2));
        Intent toResult = next(contract);
        assertEquals(UniversalResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(10, LoanState.newestStatus(PHONE));
        UniversalResultActivity result = Robolectric.buildActivity(UniversalResultActivity.class, toResult).setup().get();
        assertEquals("借款受理", text(result, R.id.title));
    }

    /** A purpose tapped in the dialog and then cancelled is not sent: the statement gets the confirmed one. */
    @Test
    public void aPurposeTappedThenCancelledIsNotSent() throws Exception {
        // The reason screen is opened with only an amount and a term in its extras, since this
        // test concerns the purpose alone.
        HualeLoanReasonActivity reason = Robolectric.buildActivity(HualeLoanReasonActivity.class,
                new Intent().putExtra("amount", 1000).putExtra("expire", 3)).setup().get();
        tap(reason.findViewById(R.id.text1));
        AlertDialog uses = (AlertDialog) dialogShowing();
        // Item 1 is confirmed; then item 2 is chosen and cancelled with the negative button. The
        // label and the use extra must still reflect item 1, which goes out as "2".
        shadowOf(uses).clickOnItem(1);
        tap(uses.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(reason.findViewById(R.id.text1));
        uses = (AlertDialog) dialogShowing();
        shadowOf(uses).clickOnItem(2);
        tap(uses.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("假日旅行", text(reason, R.id.text1));
        tap(reason.findViewById(R.id.layout1));
        assertEquals("2", next(reason).getStringExtra("use"));
    }

    @Test
    public void acceptTheApprovedLoanAndRepayAnInstalment() throws Exception {
        LoanState.profileComplete(PHONE);
        logIn(PHONE);
        // apply submits a 6000, 12-month, 12% application, and auditPassed approves it on the
        // server.
        apply(6000, 12, 12f);
        LoanState.auditPassed(PHONE);
        String loanNum = LoanState.newestLoanNum(PHONE);

        MyHualeActivity mine = Robolectric.buildActivity(MyHualeActivity.class).setup().get();
        // The first loan row must show the approved status. Its first button, after a confirm
        // dialog, leads to the agreement screen.
        View row = loanRow(mine, 0);
        assertEquals("审核通过", ((TextView) row.findViewById(R.id.status)).getText().toString());
        tap(row.findViewById(R.id.button1));
        tap(withText(dialogShowing().getWindow().getDecorView(), "确定"));
        Intent toAgreement = next(mine);
        HualeLoanContract2Activity agreement = Robolectric.buildActivity(HualeLoanContract2Activity.class, toAgreement).setup().get();
        tap(agreement.findViewById(R.id.btn2));
        // Signing the agreement finishes the screen. The loan then has status 31, and the server
        // balance read next includes the paid-out loan.
        StubServers.waitFor(agreement::isFinishing);
        assertEquals(31, LoanState.newestStatus(PHONE));
        double balance = LoanState.balance(PHONE);

        // the Mine tab refreshes the account (the balance, now with the loan paid out) on resume
        ApplicationContext.getModelProvider().getUserModel().refreshAccount();
        // Waits for exact equality, because the model's balance is loaded from the same server
        // value read above.
        StubServers.waitFor(() -> ApplicationContext.getModelProvider().getUserModel().getAccount().getAvailableBalance() == balance);
        LoanDetailsActivity details = Robolectric.buildActivity(LoanDetailsActivity.class,
                new Intent().putExtra("loanNum", loanNum)).setup().get();
        StubServers.waitFor(() -> "6000.00".equals(text(details, R.id.tv_amount)));
        tap(details.findViewById(R.id.btn_bottom));
        RepaymentActivity repay = Robolectric.buildActivity(RepaymentActivity.class, next(details)).setup().get();
        // The first instalment, 533.09, is 6000 × 0.01 / (1 − 1.01^−12).
        StubServers.waitFor(() -> "533.09".equals(text(repay, R.id.tv_repayment_amount)));
        tap(repay.findViewById(R.id.tv_confirm_repayment));
        ApplyRepaymentActivity confirm = Robolectric.buildActivity(ApplyRepaymentActivity.class, next(repay)).setup().get();
        ((TextView) confirm.findViewById(R.id.tv_payment_password)).setText("pay12345");
        tap(confirm.findViewById(R.id.tv_confirm_repayment));
        assertEquals(InvestResultActivity.class.getName(), next(confirm).getComponent().getClassName());
        // Paying the instalment lowers the server balance by exactly that amount.
        assertEquals(balance - 533.09, LoanState.balance(PHONE), 0.001);
    }

    // --- the rules these jobs rest on

    @Test
    public void profileTabsOpenInOrderAndEachItemIsAskedFor() throws Exception {
        logIn(PHONE);
        HLUserDataEditActivity edit = Robolectric.buildActivity(HLUserDataEditActivity.class).setup().get();
        StubServers.waitFor(() -> edit.findViewById(R.id.text_gender) != null);
        tabLoaded(edit, "personalDataRequest");
        // With only the first tab open the bar shows 25. Tapping hl_tab_3 is refused with a toast
        // asking for the personal data first.
        assertEquals(25, ((ProgressBar) edit.findViewById(R.id.data_progress)).getProgress());
        tap(edit.findViewById(R.id.hl_tab_3));
        assertEquals("请先填写个人资料", ShadowToast.getTextOfLatestToast());

        // Each save attempt stops at the first missing item with a toast: gender, then region,
        // then the ID card's front photo. Each check passes only once the item before it is
        // filled.
        tap(edit.findViewById(R.id.submit_data));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        tap(edit.findViewById(R.id.text_gender));
        pickInDialog(1);
        tap(edit.findViewById(R.id.submit_data));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        tap(edit.findViewById(R.id.text_region));
        tap(withText(dialogShowing().getWindow().getDecorView(), "确定"));
        assertTrue(text(edit, R.id.text_region).startsWith("北京"));
        tap(edit.findViewById(R.id.submit_data));
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        // contacts refused: the way to the settings is offered
        tap(edit.findViewById(R.id.text_upload_contact));
        // The permission answer is handed to the personal fragment by hand, with request code 0
        // and a denial, so the refusal path runs without any real permission prompt.
        edit.getSupportFragmentManager().findFragmentByTag("HLPersonalDataFragment")
                .onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS},
                        new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(withText(dialogShowing().getWindow().getDecorView(), "读取通讯录权限被拒绝，请在设置中开启") != null);
        dialogShowing().dismiss();

        // leaving unsaved edits asks first; nothing was sent
        tap(edit.findViewById(R.id.btn_back));
        assertTrue(withText(dialogShowing().getWindow().getDecorView(), "您的资料未完善将无法申请借款\n是否放弃对资料的更改？") != null);
        // The personal data section is still null, because no save ever passed its checks.
        assertEquals(null, LoanState.section(PHONE, "personalData"));
    }

    @Test
    public void removeAnUploadedDocumentPhoto() throws Exception {
        LoanState.profileComplete(PHONE);
        // A complete profile with one uploaded photo opens the editor on the documents tab with
        // the bar at 100.
        LoanState.otherDocuments(PHONE, "https://www.app.example/img/upload-9.png");
        logIn(PHONE);
        HLUserDataEditActivity edit = Robolectric.buildActivity(HLUserDataEditActivity.class).setup().get();
        StubServers.waitFor(() -> edit.findViewById(R.id.recycler_course) != null);
        assertEquals(100, ((ProgressBar) edit.findViewById(R.id.data_progress)).getProgress());
        RecyclerView courses = edit.findViewById(R.id.recycler_course);
        StubServers.waitFor(() -> laidOut(courses).findViewById(R.id.hl_recycler_item_other_img) != null);
        dialogShowing().dismiss(); // 您的信息已完善
        // Tapping the image opens the viewer, whose result is later handed back through the same
        // intent.
        tap(courses.findViewById(R.id.hl_recycler_item_other_img));
        Intent toViewer = next(edit);

        HLOtherDataImageShowActivity viewer = Robolectric.buildActivity(HLOtherDataImageShowActivity.class, toViewer).setup().get();
        // Deleting asks first. After the positive button, the viewer is finishing only once its
        // pager is measured.
        tap(viewer.findViewById(R.id.btn_trash));
        assertTrue(withText(dialogShowing().getWindow().getDecorView(), "要删除这张图片吗?") != null);
        tap(button(DialogInterface.BUTTON_POSITIVE));
        viewer.findViewById(R.id.hl_other_view_pager_show).measure(0, 0); // the window's next pass
        assertTrue(viewer.isFinishing());
        // The viewer's result intent is delivered to the editor through its shadow, since the two
        // screens were built separately.
        shadowOf(edit).receiveResult(toViewer, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        idle();
        // Saving after the removal must send an empty course image list.
        tap(edit.findViewById(R.id.submit_data));
        StubServers.waitFor(() -> LoanState.section(PHONE, "otherData").getAsJsonArray("courseImgs").size() == 0);
    }

    /** A saved documents tab takes another photo and is saved again. */
    @Test
    public void saveTheDocumentsTabTwice() throws Exception {
        LoanState.profileComplete(PHONE);
        LoanState.otherDocuments(PHONE, "https://www.app.example/img/upload-9.png");
        logIn(PHONE);
        HLUserDataEditActivity edit = Robolectric.buildActivity(HLUserDataEditActivity.class).setup().get();
        StubServers.waitFor(() -> edit.findViewById(R.id.recycler_course) != null);
        RecyclerView courses = edit.findViewById(R.id.recycler_course);
        View save = edit.findViewById(R.id.submit_data);
        // Starting from one saved photo, each pass adds one, giving 2 and then 3. saved is the
        // effectively final copy the lambdas need, and position saved − 1 is the new photo's item.
        for (int photos = 2; photos <= 3; photos++) {
            int saved = photos;
            // The add button being present and the save button being enabled are awaited before
            // each pass, so the next photo starts only after the previous save has settled.
            StubServers.waitFor(() -> laidOut(courses).findViewById(R.id.hl_recycler_item_other_btn) != null && save.isEnabled());
            tap(courses.findViewById(R.id.hl_recycler_item_other_btn));
            pickPhoto(edit);
            StubServers.waitFor(() -> laidOut(courses).findViewHolderForAdapterPosition(saved - 1).itemView
                    .findViewById(R.id.hl_recycler_item_other_img_progress).getVisibility() != View.VISIBLE);
            tap(save);
            // After each save the server's list must hold exactly saved images.
            StubServers.waitFor(() -> LoanState.section(PHONE, "otherData").getAsJsonArray("courseImgs").size() == saved);
        }
    }

    @Test
    public void applyingChecksTheAmountAndWhetherTheUserMayBorrow() throws Exception {
        logIn(PHONE);
        HualeLoanActivity loan = Robolectric.buildActivity(HualeLoanActivity.class).setup().get();
        // 300 is refused with a toast, and the payment figure stays 0.00.
        enterAmount(loan, "300");
        assertEquals("请输入正确的申请金额", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(loan, R.id.text1));
        enterAmount(loan, "30000");
        // Row 0 with rate row 4 gives 3 months at 10.0%. 30000 × r / (1 − (1 + r)^−3) with r =
        // 0.10 / 12 comes to 10167.13.
        pickTerm(loan, 0, 4); // the 3 months' top rate
        assertEquals("3个月，10.0%", text(loan, R.id.expire));
        assertEquals("10167.13", text(loan, R.id.text2));

        // no profile yet: straight to the profile
        tap(loan.findViewById(R.id.layout1));
        assertEquals(HLUserDataEditActivity.class.getName(), next(loan).getComponent().getClassName());

        // a loan open: no second one
        LoanState.profileComplete(PHONE);
        // An application is submitted while the loan screen stays open. The next tap then finds an
        // open loan and answers with a dialog instead of a new screen.
        apply(1000, 3, 8f);
        tap(loan.findViewById(R.id.layout1));
        StubServers.waitFor(() -> dialogShowing() != null);
        assertTrue(withText(dialogShowing().getWindow().getDecorView(), "您在借款中，目前不能申请另一笔借款。") != null);
    }

    @Test
    public void giveUpAnApprovedLoanAndSayWhy() throws Exception {
        LoanState.profileComplete(PHONE);
        logIn(PHONE);
        apply(2000, 6, 9f);
        LoanState.auditPassed(PHONE);
        MyHualeActivity mine = Robolectric.buildActivity(MyHualeActivity.class).setup().get();
        // Giving up through the approved row's second button and confirming puts the loan in
        // status 33 before any reason is sent.
        tap(loanRow(mine, 0).findViewById(R.id.button2));
        tap(withText(dialogShowing().getWindow().getDecorView(), "确定"));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next(mine)).setup().get();
        assertEquals(33, LoanState.newestStatus(PHONE));
        ((TextView) feedback.findViewById(R.id.suggestion_text)).setText("利率太高");
        // Four characters typed leave 96, so the feedback limit is 100.
        assertEquals("还可以输入96字", text(feedback, R.id.maximum));
        tap(feedback.findViewById(R.id.go_next));
        StubServers.waitFor(feedback::isFinishing);
        assertEquals("利率太高", LoanState.newestFeedback(PHONE));
    }

    @Test
    public void cancelAnApplicationInAudit() throws Exception {
        LoanState.profileComplete(PHONE);
        logIn(PHONE);
        // An 800 application still in audit is cancelled from the detail screen's bottom button
        // through the custom dialog's btn_pos. It ends in status 33, the same as a loan given up.
        apply(800, 3, 8f);
        LoanDetailsActivity details = Robolectric.buildActivity(LoanDetailsActivity.class,
                new Intent().putExtra("loanNum", LoanState.newestLoanNum(PHONE))).setup().get();
        StubServers.waitFor(() -> "800.00".equals(text(details, R.id.tv_amount)));
        tap(details.findViewById(R.id.btn_bottom));
        assertTrue(withText(dialogShowing().getWindow().getDecorView(), "确定取消本次借款吗？") != null);
        tap(dialogShowing().findViewById(R.id.btn_pos));
        StubServers.waitFor(() -> LoanState.newestStatus(PHONE) == 33);
    }

    @Test
    public void repayAllAtOnceOnlyWithTheRightPaymentPassword() throws Exception {
        LoanState.profileComplete(PHONE);
        logIn(PHONE);
        // A 3000, 3-month loan at 8% is approved and accepted on the server. The user model is
        // refreshed until it sees at least the 3000 paid out.
        apply(3000, 3, 8f);
        LoanState.auditPassed(PHONE);
        LoanState.accept(PHONE);
        String loanNum = LoanState.newestLoanNum(PHONE);
        ApplicationContext.getModelProvider().getUserModel().refreshAccount();
        StubServers.waitFor(() -> ApplicationContext.getModelProvider().getUserModel().getAccount().getAvailableBalance() >= 3000);

        RepaymentActivity repay = Robolectric.buildActivity(RepaymentActivity.class,
                new Intent().putExtra("loanNum", loanNum).putExtra("status", 31)).setup().get();
        // The instalment is 3000 × r / (1 − (1 + r)^−3) with r = 0.08 / 12, giving 1013.36. Paying
        // everything shows 3020.00, which equals 3000 plus one month's interest, 3000 × 0.08 / 12
        // = 20.
        StubServers.waitFor(() -> "1013.36".equals(text(repay, R.id.tv_repayment_amount)));
        tap(repay.findViewById(R.id.tv_repayment)); // pay all back now
        StubServers.waitFor(() -> "3020.00".equals(text(repay, R.id.tv_repayment_amount)));
        tap(repay.findViewById(R.id.tv_confirm_repayment));
        Intent toConfirm = next(repay);
        // The confirm screen learns it is a full repayment from the isAll extra.
        assertTrue(toConfirm.getBooleanExtra("isAll", false));

        ApplyRepaymentActivity confirm = Robolectric.buildActivity(ApplyRepaymentActivity.class, toConfirm).setup().get();
        ((TextView) confirm.findViewById(R.id.tv_payment_password)).setText("pay123");
        tap(confirm.findViewById(R.id.tv_confirm_repayment));
        assertEquals("请输入8-16位交易密码", ShadowToast.getTextOfLatestToast());
        ((TextView) confirm.findViewById(R.id.tv_payment_password)).setText("pay54321");
        tap(confirm.findViewById(R.id.tv_confirm_repayment));
        StubServers.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(31, LoanState.newestStatus(PHONE));
        ((TextView) confirm.findViewById(R.id.tv_payment_password)).setText("pay12345");
        tap(confirm.findViewById(R.id.tv_confirm_repayment));
        next(confirm);
        assertEquals(50, LoanState.newestStatus(PHONE));

        // After full repayment, the plan still lists all three periods.
        RepaymentDetailsActivity plan = Robolectric.buildActivity(RepaymentDetailsActivity.class,
                new Intent().putExtra("loanNum", loanNum)).setup().get();
        RecyclerView periods = plan.findViewById(R.id.rv_repayment_details);
        StubServers.waitFor(() -> periods.getAdapter() != null && periods.getAdapter().getItemCount() == 3);
    }

    // --- the app's own steps, as a user takes them

    /** The loan's last step, the statement's confirm, with what the earlier steps hand on. */
    static void apply(int amount, int term, float rate) throws Exception {
        // Skips the amount and reason screens by giving the statement screen the extras they would
        // pass on, with use "1". The result intent is taken and not used.
        HualeLoanContractActivity contract = Robolectric.buildActivity(HualeLoanContractActivity.class,
                new Intent().putExtra("amount", amount).putExtra("expire", term).putExtra("rate", rate)
                        .putExtra("use", "1")).setup().get();
        tap(contract.findViewById(R.id.btn2));
        next(contract); // the result page
    }

    /** Waits for the answer to the tab's load, which fills the form over what was picked before it came. */
    static void tabLoaded(HLUserDataEditActivity edit, String load) throws Exception {
        // The tab is whichever fragment currently fills hl_user_data_frame. Its private presenter
        // field holds public request fields, one of which is named by load.
        Object tab = edit.getSupportFragmentManager().findFragmentById(R.id.hl_user_data_frame);
        Field presenter = tab.getClass().getDeclaredField("presenter");
        presenter.setAccessible(true);
        Object request = presenter.get(tab).getClass().getField(load).get(presenter.get(tab));
        // the request layer's flag of a request in flight drops as its answer reaches the tab
        Field running = request.getClass().getSuperclass().getDeclaredField("running");
        running.setAccessible(true);
        // running is read from the request's superclass by reflection. A renamed field makes
        // getDeclaredField throw NoSuchFieldException.
        StubServers.waitFor(() -> !(Boolean) running.get(request));
    }

    /** The list as the screen lays it out (Robolectric's window does no layout pass by itself). */
    static RecyclerView laidOut(RecyclerView list) {
        // Exact specs for a 1080 × 1920 area make the list bind and lay out its visible items, so
        // findViewById and findViewHolderForAdapterPosition can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The view of the n-th loan in the list (after the credit and apply rows). */
    static View loanRow(MyHualeActivity mine, int n) throws Exception {
        RecyclerView list = mine.findViewById(R.id.body);
        // Positions 0 and 1 hold the credit and apply rows, so loan n sits at 2 + n. The list is
        // laid out again on every check of the wait.
        StubServers.waitFor(() -> laidOut(list).findViewHolderForAdapterPosition(2 + n) != null);
        return list.findViewHolderForAdapterPosition(2 + n).itemView;
    }

    static void logIn(String phone) throws Exception {
        // Sets the text directly and uses the fixed login password demo12345. It returns once the
        // login screen is finishing.
        LoginOrRegisterActivity entry = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        ((TextView) entry.findViewById(R.id.input_phone)).setText(phone);
        tap(entry.findViewById(R.id.btn_submit));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(entry)).setup().get();
        ((TextView) login.findViewById(R.id.input_password)).setText("demo12345");
        tap(login.findViewById(R.id.btn_submit));
        StubServers.waitFor(login::isFinishing);
    }

    /** Types the amount and leaves the field, where the screen checks it. */
    static void enterAmount(HualeLoanActivity loan, String amount) {
        View input = loan.findViewById(R.id.input1);
        // requestFocus takes focus in touch mode only if the view is focusable in touch mode.
        // Clearing the focus afterwards is what triggers the screen's check of the amount.
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        ((TextView) input).setText(amount);
        input.clearFocus();
    }

    /** Opens the term and rate picker once the rates are in and picks the term's and the rate's row. */
    static void pickTerm(HualeLoanActivity loan, int term, int rate) throws Exception {
        // The tap is repeated inside the wait because the picker opens only after the rates have
        // loaded. The wait ends when the latest popup is showing.
        StubServers.waitFor(() -> {
            tap(loan.findViewById(R.id.expire));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) popup.findViewById(R.id.number_picker1)).setValue(term);
        ((NumberPicker) popup.findViewById(R.id.number_picker2)).setValue(rate);
        tap(popup.findViewById(R.id.ok));
    }

    /** A user's tap, and what the main thread does with it (ButterKnife's clicks are taken once a frame). */
    static void tap(View view) {
        // Idling the main looper runs whatever the click posted, before the caller asserts on the
        // outcome.
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the n-th item of the list in the dialog on top. */
    static void pickInDialog(int n) {
        // Clicks row n of the first ListView in the top dialog's window, passing that row's bound
        // view and its id.
        ListView list = (ListView) withClass(dialogShowing().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
        idle();
    }

    /** A button of the (framework or support) alert dialog on top. */
    static View button(int which) {
        Dialog dialog = dialogShowing();
        // Any dialog of another type fails the cast with a ClassCastException.
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
    }

    static View withClass(View root, Class<?> type) {
        // Searches depth-first, a parent before its children, and returns the first match or null.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withClass(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog dialogShowing() {
        // A latest dialog that has been dismissed counts as none, so the waits and lookups here
        // see only a dialog still on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The photo picker's answer: one picture of the phone, for the screen that asked. */
    static void pickPhoto(Activity screen) throws Exception {
        Intent picker = next(screen);
        // The photo is a small temporary file with a .png name in the screen's cache directory.
        // Its path goes back as a one-item list under the selector's result key, and idle() lets
        // the screen start its upload.
        File photo = File.createTempFile("photo", ".png", screen.getCacheDir());
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        idle();
    }

    /** The first view under root showing this text. */
    static View withText(View root, String text) {
        // Matches the whole text exactly, searching depth-first, and returns null when no view
        // shows it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
