/*
 * Completes a red packet send from the confirm dialog. On success it saves a local chat message
 * carrying the returned envelopeId, links that message to the receiving user, posts it on the
 * event bus and closes the dialog. On failure it shows the message in the status view and closes
 * the dialog. Both paths first release the view id through DataViewCallbacks.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.im.model.UserMessageRelationModel;
import com.welvibex.zq.view.StatusView;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.EventBus;

final class RedPacketSendCallback implements ApiCallback {
  final ConfirmDialogViewHelper helper;

  @Override
  public final void onSuccess(Object obj) {
    Map resultMap = (Map)obj;
    DataViewCallbacks.releaseViewId(helper);
    resultMap.toString();
    StatusView statusView = helper.statusView;
    resultMap.get("envelopeId");
    statusView.hideLoading();
    // Store the sent red packet as a local chat message
    MessageModel messageModel = new MessageModel();
    messageModel.setId(UUID.randomUUID().toString());
    // Example: an envelopeId of E1 gives the params {"redPacketNo":"E1"}.
    messageModel.setParams("{\"redPacketNo\":\""+(String) resultMap.get("envelopeId")+"\"}");
    messageModel.setTagType(Type.TagType.NORMAL.value());
    messageModel.setMsgType(Type.MsgType.ENVELOPES.value());
    messageModel.setFromName(ApplicationContext.getModelProvider().getUserModel().getProfile().getNickname());
    messageModel.setFromUserId(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
    messageModel.setSendTime(new Date().getTime());
    // The message is recorded as sent successfully and already read, because the server has
    // accepted this user's send.
    messageModel.setSendType(Type.SendType.SUCCESS.value());
    messageModel.setBusinessType(0);
    messageModel.setIsRead(1);
    messageModel.setTextContent(helper.giveMoneyInfo.message);
    helper.userMessageDao.save(messageModel);
    UserMessageRelationModel relationModel = new UserMessageRelationModel();
    relationModel.setMessageId(messageModel.getId());
    relationModel.setUserId(helper.giveMoneyInfo.userId);
    helper.userMessageRelationDao.insert(relationModel);
    // The message and its relation row are both stored before the event is posted, so
    // message_received subscribers can load them.
    EventBus.getDefault().post(relationModel, "message_received");
    // A fresh uuid replaces the old one after each success, so the next send from this helper uses
    // a new value.
    helper.uuid = UUID.randomUUID().toString();
    helper.dismiss();
  }

  @Override
  public final void onFailure(String msg, int error) {
    DataViewCallbacks.releaseViewId(helper);
    new StringBuilder().append(msg).append("--------").append(error);
    StatusView statusView = helper.statusView;
    new StringBuilder().append(error);
    statusView.onSendFailedWithMessage(msg);
    helper.dismiss();
  }

  RedPacketSendCallback(ConfirmDialogViewHelper viewHelper) {
    helper = viewHelper;
  }
}
