/*
 * Drives the dialog shown for a received red envelope; it holds the envelope, the dialog and the
 * activity, and reacts to three buttons bound through ButterKnife. Close dismisses the dialog.
 * Open registers this helper with DataViewCallbacks, shows the activity's loading state and sends
 * an openEnvelope request carrying the envelope id, and RedEnvelopeOpenCallback takes the reply.
 * The detail link dismisses the dialog and opens RedEnvelopeDetailActivity. envelope, dialog and
 * activity must be set before any click, since each branch dereferences them.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.EnvelopOpenInfo;
import com.welvibex.zq.dto.Envelope;
import com.zhongqian.zq.R;

public class RedEnvelopeDialogViewHelper implements DataViewHolder {

    /**
     * 红包类
     */
    Envelope envelope;


    AlertDialog dialog;
    /**
     * 红包发送者
     */
    String senderName, senderId;
    BaseActivity activity;
    /**
     * dialog
     */
    View view;

    private final String tag = getClass().getSimpleName();
    /**
     * Read and written only through the DataViewHolder accessors at the end of the class.
     */
    private int dataViewId;

    public RedEnvelopeDialogViewHelper(final BaseActivity activity) {
        this.activity = activity;

    }

    com.welvibex.zq.im.dao.UserMessageDao imListener = new com.welvibex.zq.im.dao.impl.MessageDao();
    com.welvibex.zq.im.dao.UserMessageRelationDao imCallback = new com.welvibex.zq.im.dao.impl.UserMessageRelationDaoImpl();


    @InjectView(R.id.text_username) TextView mTextUserName;
    @InjectView(R.id.text_content) TextView mTextMsgContent;
    @InjectView(R.id.avatar) ImageView mImageAvatar;
    @InjectView(R.id.text_who_send_to) TextView mTextWhoSendTo;
    @InjectView(R.id.show_detail) TextView mTextShowDetail;
    @InjectView(R.id.btn_open) Button mBtnOpen;

    @OnClick({ R.id.btn_dialog_close,R.id.btn_open, R.id.show_detail })
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_close:
                dialog.dismiss();
                break;
            case R.id.btn_open: {
                /**
                 * 未领取红包
                 */

                DataViewCallbacks.register(this);
                activity.showLoading(true);
                /**
                 * 请求领取红包
                 */
                ApiRequest request = ApiFactory.typedRequest(ApiEnum.openEnvelope, EnvelopOpenInfo.class, this);
                // The request is typed to EnvelopOpenInfo and keyed by envelopeId, taken from the
                // envelope that must already be set on this helper.
                request.put("envelopeId", envelope.getEnveloperId());
                // This only starts the request; the loading state shown above stays on until code
                // outside this method clears it.
                request.execute(new RedEnvelopeOpenCallback(this));
                break;
            }
            case R.id.show_detail:
                /**
                 * 查看详情
                 */
                openDetail();
                break;
        }
    }
     final void openDetail() {
        dialog.dismiss();
        Intent intent = new Intent(activity, RedEnvelopeDetailActivity.class);
        // The detail screen gets the envelope id under the extra key RedEnvelopeId; the dialog is
        // dismissed first so it does not stay over the new activity.
        intent.putExtra("RedEnvelopeId", envelope.getEnveloperId());
        activity.startActivity(intent);
    }

    @Override
    public int getDataViewId() {
        return dataViewId;
    }

    @Override
    public void setDataViewId(int dataViewId) {
        this.dataViewId = dataViewId;
    }

}
