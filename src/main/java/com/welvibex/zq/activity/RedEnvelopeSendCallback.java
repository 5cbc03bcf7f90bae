/*
 * Handles the red envelope send request from ConfirmDialogViewHelper. On success it builds a local
 * group message of envelope type carrying the returned envelopeId. The message and its link to the
 * group are saved, and an event is posted so chat screens show it. On either outcome it releases
 * the helper's view id and closes the dialog.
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

final class RedEnvelopeSendCallback implements ApiCallback {
    final ConfirmDialogViewHelper helper;

    RedEnvelopeSendCallback(ConfirmDialogViewHelper confirmdialogviewhelper)
    {
        this.helper = confirmdialogviewhelper;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        Map map = (Map)obj;
        // The view id is released first on both paths so the helper no longer waits on this
        // request.
        DataViewCallbacks.releaseViewId(helper);
        map.toString();
        StatusView statusview = helper.statusView;
        map.get("envelopeId");
        statusview.hideLoading();
        MessageModel model = new MessageModel();
        model.setId(UUID.randomUUID().toString());
        // The envelope id is embedded as JSON, e.g. envelopeId "E1" gives {"redPacketNo":"E1"}.
        model.setParams("{\"redPacketNo\":\"" + (String) map.get("envelopeId") + "\"}");
        // Tagged as a group message of envelope type.
        model.setTagType(Type.TagType.GROUP.value());
        model.setMsgType(Type.MsgType.ENVELOPES.value());
        // The sender is the current user, taken from the application's user model.
        model.setFromName(ApplicationContext.getModelProvider().getUserModel().getProfile().getNickname());
        model.setFromUserId(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
        model.setFromGroupId(helper.envelope.groupId);
        model.setSendTime((new Date()).getTime());
        // Marked sent and read, since it is the user's own outgoing message.
        model.setSendType(Type.SendType.SUCCESS.value());
        model.setBusinessType(0);
        model.setIsRead(1);
        model.setTextContent(helper.envelope.message);
        // The message must be saved before the relation row that points to its id.
        helper.userMessageDao.save(model);
        UserMessageRelationModel usermessagerelationmodel = new UserMessageRelationModel();
        usermessagerelationmodel.setMessageId(model.getId());
        // The relation uses the group id as its user id, linking the message to the group
        // conversation.
        usermessagerelationmodel.setUserId(helper.envelope.groupId);
        helper.userMessageRelationDao.insert(usermessagerelationmodel);
        // Subscribers on the "message_received" tag receive the relation and can refresh the chat.
        EventBus.getDefault().post(usermessagerelationmodel, "message_received");
        // A new uuid is generated for the helper's next send.
        helper.uuid = UUID.randomUUID().toString();
        helper.dismiss();
    }

    @Override
    public final void onFailure(String s, int i)
    {
        // Failure also releases the view id and passes the server message to the status view.
        DataViewCallbacks.releaseViewId(helper);
        (new StringBuilder()).append(s).append("--------").append(i);
        StatusView statusview = helper.statusView;
        (new StringBuilder()).append(i);
        statusview.onSendFailedWithMessage(s);
        helper.dismiss();
    }
}
