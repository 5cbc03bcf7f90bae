/*
 * Centered info dialog built from popup_my_huale that shows the huale_info text and closes when
 * its yes button is pressed.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.widget.BaseCenterDialog;
import com.zhongqian.zq.R;

final class MyHualePopup extends BaseCenterDialog {
    final MyHualeActivity activity;

    MyHualePopup(MyHualeActivity myhualeactivity, Context context) {
        super(context, R.layout.popup_my_huale);
        activity = myhualeactivity;
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }

    @Override
    public final void bindView(View rootView) {
        rootView.findViewById(R.id.yes).setOnClickListener(this);
        ((TextView) rootView.findViewById(R.id.content)).setText(R.string.huale_info);
    }
}
