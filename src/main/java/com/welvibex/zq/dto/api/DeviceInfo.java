package com.welvibex.zq.dto.api;

import android.os.Build;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.util.DeviceUtil;

/**
 * Sent as the "device" param of every request, so the server knows which device and app version
 * is calling.
 */
public class DeviceInfo extends Dto {
    private static final long serialVersionUID = 1L;

    String deviceId;
    String os = "android";
    String osVersion;
    String model;
    String appVersion;
    int screenWidth;

    public DeviceInfo() {
        deviceId = DeviceUtil.getDeviceId();
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        appVersion = DeviceUtil.getVersionName();
        screenWidth = DeviceUtil.getScreenWidth();
    }
}
