/*
 * Backs a list of gender options in which at most one row shows as checked. Each label in items
 * has a matching Boolean in selections. selectItem rewrites every flag so that only the tapped
 * position is true, then redraws the list. getView turns each flag into either a check image or a
 * white fill.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户性别选择
 */
public final class GenderSelectionAdapter extends BaseAdapter {
    /**
     * Holds one flag per entry of items, in the same order. getView reads it by row position, so
     * its size must match items.
     */
    private List<Boolean> selections;
    private List<String> items = new ArrayList<String>(0);

    private Context context;

    public GenderSelectionAdapter(Context context, List<String> list) {
        this.context = context;
        items = list;
        selections = new ArrayList<Boolean>();
        initSelections();
    }

    public GenderSelectionAdapter() {

	}

	/**
	 * Adds one false flag per item, so no row starts checked. The two-argument constructor calls
	 * it only after items has been set.
	 */
	private void initSelections() {
        for (int i = 0; i < items.size(); i++)
            selections.add(false);
    }
    
    /**
     * A position outside the range clears every flag and leaves nothing checked. For three items
     * and position 1, the flags become false, true, false.
     */
    public void selectItem(int position) {
        for (int i = 0; i < selections.size(); i++)
            selections.set(i, i == position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GenderViewHolder holder = new GenderViewHolder();
        // Only a newly inflated row looks up its child views. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.gender_selection_list_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.text_type);
            holder.image = (ImageView) convertView.findViewById(R.id.image_checked);
            convertView.setTag(holder);
        } else {
            holder = (GenderViewHolder) convertView.getTag();
        }
        holder.text.setText(items.get(i));

        if (selections.get(i)) {
            holder.image.setImageResource(R.drawable.checked);
        } else {
            holder.image.setImageResource(R.color.white);
        }
        return convertView;
    }

    final class GenderViewHolder {
        TextView text;
        ImageView image;
    }
}
