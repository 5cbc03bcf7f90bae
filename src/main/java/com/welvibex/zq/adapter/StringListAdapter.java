/*
 * Shows a list of strings as single-text rows from the listview_dialogseek layout. getView
 * inflates a new row on every call instead of reusing convertView, so nothing from an earlier row
 * carries over. The three-argument constructor also stores a string map next to the list.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhongqian.zq.R;

import java.util.List;
import java.util.Map;

public final class StringListAdapter extends BaseAdapter {

    private Map<String, String> extraMap;

    private List<String> strings;

    private Context context;

    public StringListAdapter(List<String> strings, Context context) {
        this.strings = strings;
        this.context = context;
    }

    public StringListAdapter(List<String> strings, Context context, Map<String, String> extraMap) {
        this.strings = strings;
        this.context = context;
        this.extraMap = extraMap;
    }

    @Override
    public final int getCount() {
        return strings.size();
    }

    @Override
    public final Object getItem(int i) {
        return strings.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.listview_dialogseek, null);
        ((TextView) convertView.findViewById(R.id.name)).setText(strings.get(position).toString());
        return convertView;
    }
}
