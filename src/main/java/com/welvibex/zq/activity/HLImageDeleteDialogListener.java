/*
 * Deletes the image shown in the pager when the dialog button is pressed and records it in
 * removedImages. The screen closes when no images remain. Otherwise currentIndex is adjusted, the
 * adapter is rebuilt, and the title is updated.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class HLImageDeleteDialogListener implements DialogInterface.OnClickListener
{
    final HLOtherDataImageShowActivity activity;

    HLImageDeleteDialogListener(final HLOtherDataImageShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n)
    {
        // The pager's current item decides which image is removed. The separate currentIndex field
        // is adjusted afterwards.
        final int currentItem = this.activity.mPager.getCurrentItem();
        this.activity.removedImages.add(this.activity.images.get(currentItem));
        this.activity.images.remove(currentItem);
        this.activity.mPager.getAdapter().notifyDataSetChanged();
        if (this.activity.images.size() == 0)
        {
            this.activity.finish();
        }
        else
        {
            // With three images and currentIndex 2, two remain, so the index is clamped to 1. With
            // currentIndex 1 it drops to 0. With currentIndex 0 it stays 0.
            if (this.activity.currentIndex >= this.activity.images.size())
            {
                this.activity.currentIndex = this.activity.images.size() - 1;
            }
            else if (this.activity.currentIndex - 1 < 0)
            {
                this.activity.currentIndex = 0;
            }
            else
            {
                this.activity.currentIndex--;
            }
            // Setting a new adapter makes the pager rebuild from the shortened list before it
            // jumps to currentIndex.
            this.activity.mPager.setAdapter(this.activity.new ImagePagerAdapter());
            this.activity.mPager.setCurrentItem(this.activity.currentIndex);
        }
        this.activity.updateTitle();
    }
}
