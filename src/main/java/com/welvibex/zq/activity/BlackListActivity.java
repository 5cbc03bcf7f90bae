/*
 * Shows the user's blacklist in a MyListView fed by a getmyblackmaillist PagedRequest. onCreate
 * builds one ArrayList, an adapter over it and a load callback holding the list, adapter, view and
 * request. The pull listener gets the same list, request, callback and adapter, so refreshes and
 * the first load fill one shared list.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.welvibex.zq.adapter.BlackListAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;

public class BlackListActivity extends BaseActivity {
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BlackListCloseListener(this));
        ArrayList<Peer> peerList = new ArrayList<Peer>();
        PagedRequest apiRequest = ApiFactory.pagedRequest(ApiEnum.getmyblackmaillist, new BlackListPeerTypeToken(this).getType(), this);
        showLoading(true);
        MyListView listView = (MyListView) findViewById(R.id.list_view);
        BlackListAdapter listAdapter = new BlackListAdapter(peerList, this);
        BlackListLoadCallback callback = new BlackListLoadCallback(this, peerList, listAdapter, listView, apiRequest);
        listView.setOnPullListener(new BlackListRefreshListener(this, peerList, apiRequest, callback, listAdapter));
        listView.setAdapter(listAdapter);
        // The first load starts only after the adapter is attached, so results reach a list view
        // that can display them.
        apiRequest.load(callback);
    }
}
