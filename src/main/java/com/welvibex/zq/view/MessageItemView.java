/*
 * Contract for one chat item: it binds, adds and updates MessageModel objects and reports its chat
 * id, name, type, read and editable flags.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.im.model.MessageModel;

public interface MessageItemView {
    void updateMessage(MessageModel msg);

    String getChatId();

    String getChatName();

    boolean isRead();

    void addMessage(MessageModel msg);

    boolean isEditable();

    int getType();

    void bindMessage(MessageModel msg);
}
