/*
 * Holds a string-to-string map plus an int latestVersion, which is 0 until set.
 */
package com.welvibex.zq.dto;

import java.util.Map;

public class StaticUrls extends Dto {
    /**
     * The map is stored by reference, so changes made through the map returned by getDataList
     * alter this object's data.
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
