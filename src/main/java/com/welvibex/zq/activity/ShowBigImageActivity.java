/*
 * Pager of images with a counter. The "paths" extra, or an empty list when it is absent, feeds
 * ImagePagerAdapter, and the pager opens at the "page" extra. While the pager scrolls, the counter
 * shows the position plus one over the total.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welvibex.zq.adapter.ImagePagerAdapter;
import com.zhongqian.zq.R;

import java.util.ArrayList;

public class ShowBigImageActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	ViewPager pager;
	TextView pageText;

	int page;
	ArrayList<String> paths;
	boolean local;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_img);
		pager = (ViewPager) findViewById(R.id.show_original_vp);
		pageText = (TextView) findViewById(R.id.show_original_tv);
		Intent intent = getIntent();
		local = intent.getBooleanExtra("local", true);
		page = intent.getIntExtra("page", 0);
		paths = intent.getStringArrayListExtra("paths");

		if (paths == null) {
			paths = new ArrayList<>();
		}

		ImagePagerAdapter adapter = new ImagePagerAdapter(this, paths);
		pager.setAdapter(adapter);
		pager.setCurrentItem(page);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// arg0 is the zero-based position, so index 2 of 5 paths shows 3/5.
		pageText.setText((arg0 + 1) + "/" + paths.size());
	}

	@Override
	public void onPageSelected(int arg0) {
	}

}
