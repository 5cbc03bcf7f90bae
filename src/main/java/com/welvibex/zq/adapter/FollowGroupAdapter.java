/*
 * Lists Lol groups as rows that each show a name and a radio button, and tracks the checked row in
 * a parallel list of boolean flags. The constructor copies the incoming groups (a null list gives
 * an empty adapter), adds one false flag per group and then checks the first. selections is
 * public, so callers move the check by editing its flags and refreshing the adapter. getView only
 * reads the flags, and getSelectedPosition reports the first checked index.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvibex.zq.dto.Lol;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class FollowGroupAdapter extends BaseAdapter {

    private List<Lol> groups;
    public List<Boolean> selections;
    private Context context;

    public FollowGroupAdapter(Context context, List<Lol> list) {
        this.context = context;
        // Copying means later changes to the caller's list do not change the rows.
        groups = new ArrayList<>();
        if (list != null) {
            groups.addAll(list);
        }
        selections = new ArrayList<>();
        // Index i of selections always refers to group i. With no groups nothing gets checked, so
        // getSelectedPosition then returns -1.
        for (@SuppressWarnings("unused") Lol lol : groups) {
            selections.add(false);
        }
        // 默认勾选第一项
        if (selections != null && !selections.isEmpty())
            selections.set(0, true);
    }

    /**
     * Returns the lowest index whose flag is true, or -1 if none is; for example, [false, true,
     * true] gives 1.
     */
    public final int getSelectedPosition() {
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i)) return i;
        }
        return -1;
    }

    @Override
    public final int getCount() {
        return groups.size();
    }

    @Override
    public final Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, final View convertView, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        View view;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.group_follow_dialog_list_item,
                    null);
            groupViewHolder.nameText = (TextView) view.findViewById(R.id.text_type);
            groupViewHolder.checkedButton = (RadioButton) view.findViewById(R.id.image_checked);
            view.setTag(groupViewHolder);
        } else {
            view = convertView;
            groupViewHolder = (GroupViewHolder) view.getTag();
        }

        Lol group = (Lol) getItem(position);
        groupViewHolder.nameText.setText(group.getNames());

        // Both states are set explicitly because recycled row views keep the radio state of the
        // row they last showed.
        if (selections.get(position)) {
            groupViewHolder.checkedButton.setChecked(true);
        } else {
            groupViewHolder.checkedButton.setChecked(false);
        }
        return view;
    }

    final class GroupViewHolder {

        TextView nameText;
        RadioButton checkedButton;
    }
}
