/*
 * Shows a paged list of groups that match a query passed in the "Q" extra, and opens group screens
 * from it. onCreate binds the views, filters the search box, creates the presenter and adapter,
 * and fills the box with the incoming query. Searches go to GroupSearchPresenter with 0 from
 * onInit and onRefresh, and with 1 from onLoadMore. The presenter answers through the
 * GroupListView methods. showGroups clears the adapter when p is 0 and appends otherwise, so the
 * list grows page by page.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.welvibex.zq.adapter.SeekGroupAdapter;
import com.welvibex.zq.dto.GroupAbsWithRelation;
import com.welvibex.zq.presenter.GroupSearchPresenter;
import com.welvibex.zq.util.SeekTextFilter;
import com.welvibex.zq.view.GroupListView;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.List;

public class SeekMoreGroupActivity extends BaseActivity implements SeekGroupAdapter.GroupSelectListener, MyListView.OnPullListener, GroupListView {

    @InjectView(R.id.auto_text_username)
    AutoCompleteTextView mSeek;
    @InjectView(R.id.list_users)
    MyListView mListUsers;
    @InjectView(R.id.linear_search)
    LinearLayout mLinearLayout;
    /**
     * Built in the constructor, so it already exists when onCreate attaches it to mSeek.
     */
    private View.OnKeyListener keyListener;
    private SeekGroupAdapter groupAdapter;
    GroupSearchPresenter presenter;

    public SeekMoreGroupActivity() {
        keyListener = new SeekMoreGroupKeyListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_more_group);
        ButterKnife.inject(this);
        // setFilters replaces the whole filter array, so SeekTextFilter is the only input filter
        // on the field.
        mSeek.setFilters(new InputFilter[]{new SeekTextFilter()});
        mSeek.setOnKeyListener(keyListener);
        mListUsers.setOnPullListener(this);
        presenter = new GroupSearchPresenter(this);
        // An absent "Q" extra gives null, which TextView shows as empty text.
        mSeek.setText(this.getIntent().getStringExtra("Q"));
        // Puts the cursor at the trimmed length; for "abc " the trimmed length is 3, so the cursor
        // lands after "c" and before the trailing space.
        mSeek.setSelection(mSeek.getText().toString().trim().length());
        groupAdapter = new SeekGroupAdapter(this, this);
        mListUsers.setAdapter(groupAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initOnce();
    }

    @Override
    @OnClick({R.id.text_cancel, R.id.image_back})
    public void onClick(View v) {
        // Back and cancel both close the screen; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.image_back:
            case R.id.text_cancel:
                this.finish();
                break;
        }
    }

    @OnItemClick(R.id.wangzizi)
    public void onItemClick(int position) {
        // The item is cast to GroupAbsWithRelation, so the adapter must hold only that type. Its
        // id and name travel as the "group_id" and "GROUP_NAME" extras.
        GroupAbsWithRelation group = (GroupAbsWithRelation) groupAdapter.getItem(position);
        Intent intent = new Intent(this, GroupDetailsActivity.class);
        intent.putExtra("group_id", group.getGroupId()).putExtra("GROUP_NAME", group.getGroupName());
        this.startActivity(intent);
    }

    @Override
    protected void onInit() {
        // Uses the same page value 0 as onRefresh, which showGroups treats as a reason to clear
        // the list.
        presenter.search(mSeek.getText().toString(), 0);
    }

    @Override
    public void onLoadMore() {
        // Passes 1 with the current box text, so editing the text before scrolling sends the new
        // query for the next page.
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
        // Stops the pull indicator first, so an error message does not leave the list stuck in a
        // loading state.
        mListUsers.stopLoading();
        toastIfAny(msg);
    }

    @Override
    public void showGroups(List<GroupAbsWithRelation> groups, int p, boolean more) {
        mListUsers.stopLoading();
        mLinearLayout.setVisibility(View.VISIBLE);
        // For example, a first reply with p 0 and 10 groups leaves 10 rows, and a following reply
        // with p 1 and 10 groups leaves 20.
        if (p == 0) {
            groupAdapter.clearGroups();
        }
        groupAdapter.appendGroups(groups);
        // The loading footer is armed again only when the presenter reports more results, which
        // allows onLoadMore to fire on the next pull.
        if (more) {
            mListUsers.startLoading();
        }
    }

    @Override
    public void onGroupSelect(GroupAbsWithRelation target) {
        Intent intent = new Intent(this, AddGroupActivity.class);
        intent.putExtra("group_id", target.getGroupId());
        // Request code 1 opens the join screen. onActivityResult does not inspect the code or the
        // result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
