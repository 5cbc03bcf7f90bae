/*
 * Launch screen. On Lollipop and later it asks for WRITE_EXTERNAL_STORAGE when that is missing.
 * startLaunch runs at once or after the grant, and a denial finishes the activity. startLaunch
 * fades in the launch image from the image loader's disk cache for the stored wait time, or the
 * built-in drawable for three seconds. onLaunchImage stores a newer image's url, wait time and
 * version in the "launchUrl" preferences that startLaunch reads. openNextActivity goes to the
 * navigation guide when first_launch is set, and to the main screen otherwise.
 */
package com.welvibex.zq.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.LaunchImg;
import com.welvibex.zq.presenter.LaunchImgHolder;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.util.PreferenceHelper;
import com.welvibex.zq.view.LaunchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity implements LaunchImageView{
	LaunchImgHolder launchHolder;
	@InjectView(R.id.launch_pic)
	ImageView mLaunchPic;
	@InjectView(R.id.cacheImage)
	ImageView mCacheView;

	// Closes the launch screen and opens the navigation guide on first launch, otherwise the main screen.
	static void openNextActivity(LaunchActivity activity) {
		// finish only schedules the close, so the startActivity calls below still run.
		activity.finish();
		if (PreferenceHelper.getBoolean(activity.getClass(), "first_launch")) {
			Class<?> activityClass = activity.getClass();
			Context context = ApplicationContext.getAppContext();
			// A missing application context ends the method with an exception, and no next screen
			// opens.
			if (context == null) {
				throw new RuntimeException();
			}
			SharedPreferences.Editor editor = context.getSharedPreferences(activityClass.getName(), 0).edit();
			editor.putBoolean("first_launch", false);
			editor.commit();
			activity.startActivity(new Intent(activity, NavigationActivity.class));
		} else {
			activity.startActivity(new Intent(activity, MainActivity.class));
		}
	}

	@Override
	public final void onLaunchImage(LaunchImg image) {
		SharedPreferences sp = ApplicationContext.getInstance().getBaseContext().getSharedPreferences("launchUrl", 0);
		// Nothing cached reads as 0. A matching version returns early, with no download and no
		// write.
		int cacheVersion = sp.getInt("version", 0);
		if (cacheVersion == image.getVersion())
			return;
		LaunchImgHolder _holder = launchHolder;
		ImageView _img = mCacheView;
		// Showing the image in the cache view makes the image loader fetch it now, ahead of a
		// later launch.
		ImageLoader.getInstance().displayImage(
				_holder.launchImg.getImgUrl(), _img, ImageOptions.getLaunchOptions());
		SharedPreferences.Editor editor = ApplicationContext.getInstance().getBaseContext().getSharedPreferences("launchUrl",
				Context.MODE_PRIVATE).edit();
		editor.putString("img_url", _holder.launchImg.getImgUrl());
		editor.putInt("wait_time", _holder.launchImg.getWaitTime());
		editor.putInt("version", _holder.launchImg.getVersion());
		editor.commit();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only request code 0 with the storage permission first is handled here. Anything else
		// goes to the superclass.
		if (permissions.length > 0 && grantResults.length > 0
				&& requestCode == 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startLaunch();
			} else {
				// Without the permission the app closes instead of going on.
				finish();
			}
		}
		else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		String[] p = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// Becomes true only when a request is sent. Then startLaunch waits for
		// onRequestPermissionsResult.
		boolean granted = false;
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			List<String> unauthorizedPermissions = new ArrayList<>();
				for (String permission : p) {
					int flag = ContextCompat.checkSelfPermission(this,
							permission);
					if (flag != PackageManager.PERMISSION_GRANTED) {
						unauthorizedPermissions.add(permission);
					}
				}
				if (!unauthorizedPermissions.isEmpty()) {
					granted = true;
					final int PermissionsRequestCode = 0;
					ActivityCompat.requestPermissions(this,
							unauthorizedPermissions.toArray(new String[0]),
							PermissionsRequestCode);
				}
		}
		if (!granted)
			startLaunch();
	}

	private void startLaunch() {
		// Views are bound here, not in onCreate, so both image fields stay null until startLaunch
		// runs.
		ButterKnife.inject(this);
		launchHolder = new LaunchImgHolder(this);
		Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		// A null or empty cached url falls back to the built-in image.
		if (LaunchImgHolder.getCachedImgUrl() != null && !LaunchImgHolder.getCachedImgUrl().equals("")) {
			// The disk cache maps the url to a file path, but the file exists only if a download
			// finished.
			File imageFile = new File(ImageLoader.getInstance().getDiskCache()
					.get(LaunchImgHolder.getCachedImgUrl()).getAbsolutePath());
			if(imageFile.exists()) {
				ImageLoader.getInstance().displayImage(
						"file://" + imageFile.getAbsolutePath(), mLaunchPic,
						ImageOptions.getLaunchOptions());
				SharedPreferences sp = ApplicationContext.getInstance().getBaseContext().getSharedPreferences("launchUrl", 0);
				int waitTime = sp.getInt("wait_time", 0);
				// The stored wait time is in seconds: 5 gives 5000 ms. A missing value gives 0, so
				// the fade is instant.
				alphaAnimation.setDuration(waitTime*1000);
			} else {
				mLaunchPic.setBackgroundResource(R.drawable.launch_pic);
				alphaAnimation.setDuration(3000);
			}
		} else {
			mLaunchPic.setBackgroundResource(R.drawable.launch_pic);
			alphaAnimation.setDuration(3000);
		}
		mLaunchPic.startAnimation(alphaAnimation);
		// The listener is set after startAnimation but before the next frame draws, so it still
		// gets the animation's callbacks.
		alphaAnimation.setAnimationListener(new LaunchAnimationListener(this));
	}
}
