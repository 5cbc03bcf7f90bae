/*
 * Turns a platform choice in the share dialog into a getshareinfo request whose typed ShareInfoVo
 * result goes to ShareInfoCallback, together with the same platform index.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.ShareInfoVo;
import com.welvibex.zq.util.ShareDialog;

final class DiamondShareListener implements ShareDialog.OnShareListener {

    final DiamondFansIncomeDetailsActivity activity;

    DiamondShareListener(DiamondFansIncomeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShare(int index) {
        ApiRequest request = ApiFactory.typedRequest(ApiEnum.getshareinfo, ShareInfoVo.class, activity);
        request.put("platform", index);
        request.put("type", 5);
        // The chosen index is given to the callback as well as being sent in the request.
        request.execute(new ShareInfoCallback(this, index));
    }

}
