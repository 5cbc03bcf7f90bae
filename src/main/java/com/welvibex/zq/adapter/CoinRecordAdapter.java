/*
 * Lists CoinRecord entries in a ListView, one row per record, showing its title, person, detail
 * and date. Rows are recycled through a view holder kept in each row's tag, and the detail text is
 * colored by the record's add flag.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.CoinRecord;
import com.zhongqian.zq.R;

import java.util.List;

public final class CoinRecordAdapter extends BaseAdapter {
    private List<CoinRecord> coinList;
    private Context context;
    /**
     * Resolved once in the constructor from the color resources, so getView does not look it up
     * per row.
     */
    private int addColor;


    public CoinRecordAdapter(List<CoinRecord> coinList, Context context) {
        this.coinList = coinList;
        this.context = context;
        addColor = context.getResources().getColor(R.color.color_f24949);
    }


    /**
     * Caches one row's four TextViews so a recycled row skips findViewById; it is stored as the
     * row's tag.
     */
    final class CoinRecordViewHolder {
        TextView titleText;
        TextView personText;
        TextView detailText;
        TextView dateText;
    }

    @Override
    public int getCount() {
        return coinList.size();
    }

    @Override
    public Object getItem(int position) {
        return coinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is kept only when a new row is inflated; for a recycled row it is replaced
        // by the one in the tag.
        CoinRecordViewHolder holder = new CoinRecordViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_jinjia_conin_detail, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.personText = (TextView) convertView.findViewById(R.id.person);
            holder.detailText = (TextView) convertView.findViewById(R.id.detail);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (CoinRecordViewHolder) convertView.getTag();
        }

        holder.titleText.setText(coinList.get(position).getTitle());
        holder.personText.setText(coinList.get(position).getPerson());
        // Both branches set a color, so a recycled row never keeps the color of its previous
        // record. Add records use addColor; all others get a fixed color parsed from a hex string
        // on each call.
        if (coinList.get(position).getAdd()) {
            holder.detailText.setTextColor(addColor);
        } else {
            holder.detailText.setTextColor(Color.parseColor("#21a9ff"));
        }
        holder.detailText.setText(coinList.get(position).getDetail());
        holder.dateText.setText(coinList.get(position).getDate());
        return convertView;
    }
}
