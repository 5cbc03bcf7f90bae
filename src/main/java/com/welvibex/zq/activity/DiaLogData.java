/*
 * Shows five ranking categories in a list pinned to the top of the window and marks the one whose
 * index arrives in the text extra. Row clicks go to DiaLogDataItemClickListener. A touch that no
 * view consumes sets result code 1 with the incoming index under datetype, so such a touch reports
 * the original choice back.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvibex.zq.adapter.WeekDataAdapter;
import com.welvibex.zq.dto.Data;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class DiaLogData extends BaseActivity {
    WeekDataAdapter dateAdapter;
    private List<Data> dates;
    AdapterView.OnItemClickListener itemClickListener = new DiaLogDataItemClickListener(this);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result carries the index the screen was opened with, not a newly chosen one.
        Intent intent = new Intent();
        intent.putExtra("datetype", getIntent().getIntExtra("text", 0));
        setResult(1, intent);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_date);

        //设置Dialog显示在顶部
        Window window = getWindow();
        // Gravity.TOP places the window at the top of the screen.
        window.setGravity(Gravity.TOP);

        dates = new ArrayList<>();

        // Rows follow this array's order, so a row index maps to these labels as listed here, not
        // to the number in each resource name.
        String[] name = {getString(R.string.ranking_cate1),
                getString(R.string.ranking_cate4),
                getString(R.string.ranking_cate3),
                getString(R.string.ranking_cate2),
                getString(R.string.ranking_cate5)};

        for (int i = 0; i < name.length; i++) {
            Data date = new Data();
            date.setData(name[i]);
            dates.add(date);
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        dateAdapter = new WeekDataAdapter(dates, this);
        listView.setAdapter(dateAdapter);
        listView.setOnItemClickListener(itemClickListener);

        // The text extra, 0 when absent, is the row index to start on and mark.
        listView.setSelection(getIntent().getIntExtra("text", 0));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setSelected(true);
        listView.setSelection(getIntent().getIntExtra("text", 0));
        listView.setItemChecked(getIntent().getIntExtra("text", 0), true);
        // checkedIndex tells the adapter which row to mark, and invalidating redraws every row
        // with it; the same index also sets the list's own checked row.
        dateAdapter.checkedIndex = getIntent().getIntExtra("text", 0);
        dateAdapter.notifyDataSetInvalidated();

    }
}
