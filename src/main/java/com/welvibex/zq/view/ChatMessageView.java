package com.welvibex.zq.view;

import com.welvibex.zq.im.model.MessageModel;

import java.util.ArrayList;

/**
 * Message changes arrive one model at a time: show, update status, or remove.
 */
public interface ChatMessageView {
    void showImages(int index, ArrayList<String> images);

    void showMessage(MessageModel msg);

    void showError(String error);

    void updateMessageStatus(MessageModel msg);

    void removeMessage(MessageModel msg);
}
