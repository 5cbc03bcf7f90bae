/*
 * Captures the generic type List<CurrentProductRecord> for Gson. A TypeToken subclass keeps the
 * element type at runtime, so a JSON array can be parsed into that list.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.CurrentProductRecord;

import java.util.List;

final class CurrentCapitalSubsidiaryRecordTypeToken extends TypeToken<List<CurrentProductRecord>> {
    final CurrentCapitalSubsidiaryActivity activity;

    CurrentCapitalSubsidiaryRecordTypeToken(CurrentCapitalSubsidiaryActivity activity) {
        this.activity = activity;
    }
}
