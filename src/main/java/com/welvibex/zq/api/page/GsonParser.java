/*
 * Parses JSON with Gson into either a plain class (mode 1) or a full reflective Type (mode 2); the
 * no-argument constructor leaves mode 0, for which parse returns null for any input.
 */
package com.welvibex.zq.api.page;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

final class GsonParser<T> implements JsonParser<T> {
    int mode = 0;
    Class clazz;
    Type type;

    public GsonParser() {
    }

    public GsonParser(Class clazz) {
        mode = 1;
        this.clazz = clazz;
    }

    public GsonParser(Type type) {
        mode = 2;
        this.type = type;
    }
    @Override
    public T parse(String data) throws JsonSyntaxException {
        T result = null;
        switch (mode) {
            case 1:
                result = (T) new Gson().fromJson(data, clazz);
                break;
            case 2:
                // The Type form keeps generic arguments such as a list element type, which a Class
                // alone cannot carry.
                result = new Gson().fromJson(data, type);
                break;
        }
        return result;
    }
}
