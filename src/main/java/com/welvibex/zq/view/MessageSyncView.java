/*
 * Two callbacks taking message lists: one for a full refresh and one for a batch of new messages.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.im.model.MessageModel;

import java.util.List;

public interface MessageSyncView {
    void refreshMessages(List<MessageModel> messages);

    void showNewMessages(List<MessageModel> newMessages);
}
