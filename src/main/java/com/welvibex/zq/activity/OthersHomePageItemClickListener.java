/*
 * Opens ShowBigImageActivity at the tapped grid position, passing the profile's photo list as
 * "paths". Nothing happens while the profile or its list is null.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class OthersHomePageItemClickListener implements AdapterView.OnItemClickListener
{
    final OthersHomePageActivity activity;

    OthersHomePageItemClickListener(final OthersHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id)
    {
        if (this.activity.profile != null && this.activity.profile.getOrgPhotos() != null)
        {
            final Intent intent = new Intent(this.activity, ShowBigImageActivity.class);
            intent.putExtra("page", position);
            // The list is cast to ArrayList for the intent, so it must really be an ArrayList or
            // the cast throws.
            intent.putStringArrayListExtra("paths", (ArrayList)this.activity.profile.getOrgPhotos());
            this.activity.startActivity(intent);
        }
    }
}
