/*
 * Combined search screen that shows a few matching users and groups, with links to the full lists.
 * onCreate finds the views by id, loads this user's search history from the "history" preferences
 * as suggestions, and connects two adapters to the users and groups lists. The key, history, item
 * and focus listeners hold this activity. SearchPresenter reports through showSearchResults, which
 * replaces both lists and shows the more links according to the result flags. Following a user
 * uses the same two steps as the more-users screen: onFollow loads the levels, then onSelect sends
 * the follow request and ends in onFollowSuccess.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.adapter.SeekGroupAdapter;
import com.welvibex.zq.adapter.SeekUserAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.GroupAbsWithRelation;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Search;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.presenter.SocialStatusCallback;
import com.welvibex.zq.presenter.SearchPeerDialogCallback;
import com.welvibex.zq.presenter.LolListType2;
import com.welvibex.zq.presenter.SearchPresenter;
import com.welvibex.zq.util.SeekTextFilter;
import com.welvibex.zq.view.SocialSearchView;
import com.welvibex.zq.widget.FollowListDialog;
import com.welvibex.zq.widget.ListViewForScrollView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SeekUserAndGroupActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        SeekGroupAdapter.GroupSelectListener, SeekUserAdapter.UserSelectListener, FollowListDialog.FollowListCallback, SocialSearchView {

    private TextView cancelView;
    private TextView moreUsersView;
    private TextView moreGroupsView;
    private LinearLayout searchLayout;
    private View moreUsersDivider;
    private View moreGroupsDivider;
    AutoCompleteTextView searchText;
    private ListViewForScrollView usersList;
    private SeekUserAdapter userAdapter;
    List<SingleRelationalPeerWithStatus> users;
    List<GroupAbsWithRelation> groups;
    private ListViewForScrollView groupsList;
    private SeekGroupAdapter groupAdapter;
    String[] historyArray;
    ArrayAdapter<String> forMakePeoplInvitationsAdapter;
    SearchPresenter presenter;

    /**
     * Each listener is built at field initialization with this activity, before onCreate has found
     * any views.
     */
    private View.OnKeyListener keyListener = new SearchHistoryKeyListener(this);

    AdapterView.OnItemClickListener historyItemListener = new SearchHistoryItemClickListener(this);
    AdapterView.OnItemClickListener userItemListener = new UserItemClickListener(this);
    AdapterView.OnItemClickListener groupItemListener = new SeekGroupItemClickListener(this);
    View.OnFocusChangeListener focusListener = new SeekUserAndGroupFocusListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_and_group);
        // The presenter exists before any listener can fire a search.
        presenter = new SearchPresenter(this);
        //初始化控件
        searchText = (AutoCompleteTextView) findViewById(R.id.auto_text_username);
        cancelView = (TextView) findViewById(R.id.text_cancel);
        usersList = (ListViewForScrollView) findViewById(R.id.list_users);
        groupsList = (ListViewForScrollView) findViewById(R.id.list_groups);
        moreUsersView = (TextView) findViewById(R.id.text_more_users);
        moreGroupsView = (TextView) findViewById(R.id.text_more_groups);
        searchLayout = (LinearLayout) findViewById(R.id.linear_search);
        moreUsersDivider = findViewById(R.id.view_text1);
        moreGroupsDivider = findViewById(R.id.view_text2);
        searchText.setFilters(new InputFilter[]{new SeekTextFilter()});
        String uuid = application.getUserModel().getUserUuid();
        Context c = ApplicationContext.getInstance().getBaseContext();
        // History is kept in the private "history" preferences, with one string set per user uuid.
        SharedPreferences prefs = c.getSharedPreferences("history", Context.MODE_PRIVATE);
        // An unknown uuid yields the empty default set, which gives an empty suggestion array.
        Set<String> historySet = prefs.getStringSet(uuid, new HashSet<String>());
        historyArray = historySet.toArray(new String[historySet.size()]);
        if (historyArray != null) {
            forMakePeoplInvitationsAdapter = new ArrayAdapter<String>(this, R.layout.seek_user_and_group_text, historyArray);
            // The suggestions are capped at 50. With 70 stored entries, only the first 50 in the
            // set's iteration order are copied, and that order is not insertion order.
            if (historyArray.length > 50) {
                String[] ss = new String[50];
                System.arraycopy(historyArray, 0, ss, 0, 50);
                forMakePeoplInvitationsAdapter = new ArrayAdapter<String>(this, R.layout.seek_user_and_group_text, ss);
            }
            //设置默认的历史记录内容
            searchText.setAdapter(forMakePeoplInvitationsAdapter);
            //加载完adapter后，再加载输入框的thrshold
            searchText.setThreshold(1);
        }
        // These lists are handed to the adapters at construction.
        users = new ArrayList<SingleRelationalPeerWithStatus>();
        groups = new ArrayList<GroupAbsWithRelation>();
        userAdapter = new SeekUserAdapter(users, this, this, application);
        usersList.setAdapter(userAdapter);
        groupAdapter = new SeekGroupAdapter(groups, this, this);
        groupsList.setAdapter(groupAdapter);
        // The activity itself is the click listener; ids it does not handle go to the base class
        // in onClick.
        cancelView.setOnClickListener(this);
        searchText.setOnKeyListener(keyListener);
        searchText.setOnItemClickListener(historyItemListener);
        searchText.setOnFocusChangeListener(focusListener);
        moreUsersView.setOnClickListener(this);
        moreGroupsView.setOnClickListener(this);
        usersList.setOnItemClickListener(userItemListener);
        groupsList.setOnItemClickListener(groupItemListener);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.text_cancel:
                this.finish();
                break;
            case R.id.text_more_users:
                // The current text becomes "Q", which SeekMoreUserActivity uses to fill its search
                // box and run its first search.
                intent = new Intent(this, SeekMoreUserActivity.class).putExtra("Q", searchText.getText().toString());
                startActivity(intent);
                break;
            case R.id.text_more_groups:
                // The same "Q" handoff opens the full group list for the current text.
                intent = new Intent(this, SeekMoreGroupActivity.class).putExtra("Q", searchText.getText().toString());
                startActivity(intent);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onSelect(SingleRelationalPeerWithStatus target, Lol level) {
        SearchPresenter searchPresenter = presenter;
        // The loading indicator goes through the presenter's view. It shows even for a null
        // target, in which case no request is sent.
        searchPresenter.view.showLoading();
        if (target != null) {
            ApiRequest request = ApiFactory.request(ApiEnum.askforfollowing, SocialStatus.class, searchPresenter);
            request.put("userId", target.getPeerId());
            // A null level sends a null "level" value.
            request.put("level", level == null ? null : level.getCode());
            request.execute(new SocialStatusCallback(searchPresenter, target, level));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onGroupSelect(GroupAbsWithRelation target) {
        Intent intent = new Intent(this, AddGroupActivity.class);
        intent.putExtra("group_id", target.getGroupId());
        // Request code 1; onActivityResult only delegates to the superclass and reads neither the
        // code nor the result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFollow(SingleRelationalPeerWithStatus target) {
        SearchPresenter searchPresenter = presenter;
        // 100 means the user is already followed
        if (target != null && target.getFollowing() != 100) {
            PagedRequest request = ApiFactory.pagedRequest(ApiEnum.lvls,
                    new LolListType2(searchPresenter).getType(), searchPresenter);
            request.put("customId", target.getPeerId());
            // The dialog callback gets the target and this activity, which lets a picked level
            // come back through onSelect.
            request.load(new SearchPeerDialogCallback(searchPresenter, this, this, target, this));
        }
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
    public void onFollowSuccess(SocialStatus socialStatus, SingleRelationalPeerWithStatus target, Lol level) {
        application.getSocialModel().updateSocialStatusr(socialStatus);
        // Marking the target 100 and refreshing the adapter updates its row and blocks a second
        // onFollow.
        target.setFollowing(100);
        userAdapter.notifyDataSetChanged();
        if (level == null || TextUtils.isEmpty(level.getCode())) {
            toastIfAny(getString(R.string.recommended_fans_tip1) + target.getNickname() + getString(R.string.recommended_fans_tip2));
        } else {
            toastIfAny(getString(R.string.success_add) + level.getNames());
        }
    }

    @Override
    public void showToast(String msg) {
        // Unlike the more screens, nothing here stops a list loading state before the message is
        // shown.
        toastIfAny(msg);
    }

    @Override
    public void showSearchResults(Search result) {
        searchLayout.setVisibility(View.VISIBLE);
        // These locals shadow the fields of the same name; the adapters copy the new items through
        // clearUsers and appendUsers.
        List<SingleRelationalPeerWithStatus> users = result.getPeople();
        List<GroupAbsWithRelation> groups = result.getGroups();
        // The more link and its divider are shown or hidden together, following the result's
        // has-more flag for each section.
        if (result.isHasMorePeople()) {
            moreUsersView.setVisibility(View.VISIBLE);
            moreUsersDivider.setVisibility(View.VISIBLE);
        } else {
            moreUsersView.setVisibility(View.GONE);
            moreUsersDivider.setVisibility(View.GONE);
        }
        // Each result replaces the user rows entirely, with no paging on this screen.
        userAdapter.clearUsers();
        userAdapter.appendUsers(users);
        if (result.isHasMoreGroups()) {
            moreGroupsView.setVisibility(View.VISIBLE);
            moreGroupsDivider.setVisibility(View.VISIBLE);
        } else {
            moreGroupsView.setVisibility(View.GONE);
            moreGroupsDivider.setVisibility(View.GONE);
        }
        groupAdapter.clearGroups();
        groupAdapter.appendGroups(groups);
    }

}
