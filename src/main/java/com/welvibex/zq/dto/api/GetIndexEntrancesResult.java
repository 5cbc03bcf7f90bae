/*
 * Result bean pairing a list of IndexEntrance items with an int latestVersion. Both pass through
 * the accessors unchanged.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.IndexEntrance;

import java.util.List;

public class GetIndexEntrancesResult extends Dto {
    /**
     * The fields are package-private, so classes in this package can reach them without the
     * accessors. The list is null and the version 0 until set.
     */
    List<IndexEntrance> dataList;
    int latestVersion;

    public List<IndexEntrance> getDataList() {
        return dataList;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setDataList(List<IndexEntrance> dataList) {
        this.dataList = dataList;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }
}
