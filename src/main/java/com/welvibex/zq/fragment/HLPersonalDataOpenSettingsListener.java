/*
 * Dialog button listener that opens the system application details settings screen for the package
 * com.zhongqian.zq through an ACTION_APPLICATION_DETAILS_SETTINGS intent. Any exception from
 * parsing the package Uri or starting the activity is caught and its stack trace printed, so this
 * click does not crash the app.
 */
package com.welvibex.zq.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class HLPersonalDataOpenSettingsListener implements DialogInterface.OnClickListener {
    final HLPersonalDataFragment fragment;

    HLPersonalDataOpenSettingsListener(HLPersonalDataFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        try {
            Uri packageUri = Uri.parse("package:com.zhongqian.zq");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
            fragment.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
