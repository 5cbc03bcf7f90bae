package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * The latest app version and where to download it.
 */
public class UpdateInfo extends Dto {

    private int latestVersion;
    private boolean forceUpdate;
    private String url;

    public int getLatestVersion() {
        return latestVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }
}
