/*
 * Shows points records in a list with pull handling. A paged request for the points endpoint
 * delivers its results to PointsDetailCallback, and ScoreRecordAdapter is built over the
 * pointsRecords list. The back button and pull gestures go to their own listener objects.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.welvibex.zq.adapter.ScoreRecordAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.ScoreRecord;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailActivity extends BaseActivity {
    MyListView listView;
    List<ScoreRecord> pointsRecords;
    ScoreRecordAdapter pointsAdapter;
    PagedRequest<ScoreRecord> pointsRequest;
    ApiCallback<List<ScoreRecord>> pointsCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.points_detail);

        findViewById(R.id.btn_back).setOnClickListener(new PointsDetailBackListener(this));

        listView = (MyListView) findViewById(R.id.list_view);
        listView.setOnPullListener(new PointsListListener(this));
        pointsRecords = new ArrayList<>();
        // The adapter is constructed with pointsRecords, which starts empty.
        pointsAdapter = new ScoreRecordAdapter(pointsRecords, this);
        pointsRequest = ApiFactory.pagedRequest(ApiEnum.getMyPointsRecords, new PointsDetailListTypeToken(this).getType(), this);
        pointsCallback = new PointsDetailCallback(this);
        listView.setAdapter(pointsAdapter);
        // The first page is requested only after the adapter is attached to the list.
        pointsRequest.load(pointsCallback);
    }
}
