/*
 * Lists capital records as rows with a date, a signed amount and a description, recycling rows
 * through a holder kept in the view tag. The amount's sign and colour follow the record's
 * direction, as in CapitalRedeemedAdapter. The label view ends up showing the record's own
 * description.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.CurrentProductRecord;
import com.zhongqian.zq.R;

import java.util.List;

public final class CapitalSubsidiaryAdapter extends BaseAdapter {

    private Context context;

    private List<CurrentProductRecord> records;

    /**
     * Resolved once in the constructor and used as the colour for positive amounts.
     */
    private int themeColor;

    public CapitalSubsidiaryAdapter(List<CurrentProductRecord> records, Context context) {
        this.context = context;
        this.records = records;
        themeColor = context.getResources().getColor(R.color.theme_color);
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SubsidiaryHolder holder = new SubsidiaryHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_activity_current_capital_subsidiary, null);
            holder.earnings = (TextView) convertView.findViewById(R.id.earnings); //收益
            holder.time = (TextView) convertView.findViewById(R.id.time);//时间
            holder.dispose = (TextView) convertView.findViewById(R.id.dispose);//处理
            convertView.setTag(holder);
        } else {
            holder = (SubsidiaryHolder) convertView.getTag();
        }
        // Direction 1 gives a minus sign in fixed blue, for example "-12.5元" for an amount that
        // prints as 12.5. Any other direction gives "+12.5元" in the theme colour.
        if (records.get(position).getDirection() == 1) {//用户赎回
            holder.dispose.setText("赎回");
            holder.earnings.setText("-" + records.get(position).getAmount() + "元");
            holder.earnings.setTextColor(Color.parseColor("#21a9ff"));
        } else {
            holder.earnings.setText("+" + records.get(position).getAmount() + "元");
            holder.earnings.setTextColor(themeColor);
            holder.dispose.setText("收益");
        }
        holder.time.setText(records.get(position).getDate());
        // This line runs after the direction branch, so the description replaces the 赎回 or 收益
        // label set there.
        holder.dispose.setText(records.get(position).getDesc());
        return convertView;
    }

    final class SubsidiaryHolder {
        TextView earnings;
        TextView time;
        TextView dispose;
    }
}
