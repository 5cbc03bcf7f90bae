/*
 * Binds the group red-envelope screen's ten views into RedEnvelopeSendGroupActivity: the count and
 * amount inputs, the type and amount labels, the random note, the type switch text, the send
 * button, the message input, and the group and total labels. Two views also get click listeners,
 * each built from this injector and the activity: the type switch a ChangeTypeClickListener and
 * the send button a RedEnvelopeSendGroupClickListener. reset nulls all ten fields.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class RedEnvelopeSendGroupActivity$$ViewInjector<T extends RedEnvelopeSendGroupActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T t, Object source) {
        t.mInputCount = finder.castView(finder.findRequiredView(source, R.id.input_count, "field 'mInputCount'"), R.id.input_count, "field 'mInputCount'");
        t.mInputAmount = finder.castView(finder.findRequiredView(source, R.id.input_amount, "field 'mInputAmount'"), R.id.input_amount, "field 'mInputAmount'");
        t.mTextCurrentAmount = finder.castView(finder.findRequiredView(source, R.id.text_amount_type, "field 'mTextCurrentAmount'"), R.id.text_amount_type, "field 'mTextCurrentAmount'");
        t.mTextCurrentType = finder.castView(finder.findRequiredView(source, R.id.text_current_send_type, "field 'mTextCurrentType'"), R.id.text_current_send_type, "field 'mTextCurrentType'");
        t.mTextRandom = finder.castView(finder.findRequiredView(source, R.id.text_random, "field 'mTextRandom'"), R.id.text_random, "field 'mTextRandom'");
        View view;
        // The view is looked up once and used for both the field and the listener; if the id is
        // missing, the lookup fails with the given description.
        view = finder.findRequiredView(source, R.id.text_change_send_type, "field 'mTextCurrentChangeType' and method 'onChangeTypeClicked'");
        t.mTextCurrentChangeType = finder.castView(view, R.id.text_change_send_type, "field 'mTextCurrentChangeType'");
        view.setOnClickListener(
                new ChangeTypeClickListener(this, t)
        );
        view = finder.findRequiredView(source, R.id.btn_send_money, "field 'mBtnSend' and method 'onBtnSendMoneyClicked'");
        t.mBtnSend = finder.castView(view, R.id.btn_send_money, "field 'mBtnSend'");
        view.setOnClickListener(
                new RedEnvelopeSendGroupClickListener(this, t)
        );
        // These three lookups come after the listeners are attached, so a missing id here fails
        // only after both listeners are already set on their views.
        t.mInputSendMoneyContent = finder.castView(finder.findRequiredView(source, R.id.input_send_money_content, "field 'mInputSendMoneyContent'"), R.id.input_send_money_content, "field 'mInputSendMoneyContent'");
        t.mTextGroupCount = finder.castView(finder.findRequiredView(source, R.id.group_count, "field 'mTextGroupCount'"), R.id.group_count, "field 'mTextGroupCount'");
        t.mTextAmountCount = finder.castView(finder.findRequiredView(source, R.id.amount_count, "field 'mTextAmountCount'"), R.id.amount_count, "field 'mTextAmountCount'");
    }

    @Override
    public void reset(T t) {
        // Listeners stay on the views; only the activity's references are cleared.
        t.mInputCount = null;
        t.mInputAmount = null;
        t.mTextCurrentAmount = null;
        t.mTextCurrentType = null;
        t.mTextRandom = null;
        t.mTextCurrentChangeType = null;
        t.mBtnSend = null;
        t.mInputSendMoneyContent = null;
        t.mTextGroupCount = null;
        t.mTextAmountCount = null;
    }

}
