/*
 * Switches the talent list between four ranking tabs. Each case builds a new fragment, passes the
 * activity's dateType under the TEXT key, and puts it into R.id.fragment in a fresh transaction.
 * It then checks only the chosen radio button and shows one of layout1 to layout4, hiding the
 * other three. Ids outside the four cases change nothing.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.welvibex.zq.fragment.InvestingRankFragment;
import com.welvibex.zq.fragment.LikedRankFragment;
import com.welvibex.zq.fragment.PopularRankFragment;
import com.welvibex.zq.fragment.WealthRankFragment;
import com.zhongqian.zq.R;

final class TalentListTabListener implements RadioGroup.OnCheckedChangeListener {
    final TalentListActivity activity;

    TalentListTabListener(TalentListActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tuh_radio:
                // A new transaction is started for every change because a transaction can be
                // committed only once.
                this.activity.fragmentManager = this.activity.getSupportFragmentManager();
                this.activity.transaction = this.activity.fragmentManager.beginTransaction();
                // A new WealthRankFragment is created on every selection instead of reusing the
                // previous instance.
                this.activity.tuhFragment = new WealthRankFragment();
                Bundle data1 = new Bundle();
                // The date type is copied into the arguments when the tab is picked. A later
                // change to dateType reaches a fragment only when this code rebuilds it.
                data1.putInt("TEXT", this.activity.dateType);
                this.activity.tuhFragment.setArguments(data1);
                this.activity.transaction.replace(R.id.fragment, this.activity.tuhFragment);
                // replace already adds the fragment, so show only ensures it is not hidden. commit
                // is asynchronous and applies the change later on the main thread.
                this.activity.transaction.show(this.activity.tuhFragment).commit();
                // The four radio buttons are set by hand so only the chosen one reads as checked.
                this.activity.tuhRadio.setChecked(true);
                this.activity.hongrRadio.setChecked(false);
                this.activity.chuangyRadio.setChecked(false);
                this.activity.xinxRadio.setChecked(false);
                this.activity.layout1.setVisibility(View.VISIBLE);
                this.activity.layout2.setVisibility(View.INVISIBLE);
                this.activity.layout3.setVisibility(View.INVISIBLE);
                this.activity.layout4.setVisibility(View.INVISIBLE);
                break;
            // The popular tab repeats the same steps with PopularRankFragment and shows layout2.
            case R.id.hongr_radio:
                this.activity.fragmentManager = this.activity.getSupportFragmentManager();
                this.activity.transaction = this.activity.fragmentManager.beginTransaction();
                this.activity.hongrFragment = new PopularRankFragment();
                Bundle data2 = new Bundle();
                data2.putInt("TEXT", this.activity.dateType);
                this.activity.hongrFragment.setArguments(data2);
                this.activity.transaction.replace(R.id.fragment, this.activity.hongrFragment);
                this.activity.transaction.show(this.activity.hongrFragment).commit();
                this.activity.hongrRadio.setChecked(true);
                this.activity.tuhRadio.setChecked(false);
                this.activity.chuangyRadio.setChecked(false);
                this.activity.xinxRadio.setChecked(false);
                this.activity.layout1.setVisibility(View.INVISIBLE);
                this.activity.layout2.setVisibility(View.VISIBLE);
                this.activity.layout3.setVisibility(View.INVISIBLE);
                this.activity.layout4.setVisibility(View.INVISIBLE);
                break;
            // For the liked tab the visible marker is layout4, while the investing tab below uses
            // layout3, so the marker order differs from the case order.
            case R.id.chuangy_radio:
                this.activity.fragmentManager = this.activity.getSupportFragmentManager();
                this.activity.transaction = this.activity.fragmentManager.beginTransaction();
                this.activity.chuangyFragment = new LikedRankFragment();
                Bundle data3 = new Bundle();
                data3.putInt("TEXT", this.activity.dateType);
                this.activity.chuangyFragment.setArguments(data3);
                this.activity.transaction.replace(R.id.fragment, this.activity.chuangyFragment);
                this.activity.transaction.show(this.activity.chuangyFragment).commit();
                this.activity.hongrRadio.setChecked(false);
                this.activity.tuhRadio.setChecked(false);
                this.activity.chuangyRadio.setChecked(true);
                this.activity.xinxRadio.setChecked(false);
                this.activity.layout1.setVisibility(View.INVISIBLE);
                this.activity.layout2.setVisibility(View.INVISIBLE);
                this.activity.layout3.setVisibility(View.INVISIBLE);
                this.activity.layout4.setVisibility(View.VISIBLE);
                break;
            // The investing tab follows the same steps with InvestingRankFragment and layout3 as
            // its visible marker.
            case R.id.xinx_radio:
                this.activity.fragmentManager = this.activity.getSupportFragmentManager();
                this.activity.transaction = this.activity.fragmentManager.beginTransaction();
                this.activity.xinxFragment = new InvestingRankFragment();
                Bundle data4 = new Bundle();
                data4.putInt("TEXT", this.activity.dateType);
                this.activity.xinxFragment.setArguments(data4);
                this.activity.transaction.replace(R.id.fragment, this.activity.xinxFragment);
                this.activity.transaction.show(this.activity.xinxFragment).commit();
                this.activity.hongrRadio.setChecked(false);
                this.activity.tuhRadio.setChecked(false);
                this.activity.chuangyRadio.setChecked(false);
                this.activity.xinxRadio.setChecked(true);
                this.activity.layout1.setVisibility(View.INVISIBLE);
                this.activity.layout2.setVisibility(View.INVISIBLE);
                this.activity.layout3.setVisibility(View.VISIBLE);
                this.activity.layout4.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
