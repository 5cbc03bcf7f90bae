/*
 * Searches ranking entries as the user types, and lets the user follow a peer from the results.
 * onCreate builds a paged makerankingsearching request carrying the "datetype" extra and gives it,
 * with the list view and one shared result list, to a ContactSearchHolder text watcher; the
 * adapter and the item-click listener share that same list. Following takes two steps: onFollow
 * loads the level list (lvls) for the peer while the requesting flag blocks repeats, then onSelect
 * sends the follow request with the chosen level code. onActivityResult marks the returned peer as
 * followed.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvibex.zq.adapter.SeekAdapter;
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

public class SeekActivity extends BaseActivity implements
        DialogInterface.OnDismissListener, SeekAdapter.PeerFollowListener, PeerFollowDialog.PeerFollowCallback {

    LinearLayout seekLayout;
    EditText inputText;
    SeekAdapter adapter;
    /**
     * Set in onFollow; in this class it is cleared only by onCreate and onDismiss, so further
     * follow taps are ignored until a dialog is dismissed.
     */
    boolean requesting;
    private int dateType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so the search keeps this datetype for the life of the activity.
        dateType = getIntent().getIntExtra("datetype", 0);
        setContentView(R.layout.activity_seek);
        seekLayout = (LinearLayout) findViewById(R.id.seeklayout);
        inputText = (EditText) findViewById(R.id.input_text);
        findViewById(R.id.btn_back).setOnClickListener(new SeekBackClickListener(this));
        checkLogin = true;

        final MyListView listView = (MyListView) findViewById(R.id.list_view);
        // The list starts hidden.
        listView.setVisibility(View.GONE);
        // One list instance is shared by the adapter, the text watcher and the item-click
        // listener, so changes made through one are seen by the others.
        final List<SingleRelationalPeer> resultList = new ArrayList<>();
        resultList.clear();
        adapter = new SeekAdapter(resultList, this, this);

        PagedRequest<List<SingleRelationalPeer>> request = ApiFactory.pagedRequest(
                ApiEnum.makerankingsearching,
                new SeekRelationalPeerTypeToken(this).getType(),
                this

        );
        request.put("datetype", dateType);
        inputText.addTextChangedListener(new ContactSearchHolder(this, listView, request, resultList));
        listView.setOnItemClickListener(new SeekItemClickListener(this, resultList));
        requesting = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        requesting = false;
    }

    @Override
    public final void onFollow(final Peer peer) {
        // A null peer returns before the flag is set, so it blocks nothing.
        if (peer == null) return;
        if (requesting) return;
        else requesting = true;

        PagedRequest<List<Lol>> request = ApiFactory.pagedRequest(
                ApiEnum.lvls,
                new LolListTypeToken3(this).getType(),
                this

        );
        request.put("customId", peer.getPeerId());
        request.load(new SeekResultCallback(this, peer));
    }

    @Override
    public final void onSelect(Peer peer, Lol level) {
        // Unlike onFollow, this is not guarded by requesting; it always sends isConfirm as false.
        if (peer == null || level == null) return;
        ApiRequest<SocialStatus> request = ApiFactory.typedRequest(
                ApiEnum.follow,
                SocialStatus.class,
                this

        );
        request.put("userId", peer.getPeerId());
        request.put("level", level.getCode());
        request.put("isConfirm", false);
        request.execute(new SeekFollowCallback(this, peer, level));

    }

    @Override
    public final void onSubscribeWithGroup(Peer peer, Lol lol) {

    }

    @Override
    public final void onSubscribe(Peer peer) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK, and reads data without a null check.
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    String uuid = data.getStringExtra("uuid");
                    SeekAdapter p = adapter;
                    if (null != p.peers) {
                        // Each peer whose id equals the returned uuid gets following set to 100,
                        // and the adapter is told to redraw once per match.
                        for (SingleRelationalPeer peer : p.peers) {
                            if (peer.getPeerId().equals(uuid)) {
                                peer.setFollowing(100);
                                p.notifyDataSetChanged();
                            }
                        }
                    }
            }
        }
    }
}
