/*
 * Saves a group's edited profile and turns a picked media Uri into a local file path. saveGroup
 * puts the view into its loading state and status 1, then sends all profile fields in one
 * editGroupProfile request. GroupEditResultCallback then hides loading and enables step 1 again.
 * resolvePath and queryFile are static helpers that ask the media provider for the file path
 * column.
 */
package com.welvibex.zq.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.ProfileEditView;

import java.io.File;
import java.util.List;

public final class EditGroupPresenter implements DataViewHolder {
	public ProfileEditView view;

	public EditGroupPresenter(ProfileEditView view) {
		this.view = view;
	}

	public void saveGroup(String groupId,
			String groupName,
			String groupDescription,
			List<String> pics,
			List<String> picsOrg, String area1, String area2) {
		view.showLoading();

		view.showStatus(1);

		ApiRequest request =
				ApiFactory.request(ApiEnum.editGroupProfile, this);

		request.put("groupId", groupId);
		request.put("groupName", groupName);
		request.put("groupDescription", groupDescription);
		request.put("pics", pics);
		request.put("picsOrg", picsOrg);
		request.put("area1", area1);
		request.put("area2", area2);

		request.execute(
				new GroupEditResultCallback(this));

	}

	/**
	 * Keeps no data-view id: the value passed in is dropped, and getDataViewId reports 0.
	 */
	@Override
	public void setDataViewId(int dataViewId) {
	}

	@Override
	public int getDataViewId() {
		return 0;
	}

	/**
	 * Returns the absolute path of an existing file, or an empty string, never null. A document
	 * Uri on API 19 and later is looked up in the media table named by its id prefix. Any other
	 * Uri is queried as given.
	 */
	public static String resolvePath(Uri uri, Activity activity) {
		File file;
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(activity, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String[] splits = docId.split(":");
			String type = splits[0];
			Uri contentUri = null;
			// Example: id "image:42" selects the external images table and queries row 42. A
			// prefix other than image, video or audio leaves contentUri null, so no query runs and
			// the result is "".
			if ("image".equals(type)) {
				contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			} else if ("video".equals(type)) {
				contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			} else if ("audio".equals(type)) {
				contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			}

			// The images _ID constant is the shared "_id" column, so the same selection works for
			// the video and audio tables.
			final String selection = MediaStore.Images.Media._ID + "=?";

			// This requires the document id to contain ':'. Without it there is no splits[1] and nothing is queried.
			final String[] selectionArgs = splits.length > 1 ? new String[]{splits[1]} : null;

			file = contentUri != null && selectionArgs != null
					? queryFile(contentUri, selection, selectionArgs, activity) : null;

		} else {
			file = queryFile(uri, null, null, activity);
		}

		return file != null && file.exists() ? file.getAbsolutePath() : "";
	}

	/**
	 * Reads the file path column from the first row of the query. A Uri with the file scheme skips
	 * the provider and maps straight to its path.
	 */
	private static File queryFile(Uri uri, String selection, String[] selectionArgs, Activity activity) {
		new StringBuilder("Uri---").append(uri);
		String[] proj = {MediaStore.Images.Media.DATA};
		// 如果是file类型的Uri，直接获取图片对应的文件
		if (uri.getScheme().equals("file")) {
			return new File(uri.getPath());
		}
		Cursor cursor = null;
		File file = null;
		// Any exception while querying is printed and yields null. The finally block closes the
		// cursor on every path, including the return inside the try.
		try {
			cursor = activity.getContentResolver().query(uri, proj, selection, selectionArgs, null);

			// A null cursor or an empty result gives null, which resolvePath turns into an empty
			// string.
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				String path = cursor.getString(column_index);
				file = new File(path);
			}

			return file;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
