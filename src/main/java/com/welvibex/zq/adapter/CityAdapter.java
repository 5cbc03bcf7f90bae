/*
 * Presents a list of City objects by their names, using the platform's simple_spinner_item layout
 * and its text1 view. Rows are recycled through a holder stored in the view tag. getItem returns
 * the City itself, so code reading a selection gets the whole object and not just the displayed
 * name.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.City;

import java.util.List;

public final class CityAdapter extends BaseAdapter {

    private Context context;

    private List<City> cities;

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are list positions, not anything taken from the City.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityHolder holder = new CityHolder();
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, null);
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }
        holder.textView.setText(cities.get(position).getName());
        return convertView;
    }

    final class CityHolder {
        TextView textView;
    }
}
