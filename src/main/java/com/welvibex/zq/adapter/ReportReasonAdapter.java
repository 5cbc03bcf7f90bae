/*
 * Turns a raw list of reasons into rows of tipoff_reasons_item and shows each reason's
 * String.valueOf form. The check mark appears only on the row whose position equals the public
 * selectedIndex, so the mark moves only when the rows are bound again.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhongqian.zq.R;

import java.util.List;

/**
 * 举报原因适配器: one row per reason, the chosen row carries a check mark.
 */
public final class ReportReasonAdapter extends BaseAdapter {

    private List reasons;
    private Context context;
    // The first reason is preselected.
    public int selectedIndex = 0;

    public ReportReasonAdapter(List reasons, Context context) {
        this.reasons = reasons;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return reasons.size();
    }

    @Override
    public final Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so no state carries over
        // from another reason.
        View view = View.inflate(context, R.layout.tipoff_reasons_item, null);
        ((TextView) view.findViewById(R.id.tipoff_tv_reason)).setText(String.valueOf(reasons.get(position)));
        ImageView mark = (ImageView) view.findViewById(R.id.tipoff_iv_selected);
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout is the same whether
        // or not the row is chosen.
        mark.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
