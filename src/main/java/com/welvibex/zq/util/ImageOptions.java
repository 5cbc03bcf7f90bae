/*
 * Builds Universal Image Loader display options on first use and then reuses them: one set for
 * avatars and one for launch images. Each set caches in memory and on disk and shows a single
 * drawable while loading, on failure and for an empty URI.
 */
package com.welvibex.zq.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhongqian.zq.R;

/**
 * 统一保存UIL的配置
 * 
 */
public final class ImageOptions {

  private static DisplayImageOptions avatarOptions;
  private static DisplayImageOptions launchOptions;

  public static DisplayImageOptions sharedOptions;

  public static DisplayImageOptions getAvatarOptions() {
    // Created on first use without locking, so concurrent first calls may each build a set, and
    // the last one stored wins.
    if (avatarOptions == null) {
      avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
          .cacheOnDisk(true).showImageForEmptyUri(R.drawable.avatar)
          .showImageOnFail(R.drawable.avatar).showImageOnLoading(R.drawable.avatar).build();
    }
    return avatarOptions;
  }

  public static DisplayImageOptions getLaunchOptions() {
    if (launchOptions == null) {
      launchOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
          .cacheOnDisk(true).showImageForEmptyUri(R.drawable.launch_pic)
          .showImageOnFail(R.drawable.launch_pic).showImageOnLoading(R.drawable.launch_pic).build();
    }
    return launchOptions;
  }
}
