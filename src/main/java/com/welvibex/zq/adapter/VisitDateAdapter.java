/*
 * Binds PageVisit entries to rows, reusing each row view and its DateViewHolder. On every getView
 * call it builds a fresh FootprintAdapter from the day's visitor list and attaches it to the
 * nested list.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.PageVisit;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.ListViewForScrollView;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 足迹中对应的某个天里的访问者信息
 */
public final class VisitDateAdapter extends BaseAdapter {

    /**
     * Each row is one day: a date label above a nested ListViewForScrollView of that day's visitors.
     */
    private List<PageVisit> visits;
    /**
     * Holds only the adapter built by the latest getView call, and nothing in this class reads it
     * back.
     */
    private FootprintAdapter visitorAdapter;
    private Context context;
    private LayoutInflater inflater;

    public VisitDateAdapter(Context context, List<PageVisit> l) {
        visits = l;
        this.context = context;
        // Created once here, unlike the rank adapters, so getView never has to obtain it.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return visits.size();
    }

    @Override
    public final Object getItem(int position) {
        return visits.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DateViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_see_me_item, null);

            holder = new DateViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.text_date);
            holder.visitorList = (ListViewForScrollView) convertView.findViewById(R.id.list_view);
            convertView.setTag(holder);
        } else {
            holder = (DateViewHolder) convertView.getTag();
        }

        // When the date is empty the label is left as it was and not updated.
        if (!FormatUtils.isEmpty(visits.get(position).getDate())) {
            holder.dateText.setText(visits.get(position).getDate());
        }

        // A new adapter is built on every bind, so the nested list rebuilds its visitor rows each
        // time the outer row is shown.
        visitorAdapter = new FootprintAdapter(context, visits.get(position).getVisitors());
        holder.visitorList.setAdapter(visitorAdapter);

        return convertView;
    }

    final class DateViewHolder {

        TextView dateText;
        ListViewForScrollView visitorList;
    }
}
