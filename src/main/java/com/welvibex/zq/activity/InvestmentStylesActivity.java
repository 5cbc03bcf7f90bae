/*
 * Lists three investing-policy tips, reusing the gender selection layout and its adapter. onCreate
 * retitles the screen, hides the save button, fills the list in a fixed order and passes item
 * clicks to InvestmentStyleItemClickListener.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvibex.zq.adapter.GenderSelectionAdapter;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class InvestmentStylesActivity extends BaseActivity {
	
	private ImageView backButton;
    private ListView listView;
    /**
     * Filled once in onCreate with tip1, tip2 and tip3 in that order, so list positions 0 to 2 map
     * to those tips.
     */
    private List<String> items = new ArrayList<String>();
    GenderSelectionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gender_selection);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.investing_policy));
		((TextView) findViewById(R.id.save)).setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_gender);
        items.add(getString(R.string.investment_tip1));
        items.add(getString(R.string.investment_tip2));
        items.add(getString(R.string.investment_tip3));
       
        adapter = new GenderSelectionAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InvestmentStyleItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handler runs first for every view, and the back button then also calls
		// finish.
		super.onClick(v);
        if (v == backButton) {
            finish();
        }
	}
}
