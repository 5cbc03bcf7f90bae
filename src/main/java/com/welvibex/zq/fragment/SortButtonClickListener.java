/*
 * Opens a drop-down list of sort options below the header's sort button on each click. A new popup
 * and adapter are built for every click. The popup is passed to SortItemClickListener so that
 * choosing an entry can dismiss it.
 */
package com.welvibex.zq.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zhongqian.zq.R;

final class SortButtonClickListener implements View.OnClickListener {
    final ProductFilterFragment fragment;
    final LayoutInflater inflater;
    final View anchorView;

    SortButtonClickListener(ProductFilterFragment fragment, LayoutInflater inflater, View anchorView) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(final View v) {
        // build content view
        View contentView = (ListView) inflater.inflate(R.layout.layout_huale_filter, null);

        // open popup window
        final PopupWindow window = new PopupWindow(contentView,(int)fragment.getResources().getDimension(R.dimen.height_280px), LinearLayout.LayoutParams.WRAP_CONTENT);

        // The inflated layout root must be a ListView; it is the same view that the popup shows.
        ListView listView = (ListView)contentView;
        listView.setAdapter(fragment.new SortOptionAdapter());
        listView.setOnItemClickListener(new SortItemClickListener(this, window));

        window.setTouchable(true);

        window.setOutsideTouchable(true);
        // A non-null background is set together with outside touch so that tapping outside the
        // popup closes it.
        window.setBackgroundDrawable(new BitmapDrawable(fragment.getResources(), (Bitmap) null));

        // The popup drops 20 pixels below the sort button, which is looked up inside the header.
        window.showAsDropDown(anchorView.findViewById(R.id.layout1), 0, 20);
    }
}
