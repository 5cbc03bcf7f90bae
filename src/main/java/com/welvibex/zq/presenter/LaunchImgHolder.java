/*
 * Holds the launch image view and the last launch image delivered by LaunchImgCallback. Its data
 * view id is always 0.
 */
package com.welvibex.zq.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.LaunchImg;
import com.welvibex.zq.view.LaunchImageView;

public final class LaunchImgHolder implements com.welvibex.zq.api.DataViewHolder {
    LaunchImageView view;
    public LaunchImg launchImg;

    public LaunchImgHolder(LaunchImageView view) {
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int id) {

    }

    /**
     * Reads "img_url" from the private "launchUrl" preferences. Callers get an empty string when
     * no URL has been stored.
     */
    public static String getCachedImgUrl() {
        // The context comes from the application instance rather than from a view, which is why
        // this method can be static.
        final Context ctx = ApplicationContext.getInstance().getBaseContext();
        final SharedPreferences cache = ctx.getSharedPreferences("launchUrl", Context.MODE_PRIVATE);
        return cache.getString("img_url", "");
    }
}
