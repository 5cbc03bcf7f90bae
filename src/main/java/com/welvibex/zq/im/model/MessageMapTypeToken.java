/*
 * A Gson type token for HashMap<String, String> that carries the MessageModel it was built with.
 */
package com.welvibex.zq.im.model;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class MessageMapTypeToken extends TypeToken<HashMap<String, String>> {
    MessageMapTypeToken(MessageModel message) {
        super();
        this.message = message;
    }

    final MessageModel message;
}
