/*
 * When the editor reports done, it clicks mBtnSendMoney, so finishing input sends the same way as
 * tapping the button.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.EditorDoneListener;

final class SendMoneyTrigger extends EditorDoneListener {

    final RedEnvelopeSendActivity activity;

    SendMoneyTrigger(RedEnvelopeSendActivity rForChatActivity)
    {
        activity = rForChatActivity;
    }

    @Override
    public final void onDone()
    {
        activity.mBtnSendMoney.performClick();
    }
}
