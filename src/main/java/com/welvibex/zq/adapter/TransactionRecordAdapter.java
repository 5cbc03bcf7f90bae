/*
 * Lists InvestmentRecord entries as rows showing action, amount, two description lines and a time.
 * Each RecordViewHolder also caches the action label's inflated height and gravity, so getView can
 * switch layouts per record. When both descriptions are empty the action label is stretched to the
 * row container's height and centred vertically; otherwise the cached height and gravity are
 * restored. The amount color is chosen by matching the action text.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.dto.InvestmentRecord;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 投资记录adapter
 */
public final class TransactionRecordAdapter extends BaseAdapter {

    private List<InvestmentRecord> records;
    /**
     * Read once in the constructor and used for every amount that matches no special case.
     */
    private int themeColor;
    private Context context;

    public TransactionRecordAdapter(List<InvestmentRecord> l, Context context) {
        records = l;
        this.context = context;
        themeColor = context.getResources().getColor(R.color.theme_color);
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder = new RecordViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_transaction_record, null);

            holder.actionText = (TextView) convertView.findViewById(R.id.action);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money);
            holder.des1Text = (TextView) convertView.findViewById(R.id.des1);
            holder.des2Text = (TextView) convertView.findViewById(R.id.des2);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.signDownText = (TextView) convertView.findViewById(R.id.sign_down);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.relative);
            // Captured right after inflation, before any binding changes them, so they hold the
            // layout's own values that rows with descriptions get back.
            holder.actionHeight = holder.actionText.getLayoutParams().height;
            holder.actionGravity = holder.actionText.getGravity();

            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        holder.actionText.setText(records.get(position).getAction());

        // The match is exact against getAction (and getDest1 in the second case), and those rows
        // get the fixed color #21a9ff. A null action fails both equals checks and falls to the
        // theme color.
        if ("提现".equals(records.get(position).getAction()) || "投资".equals(records.get(position).getAction())) {
            holder.moneyText.setTextColor(Color.parseColor("#21a9ff"));
        } else if ("金佳币".equals(records.get(position).getAction()) && "兑现".equals(records.get(position).getDest1())) {
            holder.moneyText.setTextColor(Color.parseColor("#21a9ff"));
        } else {
            holder.moneyText.setTextColor(themeColor);
        }

        // The sign_down view is visible only when both descriptions are non-empty. Both must be
        // non-null, since equals is called on them.
        holder.signDownText.setVisibility(!records.get(position).getDest1().equals("")
                && !records.get(position).getDest2().equals("") ? View.VISIBLE : View.GONE);
        if (records.get(position).getDest1().equals("")
                && records.get(position).getDest2().equals("")) {
            holder.des1Text.setVisibility(View.GONE);
            holder.des2Text.setVisibility(View.GONE);
            //动态调整高度，使action垂直居中
            ViewGroup.LayoutParams p = holder.layout.getLayoutParams();
            // The action label takes the container's layout-param height, which may be a
            // MATCH_PARENT or WRAP_CONTENT constant rather than a pixel size.
            ViewGroup.LayoutParams actionParams = holder.actionText.getLayoutParams();
            actionParams.height = p.height;
            holder.actionText.setLayoutParams(actionParams);
            holder.actionText.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            holder.des1Text.setVisibility(View.VISIBLE);
            holder.des2Text.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams actionParams = holder.actionText.getLayoutParams();
            // The cached height and gravity undo the stretching a recycled view may carry from an
            // empty-description row.
            actionParams.height = holder.actionHeight;
            holder.actionText.setLayoutParams(actionParams);
            holder.actionText.setGravity(holder.actionGravity);
        }

        holder.moneyText.setText(records.get(position).getAmount());
        // The descriptions are set even when hidden, so they hold the current record's strings.
        holder.des1Text.setText(records.get(position).getDest1());
        holder.des2Text.setText(records.get(position).getDest2());
        holder.timeText.setText(records.get(position).getTime());

        return convertView;
    }

    final class RecordViewHolder {

        TextView actionText, moneyText, des1Text, des2Text, timeText;
        TextView signDownText;
        RelativeLayout layout;
        int actionHeight, actionGravity;
    }
}
