/*
 * Lets the user write a post with up to six photos and publish it. onActivityResult, for request
 * 101, replaces the selection with the picked paths and decodes each one into a downscaled bitmap,
 * rotated as needed, in selectedBitmaps. PhotoGridAdapter shows those bitmaps plus an add tile.
 * Sending collapses whitespace in the text. With photos, it rewrites rotated pictures as JPEG
 * files in the cache dir if needed and starts one ReleaseUploadTask per path. With no photos, it
 * publishes the text directly through publishevent with the photos and orgPhotos lists. The
 * adapter's uploadState and the deletable flag change how the grid is drawn once sending starts.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.PublishEventDto;
import com.welvibex.zq.util.FileUtils;
import com.welvibex.zq.widget.ClearEditText;
import com.zhongqian.zq.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReleaseDynamics extends BaseActivity implements View.OnClickListener{
	RelativeLayout mainLayout;
	TextView cancelButton;
	TextView sendButton;
	TextView remainedText;
	PhotoGridAdapter photoAdapter;
	ClearEditText contentEdit;
	GridView photoGrid;
	ProgressBar uploadProgress;
	/**
	 * Paths chosen in the picker; after re-encoding they are replaced by the cache file paths, and
	 * one upload task is started per entry.
	 */
	ArrayList<String> selectedPaths;
	/**
	 * Absolute paths of the JPEG files written to the cache dir during send.
	 */
	ArrayList<String> cachedPaths;
	/**
	 * Holds one bitmap per selected path, in the same order, so a grid position indexes both
	 * lists.
	 */
	ArrayList<Bitmap> selectedBitmaps;
	String fileName;
	String contentText;
	List<String> photos;
	List<String> orgPhotos;
	Map<String,File> photoFiles = new HashMap<String,File>();
	/**
	 * True until the first send; once false, the grid hides the cancel icons and makes the add
	 * tile invisible.
	 */
	boolean deletable;
	Handler handler5 = new ReleaseHandler(this);
	/**
	 * Set when any decoded photo had a non-zero rotation, because only the rotated bitmap, not the
	 * file on disk, holds the upright picture.
	 */
	boolean needsCompress = false;
	boolean uploading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_dynamics);
		selectedPaths = new ArrayList<String>();
		selectedBitmaps = new ArrayList<Bitmap>();
		cachedPaths = new ArrayList<String>();
		photos = new ArrayList<String>();
		orgPhotos= new ArrayList<String>();

		mainLayout = (RelativeLayout) findViewById(R.id.personal_dynamics_main);
		cancelButton = (TextView) findViewById(R.id.release_dynamics_cancel);
		sendButton = (TextView) findViewById(R.id.release_dynamics_send);
		contentEdit = (ClearEditText) findViewById(R.id.release_dynamics_et);
		photoGrid = (GridView) findViewById(R.id.release_dynamics_gv);
		remainedText = (TextView) findViewById(R.id.imgs_tv_remained);
		uploadProgress = (ProgressBar) findViewById(R.id.release_pb_uploading);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		deletable = true;

		photoAdapter = new PhotoGridAdapter();
		photoGrid.setAdapter(photoAdapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.release_dynamics_cancel:
			this.finish();
			break;
		case R.id.release_dynamics_send:
			// Both lists are emptied on every send before anything is sent with them.
			photos.clear();
			orgPhotos.clear();
			// Value 1 makes every photo tile show its progress bar the next time the grid draws.
			photoAdapter.uploadState= 1;
			sendButton.setEnabled(false);
			sendButton.setClickable(false);
			uploadProgress.setVisibility(View.VISIBLE);
			String content = contentEdit.getText().toString();
			Pattern p = Pattern.compile("\\s+");
			Matcher m = p.matcher(content);
			// Any run of whitespace, including newlines, becomes one space, e.g. "hi\n\n  there"
			// becomes "hi there".
			contentText = m.replaceAll(" ");
			if(selectedPaths.size()>0){
				uploadProgress.setVisibility(View.GONE);
				// Rotated selections are written again as JPEG at quality 100 under names built
				// from the time to the second plus the loop index, so files made in the same
				// second still differ. A write that fails is only logged and leaves no path for
				// that bitmap.
				if (needsCompress) {
					if(!uploading) {
						for (int i = 0; i < selectedBitmaps.size(); i++) {
							SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
							fileName = df.format(new Date(System.currentTimeMillis())) + i + ".jpg";// new Date()为获取当前系统时间
							Bitmap bitmap = selectedBitmaps.get(i);
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
							try {
								File file = new File(getCacheDir().getAbsolutePath() + "/" + fileName);
								FileOutputStream outputStream = new FileOutputStream(file);
								outputStream.write(baos.toByteArray());
								outputStream.flush();
								outputStream.close();
								cachedPaths.add(file.getAbsolutePath());
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						selectedPaths.clear();
						// From here on the uploads send the cache files, which hold the rotated
						// images, instead of the original files.
						selectedPaths.addAll(cachedPaths);
					}
				}
				if(selectedPaths != null) {
					for (String path : selectedPaths) {
						if (path != null && !path.isEmpty())
						{
							new ReleaseUploadTask(this).execute(path);
						}
						// Runs on the first path only: it switches off deletion and redraws, so
						// the cancel icons and the add tile disappear while uploads run.
						if (deletable) {
							deletable = false;
							photoAdapter.notifyDataSetChanged();
						}
					}
				}
			}else{
				if(!"".equals(contentText)){
					ApiRequest mRequest =ApiFactory.typedRequest(ApiEnum.publishevent, PublishEventDto.class,ReleaseDynamics.this);
					mRequest.put("text", contentText);
					mRequest.put("photos", photos);
					mRequest.put("orgPhotos", orgPhotos);
					mRequest.execute(new PublishResultCallback(this));
				}else{
					toastIfAny("请输入心情或选择相片");
					// Nothing was sent, so the send button is enabled again.
					sendButton.setEnabled(true);
					sendButton.setClickable(true);
				}
			}
			break;
		}
	}

	final class PhotoGridAdapter extends BaseAdapter {
		final ReleaseDynamics activity = ReleaseDynamics.this;

		@Override
		public final int getCount(){
			// One extra cell holds the add tile until six photos are chosen, e.g. 2 bitmaps give 3
			// cells and 6 give 6 cells with no add tile.
			return selectedBitmaps.size() == 6 ? selectedBitmaps.size() : selectedBitmaps.size() + 1;
		}

		@Override
		public final Object getItem(int i){
			return null;
		}

		@Override
		public final long getItemId(int id){
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent){
			// A new view is inflated on every call and convertView is ignored, so loadingBar
			// always points at the tile built most recently.
			View view = View.inflate(ReleaseDynamics.this, R.layout.dynamic_gridview_item, null);
			ImageView image = (ImageView) view.findViewById(R.id.gv_iv_image);
			ImageView cancel = (ImageView) view.findViewById(R.id.gv_iv_cancel);
			loadingBar = (ProgressBar) view.findViewById(R.id.loading_procress);
			loadingBar.setVisibility(View.GONE);
			if(uploadState == 1){
				loadingBar.setVisibility(View.VISIBLE);
			} else if(uploadState == 2) {
				loadingBar.setVisibility(View.GONE);
			}
			// The position just past the last bitmap is the add tile; it exists only while fewer
			// than six photos are chosen.
			if(position == selectedBitmaps.size()){
				loadingBar.setVisibility(View.GONE);
				if(!deletable) {
					image.setVisibility(View.INVISIBLE);
				} else {
					image.setVisibility(View.VISIBLE);
				}
				image.setImageResource(R.drawable.img_upload);
				image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				cancel.setVisibility(View.INVISIBLE);
				image.setOnClickListener(new AddPhotoClickListener(this));
			} else{
				image.setImageBitmap(selectedBitmaps.get(position));
				if(deletable) {
					cancel.setVisibility(View.VISIBLE);
				} else {
					cancel.setVisibility(View.INVISIBLE);
				}
				image.setOnClickListener(new ImagePreviewClickListener(this, position));
				cancel.setOnClickListener(new ReleaseDynamicsRemoveClickListener(this, position));
			}
			return view;
		}

		ProgressBar loadingBar;
		/**
		 * 0 leaves the tile spinners hidden, 1 shows them, and 2 hides them.
		 */
		int uploadState= 0;
		private int unusedState= 0;
		Handler itemHandler = new ReleaseDynamicsHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(requestCode == 101) {
				selectedPaths.clear();
				selectedBitmaps.clear();
				// The new result replaces the previous selection instead of adding to it.
				selectedPaths.addAll(data.getStringArrayListExtra(
						"select_result"));

				for(int i = 0; i < selectedPaths.size(); i++) {
					Bitmap bitmap;
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// A bounds-only decode reads the width and height without loading the pixels.
					opt.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(selectedPaths.get(i), opt);
// 获取宽高
					int imageWidth = opt.outWidth;
					int imageHeight = opt.outHeight;
// 压缩尺寸
					float scaleWidth = 1080f;
					float scaleHeight = 1920f;
					int scale = 1;
					// The axis that goes further past its bound sets the scale. E.g. for
					// 4000x3000, 4000/1080 is 3.7 and 3000/1920 is 1.56, so the scale is 3 and
					// inSampleSize is 6. The decoder rounds 6 down to 4 and gives 1000x750.
					if (imageWidth / scaleWidth > imageHeight / scaleHeight && imageWidth > 1080f) {
						scale = (int) (imageWidth / scaleWidth);
					} else if (imageWidth / scaleWidth < imageHeight / scaleHeight && imageHeight > 1920f) {
						scale = (int) (imageHeight / scaleHeight);
					}
					if (scale <= 0) {
						scale = 1;
					}
					// The doubling applies even to small pictures, e.g. 800x600 keeps scale 1 but
					// is decoded at inSampleSize 2 as 400x300.
					opt.inSampleSize = scale * 2;
					opt.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeFile(selectedPaths.get(i), opt);
					int orr = FileUtils.readRotationDegree(selectedPaths.get(i));
					// A non-zero rotation is applied to the bitmap and marks the selection for
					// re-encoding on send.
					if(orr != 0) {
						needsCompress = true;
						Bitmap rotateBM = FileUtils.rotateBitmap(orr, bitmap);
						selectedBitmaps.add(rotateBM);
					} else {
						selectedBitmaps.add(bitmap);
					}
				}
				if(selectedBitmaps.size() == 0) {
					remainedText.setText("最多上传 6 张");
				} else {
					// Shows the number of free slots, e.g. two chosen photos leave 4.
					remainedText.setText("还可以上传 " + (6 - selectedBitmaps.size()) + " 张");
				}
				photoAdapter.notifyDataSetChanged();
			}
		}
	}
}
