/*
 * Gson type token that carries the generic type List<Event>, so Gson can deserialize JSON arrays
 * into event lists.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Event;

import java.util.List;

final class EventListTypeToken extends TypeToken<List<Event>> {
    final PersonalDynamics activity;

    EventListTypeToken(PersonalDynamics activity) {
        this.activity = activity;
    }
}
