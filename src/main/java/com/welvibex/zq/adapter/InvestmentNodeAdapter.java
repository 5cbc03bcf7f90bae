package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.InvestmentNode;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * Flat list of investment nodes, each showing name and code on the left and value on the right.
 * InvestmentTreeAdapter is the grouped version.
 */
public final class InvestmentNodeAdapter extends BaseAdapter {

    private List<InvestmentNode> nodes;
    private LayoutInflater inflater;

    public InvestmentNodeAdapter(Context context, List<InvestmentNode> nodes) {
        inflater = LayoutInflater.from(context);
        this.nodes = nodes;
    }

    @Override
    public final int getCount() {
        return nodes == null ? 0 : nodes.size();
    }

    @Override
    public final Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.future_income_child_view, null);
        }
        InvestmentNode node = nodes.get(position);
        ((TextView) view.findViewById(R.id.text1)).setText(node.getName() + node.getCode());
        ((TextView) view.findViewById(R.id.text2)).setText(node.getValue());
        // The last row shows view2 and the others view1, like the tree adapter's children.
        boolean isLast = position == nodes.size() - 1;
        view.findViewById(R.id.view1).setVisibility(isLast ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.view2).setVisibility(isLast ? View.VISIBLE : View.GONE);
        return view;
    }
}
