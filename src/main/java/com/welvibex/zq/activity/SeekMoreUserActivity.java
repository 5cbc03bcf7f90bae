/*
 * Shows a paged list of users that match a query passed in the "Q" extra, and lets the user follow
 * them from the list. Searches go to PeerSearchPresenter with 0 from onInit and onRefresh, and
 * with 1 from onLoadMore. showUsers clears the list only when p is 0. Following takes two requests
 * in order. onFollow loads the follow levels with the peer's id, and PeerListDialogCallback is
 * given this activity as a callback. onSelect then sends askforfollowing with the chosen level,
 * and PeerSocialStatusCallback leads to onFollowSuccess, which marks the row as followed.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.welvibex.zq.adapter.SeekUserAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.presenter.PeerSocialStatusCallback;
import com.welvibex.zq.presenter.PeerListDialogCallback;
import com.welvibex.zq.presenter.LolListType;
import com.welvibex.zq.presenter.PeerSearchPresenter;
import com.welvibex.zq.util.SeekTextFilter;
import com.welvibex.zq.view.SocialRelationView;
import com.welvibex.zq.widget.FollowListDialog;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.List;

public class SeekMoreUserActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        SeekUserAdapter.UserSelectListener, MyListView.OnPullListener, FollowListDialog.FollowListCallback, SocialRelationView {

    @InjectView(R.id.auto_text_username)
    AutoCompleteTextView mSeek;
    @InjectView(R.id.list_users)
    MyListView mListUsers;
    @InjectView(R.id.linear_search)
    LinearLayout mLinearLayout;
    private View.OnKeyListener keyListener;
    private SeekUserAdapter userAdapter;
    PeerSearchPresenter presenter;

    public SeekMoreUserActivity() {
        // Created in the constructor so that it is ready when onCreate installs it on mSeek.
        keyListener = new KeyListenerUser(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_more_user);
        ButterKnife.inject(this);
        mSeek.setFilters(new InputFilter[]{new SeekTextFilter()});
        mSeek.setOnKeyListener(keyListener);
        mListUsers.setOnPullListener(this);
        presenter = new PeerSearchPresenter(this);
        mSeek.setText(this.getIntent().getStringExtra("Q"));
        // With the text "abc " the trimmed length is 3, so the cursor goes after "c".
        mSeek.setSelection(mSeek.getText().toString().trim().length());
        userAdapter = new SeekUserAdapter(this, this, application);
        mListUsers.setAdapter(userAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initOnce();
    }

    @Override
    @OnClick({R.id.text_cancel, R.id.image_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
            case R.id.text_cancel:
                this.finish();
                break;
        }
    }

    @OnItemClick(R.id.wangzizi)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's own adapter and cast to
        // SingleRelationalPeerWithStatus.
        SingleRelationalPeerWithStatus relation = (SingleRelationalPeerWithStatus) parent.getAdapter().getItem(position);
        Intent intent = null;
        // A row for the signed-in user opens MyHomeActivity, and any other peer opens
        // OthersHomePageActivity. Both pass the peer id as "uuid".
        if (relation.getPeerId().equals(application.getUserModel().getUserUuid())) {
            intent = new Intent(this, MyHomeActivity.class).putExtra("uuid", relation.getPeerId());
        } else {
            intent = new Intent(this, OthersHomePageActivity.class).putExtra("uuid", relation.getPeerId());
        }
        this.startActivity(intent);
    }

    @Override
    protected void onInit() {
        // Page value 0, shared with onRefresh, makes showUsers clear the list before appending.
        presenter.search(mSeek.getText().toString(), 0);
    }

    @Override
    public void onLoadMore() {
        // Passes 1 with whatever text the box holds now, not the text of the earlier page.
        presenter.search(mSeek.getText().toString(), 1);
    }

    @Override
    public void onRefresh() {
        presenter.search(mSeek.getText().toString(), 0);
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        // Stops the pull indicator so an error does not leave the list spinning.
        mListUsers.stopLoading();
        toastIfAny(msg);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void showUsers(List<SingleRelationalPeerWithStatus> users, int p, boolean more) {
        mListUsers.stopLoading();
        mLinearLayout.setVisibility(View.VISIBLE);
        // For example, p 0 with 20 users gives 20 rows, and a following p 1 with 20 users gives
        // 40.
        if (p == 0) {
            userAdapter.clearUsers();
        }
        userAdapter.appendUsers(users);
        // Only a reply that reports more results arms the loading footer again, which allows
        // onLoadMore to fire.
        if (more) {
            mListUsers.startLoading();
        }
    }

    @Override
    public void onFollow(SingleRelationalPeerWithStatus target) {
        PeerSearchPresenter searchPresenter = presenter;
        // 100 means the user is already followed
        if (target != null && target.getFollowing() != 100) {
            // Step one of following: fetch the list of levels for this peer, keyed by "customId".
            // The callback receives the target and this activity, and onSelect can later be called
            // with a chosen level.
            PagedRequest request = ApiFactory.pagedRequest(ApiEnum.lvls,
                    new LolListType(searchPresenter).getType(), searchPresenter);
            request.put("customId", target.getPeerId());
            request.load(new PeerListDialogCallback(searchPresenter, this, this, target, this));
        }
    }

    @Override
    public void onSelect(SingleRelationalPeerWithStatus target, Lol level) {
        PeerSearchPresenter searchPresenter = presenter;
        // The loading indicator goes through the presenter's view, which is this activity's
        // showLoading. It is shown even when target is null, in which case no request follows.
        searchPresenter.view.showLoading();
        if (target != null) {
            ApiRequest request = ApiFactory.request(ApiEnum.askforfollowing, SocialStatus.class, searchPresenter);
            request.put("userId", target.getPeerId());
            // A missing level sends a null "level" value instead of leaving the key out.
            request.put("level", level == null ? null : level.getCode());
            request.execute(new PeerSocialStatusCallback(searchPresenter, target, level));
        }
    }

    @Override
    public void onFollowSuccess(SocialStatus status, SingleRelationalPeerWithStatus target, Lol level) {
        // The returned social status is stored before the row changes, then the row is set to 100,
        // so a later onFollow skips this user.
        application.getSocialModel().updateSocialStatusr(status);
        target.setFollowing(100);
        userAdapter.notifyDataSetChanged();
        // A level that is absent or has an empty code gives the plain follow message with the
        // nickname; otherwise the message names the level.
        if (level == null || TextUtils.isEmpty(level.getCode())) {
            toastIfAny(getString(R.string.recommended_fans_tip1) + target.getNickname() + getString(R.string.recommended_fans_tip2));
        } else {
            toastIfAny(getString(R.string.success_add) + level.getNames());
        }
    }
}
