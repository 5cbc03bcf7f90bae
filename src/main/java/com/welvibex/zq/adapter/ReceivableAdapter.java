/*
 * Lists Receivable entries, each row showing amount, product and date in three text fields. The
 * public items list is assigned by callers and may be null, which shows as zero rows.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.Receivable;
import com.zhongqian.zq.R;

import java.util.List;

public final class ReceivableAdapter extends BaseAdapter {

    /**
     * Assigned directly by callers and not copied; later edits appear only after
     * notifyDataSetChanged.
     */
    public List<Receivable> items;

    private LayoutInflater inflater;

    public ReceivableAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getReceivable(position);
    }

    private Receivable getReceivable(int position) {
        // A null list yields null, while an out-of-range index on a real list still throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused; getReceivable runs
        // once per field, so each row does three lookups.
        View view = inflater.inflate(R.layout.item_list2, null);
        ((TextView) view.findViewById(R.id.text1)).setText(getReceivable(position).getAmount());
        ((TextView) view.findViewById(R.id.text2)).setText(getReceivable(position).getProduct());
        ((TextView) view.findViewById(R.id.text3)).setText(getReceivable(position).getDate());
        return view;
    }

}
