/*
 * Result bean pairing a list of ProductIndex entries with an int latestVersion, both passed
 * through unchanged.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.ProductIndex;

import java.util.List;

public class GetProductIndexesResult extends Dto {
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to it are
     * visible through getDataList.
     */
    List<ProductIndex> dataList;
    int latestVersion;

    public List<ProductIndex> getDataList() {
        return dataList;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setDataList(List<ProductIndex> dataList) {
        this.dataList = dataList;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }
}
