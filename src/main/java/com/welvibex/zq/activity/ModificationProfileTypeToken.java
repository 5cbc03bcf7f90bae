/*
 * Gson TypeToken subclass that captures Profile as the type to deserialize, and also keeps its
 * activity.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Profile;

final class ModificationProfileTypeToken extends TypeToken<Profile> {
    final ModificationInfoActivity activity;

    ModificationProfileTypeToken(ModificationInfoActivity activity) {
        super();
        this.activity = activity;
    }
}
