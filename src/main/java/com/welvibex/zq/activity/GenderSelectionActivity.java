/*
 * Offers a two-item gender choice. Labels from string resources fill a GenderSelectionAdapter in
 * the order man then woman, taps on a row go to GenderItemClickListener, and the back arrow
 * finishes the screen. The layout's save button is hidden here.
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

public class GenderSelectionActivity extends BaseActivity {
    GenderSelectionAdapter genderAdapter;

    private ImageView backButton;
    private ListView genderList;

    private List<String> genders = new ArrayList<String>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_selection);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.gender_selection));

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        genderList = (ListView) findViewById(R.id.list_gender);
        ((TextView) findViewById(R.id.save)).setVisibility(View.GONE);

        // add gender selection
        genders.add(getString(R.string.man));
        // The order fixes the positions: index 0 is the man label and index 1 is the woman label.
        genders.add(getString(R.string.woman));
        genderAdapter = new GenderSelectionAdapter(this, genders);

        genderList.setAdapter(genderAdapter);
        genderList.setOnItemClickListener(new GenderItemClickListener(this));
    }

    @Override
    public void onClick(final View v) {
        // BaseActivity gets the click first; for the back arrow, finish is then also called here.
        super.onClick(v);
        if (v == backButton) {
            finish();
        }
    }
}
