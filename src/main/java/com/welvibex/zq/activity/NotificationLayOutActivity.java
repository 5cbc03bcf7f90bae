/*
 * Shows a progress bar that grows as broadcasts with action "android.intent.action.MY_RECEIVER"
 * arrive. The bar is kept in a static field so the static ProgressReceiver can reach it. The
 * receiver is registered in onCreate and unregistered in onDestroy, which also drops the static
 * reference.
 */
package com.welvibex.zq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ProgressBar;

import com.zhongqian.zq.R;

public class NotificationLayOutActivity extends BaseActivity {
    private static ProgressBar progressBar;
    public static final class ProgressReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null bar means no screen is holding one, so the broadcast is ignored.
            if (progressBar == null) {
                return;
            }
            // Each broadcast adds its "progress" value to the current one, so 30 and then 20 leave
            // the bar at 50. An extras bundle without the key adds 0.
            int testInt = intent.getExtras().getInt("progress");
            progressBar.setProgress(testInt+progressBar.getProgress());
        }

    }
    private ProgressReceiver progressReceiver ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.notificationlayout);
        super.onCreate(savedInstanceState);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressReceiver = new ProgressReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MY_RECEIVER");
        this.registerReceiver(progressReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(progressReceiver);
        // The static field is cleared only if it still belongs to this activity, so destroying an
        // older instance does not drop a newer instance's bar.
        if (progressBar != null && progressBar.getContext() == this) {
            progressBar = null;
        }
    }
}
