/*
 * Two-tab visitors screen: a ViewPager holds a visitors-to-me fragment at index 0 and a my-visits
 * fragment at index 1, with a radio group as the tab bar. The page-change and checked-change
 * listeners are built at field initialisation with this activity, and selectTab is the shared
 * entry that checks a radio button and moves the pager together. The help button opens
 * WebViewActivity with the URL the common text model returns for "visitorExplain". The back button
 * has its own close listener.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvibex.zq.adapter.FragmentTabsAdapter;
import com.welvibex.zq.fragment.MyVisitsFragment;
import com.welvibex.zq.fragment.VisitorsToMeFragment;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class VisitorsActivity extends BaseActivity {
    private RadioButton tabButton1;
    private RadioButton tabButton2;
    private RadioGroup tabGroup;
    ViewPager viewPager;
    private ImageView backButton;
    private List<Fragment> fragments;
    private FragmentTabsAdapter pagerAdapter;
    /**
     * Created when the activity object is constructed, before onCreate, so it holds this activity
     * from the start; it is attached to the pager in onCreate.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new VisitorsPageListener(this);

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new VisitorsCheckedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitoes);

        TextView titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getString(R.string.visitor));
        findViewById(R.id.save).setVisibility(View.GONE);

        // The activity itself is the listener; the click is routed to onClick below.
        findViewById(R.id.help).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabButton1 = (RadioButton) findViewById(R.id.radio_button1);
        tabButton2 = (RadioButton) findViewById(R.id.radio_button2);
        backButton = (ImageView) findViewById(R.id.btn_back);

        tabGroup = (RadioGroup) findViewById(R.id.radio_group);

        fragments = new ArrayList<>();

        VisitorsToMeFragment visitorsToMeFragment = new VisitorsToMeFragment();
        MyVisitsFragment myVisitsFragment = new MyVisitsFragment();

        // The order of adding sets the page indexes that selectTab relies on: 0 is visitors to me
        // and 1 is my visits.
        fragments.add(visitorsToMeFragment);
        fragments.add(myVisitsFragment);

        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabGroup.setOnCheckedChangeListener(checkedChangeListener);

        // Opens on the first tab, checking radio button 1 and showing page 0.
        selectTab(0);

        backButton.setOnClickListener(new VisitorsCloseClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the help id is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.help: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", application.getCommonTextModel().getUrl("visitorExplain"));
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Indexes other than 0 and 1 change nothing; for example, selectTab(1) checks the second radio
     * button and shows page 1.
     */
    void selectTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                tabButton1.setChecked(true);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                tabButton2.setChecked(true);
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
