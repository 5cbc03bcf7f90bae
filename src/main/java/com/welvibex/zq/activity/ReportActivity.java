package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.welvibex.zq.adapter.ReportReasonAdapter;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a fixed set of report reasons. Row clicks are handled by ReasonItemClickListener.
 */
@Deprecated
public class ReportActivity extends BaseActivity {

    private Button submitButton;
    private ListView reasonListView;
    private List reasons;
    /**
     * The order of this array becomes the order of the rows, so a list position maps to the entry
     * at the same index.
     */
    private String[] reasonOptions = new String[]{"诽谤辱骂", "淫秽色情", "垃圾广告", "血腥暴力", "欺诈(骗钱,骗取银行信息等)", "违法行为"};
    ReportReasonAdapter reasonAdapter;
    AdapterView.OnItemClickListener itemClickListener = new ReasonItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        reasonListView = (ListView)findViewById(R.id.list_view);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // The entries are copied one by one into a separate list that the adapter holds.
        reasons = new ArrayList();
        for (int i = 0; i < reasonOptions.length; i++) {
            reasons.add(reasonOptions[i]);
        }
        reasonAdapter = new ReportReasonAdapter(reasons, this);
        reasonListView.setAdapter(reasonAdapter);
        reasonListView.setOnItemClickListener(itemClickListener);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
