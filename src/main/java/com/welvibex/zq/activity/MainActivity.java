/*
 * Hosts the app's five bottom tabs in a FragmentTabHost built in onCreate from three parallel
 * arrays of fragment classes, icons and titles, each tab getting its own argument Bundle. Those
 * Bundles sit in fragmentArguments, are refreshed in onResume from the live fragments, and let
 * onNewIntent pass page_jump_params to a tab before switching to it. A stack of tab indices,
 * seeded with 0, drives backToPreviousTab. The social tab shows a message-count badge refreshed by
 * the update_user_msg_count event, posted on each resume. Deep links with a route query parameter
 * go to openLink.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.api.UpdateInfo;
import com.welvibex.zq.fragment.DiscoveryFragment;
import com.welvibex.zq.fragment.IndexFragment;
import com.welvibex.zq.fragment.MineFragment;
import com.welvibex.zq.fragment.ProductTabFragment;
import com.welvibex.zq.fragment.SocialFragment;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.util.NetworkStatusUtil;
import com.welvibex.zq.widget.UpdateDialogParams.UpdateCallback;
import com.zhongqian.zq.R;

import java.util.Stack;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页
 * 使用v4.app包中的FragmentTabHost。
 */
public class MainActivity extends BaseActivity implements UpdateCallback {
    /**
     * Indexed by tab position 0 to 4, in step with tabIcons and tabTitles. onCreate loops a fixed
     * five times, so all three arrays must keep five entries in the same order.
     */
    static final Class[] fragmentClasses = new Class[]{
            IndexFragment.class,
            ProductTabFragment.class,
            DiscoveryFragment.class,
            SocialFragment.class,
            MineFragment.class
    };

    static final int[] tabIcons = new int[]{
            R.drawable.main_page_tab1,
            R.drawable.main_page_tab2,
            R.drawable.index_icon1,
            R.drawable.main_page_tab3,
            R.drawable.main_page_tab4
    };

    static final int[] tabTitles = new int[]{
            R.string.tab_string1,
            R.string.tab_string2,
            R.string.activity,
            R.string.social,
            R.string.tab_string4
    };

    FragmentTabHost tabHost;
    /**
     * History of tab indices read by backToPreviousTab. onCreate seeds it with 0, so an empty
     * stack means there is nothing left to go back to.
     */
    Stack<Integer> backStack = new Stack<>();
    private UserMessageDao messageCountProvider = new MessageDao();
    /**
     * Both views are created in onCreate only for tab 3, so updateUserMsgCount needs onCreate to
     * have run first.
     */
    private TextView noticeView;
    private BadgeView badgeView;

    /**
     * Logged out, the top entry is dropped, then tabs 2, 3 and 4 are skipped until tab 0 or 1.
     * Example: stack [0,1,3] discards 3 and shows tab 1. Logged in, the first pop drops the top
     * entry and the next one is shown, so [0,1,3] shows tab 1 and leaves [0]. An emptied stack
     * always falls back to tab 0.
     */
    public final void backToPreviousTab() {
        if (backStack.isEmpty()) {
            tabHost.setCurrentTab(0);
            return;
        }

        if (!application.getUserModel().hasLoggedIn()) { // 用户为未登陆状态，跳过第2、3、4个Tab
            backStack.pop();
            while (true) {
                if (backStack.isEmpty()) {
                    if (backStack.isEmpty()) {
                        tabHost.setCurrentTab(0);
                    }
                    return;
                }
                int targetIndex = backStack.pop();
                // Indices 2, 3 and 4 are the DiscoveryFragment, SocialFragment and MineFragment
                // tabs in fragmentClasses.
                if (targetIndex != 2 && targetIndex != 3 && targetIndex != 4) {
                    tabHost.setCurrentTab(targetIndex);
                    return;
                }
            }
        }
        else {
            // This drops the top entry before showing the one beneath it, as in the logged-out
            // branch.
            backStack.pop();

            if (backStack.isEmpty()) {
                tabHost.setCurrentTab(0);
            }
            else
                tabHost.setCurrentTab(backStack.pop());
        }
    }

    @Override
    public final void onStart(final String url) {
        if (!TextUtils.isEmpty(url)) {
            NetworkStatusUtil.getNetworkStatus(this);
            NetworkStatusUtil.NetworkStatus wifi = NetworkStatusUtil.NetworkStatus.wifi;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "dowlond pragerss up[datec")
    public void updateProgress(Integer temp) {
        temp.intValue();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "update_user_msg_count")
    public void updateUserMsgCount(int temp) {
        // The temp argument is not read. A logged-out user keeps count at 0, so the badge is set
        // to zero.
        int count = 0;

        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            count = messageCountProvider.countByUser(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
        }

        // Counts above two digits show "..." instead of a number: 150 gives "...", while 99 gives
        // a badge of 99.
        if (count > 99) {
            badgeView.setText("...");
        }
        else {
            badgeView.setBadgeCount(count);
        }
    }

    /**
     * One Bundle per tab, same indexing as fragmentClasses. onNewIntent writes into these, so each
     * slot must point at the Bundle the tab's fragment actually holds.
     */
    private Bundle[] fragmentArguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragmentArguments = new Bundle[5];

        // 初始化TabHost中的Tab
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // FragmentTabHost needs setup with the fragment manager and content container before any
        // addTab call.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        for (int i = 0; i < 5; i++) {
            String tabTitle = getResources().getString(tabTitles[i]);
            // The tab's tag is its localized title string.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitle);
            View view = getLayoutInflater().inflate(R.layout.layout_main_page_tab, null);
            TextView tabText = (TextView) view.findViewById(R.id.text);
            tabText.setText(tabTitle);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setImageResource(tabIcons[i]);

            // Only the social tab (index 3) gets the badge, anchored on its notice view.
            if (i == 3) {
                noticeView = (TextView) view.findViewById(R.id.notice);
                badgeView = new BadgeView(this);
                badgeView.setTargetView(noticeView);
                badgeView.setTextSize(8);
                badgeView.setSingleLine(true);
                badgeView.setBackground$255f295(getResources().getColor(R.color.red));
            }

            tabSpec.setIndicator(view);

            // The same Bundle instance is both stored and handed to the tab, so later puts reach
            // the fragment's arguments.
            fragmentArguments[i] = new Bundle();
            tabHost.addTab(tabSpec, fragmentClasses[i], fragmentArguments[i]);
        }

        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        tabHost.setCurrentTab(0);
        // Seeds the back stack so the first tab is the bottom of the history.
        backStack.push(0);

        Intent intentFromOutside = getIntent();
        if (Intent.ACTION_VIEW.equals(intentFromOutside.getAction())) {
            Uri intentData = intentFromOutside.getData();
            if (intentData != null) {
                // Only a view intent with a non-empty route query parameter is routed. For
                // example, a data URI ending in ?route=x passes "x" to openLink.
                final String route = intentData.getQueryParameter("route");

                if (!TextUtils.isEmpty(route)) {
                    openLink(route);
                }
            }
        }
        else if (intentFromOutside.getBooleanExtra("show_register", false)) {
            // The register prompt is only considered when the intent is not a view intent.
            startActivity(new Intent(MainActivity.this, LoginOrRegisterActivity.class).putExtra("first_launch", true));
        }

        // The update check is started after the tabs are built; its result goes to
        // UpdateCheckCallback.
        ApiFactory.typedRequest(ApiEnum.checkupdate, UpdateInfo.class, this).execute(new UpdateCheckCallback(this));
    }

    /**
     * 记录各Tab的Fragment当前所用的参数Bundle。
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Tabs 2 and 3 are not tracked here, so their slots keep the Bundles made in
                // onCreate.
                if (fragment instanceof IndexFragment && fragment.getArguments() != null) {
                    if (fragment.getArguments() != fragmentArguments[0]) {
                        fragmentArguments[0] = fragment.getArguments();
                    }
                }
                else if (fragment instanceof ProductTabFragment && fragment.getArguments() != null) {
                    if (fragment.getArguments() != fragmentArguments[1]) {
                        fragmentArguments[1] = fragment.getArguments();
                    }
                }
                else if (fragment instanceof MineFragment && fragment.getArguments() != null) {
                    if (fragment.getArguments() != fragmentArguments[4]) {
                        fragmentArguments[4] = fragment.getArguments();
                    }
                }
            }
        }

        // Posts on the tag that updateUserMsgCount subscribes to, so the badge is recomputed on
        // each resume.
        EventBus.getDefault().post(0, "update_user_msg_count");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link opened while the app runs comes here (singleTask), as one does to onCreate at start.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                && !TextUtils.isEmpty(intent.getData().getQueryParameter("route"))) {
            openLink(intent.getData().getQueryParameter("route"));
        }

        // These extras are read whether or not the route branch above ran, so one intent can both
        // open a link and switch tabs.
        final String tab = intent.getStringExtra("page_jump_param");
        final String[] pageJumpParams = intent.getStringArrayExtra("page_jump_params");

        // Any non-empty tab value other than the three cases leaves this at 0, so it jumps to the
        // first tab.
        int jumpToPage = 0;
        if (!TextUtils.isEmpty(tab)) {
            switch (tab) {
                case "product":
                    jumpToPage = 1;
                    break;

                case "social":
                    jumpToPage = 3;
                    break;

                case "mine":
                    jumpToPage = 4;
                    break;
            }

            // Every value the switch can set (0, 1, 3 or 4) is within the five slots.
            if (jumpToPage >= 0 && jumpToPage < fragmentArguments.length) {
                // A missing page_jump_params extra stores null under the key, replacing any
                // earlier array in that tab's arguments.
                fragmentArguments[jumpToPage].putStringArray("page_jump_params", pageJumpParams);
                tabHost.setCurrentTab(jumpToPage);
            }
        }
    }
}
