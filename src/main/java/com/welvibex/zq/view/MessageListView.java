/*
 * Message list callbacks: show a list of messages, set a view type from a position, and scroll to
 * the bottom.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.im.model.MessageModel;

import java.util.List;

public interface MessageListView {
    void setViewType(int position);

    void showMessages(List<MessageModel> dbMsgs);

    void scrollToBottom();
}
