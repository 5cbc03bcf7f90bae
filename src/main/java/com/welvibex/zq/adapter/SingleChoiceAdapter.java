/*
 * Shows Lol items as list rows, with a check icon on the selected row. It keeps its own copy of
 * the items and a parallel list of booleans, one per item, and the constructor selects the first
 * item when there is one. setSelectedPosition rewrites every flag and refreshes the list, and
 * getSelectedPosition returns the first true index, or -1.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.dto.Lol;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选适配器
 */
public final class SingleChoiceAdapter extends BaseAdapter {

    final class SingleChoiceViewHolder {
        TextView text;
        ImageView checkedIcon;
    }

    private List<Lol> items;
    private List<Boolean> selections;
    private Context context;

    public SingleChoiceAdapter(Context context, List<Lol> items) {
        this.context = context;
        // Copies the caller's items, so later changes to that list do not reach the adapter; a
        // null list gives no rows.
        this.items = new ArrayList<Lol>();

        if (items != null) {
            this.items.addAll(items);
        }

        this.selections = new ArrayList<Boolean>();

        for (int i = 0; i < this.items.size(); i++) {
            selections.add(false);
        }

        // The first item is selected by default; with no items nothing is selected, and
        // getSelectedPosition returns -1.
        if (selections != null && !selections.isEmpty()) {
            this.selections.set(0, true);
        }
    }

    public final int getSelectedPosition() {
        for (int i = 0; i < this.selections.size(); i++) {
            if (selections.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets only the matching index to true; a position out of range, such as -1 or 5 with three
     * items, clears every flag.
     */
    public final void setSelectedPosition(int position) {
        for (int i = 0; i < this.selections.size(); i++) {
            this.selections.set(i, i == position);
        }

        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SingleChoiceViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new SingleChoiceViewHolder();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.alert_dialog_list_item, null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.text_type);
            viewHolder.checkedIcon = (ImageView) convertView.findViewById(R.id.image_checked);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SingleChoiceViewHolder) convertView.getTag();
        }

        Lol item = (Lol) getItem(position);
        viewHolder.text.setText(item.getNames());
        // Both branches set the icon, so a recycled row never keeps the previous row's check.
        if (selections.get(position)) {
            viewHolder.checkedIcon.setImageResource(R.drawable.checked);
        } else {
            viewHolder.checkedIcon.setImageResource(R.color.white);
        }

        return convertView;
    }
}
