/*
 * Removes one chosen photo from the post being written, then updates the remaining-count label and
 * the grid.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class ReleaseDynamicsRemoveClickListener implements View.OnClickListener
{
    final ReleaseDynamics.PhotoGridAdapter holder;
    final int position;

    ReleaseDynamicsRemoveClickListener(final ReleaseDynamics.PhotoGridAdapter holder, final int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view)
    {
        // Paths and bitmaps are parallel lists, so both lose the same index to stay aligned.
        this.holder.activity.selectedPaths.remove(this.position);
        this.holder.activity.selectedBitmaps.remove(this.position);
        if (this.holder.activity.selectedBitmaps.size() == 0)
        {
            // 4 is View.INVISIBLE; it hides the progress view once no photos are left.
            this.holder.activity.uploadProgress.setVisibility(4);
        }
        // The limit is six photos, so with four left the label reads "还可选择 2 张图片" ("2 more images
        // can be chosen").
        this.holder.activity.remainedText.setText("还可选择 " + (6 - this.holder.activity.selectedBitmaps.size()) + " 张图片");
        this.holder.activity.photoAdapter.notifyDataSetChanged();
    }
}
