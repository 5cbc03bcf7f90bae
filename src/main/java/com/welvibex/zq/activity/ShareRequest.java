/*
 * Share-dialog listener that the router creates for a "share/<id>" link. When the user picks a
 * platform, it sends a getshareinfo request carrying that platform and the id as type.
 * PlatformShareInfoCallback then dispatches the result to the chosen platform.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.ShareInfoVo;
import com.welvibex.zq.util.ShareDialog;

final class ShareRequest implements ShareDialog.OnShareListener {
    final BaseActivity.Router router;
    final int type;

    ShareRequest(BaseActivity.Router router, int type) {
        this.router = router;
        this.type = type;
    }

    @Override
    public final void onShare(final int platform) {
        final ApiRequest request = ApiFactory.typedRequest(ApiEnum.getshareinfo, ShareInfoVo.class, router.getActivity());
        request.put("platform", platform);
        request.put("type", type);
        request.execute(new PlatformShareInfoCallback(this, platform));
    }
}
