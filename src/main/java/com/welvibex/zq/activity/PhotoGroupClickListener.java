package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PhotoGroupClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GroupDetailsActivity activity;

    PhotoGroupClickListener(GroupDetailsActivity groupdetailsactivity) {
        this.activity = groupdetailsactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, ShowBigImageActivity.class);
        // Opens at the tapped position within the full "paths" list. The cast requires
        // getProfilePicsOrg to return an ArrayList.
        intent.putExtra("page", i);
        intent.putStringArrayListExtra("paths", (ArrayList) activity.groupDetail.getDetail().getProfilePicsOrg());
        activity.startActivity(intent);
    }
}
