/*
 * Forwards item clicks from a guild list view to the activity's OnMyKoukaiInfoItemClick, passing
 * the adapter view, row view, position and row id unchanged; the view injector reference is only
 * stored.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

final class GuildItemClickListener2 implements AdapterView.OnItemClickListener {
    final GuildActivity activity;
    final GuildActivity$$ViewInjector injector;

    GuildItemClickListener2(GuildActivity$$ViewInjector injector, GuildActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.OnMyKoukaiInfoItemClick(adapterView, view, i, j);
    }
}
