/*
 * Binds a list of HistoryIncome items to rows of the item_ad_child layout, reusing a recycled row
 * when one is passed in. getCount treats a null list as empty, while getItem and getView index the
 * list directly.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.HistoryIncome;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 累计收益明细: one row per income item, name on the left and amount on the right.
 */
public final class HistoryIncomeAdapter extends BaseAdapter {

    private List<HistoryIncome> incomes;
    private Context context;

    public HistoryIncomeAdapter(Context context, List<HistoryIncome> incomes) {
        this.context = context;
        this.incomes = incomes;
    }

    @Override
    public final int getCount() {
        // A null list gives zero rows, so getItem and getView are never reached for it.
        return incomes == null ? 0 : incomes.size();
    }

    @Override
    public final Object getItem(int position) {
        return incomes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_child, null);
        }
        HistoryIncome income = incomes.get(position);
        ((TextView) convertView.findViewById(R.id.key)).setText(income.getName());
        ((TextView) convertView.findViewById(R.id.value)).setText(income.getValue()
                + context.getString(R.string.pay_unit));
        return convertView;
    }
}
