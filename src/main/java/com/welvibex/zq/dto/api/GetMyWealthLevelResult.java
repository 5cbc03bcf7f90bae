/*
 * Result bean pairing a list of UserWealthLevel entries with an int latestVersion, the same shape
 * as the other versioned list results here.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.UserWealthLevel;

import java.util.List;

public class GetMyWealthLevelResult extends Dto {
    List<UserWealthLevel> dataList;
    /**
     * This starts at 0. Nothing ties it to the list's contents.
     */
    int latestVersion;

    public List<UserWealthLevel> getDataList() {
        return dataList;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setDataList(List<UserWealthLevel> dataList) {
        this.dataList = dataList;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }
}
