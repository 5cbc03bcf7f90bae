/*
 * Prepares and uploads an image for a new dynamics post. The background step copies the chosen
 * file into the external cache under a temp-prefixed name and starts a progress thread. The
 * main-thread step then uploads the copy as type 2.
 */
package com.welvibex.zq.activity;

import android.os.AsyncTask;

import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ImageUploader;
import com.welvibex.zq.util.FileUtils;

import java.io.File;

final class ReleaseUploadTask extends AsyncTask<String, Void, File> {
  ReleaseUploadTask(ReleaseDynamics dynamics) {
    activity = dynamics;
  }


  @Override
  protected final File doInBackground(String[] params) {
    // When no path is given, the result is null, which onPostExecute treats as nothing to upload.
    if (params.length == 0) {
      return null;
    }
    File orgFile = new File(params[0]);
    File smallFile = new File(activity.getExternalCacheDir() + "/temp" + orgFile.getName());
    if (orgFile.exists()) {
      FileUtils.copyFile(orgFile, smallFile);
    }
    progress = 0;
    new Thread(new ProgressRunnable(this)).start();
    return smallFile;
  }

  @Override
  protected final void onPostExecute(File result) {
    // If the source file is missing, no copy is made, so this exists check skips the upload.
    if (result == null || !result.exists()) {
      return;
    }
    ImageUploader uploader = ApiFactory.imageUploader(activity);
    uploader.put("name", result.getName());
    uploader.put("type", Integer.valueOf(2));
    uploader.upload(result, new UploadResultCallback(this));
  }

  int progress;
  final ReleaseDynamics activity;

}
