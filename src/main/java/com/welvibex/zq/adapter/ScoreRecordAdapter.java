/*
 * Lists score records with description, category, amount and date, colouring the amount by
 * direction. The two colours are resolved once in the constructor, and rows are recycled through a
 * holder kept in the view's tag.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.ScoreRecord;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 积分详情适配器
 */
public final class ScoreRecordAdapter extends BaseAdapter {
    private List<ScoreRecord> records;
    /**
     * Starts as an empty ScoreRecord and is replaced by the record of each row as it is bound.
     */
    private ScoreRecord currentRecord;
    private Context context;
    private int negativeColor;
    private int positiveColor;

    public ScoreRecordAdapter(List<ScoreRecord> scorePoints, Context context) {
        records = scorePoints;
        this.context = context;
        currentRecord = new ScoreRecord();
        // Resolved once so getView does not look up resources per row.
        negativeColor = context.getResources().getColor(R.color.color_f24949);
        positiveColor = context.getResources().getColor(R.color.color_green);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 参考ListView缓存提高列表滑动流畅性  holder
     */
    final class ScoreViewHolder {
        TextView descText;
        TextView cateText;
        TextView scoreText;
        TextView dateText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is discarded when a recycled row supplies its own through the tag.
        ScoreViewHolder holder = new ScoreViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_points_detail, null);
            holder.descText = (TextView) convertView.findViewById(R.id.text_desc);
            holder.cateText = (TextView) convertView.findViewById(R.id.text_cate);
            holder.scoreText = (TextView) convertView.findViewById(R.id.text_score);
            holder.dateText = (TextView) convertView.findViewById(R.id.text_date);
            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }
        currentRecord = records.get(position);
        holder.descText.setText(currentRecord.getDesc());
        holder.cateText.setText(currentRecord.getCate());
        // Records with isScoreIn true get color_f24949, others color_green; both branches set a
        // colour so recycled rows don't keep the previous one.
        if (currentRecord.isScoreIn()) {
            holder.scoreText.setTextColor(negativeColor);
        } else {
            holder.scoreText.setTextColor(positiveColor);
        }
        holder.scoreText.setText(currentRecord.getScore());
        holder.dateText.setText(currentRecord.getDate());
        return convertView;
    }
}
