/*
 * Binds RedEnvelopeSendActivity's amount input, recipient label, message input and send button,
 * and attaches a SendClickListener built from this injector and the activity to the send button.
 * reset nulls the four fields so the activity no longer holds the views. inject must have run
 * first for those fields to hold anything.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class RedEnvelopeSendActivity$$ViewInjector<T extends RedEnvelopeSendActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T t, Object source) {
        t.mMoneyInput = finder.castView(finder.findRequiredView(source, R.id.input_send_money, "field 'mMoneyInput'"), R.id.input_send_money, "field 'mMoneyInput'");
        t.mSendToNameText = finder.castView(finder.findRequiredView(source, R.id.text_send_money_to, "field 'mSendToNameText'"), R.id.text_send_money_to, "field 'mSendToNameText'");
        t.mInputSendMoneyContent = finder.castView(finder.findRequiredView(source, R.id.input_send_money_content, "field 'mInputSendMoneyContent'"), R.id.input_send_money_content, "field 'mInputSendMoneyContent'");
        // The button view is kept in a local so that one lookup serves both the field cast and the
        // listener.
        View view = finder.findRequiredView(source, R.id.btn_send_money, "field 'mBtnSendMoney' and method 'onBtnSendMoneyClicked'");
        t.mBtnSendMoney = finder.castView(view, R.id.btn_send_money, "field 'mBtnSendMoney'");
        view.setOnClickListener(
                new SendClickListener(this, t)
        );
    }

    @Override
    public void reset(T t) {
        t.mMoneyInput = null;
        t.mSendToNameText = null;
        t.mInputSendMoneyContent = null;
        t.mBtnSendMoney = null;
    }

}
