/*
 * Sends chat messages in order. Each message is stored locally, linked to its receiver through a
 * user-message relation row, dispatched, and then added to the item view. Image messages go to an
 * UploadTask together with the Android context, and other types go to a SendMessageThread. resend
 * only reloads the stored message and refreshes it in the view.
 */
package com.welvibex.zq.presenter;

import android.content.Context;

import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.UserMessageRelationDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.dao.impl.UserMessageRelationDaoImpl;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.im.model.UserMessageRelationModel;
import com.welvibex.zq.im.sender.SendMessageThread;
import com.welvibex.zq.im.sender.UploadTask;
import com.welvibex.zq.view.MessageItemView;

public final class MessageSender {
    public Context context
    ;

    public UserMessageDao localRepository
            = new MessageDao();

    public MessageItemView view
    ;

    UserMessageRelationDao relationRepository
            = new UserMessageRelationDaoImpl();

    public MessageSender(MessageItemView view, Context context) {
        this.context = context;
        this.view = view;
    }

    /**
     * If the local insert reports failure, nothing else happens: no relation row is written,
     * nothing is sent and the view is not updated. The relation row uses the message id, so the
     * message must already carry its id when passed in.
     */
    public final void sendMessage(MessageModel msg, String receiverId) {
        if (this.localRepository.insert(msg)) {
            UserMessageRelationModel relationModel = new UserMessageRelationModel();
            relationModel.setUserId(receiverId);
            relationModel.setMessageId(msg.getId());
            this.relationRepository.insert(relationModel);
            // images are uploaded first, other messages are sent directly
            if (Type.MsgType.IMAGE == Type.MsgType.valueOf(msg.getMsgType())) {
                new UploadTask(msg, this.context).execute();
            } else {
                new SendMessageThread().send(msg);
            }
            this.view.addMessage(msg);
        }
    }

    /**
     * A lookup that finds nothing is ignored. No send is started here; only the view's copy of the
     * message is updated.
     */
    public final void resend(String msgId) {
        MessageModel msg = this.localRepository.getById(msgId);
        if (msg != null) {
            this.view.updateMessage(msg);
        }
    }
}
