/*
 * Shows the people the user follows as a paged, pull-to-refresh list and lets the user change or
 * cancel each follow. onCreate builds one paged request for the followings and a list that the
 * adapter shares, and loadCallback appends each page to that list. Tapping a row's action fetches
 * level choices for that peer and opens a PeerFollowDialog, which calls back into
 * onSubscribeWithGroup or onSubscribe to send the level change or the unfollow. isRequesting keeps
 * a second level fetch from starting while one is in flight.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.adapter.PeerListAdapter;
import com.welvibex.zq.api.ApiCallback;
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
import java.util.Iterator;
import java.util.List;

public class CrownFollowingActivity extends BaseActivity implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener, PeerListAdapter.OnPositionActionListener, MyListView.OnPullListener, PeerFollowDialog.PeerFollowCallback {
    /**
     * Same list object handed to the adapter, so each change here must be followed by
     * notifyDataSetChanged before the rows show it.
     */
    List<SingleRelationalPeer> peers;
    PeerListAdapter adapter;
    PagedRequest<SingleRelationalPeer> request;
    MyListView listView;
    /**
     * Set when a level fetch starts and cleared when that fetch succeeds or fails, and again when
     * the dialog is dismissed, so taps that arrive during a fetch are ignored.
     */
    boolean isRequesting = false;
    /*
     * get followings list
     */
    private ApiCallback<List<SingleRelationalPeer>> loadCallback = new ApiCallback<List<SingleRelationalPeer>>() {
        @Override
        public void onSuccess(List<SingleRelationalPeer> peers) {
            // Loading of the next page is turned back on only while the request reports more
            // pages, so the list stops asking once the last page has arrived.
            listView.stopRefresh(); if (request.hasMore()) listView.startLoading();
            if (peers != null) {
                CrownFollowingActivity.this.peers.addAll(peers);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(String info, int code) {
            // After a failure, loading is turned back on without checking hasMore, so the user can
            // pull to load again.
            listView.stopRefresh(); listView.startLoading();
            toastIfAny(info + "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crown_following);
        peers = new ArrayList<SingleRelationalPeer>();
        // One request object serves every page; onRefresh calls reset() on it to start again from
        // the first page.
        request = ApiFactory.pagedRequest(ApiEnum.getfollowings, new PeerTypeToken(this).getType(), this);
        request.put("cate", 102);
        listView = (MyListView) findViewById(R.id.list);
        listView.setOnPullListener(this);
        adapter = new PeerListAdapter(this, peers, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        request.load(loadCallback);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * Removes the given peer from the list after it has been unfollowed.
     */
    void removePeer(Peer peer) {
        // A null peer leaves the list untouched; otherwise every entry whose id equals the peer's
        // id is dropped, so duplicates go too. The peer's id must be non-null because equals is
        // called on it.
        if (peer != null) {
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException.
            Iterator<SingleRelationalPeer> iterator = peers.iterator();
            while (iterator.hasNext()) {
                SingleRelationalPeer item = iterator.next();
                if (item != null && peer.getPeerId().equals(item.getPeerId())) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*
         * jump to home page
         */
        try {
            // Any exception here, such as a position outside peers, is printed and no page opens.
            SingleRelationalPeer peer = peers.get(position);
            Intent intent = new Intent(this, OthersHomePageActivity.class);
            intent.putExtra("uuid", peer.getPeerId());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPositionAction(int position) {
        // Out-of-range positions return before the list is read.
        if (position < 0 || position >= peers.size()) {
            return;
        }
        SingleRelationalPeer peer = peers.get(position);
        if (peer != null) {
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            // A separate request is built for each tap, so the paging state of the followings
            // request is not touched.
            PagedRequest rq = ApiFactory.pagedRequest(ApiEnum.lvls, new PeerListTypeToken(this).getType(), this);
            rq.reset();
            rq.put("customId", peer.getPeerId());
            rq.put("types", "1");
            rq.load(new ApiCallback<List<Lol>>() {
                @Override
                public void onSuccess(List<Lol> list) {
                    isRequesting = false;
                    // A null or empty level list opens no dialog and shows the fetch-failed
                    // message instead.
                    if (list != null && !list.isEmpty()) {
                        PeerFollowDialog dialog = new PeerFollowDialog(
                                CrownFollowingActivity.this,
                                CrownFollowingActivity.this,
                                list,
                                peer,
                                true
                        );
                        // Registers this activity so onDismiss runs when the dialog closes.
                        dialog.onDismissListener = CrownFollowingActivity.this;
                        dialog.show();
                    } else {
                        toastIfAny(getString(R.string.fetch_lvl_failed));
                    }
                }

                @Override
                public void onFailure(String info, int code) {
                    isRequesting = false;
                    // Shows its own message only when the factory is not set to toast
                    // automatically.
                    if (!ApiFactory.isAutoToast()) {
                        toastIfAny(getString(R.string.fetch_lvl_failed));
                    }
                }
            });
        }
    }

    @Override
    public final void onSelect(Peer peer, Lol lvl) {
        //no action
    }

    @Override
    public final void onSubscribeWithGroup(Peer peer, Lol lvl) {
        if (peer == null || lvl == null) {
            return;
        }
        // Sends the chosen level's code for this peer; the callback receives the peer and the
        // level to act on the reply.
        ApiRequest<SocialStatus> request = ApiFactory.typedRequest(ApiEnum.changefollowinglevel, SocialStatus.class, this);
        request.put("userId", peer.getPeerId());
        request.put("level", lvl.getCode());
        request.execute(new CrownFollowingFollowCallback(this, peer, lvl));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isRequesting = false;
    }

    @Override
    public final void onSubscribe(Peer peer) {
        if (peer == null) {
            return;
        }
        // Cancels the follow for this peer's id; the callback receives this activity and the peer.
        ApiRequest<SocialStatus> request = ApiFactory.typedRequest(ApiEnum.cancelfollow, SocialStatus.class, this);
        request.put("userId", peer.getPeerId());
        request.execute(new CrownFollowingUnfollowCallback(this, peer));
    }

    @Override
    public final void onLoadMore() {
        // Continues from the request's current page and appends through loadCallback.
        request.load(loadCallback);
    }

    @Override
    public final void onRefresh() {
        // reset returns the request to the first page; the list is cleared and redrawn before the
        // reload so old rows do not stay beside the first page again.
        request.reset();
        peers.clear();
        adapter.notifyDataSetChanged();
        request.load(loadCallback);
    }

}
