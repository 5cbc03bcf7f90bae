/*
 * Limits SignatureActivity's signature input to 100 characters. beforeTextChanged keeps the
 * current text in signatureText. onTextChanged shows 100 minus the length in the counter label.
 * afterTextChanged removes the character before the cursor whenever the kept text is longer than
 * 100.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zhongqian.zq.R;

final class SignatureTextWatcher
        implements TextWatcher
{

    final SignatureActivity activity;

    SignatureTextWatcher(SignatureActivity signatureactivity)
    {
        activity = signatureactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        int i = activity.signatureInput.getSelectionEnd();
        int j = activity.signatureInput.getSelectionStart();
        if (activity.signatureText.length() > 100)
        {
            // With the cursor at 101 (start and end equal), delete(100, 101) removes the character
            // just before it, and the cursor is set back to 100.
            editable.delete(j - 1, i);
            activity.signatureInput.setText(editable);
            activity.signatureInput.setSelection(j - 1);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.signatureText = charsequence;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // With 30 characters entered, the label reads the input string, then 70, then the word
        // string.
        activity.maximumText.setText((new StringBuilder(String.valueOf(activity.getString(R.string.input)))).append(100 - charsequence.length()).append(activity.getString(R.string.word)).toString());
    }
}
