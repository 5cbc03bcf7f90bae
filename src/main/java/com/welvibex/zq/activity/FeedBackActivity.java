/*
 * Hosts the feedback form: a text field watched by FeedBackTextWatcher, a submit button handled by
 * FeedBackSubmitListener, and a LoanPresenter that reports back through the LoadableView methods
 * below.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.presenter.LoanPresenter;
import com.welvibex.zq.view.LoadableView;
import com.zhongqian.zq.R;

public class FeedBackActivity extends BaseActivity implements LoadableView {
	LoanPresenter presenter;
	EditText suggestionInput;
	TextView maxText;
	CharSequence suggestionContent;
	/**
	 * In this class it only feeds the limit label, which reads can_enter, then the number, then
	 * word; for example, 100 gives can_enter + "100" + word.
	 */
	int maxLength = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		presenter = new LoanPresenter(this);
		maxText = (TextView) findViewById(R.id.maximum);
		findViewById(R.id.btn_back).setOnClickListener(
				new FeedBackCloseClickListener(this));
		suggestionInput = (EditText) findViewById(R.id.suggestion_text);
		suggestionInput.addTextChangedListener(new FeedBackTextWatcher(this));
		findViewById(R.id.go_next).setOnClickListener(
				new FeedBackSubmitListener(this));
		maxText.setText(getString(R.string.can_enter) + maxLength
				+ getString(R.string.word));
	}

	@Override
	public final void showError(String msg) {
		toastIfAny(msg);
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
	public final void showEmpty() {
		// An empty result from the presenter closes the screen rather than showing an empty state.
		finish();
	}
}
