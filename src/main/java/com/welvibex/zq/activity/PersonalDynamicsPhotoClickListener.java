/*
 * Opens ShowOriginalImageActivity for one photo of an event row. The row position, fixed when the
 * listener is created, selects the event, and the grid position of the click selects the page
 * inside its photos.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PersonalDynamicsPhotoClickListener implements AdapterView.OnItemClickListener
{
    final PersonalDynamics.DynamicsAdapter holder;
    final int position;

    PersonalDynamicsPhotoClickListener(final PersonalDynamics.DynamicsAdapter holder, final int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int page, final long id)
    {
        final Intent intent = new Intent(this.holder.activity, ShowOriginalImageActivity.class);
        // Passes local=false along with the page and the event's photo list.
        intent.putExtra("local", false);
        intent.putExtra("page", page);
        // The photo list must really be an ArrayList for this cast to succeed.
        intent.putStringArrayListExtra("paths", (ArrayList)this.holder.activity.events.get(this.position).getOrgPhotos());
        this.holder.activity.startActivity(intent);
    }
}
