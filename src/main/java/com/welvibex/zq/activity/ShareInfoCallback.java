/*
 * Receives share data for a DiamondShareListener and passes it, with the stored share type and the
 * owner's activity, to ShareDispatcher.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.ShareInfoVo;
import com.welvibex.zq.util.ShareDispatcher;

final class ShareInfoCallback implements ApiCallback {
  final DiamondShareListener owner;
  final int type;

  ShareInfoCallback(DiamondShareListener owner, int type) {
    this.owner = owner;
    this.type = type;
  }

  @Override
  public final void onSuccess(Object o) {
    ShareInfoVo vo = (ShareInfoVo) o;
    // A null result shares nothing, and a failed request is ignored without any message.
    if (vo != null) {
      ShareDispatcher.dispatch(type, owner.activity, vo);
    }
  }

  @Override
  public final void onFailure(String s, int i) {
  }
}
