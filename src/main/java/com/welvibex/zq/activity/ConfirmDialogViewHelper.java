/*
 * Shows a modal password-confirmation dialog either for a money transfer to one user or for a
 * group red envelope, chosen by sendMode, and sends the matching API request when the user
 * confirms. A caller must fill giveMoneyInfo when sendMode is 0, or envelope otherwise, before
 * calling show, because show reads it without a null check. The dialog and its view are built and
 * injected on the first show only, then reused. Close and cancel dismiss the dialog and report
 * failure to statusView; sure hands the request to a callback that receives this helper.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.UserMessageRelationDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.dao.impl.UserMessageRelationDaoImpl;
import com.welvibex.zq.view.StatusView;
import com.zhongqian.zq.R;

import java.util.Map;
import java.util.UUID;

public class ConfirmDialogViewHelper implements DataViewHolder {

    final private String tag = getClass().getSimpleName();
    private AppCompatDialog dialog;
    private View dialogView;
    @InjectView(R.id.input_confirm_passwd)
    EditText mInputConfirmPass;
    @InjectView(R.id.text_confirm_money)
    TextView mTextConfirmMoney;
    @InjectView(R.id.text_msg)
    TextView mTextMsg;
    @InjectView(R.id.btn_send_money_confirm_sure)
    Button mBtnSure;
    GiveMoneyInfo giveMoneyInfo;
    EnvelopeInfo envelope;
    /**
     * Generated once per helper and sent as "uuid" with every request it makes, so repeated
     * confirms from the same instance carry the same value.
     */
    String uuid = UUID.randomUUID().toString();
    // 0: transfer money to a user, otherwise send a red envelope
    int sendMode = 0;
    UserMessageDao userMessageDao = new MessageDao();
    UserMessageRelationDao userMessageRelationDao = new UserMessageRelationDaoImpl();
    private int dataViewId;
    /**
     * Both requests are built once, when the helper is constructed, with this helper as their
     * DataViewHolder, and are reused on every confirm.
     */
    private ApiRequest<Map<String, String>> givemoneyRequest = ApiFactory.typedRequest(ApiEnum.givemoney, new ConfirmParamMapToken(this)
            .getType(), this);
    private ApiRequest<Map<String, String>> envelopRequest = ApiFactory.typedRequest(ApiEnum.envelopMoney, new ConfirmResultMapToken(this)
            .getType(), this);
    StatusView statusView;

    public ConfirmDialogViewHelper(StatusView statusView) {
        this.statusView = statusView;
    }

    public final void show(Activity activity) {
        // Inflation and field injection happen only on the first show; later shows reuse the same
        // view and bindings.
        if (dialog == null) {
            dialogView = View.inflate(activity, R.layout.popupwindow_send_money_confirm_pass, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.myDialogTheme);
            // Back and outside touches cannot close the dialog, so leaving it goes through its
            // buttons.
            builder.setCancelable(false);
            dialog = builder.create();
            ButterKnife.inject(this, dialogView);
        }
        dialog.show();
        // The content is set after show() so that it replaces the layout the AlertDialog installs
        // when it is first shown.
        dialog.setContentView(dialogView);
        // AlertDialog sets this flag when it finds no text input, which keeps the soft keyboard
        // away; clearing it lets the password field bring the keyboard up.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mInputConfirmPass.setText("");
        if (sendMode == 0) {
            mTextMsg.setText(giveMoneyInfo.message);
            mTextConfirmMoney.setText("" + giveMoneyInfo.amount);
        } else {
            mTextMsg.setText(envelope.message);
            // Envelope type 1 shows the total, for example amount 2.5 with divisionCount 4 shows
            // "10.0"; other types show amount as it is.
            if (envelope.envelopeType == 1) {
                mTextConfirmMoney.setText("" + envelope.amount * envelope.divisionCount);
            } else {
                mTextConfirmMoney.setText("" + envelope.amount);
            }
        }
        // A new handler holding this helper is attached on every show, replacing the previous one.
        mInputConfirmPass.setOnEditorActionListener(new ConfirmAutoSureHandler(this));
    }

    final void dismiss() {
        // Does nothing if the dialog was never built or is already hidden; the fields are reset
        // only when a dismissal happens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            mInputConfirmPass.setText("");
            mTextConfirmMoney.setText("");
            mTextMsg.setText(R.string.im_input_hint_send_money);
        }
    }

    @OnClick({R.id.btn_dialog_close})
    void onCloseClicked(View view) {
        dismiss();
        // Closing is reported to the status view the same way as cancelling.
        statusView.onSendFailed();
    }

    @OnClick({R.id.btn_send_money_confirm_cancel})
    void onCancelClicked(View view) {
        dismiss();
        statusView.onSendFailed();
    }

    @OnClick({R.id.btn_send_money_confirm_sure})
    void onSureClicked(View view) {
        // Both branches follow the same steps: show the empty state, release this holder's view
        // id, fill the parameters, add the raw password text, then execute. A transfer sends
        // amount as a string, while an envelope puts amount and divisionCount as their numeric
        // values.
        if (sendMode == 0) {
            statusView.showEmpty();
            DataViewCallbacks.releaseViewId(this);
            givemoneyRequest.put("amount", "" + giveMoneyInfo.amount);
            givemoneyRequest.put("message", giveMoneyInfo.message);
            givemoneyRequest.put("userId", giveMoneyInfo.userId);
            givemoneyRequest.put("uuid", uuid);
            givemoneyRequest.put("password", mInputConfirmPass.getText().toString());
            givemoneyRequest.execute(new RedPacketSendCallback(this));
        } else {
            statusView.showEmpty();
            DataViewCallbacks.releaseViewId(this);
            envelopRequest.put("envelopeType", "" + envelope.envelopeType);
            envelopRequest.put("amount", envelope.amount);
            envelopRequest.put("divisionCount", envelope.divisionCount);
            envelopRequest.put("message", envelope.message);
            envelopRequest.put("groupId", envelope.groupId);
            envelopRequest.put("uuid", uuid);
            envelopRequest.put("password", mInputConfirmPass.getText().toString());
            envelopRequest.execute(new RedEnvelopeSendCallback(this));
        }
    }

    /**
     * Returns the id last stored through setDataViewId, or 0 before any call.
     */
    @Override
    public int getDataViewId() {
        return dataViewId;
    }

    @Override
    public void setDataViewId(int dataViewId) {
        this.dataViewId = dataViewId;
    }

    /**
     * Fields are package-private and are filled directly by code in this package before show.
     */
    public static final class GiveMoneyInfo {
        double amount;
        String message;
        String userId;
    }

    public static final class EnvelopeInfo {
        int envelopeType;
        double amount;
        int divisionCount;
        String message;
        String groupId;
    }
}
