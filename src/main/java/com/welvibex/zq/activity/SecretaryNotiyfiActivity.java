package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvibex.zq.adapter.SecretaryNotifyAdapter;
import com.zhongqian.zq.R;

/**
 * Notification list with a hardcoded title. Row clicks do nothing.
 */
@Deprecated
public class SecretaryNotiyfiActivity extends BaseActivity {

    private ListView notifyListView;

    private SecretaryNotifyAdapter notifyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_notify_list);
        // This class has no onClick of its own, so the back button is handled by the base class.
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("示例助手");
        notifyListView = (ListView)findViewById(R.id.im_dynamic_list);
        notifyAdapter = new SecretaryNotifyAdapter(this);
        notifyListView.setAdapter(notifyAdapter);
        notifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
