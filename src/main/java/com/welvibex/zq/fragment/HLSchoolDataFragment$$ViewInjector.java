/*
 * Binds the school-data fragment's view fields and click handlers to the views under a given
 * source, and clears those fields again on reset. inject looks up each required view by id through
 * the finder, casts it into the matching field of the target, and for clickable views attaches a
 * listener object built from this injector and the target. reset nulls the same ten fields that
 * inject assigned. The fragment's fields are usable only after inject has run, and they are null
 * again after reset until the next inject.
 */
package com.welvibex.zq.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

/**
 * Finder会帮助我们做类型强转，因此我们无需在方法中指定类型, 免去了Java烦人的声明
 * ViewInjector就是用来告诉Finder要把哪个字段绑定到哪个控件上。
 */
public class HLSchoolDataFragment$$ViewInjector<T extends HLSchoolDataFragment> implements
        ButterKnife.Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The local view is reused for each element that needs both a field and a listener, so the
        // listener is attached to the same view that was stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.text_education, "field 'mTextEducation' and method 'onEducationClicked'");
        target.mTextEducation = finder.castView(view, R.id.text_education, "field 'mTextEducation'");
        view.setOnClickListener(new TextEducationClickListener(this, target));

        view = finder.findRequiredView(source, R.id.text_school_name, "field 'mTextSchoolName' and method 'onSchoolNameClicked'");
        target.mTextSchoolName = finder.castView(view, R.id.text_school_name, "field 'mTextSchoolName'");
        view.setOnClickListener(new TextSchoolNameClickListener(this, target));

        target.mInputMajor = finder.castView(finder.findRequiredView(source, R.id.input_major, "field 'mInputMajor'"), R.id.input_major, "field 'mInputMajor'");
        target.mInputGrade = finder.castView(finder.findRequiredView(source, R.id.input_grade, "field 'mInputGrade'"), R.id.input_grade, "field 'mInputGrade'");
        target.mTextInSchoolDate = finder.castView(finder.findRequiredView(source, R.id.text_in_school_date, "field 'mTextInSchoolDate'"), R.id.text_in_school_date, "field 'mTextInSchoolDate'");

        target.mInputAddr = finder.castView(finder.findRequiredView(source, R.id.input_addr, "field 'mInputAddr'"), R.id.input_addr, "field 'mInputAddr'");

        target.mProgressQRCode = finder.castView(finder.findRequiredView(source, R.id.progress_qr_image_upload, "field 'mProgressQRCode'"), R.id.progress_qr_image_upload, "field 'mProgressQRCode'");

        view = finder.findRequiredView(source, R.id.img_qr_upload, "field 'mImageQRCode' and method 'onQRCodeImageClicked'");
        target.mImageQRCode = finder.castView(view, R.id.img_qr_upload, "field 'mImageQRCode'");
        view.setOnClickListener(new QRCodeImageClickListener(this, target));

        view = finder.findRequiredView(source, R.id.submit_data, "field 'mBtnSaveData' and method 'onSubmit'");
        target.mBtnSaveData = finder.castView(view, R.id.submit_data, "field 'mBtnSaveData'");
        view.setOnClickListener(new SubmitClickListener(this, target));

        // mNotifyLine is declared as a plain View, so the found view is assigned directly without
        // castView.
        target.mNotifyLine = finder.findRequiredView(source, R.id.layout_notify, "field 'mNotifyLine'");

        // These last three views only get a click listener and are not kept in any field, so reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.notify_close, "method 'closeNotify'");
        view.setOnClickListener(new CloseNotifyClickListener(this, target));

        view = finder.findRequiredView(source, R.id.layout_in_school_date, "method 'onInSchoolDateClicked'");
        view.setOnClickListener(new InSchoolDateClickListener(this, target));

        view = finder.findRequiredView(source, R.id.what_chsi_qr_code, "method 'onWhatQRCodeClicked'");
        view.setOnClickListener(new WhatQRCodeClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listeners set in inject stay on their views.
        target.mTextEducation = null;
        target.mTextSchoolName = null;
        target.mInputMajor = null;
        target.mInputGrade = null;
        target.mTextInSchoolDate = null;
        target.mInputAddr = null;
        target.mProgressQRCode = null;
        target.mImageQRCode = null;
        target.mBtnSaveData = null;
        target.mNotifyLine = null;
    }
}
