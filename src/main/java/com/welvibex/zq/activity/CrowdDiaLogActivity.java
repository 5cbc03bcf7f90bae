/*
 * Shows the strings from R.array.my_where as a list in an opaque window and passes item clicks to
 * CrowdAreaItemClickListener. A static field keeps the latest live instance so other code can
 * reach it.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.welvibex.zq.adapter.StringListAdapter;
import com.zhongqian.zq.R;

import java.util.Arrays;
import java.util.List;

public class CrowdDiaLogActivity extends BaseActivity {
	private ListView listView; 	
	/**
	 * Holds the most recently created instance. It is cleared when that instance is destroyed.
	 */
	public static CrowdDiaLogActivity instance = null;
	private List<String> items;
	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points here, so destroying an older instance after
		// a newer one was created keeps the newer reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogseek);
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
		// An alpha of 1 makes the window fully opaque.
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		instance = this;
		listView = (ListView) this.findViewById(R.id.list_view);
		items = Arrays.asList(getResources().getStringArray(R.array.my_where));
		StringListAdapter adapter = new StringListAdapter(items,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CrowdAreaItemClickListener(this));
		
	}
}
