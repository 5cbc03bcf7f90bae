/*
 * Receives the share info requested for one platform and passes it, together with the router's
 * activity, to ShareDispatcher. A null result is ignored, and a failure is dropped without telling
 * the user.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.ShareInfoVo;
import com.welvibex.zq.util.ShareDispatcher;

final class PlatformShareInfoCallback implements ApiCallback {
    final ShareRequest parent;
    final int platform;

    PlatformShareInfoCallback(ShareRequest parent, int platform) {
        this.parent = parent;
        this.platform = platform;
    }

    @Override
    public final void onSuccess(final Object object) {
        final ShareInfoVo shareInfo = (ShareInfoVo) object;
        if (shareInfo != null) {
            ShareDispatcher.dispatch(platform, parent.router.getActivity(), shareInfo);
        }
    }

    @Override
    public final void onFailure(final String msg, final int code) {}
}
