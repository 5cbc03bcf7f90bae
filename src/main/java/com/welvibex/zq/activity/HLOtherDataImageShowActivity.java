/*
 * Full-screen pager over the ImageUpload list received as data_list, starting at data_current,
 * with an "n/total" title. The trash button opens a confirmation dialog that is built once; its
 * buttons are handled by HLImageDeleteDialogListener and DialogDismissListener. finish is
 * overridden so every exit returns removedImages as data_list with RESULT_OK. ImagePageListener is
 * registered to follow page changes.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.dto.ImageUpload;
import com.welvibex.zq.util.FormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;

public class HLOtherDataImageShowActivity extends BaseActivity {
    @InjectView(R.id.hl_other_view_pager_show)
    ViewPager mPager;
    /**
     * Built on the first trash tap and reused afterwards.
     */
    AlertDialog dialog;
    @InjectView(R.id.text_title)
    TextView mTextTitle;

    /**
     * Replaced in onCreate by the list from the Intent.
     */
    ArrayList<ImageUpload> images = new ArrayList<>();
    ArrayList<ImageUpload> removedImages = new ArrayList<>();
    int currentIndex = 0;

    // Shows the current page as "position/total".
    void updateTitle() {
        // currentIndex is 0-based, so index 2 of 5 images shows "3/5".
        mTextTitle.setText(String.format("%d/%d", Integer.valueOf(currentIndex + 1),
                Integer.valueOf(images.size())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the adapter is set, because getCount and instantiateItem read images.
        images = getIntent().getParcelableArrayListExtra("data_list");
        currentIndex = getIntent().getIntExtra("data_current", 0);

        setContentView(R.layout.activity_hl_other_image_show);
        ButterKnife.inject(this);

        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ImagePageListener(this));
        mPager.setCurrentItem(currentIndex);
        updateTitle();
    }

    @OnClick(R.id.btn_back)
    void onBtnBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_trash)
    void onBtnTrashClicked() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("要删除这张图片吗?");
            builder.setPositiveButton("确定", new HLImageDeleteDialogListener(this));
            builder.setNegativeButton("取消", new DialogDismissListener(this));
            dialog = builder.create();
        }
        // Avoids calling show on a dialog that is already visible after repeated taps.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Because this runs on every exit, including the back button, the caller always receives
     * RESULT_OK with the removed list, which may be empty.
     */
    @Override
    public void finish() {
        Intent i = new Intent();
        i.putParcelableArrayListExtra("data_list", removedImages);
        setResult(RESULT_OK, i);
        super.finish();
    }

    final class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's view is itself the key object returned by instantiateItem.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(HLOtherDataImageShowActivity.this);
            ImageUpload image = images.get(position);
            // A non-empty local path is preferred over the remote URL.
            String str = FormatUtils.isEmpty(image.getPath()) ? image.getUrl() : image.getPath();
            // Items of type 1 show the image_load_fail drawable instead of loading anything.
            if (image.getType() == 1) {
                imageView.setImageResource(R.drawable.image_load_fail);
            } else {
                ImageLoader.getInstance().displayImage(str, imageView);
            }
            // The view is added to the pager's container and returned as the page key.
            container.addView(imageView);
            return imageView;
        }
    }
}
