/*
 * Searches for users by the typed name and lets the user follow a found user at a chosen level.
 * onCreate builds one paged search request and one shared peer list, and hands both to the text
 * watcher; the adapter and the item click listener get the same list. Tapping follow on a row
 * requests the level list for that peer, and onSelect then sends the follow request with the
 * chosen level's code. The searching flag blocks a second level request and is cleared in
 * onDismiss. A result for request code 1 marks the returned uuid as followed in the adapter.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welvibex.zq.adapter.SeekPeerAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.PeerFollowDialog;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class UserSeekActivity extends BaseActivity
        implements DialogInterface.OnDismissListener, SeekPeerAdapter.FollowClickListener, PeerFollowDialog.PeerFollowCallback {

    // True while a level request or its dialog is pending
    boolean searching;
    SeekPeerAdapter adapter;
    EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userseek);
        searchInput = (EditText)findViewById(R.id.text_username);
        findViewById(R.id.btn_back).setOnClickListener(new UserSeekCloseListener(this));
        MyListView listView = (MyListView)findViewById(R.id.list_view);
        // The list starts hidden; the text watcher is given this view along with the search
        // request.
        listView.setVisibility(View.GONE);
        // The adapter, the text watcher and the item click listener all receive this one list
        // instance, so entries written into it are shared by all three.
        List<SingleRelationalPeer> peers = new ArrayList<>();
        peers.clear();

        adapter = new SeekPeerAdapter(peers, this, this);
        PagedRequest searchRequest = ApiFactory.pagedRequest(ApiEnum.searchuser,
                new UserSeekPeerListToken(this).getType(), this);
        searchInput.addTextChangedListener(new UserSeekTextWatcher(this, listView, searchRequest, peers));

        listView.setOnItemClickListener(new UserSeekItemClickListener(this, peers));
        searching = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        searching = false;
    }

    @Override
    public final void onFollowClick(Peer peer) {
        // A null peer or a level request already in flight makes the tap do nothing; searching
        // stays true until onDismiss resets it.
        if (peer != null && !searching) {
            searching = true;
            PagedRequest levelRequest = ApiFactory.pagedRequest(ApiEnum.lvls, new UserSeekListTypeToken(this).getType(), this);
            // The level lookup is keyed by the tapped peer's id under "customId".
            levelRequest.put("customId", peer.getPeerId());
            levelRequest.load(new UserSeekResultCallback(this, peer));
        }
    }

    @Override
    public final void onSubscribe(Peer peer) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSelect(Peer peer, Lol level) {
        if (peer != null && level != null) {
            ApiRequest<SocialStatus> req = ApiFactory.typedRequest(ApiEnum.follow, SocialStatus.class, this);
            req.put("userId", peer.getPeerId());
            req.put("level", level.getCode());
            // Both the peer id and the level code come from the selection; isConfirm is always
            // sent as false here.
            req.put("isConfirm", false);
            req.execute(new UserSeekAddCallback(this, peer, level));

        }
    }

    @Override
    public final void onSubscribeWithGroup(Peer peer, Lol level) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; the intent is read without a null check,
        // so that result must carry a "uuid" extra.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case RESULT_OK:
                        String uuid = data.getStringExtra("uuid");
                        adapter.markFollowed(uuid);
                        break;
                }
                break;
        }
    }
}
