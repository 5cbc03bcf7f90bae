/*
 * Feeds a list of provinces to a spinner, showing each name in the platform's simple_spinner_item
 * row and returning the Province object from getItem. Rows are recycled through a holder kept in
 * the view's tag.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.Province;

import java.util.List;

public final class ProvinceAdapter extends BaseAdapter {
    private List<Province> provinces;
    private Context context;
    /**
     * Set in getView the first time a row has to be inflated.
     */
    private LayoutInflater inflater;

    public ProvinceAdapter(Context context, List<Province> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list throw, as List.get does.
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    final class ProvinceViewHolder {
        TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is replaced by the tagged one whenever a row is recycled.
        ProvinceViewHolder holder = new ProvinceViewHolder();
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, null);
            holder.nameText = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }
        // The text is set on every call because a recycled row still shows the previous province's
        // name.
        holder.nameText.setText(provinces.get(position).getName());
        return convertView;
    }

}
