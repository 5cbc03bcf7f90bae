/*
 * Shows the user's groups in three sections (administered, joined and recommended) and lets the
 * user create one. Each onResume resets GroupAuthLoader's groups, registers the loader and runs
 * the groups request with a GroupsCallback. GroupAuthLoader gets this activity as its view, and
 * hideLoading reads loader.groups to show each section and give it a fresh adapter. The create
 * button calls loadAuth(0), and showText opens CreateGroupActivity with the text it receives.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.adapter.GroupListAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.GroupAbs;
import com.welvibex.zq.dto.Groups;
import com.welvibex.zq.presenter.GroupAuthLoader;
import com.welvibex.zq.presenter.GroupsCallback;
import com.welvibex.zq.presenter.GroupsTypeToken;
import com.welvibex.zq.view.TextInputView;
import com.welvibex.zq.widget.ListViewForScrollView;
import com.zhongqian.zq.R;

import java.util.List;

public class GroupActivity extends BaseActivity implements TextInputView {
    private TextView createButton;

    /**
     * Reassigned for each non-null section in hideLoading, so it ends up holding the last adapter
     * built.
     */
    private GroupListAdapter groupAdapter;
    private ListViewForScrollView manageList;
    private ListViewForScrollView addList;
    private ListViewForScrollView recommendList;

    GroupAuthLoader groupAuthLoader;
    @InjectView(R.id.manage_group) LinearLayout mManage;
    @InjectView(R.id.add_group) LinearLayout mAdd;
    @InjectView(R.id.recommend_group) LinearLayout mRecommend;

    /**
     * Each section has its own click listener class, built with this activity when the fields are
     * initialised.
     */
    AdapterView.OnItemClickListener manageItemListener = new GroupItemClickListener3(this);
    AdapterView.OnItemClickListener addItemListener = new GroupItemClickListener2(this);
    AdapterView.OnItemClickListener recommendItemListener = new GroupItemClickListener(this);

    @Override
    public final void showLoading() {
        showLoading(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
        final Groups groups = groupAuthLoader.groups;
        if (groups != null) {
            // A null list leaves that section's visibility and adapter as they were; an empty list
            // hides the section but still gets an adapter.
            if (groups.getAsAdministrator() != null) {
                if (groups.getAsAdministrator().size() > 0) {
                    mManage.setVisibility(View.VISIBLE);
                }
                else {
                    mManage.setVisibility(View.GONE);
                }
                final List<GroupAbs> mAsAdministrator = groups.getAsAdministrator();
                groupAdapter = new GroupListAdapter(this, mAsAdministrator);
                manageList.setAdapter(groupAdapter);
            }
            if (groups.getAsMember() != null) {
                if (groups.getAsMember().size() > 0) {
                    mAdd.setVisibility(View.VISIBLE);
                }
                else {
                    mAdd.setVisibility(View.GONE);
                }
                final List<GroupAbs> mAsMember = groups.getAsMember();
                groupAdapter = new GroupListAdapter(this, mAsMember);
                addList.setAdapter(groupAdapter);
            }
            if (groups.getRecommendation() != null) {
                if (groups.getRecommendation().size() > 0) {
                    mRecommend.setVisibility(View.VISIBLE);
                }
                else {
                    mRecommend.setVisibility(View.GONE);
                }
                final List<GroupAbs> mRecommendation = groups.getRecommendation();
                groupAdapter = new GroupListAdapter(this, mRecommendation);
                recommendList.setAdapter(groupAdapter);
            }
        }
    }

    @Override
    public final void showMessage(final String message) {
        toastIfAny(message);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // Injection must follow setContentView so the three section layouts can be found.
        ButterKnife.inject(this);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.group));

        manageList = (ListViewForScrollView) findViewById(R.id.list_manage_group);
        addList = (ListViewForScrollView) findViewById(R.id.list_add_group);
        recommendList = (ListViewForScrollView) findViewById(R.id.list_recommend_group);
        createButton = (TextView) findViewById(R.id.text_create);
        // Created here because onResume uses it, and onResume always follows onCreate.
        groupAuthLoader = new GroupAuthLoader(this);
        createButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        manageList.setOnItemClickListener(manageItemListener);
        addList.setOnItemClickListener(addItemListener);
        recommendList.setOnItemClickListener(recommendItemListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload the group lists every time the screen is shown
        final GroupAuthLoader loader = groupAuthLoader;
        // Loading is shown before the request goes out; hideLoading is where the lists are
        // rebuilt.
        loader.view.showLoading();
        // A fresh Groups object replaces the previous result before each reload.
        loader.groups = new Groups();
        DataViewCallbacks.register(loader);
        // The request is stored on the loader and executed with a GroupsCallback bound to the same
        // loader.
        loader.request = ApiFactory.typedRequest(ApiEnum.getMyGroups, new GroupsTypeToken(loader).getType(), loader);
        loader.request.execute(new GroupsCallback(loader));
    }

    @Override
    public void onClick(final View xml) {
        switch (xml.getId()) {
        case R.id.text_create:
            // Create goes through the loader with argument 0 rather than opening the creation
            // screen directly.
            groupAuthLoader.loadAuth(0);
            break;

        default:
            // Other ids, such as the back button registered in onCreate, are left to BaseActivity.
            super.onClick(xml);
            break;
        }
    }

    @Override
    public final void showText(final String groupNum) {
        // The received text is passed on as the GROUP_NUM extra.
        startActivity(new Intent(this, CreateGroupActivity.class).putExtra("GROUP_NUM", groupNum));
    }
}
