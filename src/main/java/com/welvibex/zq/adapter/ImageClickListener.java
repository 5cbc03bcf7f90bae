/*
 * Closes the ShowBigImageActivity that hosts an ImagePagerAdapter when one of its page images is
 * tapped.
 */
package com.welvibex.zq.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;

    ImageClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.finish();
    }
}
