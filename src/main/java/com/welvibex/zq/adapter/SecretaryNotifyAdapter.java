/*
 * Keeps notices in a private list and shows each one as a bare TextView built in code, with no
 * layout resource.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Assistant notices list. Nothing feeds it yet, so it starts empty; each notice is one line of
 * text.
 */
public final class SecretaryNotifyAdapter extends BaseAdapter {

    private Context context;
    /**
     * There is no setter or add method, so this list stays empty and getCount returns 0.
     */
    private List<String> notices = new ArrayList<String>();

    public SecretaryNotifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return notices.size();
    }

    @Override
    public final Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView, so the cast cannot fail.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(notices.get(position));
        return view;
    }
}
