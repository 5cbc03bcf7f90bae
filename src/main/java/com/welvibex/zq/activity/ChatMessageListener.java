/*
 * Reacts to send results from the IM connection by handing the message id to the chat screen's
 * resend presenter, whether the send succeeded or failed.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.util.ToastUtils;

final class ChatMessageListener implements ImConnectionManager.ImEventListener {
  final ChatActivity activity;

  @Override
  public final void onSendSuccess(String msgId) {
    activity.resendPresenter.resend(msgId);
  }

  @Override
  public final void onSendFailed(String msgId, String errMsg) {
    // A failure shows the error text first.
    ToastUtils.showToast(activity, errMsg);
    activity.resendPresenter.resend(msgId);
  }

  ChatMessageListener(ChatActivity activity) {
    this.activity = activity;
  }
}
