/*
 * Shows an agreement web page with a cancel/confirm bar pinned to its bottom. Confirm disables
 * both buttons and sends the loan request through a LoanPresenter, using the loanNum extra. The
 * presenter reports back through the LoadableView methods. An error toasts and re-enables the
 * buttons; an empty result re-enables them and closes the screen. The loading hooks do nothing.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvibex.zq.presenter.LoanPresenter;
import com.welvibex.zq.view.LoadableView;
import com.zhongqian.zq.R;

public class HualeLoanAgreement
    extends WebViewActivity
    implements LoadableView
{

    private LoanPresenter presenter;
    protected View cancelButton;
    protected View confirmButton;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn1:
                finish();
                break;
            case R.id.btn2:
            {
                // Both buttons stay disabled until showError or showEmpty runs, which blocks
                // duplicate requests.
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);

                presenter.requestLoan(0, "", getIntent().getStringExtra("loanNum"));
                break;
            }
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The bar is inflated without a parent, so its layout params are built here.
        // ALIGN_PARENT_BOTTOM only takes effect if the holder is a RelativeLayout.
        View c = LayoutInflater.from(this).inflate(R.layout.layout_huale_loan_contract, null);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        c.setLayoutParams(rlp);
        presenter = new LoanPresenter(this);
        ((ViewGroup) findViewById(R.id.holder)).addView(c);
        cancelButton = c.findViewById(R.id.btn1);
        confirmButton = c.findViewById(R.id.btn2);
        c.findViewById(R.id.btn1).setOnClickListener(this);
        c.findViewById(R.id.btn2).setOnClickListener(this);
    }

    @Override
    public final void showLoading()
    {

    }

    @Override
    public final void hideLoading()
    {

    }

    @Override
    public final void showError(String msg)
    {
        toastIfAny(msg);
        confirmButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }

    @Override
    public final void showEmpty()
    {
        confirmButton.setEnabled(true);
        cancelButton.setEnabled(true);
        finish();
    }
}
