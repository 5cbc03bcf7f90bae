/*
 * Opens the full-size image viewer for one dynamics entry. The entry at index supplies the
 * original photo paths, and the tapped grid position sets the starting page.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PersonalDynamicsImageClickListener implements AdapterView.OnItemClickListener {

    final PersonalDynamics.DynamicsAdapter holder;

    final int index;

    PersonalDynamicsImageClickListener(PersonalDynamics.DynamicsAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(holder.activity, ShowOriginalImageActivity.class);
        intent.putExtra("local", false);
        // The page extra is the tapped position plus 3, so the first image sends 3 and the second
        // sends 4.
        intent.putExtra("page", position + 3);
        intent.putStringArrayListExtra("paths", (ArrayList<String>) holder.activity.events.get(index)
                .getOrgPhotos());
        holder.activity.startActivity(intent);
    }
}
