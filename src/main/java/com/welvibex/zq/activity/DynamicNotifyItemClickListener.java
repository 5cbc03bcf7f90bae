/*
 * Passes each item click on the notification list straight to
 * DynamicNotifyActivity.onListItemClicked with its parent, view, position and id unchanged, so the
 * handling lives in the activity.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

final class DynamicNotifyItemClickListener implements AdapterView.OnItemClickListener {
    DynamicNotifyItemClickListener(DynamicNotifyActivity$$ViewInjector dynamicNotifyActivity$$ViewInjector, DynamicNotifyActivity dynamicNotifyActivity) {
        injector = dynamicNotifyActivity$$ViewInjector;
        activity = dynamicNotifyActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListItemClicked(parent, view, position, id);
    }

    final DynamicNotifyActivity activity;
    final DynamicNotifyActivity$$ViewInjector injector;
}
