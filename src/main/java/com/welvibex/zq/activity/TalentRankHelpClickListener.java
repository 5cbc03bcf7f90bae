/*
 * Opens the ranking description in WebViewActivity, passing the activity's rankingDescriptionUrl
 * as url and a fixed string as title.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class TalentRankHelpClickListener implements View.OnClickListener {
    TalentRankHelpClickListener(TalentListActivity talentListActivity) {
        activity = talentListActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", activity.rankingDescriptionUrl).putExtra("title", "达人榜说明"));
    }

    final TalentListActivity activity;
}
