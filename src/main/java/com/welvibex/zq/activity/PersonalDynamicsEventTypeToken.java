/*
 * Gson type token for List<Event>. Subclassing preserves the element type at runtime so JSON
 * arrays parse into events.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Event;

import java.util.List;

final class PersonalDynamicsEventTypeToken extends TypeToken<List<Event>> {
    final PersonalDynamics dynamics;

    PersonalDynamicsEventTypeToken(PersonalDynamics personalDynamics) {
        this.dynamics = personalDynamics;
    }
}
