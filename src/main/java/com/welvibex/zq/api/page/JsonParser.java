/*
 * Turns a JSON string into a value of type T; GsonParser implements it, and malformed input
 * surfaces as JsonSyntaxException.
 */
package com.welvibex.zq.api.page;

import com.google.gson.JsonSyntaxException;

interface JsonParser<T> {
    T parse(String data) throws JsonSyntaxException;
}
