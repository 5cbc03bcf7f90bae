/*
 * Hands each item click in the result list to SeekMoreUserActivity.onItemClick with all four
 * arguments unchanged, keeping the click logic in the activity.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

final class SeekMoreUserItemClickListener implements AdapterView.OnItemClickListener {
    SeekMoreUserItemClickListener(SeekMoreUserActivity$$ViewInjector seekMoreUserActivity$$ViewInjector, SeekMoreUserActivity seekMoreUserActivity) {
        injector = seekMoreUserActivity$$ViewInjector;
        activity = seekMoreUserActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }

    final SeekMoreUserActivity activity;
    final SeekMoreUserActivity$$ViewInjector injector;
}
