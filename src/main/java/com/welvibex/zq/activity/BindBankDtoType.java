/*
 * Gson TypeToken that captures the BindBankDto type for deserialization and holds the
 * RechargeActivity it was created for.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.api.BindBankDto;

final class BindBankDtoType extends TypeToken<BindBankDto> {
  final RechargeActivity activity;

  BindBankDtoType(RechargeActivity activity) {
    this.activity = activity;
  }
}
