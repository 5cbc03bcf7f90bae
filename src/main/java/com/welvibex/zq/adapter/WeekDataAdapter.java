/*
 * Lists Data entries as drop-down text rows and highlights up to two rows, picked by the public
 * selectedIndex and checkedIndex fields. A fresh row is inflated on each getView call, so rows
 * matching neither index show the layout's default style. After changing either field, the caller
 * has to call notifyDataSetChanged for shown rows to pick up the change.
 */
package com.welvibex.zq.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.Data;
import com.zhongqian.zq.R;

import java.util.List;

public final class WeekDataAdapter extends BaseAdapter {
    private List<Data> dataList;
    /**
     * -1, the starting value, matches no position, so nothing is highlighted until a caller sets
     * it.
     */
    public int selectedIndex = -1;
    private Context context;
    public int checkedIndex = -1;

    public WeekDataAdapter(List<Data> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.down_content, null);
        TextView week = (TextView) convertView.findViewById(R.id.week);
        convertView.findViewById(R.id.checked);
        week.setText(dataList.get(position).getData());

        /*
         * 判断是否选择
         * */
        if (position == selectedIndex) {
            week.setBackground(context.getResources().getDrawable(R.drawable.pull_down_radius));
            week.setTextColor(context.getResources().getColor(R.color.theme_color));
        }
        // Applied after the selected style, so when both indexes equal the same position, such as
        // 2, that row shows pull_down_bg with white text.
        if (position == checkedIndex) {
            week.setBackground(context.getResources().getDrawable(R.drawable.pull_down_bg));
            week.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
