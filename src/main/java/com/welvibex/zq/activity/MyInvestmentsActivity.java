/*
 * Hosts three investment lists in a ViewPager with a radio-button tab bar and keeps the two on the
 * same index. selectPage moves whichever control is out of step, and the static wrapper lets
 * listener classes in this package reach it. onCreate chooses the starting page from the launching
 * intent's "type" extra. The help button opens a dialog with a tip text.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvibex.zq.fragment.InvestmentListFragment;
import com.zhongqian.zq.R;

/**
 * 我的投资页
 */
public class MyInvestmentsActivity extends BaseActivity {


    /**
     * There is one fragment per tab, and index i lines up with radioButtonIds[i] and with pager
     * position i.
     */
    InvestmentListFragment[] pages = new InvestmentListFragment[3];
    private RadioGroup radioGroup;
    private ViewPager viewPager;

    public final static int[] radioButtonIds = {
            R.id.radio_button1, R.id.radio_button2,
            R.id.radio_button3
    };

    // 供页面切换监听器调用
    static void selectPage(MyInvestmentsActivity activity, int page) {
        activity.selectPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_investments);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        radioGroup.setOnCheckedChangeListener(new MyInvestmentsTabListener(this));
        viewPager.setAdapter(new InvestmentPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new MyInvestmentsPageChangeListener(this));

        for (int i = 0; i < pages.length; i++) {
            pages[i] = new InvestmentListFragment();
            // Maps each tab position to the category its list uses: position 0 gets cate 3,
            // position 1 gets cate 1 and position 2 gets cate 2.
            pages[i].cate = i == 0 ? 3 : (i == 1 ? 1 : 2);
        }

        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            // Types "0", "1" and "2" all open the second tab. Any other non-empty type opens the
            // first tab, and so does an empty or missing one.
            if ("0".equals(type)
                    || "1".equals(type)
                    || "2".equals(type)) {
                selectPage(1);
            } else {
                selectPage(0);
            }
        } else {
            selectPage(0);
        }
    }

    void selectPage(int page) {
        if (page >= 0 && page < pages.length) {
            // Each control is changed only when it differs from the requested page. A listener
            // that reacts to the change and calls selectPage again then finds nothing to do. An
            // index outside 0..2 is ignored.
            if (radioGroup.getCheckedRadioButtonId()  != radioButtonIds[page]) {
                radioGroup.check(radioButtonIds[page]);
            }
            if(viewPager.getCurrentItem() != page) {
                viewPager.setCurrentItem(page);
            }
        }

    }

    @Override
    public void onClick(View view) {

        // The base handler runs first for every click, and the help button is then handled here.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.help:
                // The view is inflated with no parent because the dialog receives it through
                // setView.
                View dialogView = LayoutInflater.from(this).inflate(
                        R.layout.my_investment_dialog_layout, null);
                TextView textView = (TextView) dialogView.findViewById(R.id.text_tips);
                textView.setText(getString(R.string.my_investments_tip));
                new AlertDialog.Builder(this).setView(dialogView).create().show();
                break;
        }
    }


}
