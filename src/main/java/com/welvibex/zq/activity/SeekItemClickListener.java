/*
 * Opens the profile of a tapped search result in SeekActivity. If the peer's id equals the
 * logged-in user's uuid, it opens MyHomeActivity. Otherwise it opens OthersHomePageActivity with
 * the id as uuid and request code 1, so the result returns to SeekActivity.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class SeekItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SeekActivity activity;
    final List list;

    SeekItemClickListener(SeekActivity seekactivity, List list)
    {
        activity = seekactivity;
        this.list = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // i indexes the list passed in at construction, so that list must line up with the rows
        // the adapter shows.
        if (((SingleRelationalPeer)list.get(i)).getPeerId().equals(BaseActivity.application.getUserModel().getUserUuid()))
            activity.startActivity(new Intent(activity, MyHomeActivity.class));
        else
            activity.startActivityForResult((new Intent(activity, OthersHomePageActivity.class)).putExtra("uuid", ((SingleRelationalPeer)list.get(i)).getPeerId()), 1);
    }
}
