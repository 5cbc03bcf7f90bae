/*
 * When a platform is picked in the share dialog, records it as the activity's rankIndex. It then
 * runs the activity's shared shareInfoRequest for that platform and hands the reply to
 * RankShareInfoCallback.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.util.ShareDialog;

import java.util.HashMap;
import java.util.Map;

final class SharePlatformSelectListener implements ShareDialog.OnShareListener {

    final WealthStrengthActivity activity;

    SharePlatformSelectListener(WealthStrengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShare(int index) {
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("platform", index);
        request.put("shareInfoId", 0);
        activity.rankIndex = index;
        // The reused request has its platform and type overwritten on each pick, so a repeated
        // share sends the latest choice.
        activity.shareInfoRequest.put("platform", Integer.valueOf(index));
        activity.shareInfoRequest.put("type", Integer.valueOf(1));
        activity.shareInfoRequest.execute(new RankShareInfoCallback(this));
    }

}
