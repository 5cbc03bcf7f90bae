/*
 * Shows and edits a user's school record: education, school name, major, grade, enrollment date,
 * address and an uploaded QR image. onCreateView inflates the layout once, injects the fields,
 * starts the presenter's load request and selects a tab on the host; showData then stores the
 * record as savedData and a clone as editData. Text inputs, the pickers and the QR image flow
 * write into editData. The QR flow runs an image picker, an upload through the presenter and then
 * showQRCodeUploaded. onSubmit validates editData and sends it only if it differs from savedData,
 * and showSaved makes the result the new savedData. onAttach must supply a TabSelectionCallback
 * host before any view is created.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.activity.EditableFragment;
import com.welvibex.zq.activity.HLOtherDataImageShowActivity;
import com.welvibex.zq.activity.TabSelectionCallback;
import com.welvibex.zq.activity.WebViewActivity;
import com.welvibex.zq.dto.ImageUpload;
import com.welvibex.zq.dto.SchoolData;
import com.welvibex.zq.presenter.SchoolDataCallback;
import com.welvibex.zq.presenter.SchoolDataPresenter;
import com.welvibex.zq.presenter.SchoolDataSaveCallback;
import com.welvibex.zq.presenter.SchoolDataUploadCallback;
import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.util.DateUtil;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.SchoolDataView;
import com.welvibex.zq.widget.SchoolChooseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class HLSchoolDataFragment extends BaseFragment implements EditableFragment, SchoolDataView {

    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @InjectView(R.id.text_education)
    TextView mTextEducation;

    @InjectView(R.id.text_school_name)
    TextView mTextSchoolName;

    @InjectView(R.id.input_major)
    EditText mInputMajor;

    @InjectView(R.id.input_grade)
    EditText mInputGrade;

    // 入学时间-日期
    @InjectView(R.id.text_in_school_date)
    TextView mTextInSchoolDate;

    @InjectView(R.id.input_addr)
    EditText mInputAddr;

    @InjectView(R.id.progress_qr_image_upload)
    ProgressBar mProgressQRCode;

    // 学信网二维码
    @InjectView(R.id.img_qr_upload)
    ImageView mImageQRCode;

    @InjectView(R.id.submit_data)
    Button mBtnSaveData;

    @InjectView(R.id.layout_notify)
    View mNotifyLine;

    /**
     * Kept across onCreateView calls so the layout is inflated and injected only once per fragment
     * instance.
     */
    private View rootView;

    /**
     * Stays null unless the attaching activity implements TabSelectionCallback, and is used in
     * onCreateView, showSaved and onSubmit.
     */
    private TabSelectionCallback host;

    /**
     * The three dialogs are created on first click and then reused, so their contents reflect the
     * state at creation time.
     */
    private SchoolChooseDialog schoolNameDialog;
    private DatePickerDialog datePickerDialog;
    private AlertDialog educationDialog;

    /**
     * Last record loaded or saved; isDataChanged compares editData against it with equals.
     */
    private SchoolData savedData = new SchoolData();

    SchoolData editData = new SchoolData();

    /**
     * Holds the load, save and upload requests used below; this fragment is passed in as its view.
     */
    private SchoolDataPresenter presenter = new SchoolDataPresenter(this);

    /**
     * Fills the views from the loaded record. The first QR URL is also stored as the image tag, so
     * a later tap opens the preview instead of the picker. With a null or empty list the tag and
     * image are left as they were.
     */
    @Override
    public final void showData(Object schoolData) {

        SchoolData data = (SchoolData) schoolData;

        mBtnSaveData.setEnabled(true);
        savedData = data;
        editData = data.clone();

        mTextEducation.setText(savedData.getEducation());
        mTextSchoolName.setText(savedData.getSchoolName());
        mInputMajor.setText(savedData.getMajor());
        mInputGrade.setText(savedData.getGrade());
        mInputAddr.setText(savedData.getAddr());
        mTextInSchoolDate.setText(savedData.getInSchoolDate());
        if(savedData.getQrCodeImgs() != null && !savedData.getQrCodeImgs().isEmpty()){
            mImageQRCode.setTag(savedData.getQrCodeImgs().get(0));
            ImageLoader.getInstance().displayImage(savedData.getQrCodeImgs().get(0),mImageQRCode);
        }

    }

    /**
     * Adopts the saved record and re-enables the button. The views are not refreshed because they
     * already show what was sent.
     */
    @Override
    public final void showSaved(Object saved) {

        SchoolData data = (SchoolData) saved;

        this.savedData = data;

        editData = data.clone();

        mBtnSaveData.setEnabled(true);

        host.deselectTab(R.id.hl_tab_2);
    }

    /**
     * Re-enables the submit button that onSubmit disabled, so the user can retry.
     */
    @Override
    public final void showFailure(String message) {
        showToast(message);
        mBtnSaveData.setEnabled(true);
    }

    @Override
    public final void showWarning(String message) {
        showToast(message);
        mBtnSaveData.setEnabled(true);
    }

    @OnClick(R.id.notify_close)
    void closeNotify() {
        mNotifyLine.setVisibility(View.GONE);
    }

    /**
     * The URL is stored only while the tag is non-null. If the image was removed through the
     * preview before the upload finished, the uploaded URL is dropped and the progress bar is left
     * as it is. The local file path in the tag is replaced by the remote URL.
     */
    @Override
    public final void showQRCodeUploaded(String url) {
        if (mImageQRCode.getTag() != null) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(url);
            editData.setQrCodeImgs(imgList);
            mProgressQRCode.setVisibility(View.GONE);
            mImageQRCode.setTag(url);
        }
    }

    /**
     * Clearing the tag makes the next tap open the picker again; editData keeps whatever QR list
     * it had.
     */
    @Override
    public final void showQRCodeUploadFailed() {
        mProgressQRCode.setVisibility(View.GONE);
        mImageQRCode.setImageResource(R.drawable.image_load_fail);
        mImageQRCode.setTag(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the reused root is detached from its old container
        // before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_hl_school_data, null);
            ButterKnife.inject(this, rootView);
        }

        // The load runs on every view creation, including reuse, so returning to this screen
        // refetches the record.
        presenter.loadRequest.execute(new SchoolDataCallback(presenter));

        host.selectTab(R.id.hl_tab_2);

        return rootView;
    }

    @OnClick(R.id.text_education)
    void onEducationClicked() {
        // The dialog is built once with this array, and its listener gets the same array to turn a
        // chosen index into text.
        final String[] educations = getResources().getStringArray(R.array.educations);
        if (educationDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("学历选择");
            builder.setItems(educations, new EducationChoiceListener(this, educations));
            educationDialog = builder.create();
        }
        if (!educationDialog.isShowing()) {
            educationDialog.show();
        }
    }

    @OnClick(R.id.text_school_name)
    void onSchoolNameClicked() {
        if (schoolNameDialog == null) {
            schoolNameDialog = new SchoolChooseDialog(getContext(),
                    new SchoolNameSelectedListener(this));
        }
        if (!schoolNameDialog.isShowing()) {
            schoolNameDialog.show();
        }
    }

    @OnClick(R.id.layout_in_school_date)
    void onInSchoolDateClicked() {
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            // Starts the picker at the current enrollment date. Date.getYear counts from 1900, so
            // 115 becomes 2015, while getMonth and Calendar.MONTH both count from 0. If parsing
            // throws, the calendar keeps the current date. Because the dialog is cached, later
            // date changes do not move its initial date.
            if (!FormatUtils.isEmpty(editData.getInSchoolDate())) {
                try {
                    final Date date = DateUtil.parse(editData.getInSchoolDate());
                    calendar.set(Calendar.YEAR, date.getYear() + 1900);
                    calendar.set(Calendar.MONTH, date.getMonth());
                    calendar.set(Calendar.DATE, date.getDate());
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DATE);
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickedListener(this),
                    year, monthOfYear, dayOfMonth);
        }
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    @OnClick(R.id.img_qr_upload)
    void onQRCodeImageClicked() {
        // A non-null tag means an image is present. The preview opens with that single image at
        // index 0 under request 153; otherwise the picker is opened for one image with the camera
        // allowed, under request 16.
        if (mImageQRCode.getTag() != null) {
            ArrayList<ImageUpload> imageUploads = new ArrayList<>();
            ImageUpload imageUpload = new ImageUpload();
            imageUpload.setUrl(mImageQRCode.getTag().toString());
            imageUploads.add(imageUpload);
            Intent intent = new Intent(getContext(), HLOtherDataImageShowActivity.class);
            intent.putParcelableArrayListExtra("data_list", imageUploads);
            intent.putExtra("data_current", 0);
            startActivityForResult(intent, 153);
        } else {
            Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", 1);
            intent.putExtra("select_count_mode", 0);
            startActivityForResult(intent, 16);
        }
    }

    @OnClick(R.id.what_chsi_qr_code)
    void onWhatQRCodeClicked() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", String.format("%s/open/toStatic?type=1", ApiEndpoints.getBaseUrlLegacy()));
        startActivity(intent);
    }

    @OnClick(R.id.submit_data)
    void onSubmit() {
        // Text inputs are copied into editData first, then each field is checked in order. The
        // first empty one shows a toast and stops the submit.
        collectInputs();
        if (FormatUtils.isEmpty(editData.getEducation())) {
            showToast("请选择学历");
            return;
        }
        if (FormatUtils.isEmpty(editData.getSchoolName())) {
            showToast("请选择学校");
            return;
        }
        if (FormatUtils.isEmpty(editData.getMajor())) {
            showToast("请输入专业");
            return;
        }
        if (FormatUtils.isEmpty(editData.getGrade())) {
            showToast("请输入班级");
            return;
        }
        if (FormatUtils.isEmpty(editData.getInSchoolDate())) {
            showToast("请选择入学时间");
            return;
        }
        if (FormatUtils.isEmpty(editData.getAddr())) {
            showToast("请输入详细地址");
            return;
        }
        if (editData.getQrCodeImgs() == null || editData.getQrCodeImgs().isEmpty()) {
            showToast("请上传学信网二维码");
            return;
        }
        // When nothing differs from savedData, no request is sent and the tab is simply
        // deselected.
        if (isDataChanged()) {
            // The button stays disabled until showSaved, showFailure or showWarning enables
            // it again, which blocks double submission.
            mBtnSaveData.setEnabled(false);
            // data is editData itself rather than a copy, and the save callback receives that same
            // object.
            SchoolData data = editData;
            presenter.saveRequest.put("education", data.getEducation());
            presenter.saveRequest.put("schoolName", data.getSchoolName());
            presenter.saveRequest.put("major", data.getMajor());
            presenter.saveRequest.put("grade", data.getGrade());
            presenter.saveRequest.put("inSchoolDate", data.getInSchoolDate());
            presenter.saveRequest.put("addr", data.getAddr());
            presenter.saveRequest.put("qrCodeImgs", data.getQrCodeImgs());
            presenter.saveRequest.execute(new SchoolDataSaveCallback(presenter, data));
        }else{
            host.deselectTab(R.id.hl_tab_2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled results, including unknown request codes,
        // skip super as well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 153:
                    try {
                        ArrayList<ImageUpload> uploadArrayList = data
                                .getParcelableArrayListExtra("data_list");
                        // A returned non-empty list from the preview is treated as removal of the
                        // image: the tag is cleared, the add placeholder is shown and editData
                        // gets an empty QR list, which onSubmit then rejects. A null or empty list
                        // leaves the image untouched.
                        if (uploadArrayList == null || uploadArrayList.size() <= 0) {
                            break;
                        }
                        mImageQRCode.setTag(null);
                        mImageQRCode.setImageResource(R.drawable.add_pic);
                        mProgressQRCode.setVisibility(View.GONE);
                        editData.setQrCodeImgs(new ArrayList<>());
                    } catch (Exception e) {
                    }
                    break;
                case 16:
                    if (data == null) {
                        break;
                    }

                    ArrayList<String> selects = data.getStringArrayListExtra("select_result");
                    if (selects != null && !selects.isEmpty()) {
                        // The tag is set to the local path before uploading, so
                        // showQRCodeUploaded's non-null check passes when the upload completes.
                        // The upload starts only if the picked file exists.
                        mImageQRCode.setTag("file:///" + selects.get(0));
                        ImageLoader.getInstance().displayImage("file:///" + selects.get(0), mImageQRCode);
                        mProgressQRCode.setVisibility(View.VISIBLE);
                        String path = selects.get(0);
                        if (path != null) {
                            File file = new File(path);
                            if (file.exists()) {
                                presenter.uploadRequest.put("name", file.getName());
                                presenter.uploadRequest.put("type", Integer.valueOf(1));
                                presenter.uploadRequest.upload(file, new SchoolDataUploadCallback(presenter));
                            }
                        }
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other activity leaves host null.
        if (activity instanceof TabSelectionCallback) {
            host = (TabSelectionCallback) activity;
        } else {
            new StringBuilder().append("Activity must implements ").append(TabSelectionCallback.class);
        }
        activity.getClass().getName();
    }

    /**
     * Copies only the three text inputs, trimmed; education, school name, date and QR images reach
     * editData by other paths.
     */
    private void collectInputs() {
        editData.setMajor(mInputMajor.getText().toString().trim());
        editData.setGrade(mInputGrade.getText().toString().trim());
        editData.setAddr(mInputAddr.getText().toString().trim());
    }

    /**
     * Calls collectInputs itself so the comparison sees current text even when called from outside
     * this fragment.
     */
    @Override
    public final boolean isDataChanged() {
        collectInputs();
        return !savedData.equals(editData);
    }

}
