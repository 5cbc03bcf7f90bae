/*
 * Result bean pairing a list of UserTask entries with an int latestVersion. Its accessors neither
 * copy nor check.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.UserTask;

import java.util.List;

public class GetTaskListResult extends Dto {
    List<UserTask> dataList;
    /**
     * An unset version reads as 0, the int default, so it can't be told apart from an explicit 0.
     */
    int latestVersion;

    public List<UserTask> getDataList() {
        return dataList;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setDataList(List<UserTask> dataList) {
        this.dataList = dataList;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }
}
