/*
 * Carries out a share chosen by platform code: code 1 sends an SMS intent whose body is the
 * content followed by the URL, codes 2 to 5 run their share tasks, and code 6 opens
 * QCShareActivity with only the URL. Any other code does nothing.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.content.Intent;

import com.welvibex.zq.activity.QCShareActivity;
import com.welvibex.zq.dto.ShareInfoVo;

public final class ShareDispatcher {
  public static void dispatch(int platform, Activity activity, ShareInfoVo data) {
    switch (platform) {
      case 1:
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // The content and the URL are joined with no separator.
        smsIntent.putExtra("sms_body", data.getContent() + data.getUrl());
        smsIntent.setType("vnd.android-dir/mms-sms");
        activity.startActivity(smsIntent);
        break;
      case 2:
        new WeChatSessionShareTask(data, activity).execute();
        break;
      case 3:
        new WeChatTimelineShareTask(data, activity).execute();
        break;
      case 4:
        new WeiboShareTask(data, activity).execute();
        break;
      case 5:
        new QzoneShareTask(data, activity).execute();
        break;
      case 6:
        Intent intent = new Intent(activity, QCShareActivity.class);
        intent.putExtra("shareUrl", data.getUrl());
        activity.startActivity(intent);
        break;

    }
  }
}
