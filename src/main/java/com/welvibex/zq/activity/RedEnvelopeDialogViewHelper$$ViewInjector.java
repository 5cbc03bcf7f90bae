/*
 * Binds the red-envelope dialog's views into a RedEnvelopeDialogViewHelper with ButterKnife and
 * clears them again. inject looks up each view by id and casts it into the helper's field. It also
 * attaches a click listener to the detail text, the open button and the close button, each
 * listener built from this injector and the helper. reset nulls the six fields so the helper no
 * longer holds the views. inject must run before the helper touches any of these fields.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class RedEnvelopeDialogViewHelper$$ViewInjector<T extends RedEnvelopeDialogViewHelper>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T t, Object source) {
        t.mTextUserName = finder.castView(finder.findRequiredView(source, R.id.text_username, "field 'mTextUserName'"), R.id.text_username, "field 'mTextUserName'");
        t.mTextMsgContent = finder.castView(finder.findRequiredView(source, R.id.text_content, "field 'mTextMsgContent'"), R.id.text_content, "field 'mTextMsgContent'");
        t.mImageAvatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'mImageAvatar'"), R.id.avatar, "field 'mImageAvatar'");
        t.mTextWhoSendTo = finder.castView(finder.findRequiredView(source, R.id.text_who_send_to, "field 'mTextWhoSendTo'"), R.id.text_who_send_to, "field 'mTextWhoSendTo'");
        View view;
        // The description string only feeds the error ButterKnife raises when the id is absent
        // from source, so a layout without show_detail fails here and not on a later click.
        view = finder.findRequiredView(source, R.id.show_detail, "field 'mTextShowDetail' and method 'onViewClicked'");
        t.mTextShowDetail = finder.castView(view, R.id.show_detail, "field 'mTextShowDetail'");
        view.setOnClickListener(
                new RedEnvelopeViewClickListener(this, t)
        );
        view = finder.findRequiredView(source, R.id.btn_open, "field 'mBtnOpen' and method 'onViewClicked'");
        t.mBtnOpen = finder.castView(view, R.id.btn_open, "field 'mBtnOpen'");
        view.setOnClickListener(
                new RedEnvelopeClickListener(this, t)
        );
        view = finder.findRequiredView(source, R.id.btn_dialog_close, "method 'onViewClicked'");
        view.setOnClickListener(
                new RedEnvelopeHelperClickListener(this, t)
        );
    }

    @Override
    public void reset(T t) {
        t.mTextUserName = null;
        t.mTextMsgContent = null;
        t.mImageAvatar = null;
        t.mTextWhoSendTo = null;
        t.mTextShowDetail = null;
        t.mBtnOpen = null;
    }

}
