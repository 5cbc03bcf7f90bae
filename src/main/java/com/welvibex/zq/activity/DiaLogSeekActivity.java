/*
 * Shows the gettradecate API response as a list of categories. onCreate builds an empty category
 * list and an insertion-ordered map and gives both to the adapter. It then passes the same map and
 * adapter to the request callback, and the map to the item click listener, so all three work on
 * shared objects. A static field exposes the running instance.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.welvibex.zq.adapter.StringListAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiaLogSeekActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed, so an older instance finishing late cannot clear a newer one.
     */
    public static DiaLogSeekActivity instance = null;
    List<String> categories;
    private ApiRequest<Map> request;
    ListView listView;

    String selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogseek);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 1 keeps the window fully opaque.
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

        instance = this;

        listView = (ListView) findViewById(R.id.list_view);

        categories = new ArrayList<String>();

        // 交易品种数据
        final LinkedHashMap<String, String> map = new LinkedHashMap<>();

        StringListAdapter adapter = new StringListAdapter(categories, this, map);

        request = ApiFactory.typedRequest(ApiEnum.gettradecate, Map.class, this);

        request.execute(new DiaLogSeekCallback(this, map, adapter));

        listView.setOnItemClickListener(new DiaLogSeekItemClickListener(this, map));
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
