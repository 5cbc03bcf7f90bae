/*
 * Result bean pairing a string-to-string map with an int latestVersion. The same list-plus-version
 * shape recurs in several result types in this package.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

import java.util.Map;

/**
 * 基础数据
 */
public class GetBasicInfoResult extends Dto {
    Map<String, String> dataList;
    /**
     * This field is package-private and reads 0 until setLatestVersion is called.
     */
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
