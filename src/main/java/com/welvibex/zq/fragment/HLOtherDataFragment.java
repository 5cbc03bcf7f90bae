/*
 * Shows and edits three image lists (course, certificate and income), each in its own RecyclerView
 * backed by an adapter tied to request code 16, 17 or 18. On view creation it asks the presenter's
 * data model to load. showData keeps the loaded OtherData as the baseline and a clone of it as
 * editedData. Adding an image opens a single-image selector, adds a local item of type 0 and
 * uploads the file; the upload callback reports back through showImageUploaded or showImageFailed
 * with the same code. On submit, isDataChanged rebuilds editedData from the adapters' type-2 items
 * and compares it with the baseline before the presenter submits.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.activity.EditableFragment;
import com.welvibex.zq.activity.HLOtherDataImageShowActivity;
import com.welvibex.zq.activity.TabSelectionCallback;
import com.welvibex.zq.adapter.OtherDataImageRecyclerListAdapter;
import com.welvibex.zq.dto.ImageUpload;
import com.welvibex.zq.dto.OtherData;
import com.welvibex.zq.presenter.ImageUploadCallback;
import com.welvibex.zq.presenter.OtherDataCallback;
import com.welvibex.zq.presenter.OtherDataPresenter;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.OtherDataUploadView;
import com.zhongqian.zq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 其他资料 展示，支持上传
 */
public class HLOtherDataFragment extends BaseFragment implements EditableFragment, OtherDataImageRecyclerListAdapter.ImageActionListener, OtherDataUploadView {

    private View rootView;
    @InjectView(R.id.recycler_course) RecyclerView mRecyclerCourse;
    @InjectView(R.id.recycler_certificate) RecyclerView mRecyclerCertificate;
    @InjectView(R.id.recycler_income) RecyclerView mRecyclerIncome;
    @InjectView(R.id.submit_data) Button mBtnSave;
    private TabSelectionCallback tabListener;
    /**
     * Baseline last loaded or saved; isDataChanged compares editedData against it.
     */
    private OtherData otherData = new OtherData();
    /**
     * Rewritten by isDataChanged from the adapters' contents; this is the object that is
     * submitted.
     */
    OtherData editedData = new OtherData();
    /**
     * The number given to each adapter matches the request code that onActivityResult and the
     * upload callbacks map back to it: 16 for course, 17 for certificate, 18 for income.
     */
    OtherDataImageRecyclerListAdapter courseAdapter = new OtherDataImageRecyclerListAdapter(16,this);
    OtherDataImageRecyclerListAdapter certificateAdapter = new OtherDataImageRecyclerListAdapter(17,this);
    OtherDataImageRecyclerListAdapter incomeAdapter = new OtherDataImageRecyclerListAdapter(18,this);
    OtherDataPresenter presenter = new OtherDataPresenter(this);

    @Override
    public final void showData(Object data) {
        // The cast throws ClassCastException if the presenter passes anything but an OtherData.
        OtherData result = (OtherData) data;
        mBtnSave.setEnabled(true);
        otherData = result;
        // editedData is a separate clone, so isDataChanged can rewrite its lists and still compare
        // them with otherData.
        editedData = result.clone();
        loadImages();
        // Undoes the tab selection made in onCreateView once the data has arrived.
        tabListener.deselectTab(R.id.hl_tab_4);
    }

    @Override
    public final void showSaved(Object data) {
        // After a successful save, the saved object becomes the new baseline, so submitting again
        // at once finds no change and only deselects the tab.
        otherData = (OtherData) data;
        mBtnSave.setEnabled(true);
        editedData = otherData.clone();
        loadImages();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached as in the chat input fragment. Injection, decorations and adapters
        // are set up only on the first inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_hl_other_data, null);
            ButterKnife.inject(this, rootView);

            int spacing = getResources().getDimensionPixelSize(R.dimen.list_item_space);
            mRecyclerCourse.addItemDecoration(new SpaceItemDecoration(spacing));
            mRecyclerCertificate.addItemDecoration(new SpaceItemDecoration(spacing));
            mRecyclerIncome.addItemDecoration(new SpaceItemDecoration(spacing));
            mRecyclerCourse.setAdapter(courseAdapter);
            mRecyclerCertificate.setAdapter(certificateAdapter);
            mRecyclerIncome.setAdapter(incomeAdapter);
        }
        // This runs on every onCreateView, including when the cached view is reused, so each
        // recreation selects the tab and reloads the data.
        tabListener.selectTab(R.id.hl_tab_4);
        presenter.dataModel.execute(new OtherDataCallback(presenter));
        return rootView;
    }

    /**
     * Loaded images get type 2, which marks an item that already has a remote URL. isDataChanged
     * keeps only type-2 items, while newly picked local files start as type 0.
     */
    private void loadImages(){
        for (String url : otherData.getCourseImgs()) {
            ImageUpload imageUpload = new ImageUpload();
            imageUpload.setType(2);
            imageUpload.setUrl(url);
            courseAdapter.addItem(imageUpload);
        }
        for (String url : otherData.getCertificateImgs()) {
            ImageUpload imageUpload = new ImageUpload();
            imageUpload.setType(2);
            imageUpload.setUrl(url);
            certificateAdapter.addItem(imageUpload);
        }
        for (String url : otherData.getIncomeImgs()) {
            ImageUpload imageUpload = new ImageUpload();
            imageUpload.setType(2);
            imageUpload.setUrl(url);
            incomeAdapter.addItem(imageUpload);
        }
    }

    final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view,
                RecyclerView parent, RecyclerView.State state) {
            // Every item except the first gets a left gap of spacing pixels. For example, with
            // spacing 8, item 0 sits flush and each later item starts 8px after the one before it.
            if (parent.getChildPosition(view) != 0) {
                outRect.left = spacing;
            }
        }
    }

    @OnClick(R.id.submit_data)
    void onSubmit() {
        // With nothing changed, submit only deselects the tab. With changes and pending uploads, a
        // confirm dialog, built once and then reused, hands the choice to the save and cancel
        // listeners.
        if(isDataChanged()){
            // hasPendingUpload is recomputed by the isDataChanged call just above, so it must not
            // be read before that call.
            if (hasPendingUpload) {
                if (confirmDialog == null) {
                    confirmDialog = new AlertDialog.Builder(getContext()).create();
                    confirmDialog.setMessage("您还有未上传完成的图片,确定要提交吗");
                    confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",new HLOtherDataSaveConfirmListener(this));
                    confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new HLOtherDataCancelListener(this));
                }
                confirmDialog.show();
            } else {
                // The button stays disabled while the submit is in flight. showFailure, showSaved
                // and showData re-enable it.
                mBtnSave.setEnabled(false);
                presenter.submit(editedData);
            }
        }else{
            tabListener.deselectTab(R.id.hl_tab_4);
        }
    }

    AlertDialog confirmDialog;
    private boolean hasPendingUpload = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement TabSelectionCallback; otherwise tabListener stays null, and the
        // selectTab call in onCreateView would throw NullPointerException.
        if (activity instanceof TabSelectionCallback) {
            tabListener = (TabSelectionCallback) activity;
        } else {
            new StringBuilder("Activity must implements ").append(TabSelectionCallback.class);
        }
        activity.getClass().getName();
    }

    @Override
    public final boolean isDataChanged() {
        // This has side effects: it recomputes hasPendingUpload and replaces editedData's three
        // lists from the adapters. Type-2 items contribute their URL; any other type marks an
        // upload as pending and is left out. For example, an income adapter holding a type-2 item
        // 'a' and a type-0 local file yields an income list of ['a'], with hasPendingUpload set to
        // true.
        hasPendingUpload = false;
        List<String> imgs = new ArrayList<>();
        for (ImageUpload item : incomeAdapter.imageList) {
            if (item.getType() == 2) {
                imgs.add(item.getUrl());
            } else {
                hasPendingUpload = true;
            }
        }
        editedData.setIncomeImgs(imgs);
        imgs = new ArrayList<>();
        for (ImageUpload item : certificateAdapter.imageList) {
            if (item.getType() == 2) {
                imgs.add(item.getUrl());
            } else {
                hasPendingUpload = true;
            }
        }
        editedData.setCertificateImgs(imgs);
        imgs = new ArrayList<>();
        for (ImageUpload item : courseAdapter.imageList) {
            if (item.getType() == 2) {
                imgs.add(item.getUrl());
            } else {
                hasPendingUpload = true;
            }
        }
        editedData.setCourseImgs(imgs);
        // The answer depends on OtherData.equals, comparing the baseline with the rebuilt copy.
        return !otherData.equals(editedData);
    }

    @Override
    public final void onImageClicked(int requestCode, int selectedIndex, ArrayList<ImageUpload> imageList) {
        // The viewer returns under the same request code. Any list it sends back as data_list is
        // treated in onActivityResult as images to remove from the matching adapter.
        Intent intent = new Intent(getContext(), HLOtherDataImageShowActivity.class);
        intent.putParcelableArrayListExtra("data_list", imageList);
        intent.putExtra("data_current", selectedIndex);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onAddButtonClicked(int requestCode) {
        // One image at a time, with the camera offered; the adapter's request code routes the
        // result back to that adapter.
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 16:
                case 17:
                case 18:
                    if (data != null) {
                        List<String> imgList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        if (imgList != null && imgList.size() > 0) {
                            //本地有图添加到view中
                            ImageUpload imageUpload = new ImageUpload();

                            String url = "file://" + imgList.get(0);
                            boolean isAdded = false;
                            imageUpload.setPath(url);
                            imageUpload.setType(0);

                            switch (requestCode) {
                                case 16:
                                    isAdded = courseAdapter.addItem(imageUpload);
                                    break;
                                case 17:
                                    isAdded = certificateAdapter.addItem(imageUpload);
                                    break;
                                case 18:
                                    isAdded = incomeAdapter.addItem(imageUpload);
                                    break;
                                default:
                                    break;
                            }
                            // An upload starts only if the adapter accepted the new item.
                            if (isAdded) {
                                // 只上传本地存在的文件
                                if (!FormatUtils.isEmpty(imageUpload.getPath())
                                        && imageUpload.getPath().startsWith("file://")) {
                                    File file = new File(imageUpload.getPath().substring(7, imageUpload.getPath().length()));
                                    if (file.exists()) {
                                        // The name and type parameters are set on the shared
                                        // uploader before each upload. The callback carries the
                                        // item and the request code, so the result returns to the
                                        // right adapter.
                                        presenter.uploader.put("name", file.getName());
                                        presenter.uploader.put("type", Integer.valueOf(1));
                                        presenter.uploader.upload(file, new ImageUploadCallback(presenter, imageUpload, requestCode));
                                    }
                                }
                            }
                        }
                        // data_list is the extra that onImageClicked sends to the viewer. When a
                        // result carries it, those items are removed from the adapter picked by
                        // the request code.
                        ArrayList<ImageUpload> removedImages = data.getParcelableArrayListExtra("data_list");
                        if (removedImages != null && removedImages.size() > 0) {
                            switch (requestCode) {
                                case 16:
                                    courseAdapter.removeImages(removedImages);
                                    break;
                                case 17:
                                    certificateAdapter.removeImages(removedImages);
                                    break;
                                case 18:
                                    incomeAdapter.removeImages(removedImages);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                // Other request codes reach super only on RESULT_OK; results that are not OK are
                // ignored entirely.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public final void showImageUploaded(ImageUpload upload, int code) {
        // Routes the uploaded item back to its adapter by request code; codes outside 16–18 are
        // ignored.
        switch (code) {
            case 16:
                courseAdapter.addItem(upload);
                break;
            case 17:
                certificateAdapter.addItem(upload);
                break;
            case 18:
                incomeAdapter.addItem(upload);
                break;
        }
    }

    @Override
    public final void showImageFailed(ImageUpload upload, int code) {
        // Uses the same routing as showImageUploaded, so a failed item is handed back to the
        // adapter it came from.
        switch (code) {
            case 16:
                courseAdapter.addItem(upload);
                break;
            case 17:
                certificateAdapter.addItem(upload);
                break;
            case 18:
                incomeAdapter.addItem(upload);
                break;
        }
    }

    @Override
    public final void showWarning(String msg) {
        // Only shows the message; unlike showFailure, it leaves the save button as it is.
        showToast(msg);
    }

    @Override
    public final void showFailure(String msg) {
        showToast(msg);
        this.mBtnSave.setEnabled(true);
    }
}
