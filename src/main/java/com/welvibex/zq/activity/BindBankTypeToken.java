/*
 * Gson type token for parsing a response into BindBankDto; it also holds a reference to the
 * bind-card activity.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.api.BindBankDto;

final class BindBankTypeToken extends TypeToken<BindBankDto> {
    final BindBankCardActivity activity;

    BindBankTypeToken(BindBankCardActivity activity) {
        this.activity = activity;
    }
}
