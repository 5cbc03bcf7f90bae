/*
 * Full-screen viewer for the images in the "paths" extra. In local mode, the default, every path
 * is decoded up front into a downsampled, rotation-corrected bitmap stored in bitmaps at the same
 * index as its path. Otherwise the adapter loads each path through ImageLoader with memory and
 * disk caching. The pager starts at the "page" extra, the counter shows the position plus one over
 * the number of paths, and tapping an image goes to OriginalImageCloseListener.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhongqian.zq.R;

import java.util.ArrayList;

public class ShowOriginalImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	
	ViewPager pager;
	TextView pageText;
	
	int page;
	ArrayList<String> paths;
	ArrayList<Bitmap> bitmaps;
	boolean local;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
		setContentView(R.layout.activity_show_original_img);
		// 将参数配置给ImageLoader
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
		// ImageLoader must be initialised before the adapter calls displayImage; this uses the
		// library's default configuration.
		ImageLoader.getInstance().init(configuration);
		pager = (ViewPager)findViewById(R.id.show_original_vp);
		pageText = (TextView)findViewById(R.id.show_original_tv);
		bitmaps = new ArrayList<Bitmap>();
		
		Intent intent = getIntent();
		local = intent.getBooleanExtra("local", true);
		page = intent.getIntExtra("page", 0);
		paths = intent.getStringArrayListExtra("paths");

	    if (local) {
    		for(int i=0;i<paths.size();i++){
    			BitmapFactory.Options opts = new BitmapFactory.Options();   
    			// The first decode only fills outWidth and outHeight without allocating pixels;
    			// the flag is then cleared so the second decode produces the bitmap.
    			opts.inJustDecodeBounds = true;
    			BitmapFactory.decodeFile(paths.get(i),opts);
    			opts.inJustDecodeBounds = false;
    			final int width = opts.outWidth;
    			final int height = opts.outHeight;
    			int be = 1;
    			
    			// 指定大小的图片可用下列方法进行压缩
    			int screenWidth = 1080;
    			int screenHeight = 1920;
    			// The sample factor follows the side that exceeds the 1080x1920 box most. For
    			// example, 4320x2430 gives ratios 4.0 and about 1.27, so be is 4 and inSampleSize
    			// is 8, which decodes to 540x303. A 800x600 image takes neither branch, so be
    			// stays 1 and is then doubled to 2, which halves it.
    			if (width / (float)screenWidth > height /(float) screenHeight && width > screenWidth) {
    				be = (int) (width / (float) screenWidth);
    			} else if (width /(float) screenWidth< height /(float) screenHeight && height > screenHeight) {
    				be = (int) (height /(float) screenHeight);
    			}
    			// The truncating cast can give 0 only if the ratio is below 1, and this guard
    			// keeps the factor at least 1 before doubling.
    			if (be <= 0) be = 1;
    			opts.inSampleSize = be * 2;
    			
    			Bitmap bt = BitmapFactory.decodeFile(paths.get(i),opts);   
    			// Every path adds exactly one bitmap, rotated or not, so bitmaps indexes match
    			// paths and the adapter can use position for both.
    			int degree = FileUtils.readRotationDegree(paths.get(i));
    			if (degree != 0) {
    				bt = FileUtils.rotateBitmap(degree, bt);
    			    bitmaps.add(bt);
    			} else {
    				bitmaps.add(bt);
    			}
    		}
		}
		OriginalImageAdapter adapter = new OriginalImageAdapter();
		pager.setAdapter(adapter);
		pager.setCurrentItem(page);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// The total always comes from paths, in local mode as well.
		pageText.setText((arg0+1)+"/"+paths.size());
	}

	@Override
	public void onPageSelected(int arg0) {}
	
	final class OriginalImageAdapter extends PagerAdapter {
		final ShowOriginalImageActivity activity = ShowOriginalImageActivity.this;

		@Override
		public int getCount() {
			// Local mode pages over the decoded bitmaps and remote mode over the paths; both hold
			// one entry per path.
			return local ? bitmaps.size() : paths.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = new ImageView(ShowOriginalImageActivity.this);
			// 配置相关参数
			DisplayImageOptions options;
			// These options apply only to remote loading. RGB_565 stores 2 bytes per pixel instead
			// of the 4 of ARGB_8888.
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		    if (local) {
				view.setImageBitmap(bitmaps.get(position));
		    } else {
		    	ImageLoader.getInstance().displayImage(paths.get(position),view, options);
		    }
		    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.setOnClickListener(new OriginalImageCloseListener(this));
			// The ImageView itself is the page key, which is why isViewFromObject compares by
			// identity and destroyItem removes the object it is given.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
	}
	
}
