/*
 * Shows the user's tasks in three sections, everyday, basic and advanced, each paired with the
 * user's progress. onCreate sets the layout, binds views with ButterKnife and creates a
 * ListPresenter. Each onResume, if the user is logged in, shows loading and requests task
 * progress. The loaded progress reaches onProgressLoaded, which splits the task list from the
 * common text model by task type and passes it to showTasks. showTasks hides empty sections and
 * gives each list its own TaskAdapter; picking a task opens its URL.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.adapter.TaskAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.TaskProgress;
import com.welvibex.zq.dto.UserTask;
import com.welvibex.zq.presenter.ListPresenter;
import com.welvibex.zq.presenter.ListViewCallback;
import com.welvibex.zq.presenter.TaskProgressListType;
import com.welvibex.zq.view.TaskListView;
import com.welvibex.zq.widget.ListViewForScrollView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity implements TaskAdapter.TaskSelectListener, TaskListView {

    @InjectView(R.id.list_everyday)
    ListViewForScrollView mEveryDay;
    @InjectView(R.id.list_basic)
    ListViewForScrollView mBasic;
    @InjectView(R.id.list_advanced)
    ListViewForScrollView mAdvanced;
    @InjectView(R.id.linear_everyday)
    LinearLayout mLinearEveryDay;
    @InjectView(R.id.linear_basic)
    LinearLayout mLinearBasic;
    @InjectView(R.id.linear_advanced)
    LinearLayout mLinearAdvanced;
    @InjectView(R.id.view_list1)
    View mView1;
    @InjectView(R.id.view_list2)
    View mView2;
    @InjectView(R.id.view_list3)
    View mView3;
    private ListPresenter presenter;
    private TaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.task));
        // Must come after setContentView so the views exist; the required lookups would fail
        // otherwise.
        ButterKnife.inject(this);
        presenter = new ListPresenter(this);
        checkLogin = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is requested while logged out, so the lists keep whatever they last showed.
        if (application.getUserModel().hasLoggedIn()) {
            ListPresenter listPresenter = presenter;
            listPresenter.view.showLoading();
            // TaskProgressListType supplies the generic list type used to parse the response, and
            // ListViewCallback wraps the presenter to receive it.
            ApiFactory.typedRequest(ApiEnum.getMyTaskProgress,
                    new TaskProgressListType(listPresenter).getType(), listPresenter).execute(new ListViewCallback(listPresenter));
        }
    }

    @Override
    public final void showLoading() {
        showLoading(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public final void showMessage(String msg) {
        toastIfAny(msg);
    }

    @Override
    public final void onProgressLoaded(List<TaskProgress> list) {
        ListPresenter listPresenter = presenter;
        ModelProvider provider = application;
        List<UserTask> everydayTasks = new ArrayList<>();
        List<UserTask> basicTasks = new ArrayList<>();
        List<UserTask> advancedTasks = new ArrayList<>();
        // A null task list leaves all three lists empty, so showTasks hides the basic and advanced
        // sections and the everyday divider.
        if (provider.getCommonTextModel().getTaskList() != null) {
            for (UserTask task : provider.getCommonTextModel().getTaskList()) {
                // Only types 1, 2 and 3 are kept; any other type is dropped, and each task lands
                // in at most one list.
                if (task.getTaskType() == 1) {
                    everydayTasks.add(task);
                }
                if (task.getTaskType() == 2) {
                    basicTasks.add(task);
                }
                if (task.getTaskType() == 3) {
                    advancedTasks.add(task);
                }
            }
        }
        // All three lists go out together with the same progress list for showTasks.
        listPresenter.view.showTasks(everydayTasks, basicTasks, advancedTasks, list);
    }

    @Override
    public final void showTasks(List<UserTask> everydayTasks, List<UserTask> basicTasks, List<UserTask> advancedTasks, List<TaskProgress> list) {
        // In the everyday section only mView1 is toggled; mLinearEveryDay stays visible. The other
        // two sections also hide their whole layout.
        if (everydayTasks.size() <= 0) {
            mView1.setVisibility(View.GONE);
        } else {
            mView1.setVisibility(View.VISIBLE);
        }
        if (basicTasks.size() <= 0) {
            mLinearBasic.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
        } else {
            mView2.setVisibility(View.VISIBLE);
            mLinearBasic.setVisibility(View.VISIBLE);
        }
        if (advancedTasks.size() <= 0) {
            mView3.setVisibility(View.GONE);
            mLinearAdvanced.setVisibility(View.GONE);
        } else {
            mView3.setVisibility(View.VISIBLE);
            mLinearAdvanced.setVisibility(View.VISIBLE);
        }
        // Each list view keeps its own adapter, while the adapter field ends up holding the
        // advanced one. All three adapters get the full progress list.
        adapter = new TaskAdapter(everydayTasks, list, TaskActivity.this, this);
        mEveryDay.setAdapter(adapter);
        adapter = new TaskAdapter(basicTasks, list, TaskActivity.this, this);
        mBasic.setAdapter(adapter);
        adapter = new TaskAdapter(advancedTasks, list, TaskActivity.this, this);
        mAdvanced.setAdapter(adapter);
    }

    @Override
    public final void onTaskSelected(String url) {
        openLink(url);
    }
}
