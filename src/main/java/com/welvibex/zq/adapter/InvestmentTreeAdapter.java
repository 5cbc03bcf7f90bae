/*
 * Feeds an ExpandableListView with InvestmentTree groups, each holding a list of InvestmentNode
 * products as its children. Every lookup goes through getTree and getNode, which return null
 * instead of throwing for a null list or an out-of-range position. The view methods then skip
 * filling text when they get null. Each time a group row is drawn, the adapter expands that group
 * in the list it was given.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvibex.zq.dto.InvestmentNode;
import com.welvibex.zq.dto.InvestmentTree;
import com.zhongqian.zq.R;

import java.util.List;

public final class InvestmentTreeAdapter extends BaseExpandableListAdapter {

    private List<InvestmentTree> trees;
    private LayoutInflater inflater;
    /**
     * Optional; when it is null, getGroupView does not expand any group.
     */
    private ExpandableListView listView;

    public InvestmentTreeAdapter(Context context, List<InvestmentTree> trees,
                                 ExpandableListView listView) {
        inflater = LayoutInflater.from(context);
        this.trees = trees;
        this.listView = listView;
    }

    @Override
    public final int getGroupCount() {
        return trees == null ? 0 : trees.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Missing data or an out-of-range group counts as zero children, and a tree whose products
        // list is null counts as empty.
        if (trees == null || groupPosition < 0 || groupPosition >= trees.size()) {
            return 0;
        }
        return trees.get(groupPosition).getProducts() == null ? 0 : trees.get(groupPosition)
            .getProducts().size();
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getNode(groupPosition, childPosition);
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getTree(groupPosition);
    }

    private InvestmentTree getTree(int groupPosition) {
        if (trees == null || groupPosition < 0 || groupPosition >= trees.size()) {
            return null;
        }
        return trees.get(groupPosition);
    }

    private InvestmentNode getNode(int groupPosition, int childPosition) {
        InvestmentTree tree = getTree(groupPosition);
        if (tree == null || tree.getProducts() == null || childPosition < 0
            || childPosition >= tree.getProducts().size()) {
            return null;
        }
        return tree.getProducts().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The product of the two positions, so group 2, child 3 gives 6; hasStableIds reports
        // false, so these ids are not promised stable.
        return groupPosition * childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view,
                                   ViewGroup parent) {
        // A view is inflated only when none is passed in; a recycled one is reused as it is.
        if (view == null) {
            view = inflater.inflate(R.layout.future_income_group_view, null);
        }
        // With a null tree, both texts stay as the recycled view had them.
        if (getTree(groupPosition) != null) {
            ((TextView) view.findViewById(R.id.text1)).setText(getTree(groupPosition).getName());
            ((TextView) view.findViewById(R.id.text2)).setText(getTree(groupPosition).getValue());
        }
        if (listView != null) {
            // Runs on every draw, so a group the user collapses is expanded again when its row is
            // next laid out.
            listView.expandGroup(groupPosition);
        }
        return view;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                   View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.future_income_child_view, null);
        }
        InvestmentNode node = getNode(groupPosition, childPosition);
        // Name and code are joined with no separator, so name Fund and code A1 show as FundA1.
        if (node != null) {
            ((TextView) view.findViewById(R.id.text1)).setText(node.getName() + node.getCode());
            ((TextView) view.findViewById(R.id.text2)).setText(node.getValue());
        }
        // view1 shows between children and view2 only under a group's last child, so exactly one
        // of the two is visible in each row.
        view.findViewById(R.id.view1).setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.view2).setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    
}
