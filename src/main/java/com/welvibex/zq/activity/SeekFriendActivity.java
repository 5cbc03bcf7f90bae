/*
 * Searches users by the typed name and lets the user follow one of the results. onCreate builds a
 * paged searchuserfriend request and hands it, with the list view and one shared result list, to a
 * SeekFriendTextWatcher; the adapter and the item-click listener use the same list. Following
 * takes two steps: onFollowClick loads the level list (lvls) for the peer while the requesting
 * flag blocks repeats, then onSelect posts the follow with the chosen level code. onActivityResult
 * passes the returned uuid to the adapter to mark it followed.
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

public class SeekFriendActivity extends BaseActivity implements
        DialogInterface.OnDismissListener, SeekPeerAdapter.FollowClickListener, PeerFollowDialog.PeerFollowCallback {

    EditText usernameInput;
    SeekPeerAdapter adapter;
    /**
     * Set by onFollowClick; in this class it is cleared only in onCreate and onDismiss, so a
     * second follow tap does nothing until a dialog is dismissed.
     */
    boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userseek);
        usernameInput = (EditText) findViewById(R.id.text_username);
        findViewById(R.id.btn_back).setOnClickListener(new SeekFriendBackClickListener(this));

        final MyListView listView = (MyListView) findViewById(R.id.list_view);
        listView.setVisibility(View.GONE);
        // One list instance is shared by the adapter, the watcher and the item listener, so all of
        // them see the same results.
        final List<SingleRelationalPeer> resultList = new ArrayList<>();
        resultList.clear();
        adapter = new SeekPeerAdapter(resultList, this, this);

        // Unlike the ranking search, no parameter is put on this request here.
        PagedRequest<List<SingleRelationalPeer>> request = ApiFactory.pagedRequest(
                ApiEnum.searchuserfriend,
                new SingleRelationalPeerListToken(this).getType(),
                this

        );
        usernameInput.addTextChangedListener(new SeekFriendTextWatcher(this, listView, request, resultList));
        listView.setOnItemClickListener(new SeekFriendItemClickListener(this, resultList));
        requesting = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        requesting = false;
    }

    @Override
    public final void onFollowClick(final Peer peer) {
        // A null peer returns before the flag is set.
        if (peer == null) return;
        if (requesting) return;
        else requesting = true;

        PagedRequest<List<Lol>> request = ApiFactory.pagedRequest(
                ApiEnum.lvls,
                new LolListTypeToken2(this).getType(),
                this

        );
        request.put("customId", peer.getPeerId());
        request.load(new SeekFriendCallback(this, peer));
    }

    @Override
    public final void onSelect(Peer peer, Lol level) {
        // This is not guarded by requesting; isConfirm is always false.
        if (peer == null || level == null) return;
        ApiRequest<SocialStatus> request = ApiFactory.typedRequest(
                ApiEnum.follow,
                SocialStatus.class,
                this

        );
        request.put("userId", peer.getPeerId());
        request.put("level", level.getCode());
        request.put("isConfirm", false);
        request.execute(new SeekFriendFollowCallback(this, peer, level));

    }

    @Override
    public final void onSubscribeWithGroup(Peer peer, Lol lvl) {
    }

    @Override
    public final void onSubscribe(Peer peer) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and data is read without a null check.
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    String uuid = data.getStringExtra("uuid");
                    // Matching the uuid and redrawing are left to the adapter.
                    adapter.markFollowed(uuid);
            }
        }
    }
}
