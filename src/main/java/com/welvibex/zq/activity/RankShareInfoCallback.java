/*
 * Fetches share info for the rank screen, reached through the platform-select listener.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.ShareInfoVo;
import com.welvibex.zq.util.ShareDispatcher;

final class RankShareInfoCallback implements ApiCallback {
    final SharePlatformSelectListener listener;

    RankShareInfoCallback(SharePlatformSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object object) {
        ShareInfoVo vo = (ShareInfoVo) object;
        // shareInfo is stored before the dispatch because ShareDispatcher is handed
        // activity.shareInfo together with the activity's rankIndex. On failure only a toast is
        // shown.
        listener.activity.shareInfo = vo;
        ShareDispatcher.dispatch(listener.activity.rankIndex, listener.activity, listener.activity.shareInfo);
    }

    @Override
    public final void onFailure(String string, int code) {
        listener.activity.toastIfAny(string);
    }
}
