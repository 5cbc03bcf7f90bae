/*
 * Result bean pairing a string-to-string map with an int latestVersion. It has the same shape as
 * GetBasicInfoResult, and its map type matches the url part of LocalStaticText.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

import java.util.Map;

public class UrlDto extends Dto {
    private static final long serialVersionUID = 8193133948354975990L;
    /**
     * The setter keeps the given map rather than a copy. The field is null until set.
     */
    Map<String, String> dataList;
    int latestVersion;

    public Map<String, String> getDataList() {
        return dataList;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setDataList(Map<String, String> dataList) {
        this.dataList = dataList;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }
}
