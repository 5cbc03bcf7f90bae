/*
 * Opens the search screen from the talent list and passes the activity's current dateType along as
 * the datetype extra.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class TalentListSeekClickListener implements View.OnClickListener {
    TalentListSeekClickListener(TalentListActivity talentListActivity) {
        activity = talentListActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, SeekActivity.class).putExtra("datetype", activity.dateType));
    }

    final TalentListActivity activity;
}
