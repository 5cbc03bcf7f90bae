package com.welvibex.zq.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.activity.EditableFragment;
import com.welvibex.zq.activity.StringTripleCallback;
import com.welvibex.zq.activity.TabSelectionCallback;
import com.welvibex.zq.dto.PersonalData;
import com.welvibex.zq.presenter.PersonalDataCallback;
import com.welvibex.zq.presenter.PersonalDataPresenter;
import com.welvibex.zq.presenter.PersonalDataSaveCallback;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.PersonalDataView;
import com.welvibex.zq.widget.cityView.AreaPickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 个人资料: first tab of HLUserDataEditActivity. Gender, region, the front of the ID card and the
 * phone's contacts are collected and saved through PersonalDataPresenter.
 */
public class HLPersonalDataFragment extends BaseFragment implements EditableFragment, PersonalDataView,
        StringTripleCallback {

    static final String[] GENDERS = {"男", "女"};

    @InjectView(R.id.text_gender)
    TextView mTextGender;

    @InjectView(R.id.text_region)
    TextView mTextRegion;

    // 身份证正面照
    @InjectView(R.id.img_id_card_front)
    ImageView mImageIdCardFront;

    @InjectView(R.id.progress_id_card)
    ProgressBar mProgressIdCard;

    // 通讯录
    @InjectView(R.id.text_upload_contact)
    TextView mTextContact;

    @InjectView(R.id.submit_data)
    Button mBtnSubmit;

    @InjectView(R.id.layout_notify)
    View mNotifyLine;

    private View rootView;

    private TabSelectionCallback host;

    private AlertDialog genderDialog;
    private AreaPickerDialog areaDialog;

    private PersonalData savedData = new PersonalData();

    PersonalData editData = new PersonalData();

    private PersonalDataPresenter presenter = new PersonalDataPresenter(this);

    @Override
    public final void showData(PersonalData data) {
        mBtnSubmit.setEnabled(true);
        savedData = data;
        // editData is edited by the form and savedData stays as loaded; isDataChanged compares
        // the two, so both must start equal.
        editData = data.clone();

        mTextGender.setText(savedData.getGender());
        showRegion();
        showContactCount();
        if (!FormatUtils.isEmpty(savedData.getIdCardFront())) {
            mImageIdCardFront.setTag(savedData.getIdCardFront());
            ImageLoader.getInstance().displayImage(savedData.getIdCardFront(), mImageIdCardFront);
        }
    }

    @Override
    public final void showSaved(PersonalData saved) {
        this.savedData = saved;
        editData = saved.clone();
        mBtnSubmit.setEnabled(true);
        host.deselectTab(R.id.hl_tab_1);
    }

    @Override
    public final void showFailure(String message) {
        showToast(message);
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public final void showWarning(String message) {
        showToast(message);
        mBtnSubmit.setEnabled(true);
    }

    @Override
    public final void showUploadFailed(int position) {
        mProgressIdCard.setVisibility(View.GONE);
        mImageIdCardFront.setImageResource(R.drawable.image_load_fail);
        // Clearing the tag and the field makes submit ask for the photo again.
        mImageIdCardFront.setTag(null);
        editData.setIdCardFront("");
    }

    @Override
    public final void showUploaded(String url, int position) {
        mProgressIdCard.setVisibility(View.GONE);
        mImageIdCardFront.setTag(url);
        editData.setIdCardFront(url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation and injected only once.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_hl_personal_data, null);
            ButterKnife.inject(this, rootView);
        }
        presenter.personalDataRequest.execute(new PersonalDataCallback(presenter));
        host.selectTab(R.id.hl_tab_1);
        return rootView;
    }

    @OnClick(R.id.notify_close)
    void closeNotify() {
        mNotifyLine.setVisibility(View.GONE);
    }

    @OnClick(R.id.text_gender)
    void onGenderClicked(View view) {
        if (genderDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("性别选择");
            builder.setItems(GENDERS, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    editData.setGender(GENDERS[which]);
                    mTextGender.setText(GENDERS[which]);
                }
            });
            genderDialog = builder.create();
        }
        if (!genderDialog.isShowing()) {
            genderDialog.show();
        }
    }

    @OnClick(R.id.text_region)
    void onRegionClicked() {
        if (areaDialog == null) {
            areaDialog = new AreaPickerDialog(getContext(), this);
        }
        if (!areaDialog.isShowing()) {
            areaDialog.show();
        }
    }

    /**
     * The area picker hands back the province's code, the province and the city; no district.
     */
    @Override
    public final void onResult(String provinceCode, String province, String city) {
        editData.setProvince(province);
        editData.setCity(city);
        editData.setDistrict("");
        showRegion();
    }

    /**
     * Both the ID card image and its upload button pick one photo; request code 17 brings it back.
     */
    @OnClick({R.id.img_id_card_front, R.id.btn_id_card_upload})
    void uploadIdCardFront(View view) {
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(intent, 17);
    }

    /**
     * Reading the contacts needs READ_CONTACTS; without it the permission is asked for, and a
     * refusal offers the app's settings page.
     */
    @OnClick(R.id.text_upload_contact)
    void onUploadContactClicked() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage("读取通讯录权限被拒绝，请在设置中开启")
                    .setPositiveButton("去设置", new HLPersonalDataOpenSettingsListener(this))
                    .setNegativeButton("取消", new HLPersonalDataDialogCancelListener(this))
                    .show();
        }
    }

    @OnClick(R.id.submit_data)
    void onSubmit() {
        // The first missing item shows its prompt and stops.
        if (FormatUtils.isEmpty(editData.getGender())) {
            showToast("请选择性别");
            return;
        }
        if (FormatUtils.isEmpty(editData.getProvince())) {
            showToast("请选择所在地区");
            return;
        }
        if (FormatUtils.isEmpty(editData.getIdCardFront())) {
            showToast("请上传身份证正面照");
            return;
        }
        if (editData.getContacts() == null || editData.getContacts().isEmpty()) {
            showToast("请上传通讯录");
            return;
        }
        // With nothing changed, no request is sent and the tab is just left.
        if (isDataChanged()) {
            // The button stays disabled until showSaved, showFailure or showWarning.
            mBtnSubmit.setEnabled(false);
            PersonalData data = editData;
            presenter.personalDataRequestPlain.put("gender", data.getGender());
            presenter.personalDataRequestPlain.put("province", data.getProvince());
            presenter.personalDataRequestPlain.put("city", data.getCity());
            presenter.personalDataRequestPlain.put("district", data.getDistrict());
            presenter.personalDataRequestPlain.put("idCardFront", data.getIdCardFront());
            presenter.personalDataRequestPlain.put("contacts", data.getContacts());
            presenter.personalDataRequestPlain.execute(new PersonalDataSaveCallback(presenter, data));
        } else {
            host.deselectTab(R.id.hl_tab_1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 17 && data != null) {
            ArrayList<String> selects = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (selects != null && !selects.isEmpty()) {
                // The local file is previewed right away; showUploaded later stores the URL.
                mImageIdCardFront.setTag("file:///" + selects.get(0));
                ImageLoader.getInstance().displayImage("file:///" + selects.get(0), mImageIdCardFront);
                mProgressIdCard.setVisibility(View.VISIBLE);
                presenter.uploadFile(selects.get(0), 0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TabSelectionCallback) {
            host = (TabSelectionCallback) activity;
        }
    }

    @Override
    public final boolean isDataChanged() {
        return !savedData.equals(editData);
    }

    private void readContacts() {
        List<String> numbers = new ArrayList<>();
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    numbers.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        editData.setContacts(numbers);
        showContactCount();
    }

    private void showRegion() {
        if (FormatUtils.isEmpty(editData.getProvince())) {
            mTextRegion.setText("");
        } else {
            mTextRegion.setText((editData.getProvince() + " " + editData.getCity() + " " + editData.getDistrict()).trim());
        }
    }

    private void showContactCount() {
        int count = editData.getContacts() == null ? 0 : editData.getContacts().size();
        mTextContact.setText(count == 0 ? "未上传" : "已读取" + count + "个联系人");
    }
}
