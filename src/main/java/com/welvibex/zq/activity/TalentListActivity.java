/*
 * Shows talent rankings in four tabs, each backed by its own ranking fragment in R.id.fragment and
 * filtered by a time range picked in a DiaLogData dialog. onCreate binds the views, creates three
 * empty caches, reads the ranking-description URL and checks a starting tab from the "talentlist"
 * extra. Tapping the title opens the dialog with the current dateType. When the dialog returns
 * result 1, onActivityResult stores the new dateType, relabels the title and replaces the shown
 * fragment with a fresh one for the checked tab, passing dateType under "TEXT". Tab switches go
 * through TalentListTabListener.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.internal.LinkedHashTreeMap;
import com.welvibex.zq.fragment.InvestingRankFragment;
import com.welvibex.zq.fragment.LikedRankFragment;
import com.welvibex.zq.fragment.PopularRankFragment;
import com.welvibex.zq.fragment.WealthRankFragment;
import com.zhongqian.zq.R;

import java.util.List;
import java.util.Map;

public class TalentListActivity extends BaseActivity {
    private RadioGroup radioGroup;
    RadioButton tuhRadio, hongrRadio, xinxRadio, chuangyRadio;
    private ImageView backButton;
    /**
     * The three caches are created empty in onCreate as LinkedHashTreeMaps, which iterate in
     * insertion order.
     */
    private Map<String, List<Map>> rankingListCache;
    private Map<String, Map<String, String>> rankingDetailCache;
    private Map<String, String> rankingTextCache;
    private CheckBox titleClick;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    WealthRankFragment tuhFragment;
    PopularRankFragment hongrFragment;
    InvestingRankFragment xinxFragment;
    LikedRankFragment chuangyFragment;
    /**
     * 时间类型，默认为0
     */
    int dateType =  0;
    /**
     * Title labels indexed by dateType, so indexes 0 to 4 map to cate1, cate4, cate3, cate2 and
     * cate5 in that order, not in resource-number order.
     */
    private final static int[] rankingCateNames = {R.string.ranking_cate1,
            R.string.ranking_cate4, R.string.ranking_cate3, R.string.ranking_cate2,R.string.ranking_cate5};
    private ImageView questionButton;
    // Built at construction, before the layouts are looked up, so it holds nulls.
    LinearLayout[] layouts = {this.layout1, this.layout2, this.layout3, this.layout4};
    LinearLayout layout1,layout2,layout3,layout4;
    String rankingDescriptionUrl;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.title_click:
                // Sends the current dateType as "text" under request code 0, the code
                // onActivityResult checks for.
                startActivityForResult(new Intent(this, DiaLogData.class).putExtra("text", dateType), 0);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_list);
        radioGroup = (RadioGroup) findViewById(R.id.radio);
        tuhRadio = (RadioButton) findViewById(R.id.tuh_radio);
        hongrRadio = (RadioButton) findViewById(R.id.hongr_radio);
        xinxRadio = (RadioButton) findViewById(R.id.xinx_radio);
        chuangyRadio = (RadioButton) findViewById(R.id.chuangy_radio);
        titleClick = (CheckBox) findViewById(R.id.title_click);
        layout1 = (LinearLayout)findViewById(R.id.layout1);
        layout2 = (LinearLayout)findViewById(R.id.layout2);
        layout3 = (LinearLayout)findViewById(R.id.layout3);
        layout4 = (LinearLayout)findViewById(R.id.layout4);
        questionButton = (ImageView) findViewById(R.id.question);
        rankingListCache = new LinkedHashTreeMap<String, List<Map>>();
        rankingDetailCache = new LinkedHashTreeMap<String, Map<String, String>>();
        rankingTextCache = new LinkedHashTreeMap<String, String>();
        rankingDescriptionUrl = application.getCommonTextModel().getUrl("rankingDescription");
        findViewById(R.id.seek).setOnClickListener(new TalentListSeekClickListener(this));
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new TalentListCloseListener(this));
        questionButton.setOnClickListener(new TalentRankHelpClickListener(this));
        radioGroup.setOnCheckedChangeListener(new TalentListTabListener(this));
        titleClick.setOnClickListener(this);
        // A starting tab is chosen only when none is checked, so a checked tab restored from saved
        // state is kept. The tab listener is attached above, so checking here also runs it.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
            // A missing extra defaults to 1, the first tab; values outside 1 to 4 leave every tab
            // unchecked.
            int ID = getIntent().getIntExtra("talentlist", 1);
            switch (ID) {
                case 1:
                    radioGroup.check(R.id.tuh_radio);
                    break;
                case 2:
                    radioGroup.check(R.id.hongr_radio);
                    break;
                case 3:
                    radioGroup.check(R.id.xinx_radio);
                    break;
                case 4:
                    radioGroup.check(R.id.chuangy_radio);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 for request 0 counts; a cancelled dialog returns another code and leaves
        // the ranking as it was.
        if (requestCode == 0 && resultCode == 1) {
            // Turns the title toggle back off once the dialog has returned.
            titleClick.setChecked(false);
            dateType = data.getIntExtra("datetype", 0);
            // The bounds check stops the label lookup from going past the five names, but an
            // out-of-range dateType is still passed to the fragment below.
            if (dateType >= 0 && dateType < rankingCateNames.length) {
                titleClick.setText(rankingCateNames[dateType]);
            }        if (tuhRadio.isChecked()) {
                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                tuhFragment = new WealthRankFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("TEXT", dateType);
                tuhFragment.setArguments(arguments);
                transaction.replace(R.id.fragment, tuhFragment);
                transaction.show(tuhFragment).commit();
            } else if (hongrRadio.isChecked()) {
                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                hongrFragment = new PopularRankFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("TEXT", dateType);
                hongrFragment.setArguments(arguments);
                transaction.replace(R.id.fragment, hongrFragment);
                transaction.show(hongrFragment).commit();
            } else if (xinxRadio.isChecked()) {
                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                xinxFragment = new InvestingRankFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("TEXT", dateType);
                xinxFragment.setArguments(arguments);
                transaction.replace(R.id.fragment, xinxFragment);
                transaction.show(xinxFragment).commit();
            } else if (chuangyRadio.isChecked()) {
                fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                chuangyFragment = new LikedRankFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("TEXT", dateType);
                chuangyFragment.setArguments(arguments);
                transaction.replace(R.id.fragment, chuangyFragment);
                transaction.show(chuangyFragment).commit();

            }
        }
    }


}
