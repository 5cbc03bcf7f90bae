/*
 * Callbacks for a chat message list: open images from an index, show a message menu, resend or
 * remove a message, show errors, and load an envelope's status by id.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.im.model.MessageModel;

import java.util.ArrayList;

public interface ChatMessageView {
    void showOriginalImage(int index, ArrayList<String> images);

    void showMessageMenu(MessageModel msg);

    void showError(String error);

    void resendMessage(MessageModel msg);

    void removeMessage(MessageModel msg);

    void loadEnvelopeStatus(String envelopeId);
}
