package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

/**
 * Binds the personal-data form's views and click methods, like the other HL*DataFragment
 * injectors.
 */
public class HLPersonalDataFragment$$ViewInjector<T extends HLPersonalDataFragment> implements
        ButterKnife.Injector<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_gender, "field 'mTextGender' and method 'onGenderClicked'");
        target.mTextGender = finder.castView(view, R.id.text_gender, "field 'mTextGender'");
        view.setOnClickListener(new HLPersonalDataGenderClick(this, target));

        view = finder.findRequiredView(source, R.id.text_region, "field 'mTextRegion' and method 'onRegionClicked'");
        target.mTextRegion = finder.castView(view, R.id.text_region, "field 'mTextRegion'");
        view.setOnClickListener(new HLPersonalDataRegionClick(this, target));

        view = finder.findRequiredView(source, R.id.img_id_card_front, "field 'mImageIdCardFront' and method 'uploadIdCardFront'");
        target.mImageIdCardFront = finder.castView(view, R.id.img_id_card_front, "field 'mImageIdCardFront'");
        view.setOnClickListener(new HLPersonalDataIdCardFrontClick(this, target));

        target.mProgressIdCard = finder.castView(finder.findRequiredView(source, R.id.progress_id_card, "field 'mProgressIdCard'"), R.id.progress_id_card, "field 'mProgressIdCard'");

        view = finder.findRequiredView(source, R.id.text_upload_contact, "field 'mTextContact' and method 'onUploadContactClicked'");
        target.mTextContact = finder.castView(view, R.id.text_upload_contact, "field 'mTextContact'");
        view.setOnClickListener(new HLPersonalDataUploadContactClick(this, target));

        view = finder.findRequiredView(source, R.id.submit_data, "field 'mBtnSubmit' and method 'onSubmit'");
        target.mBtnSubmit = finder.castView(view, R.id.submit_data, "field 'mBtnSubmit'");
        view.setOnClickListener(new HLPersonalDataSubmitClick(this, target));

        target.mNotifyLine = finder.findRequiredView(source, R.id.layout_notify, "field 'mNotifyLine'");

        view = finder.findRequiredView(source, R.id.notify_close, "method 'closeNotify'");
        view.setOnClickListener(new HLPersonalDataCloseClick(this, target));

        view = finder.findRequiredView(source, R.id.btn_id_card_upload, "method 'uploadIdCardFront'");
        view.setOnClickListener(new HLPersonalDataIdCardUploadClick(this, target));
    }

    @Override
    public void reset(T target) {
        target.mTextGender = null;
        target.mTextRegion = null;
        target.mImageIdCardFront = null;
        target.mProgressIdCard = null;
        target.mTextContact = null;
        target.mBtnSubmit = null;
        target.mNotifyLine = null;
    }
}
