/*
 * Shows capital records as rows with a date, a signed amount ending in 元, a 赎回 or 收益 label and an
 * optional 处理中 marker. Rows are recycled through a holder stored in the view tag. Every bind
 * rewrites each field's text, colour or visibility, so nothing shows through from the record a
 * reused row held before.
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

public final class CapitalRedeemedAdapter extends BaseAdapter {

    private Context context;

    private List<CurrentProductRecord> records;

    /**
     * The theme colour is resolved once in the constructor and is used for amounts whose direction
     * is not 1.
     */
    private int themeColor;

    public CapitalRedeemedAdapter(List<CurrentProductRecord> records, Context context) {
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
        RedeemedHolder holder = new RedeemedHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_current_treasure_redeemed, null);
            holder.time = (TextView) convertView.findViewById(R.id.time);//时间
            holder.currentMoney = (TextView) convertView.findViewById(R.id.current_money);//到账金额
            holder.dispose = (TextView) convertView.findViewById(R.id.dispose);//处理中
            holder.redeem = (TextView) convertView.findViewById(R.id.redeem);
            convertView.setTag(holder);
        } else {
            holder = (RedeemedHolder) convertView.getTag();
        }
        holder.time.setText(records.get(position).getDate());
        // Direction 1 is shown as money going out: an amount that prints as 12.5 becomes "-12.5元"
        // in a fixed blue. Any other direction gives "+12.5元" in the theme colour and the 收益
        // label.
        if (records.get(position).getDirection() == 1) {//用户赎回
            holder.redeem.setText("赎回");
            holder.currentMoney.setText("-" + records.get(position).getAmount() + "元");
            holder.currentMoney.setTextColor(Color.parseColor("#21a9ff"));
        } else {
            holder.currentMoney.setText("+" + records.get(position).getAmount() + "元");
            holder.currentMoney.setTextColor(themeColor);
            holder.redeem.setText("收益");
        }
        //判断是否是处理中
        if (records.get(position).getUnderProcess()) {
            holder.dispose.setText("处理中");
            holder.dispose.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so rows that are not in process take up no space for the
            // marker.
            holder.dispose.setVisibility(View.GONE);
        }

        return convertView;
    }

    final class RedeemedHolder {
        TextView time;
        TextView currentMoney;
        TextView dispose;
        TextView redeem;
    }
}
