/*
 * Bundle of static text content in six parts: basic info and url maps, plus lists of product
 * indexes, index entrances, user tasks and wealth levels. Each part has the same type as the
 * dataList of a matching versioned result: GetBasicInfoResult, UrlDto, GetProductIndexesResult,
 * GetIndexEntrancesResult, GetTaskListResult and GetMyWealthLevelResult. TextVersion holds one int
 * for each part under the same names.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.IndexEntrance;
import com.welvibex.zq.dto.ProductIndex;
import com.welvibex.zq.dto.UserTask;
import com.welvibex.zq.dto.UserWealthLevel;

import java.util.List;
import java.util.Map;

public class LocalStaticText extends Dto {
    /**
     * Each field is stored and returned as the same reference, with no copying. Any part left
     * unset is null.
     */
    Map<String, String> basicInfo;
    Map<String, String> url;
    List<ProductIndex> productIndex;
    List<IndexEntrance> indexEntrance;
    List<UserTask> userTasks;
    List<UserWealthLevel> wealthLevel;

    public Map<String, String> getBasicInfo() {
        return basicInfo;
    }

    public List<IndexEntrance> getIndexEntrance() {
        return indexEntrance;
    }

    public List<ProductIndex> getProductIndex() {
        return productIndex;
    }

    public Map<String, String> getUrl() {
        return url;
    }

    public List<UserTask> getUserTasks() {
        return userTasks;
    }

    public List<UserWealthLevel> getWealthLevel() {
        return wealthLevel;
    }

    public void setBasicInfo(Map<String, String> basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setIndexEntrance(List<IndexEntrance> indexEntrance) {
        this.indexEntrance = indexEntrance;
    }

    public void setProductIndex(List<ProductIndex> productIndex) {
        this.productIndex = productIndex;
    }

    public void setUrl(Map<String, String> url) {
        this.url = url;
    }

    public void setUserTasks(List<UserTask> userTasks) {
        this.userTasks = userTasks;
    }

    public void setWealthLevel(List<UserWealthLevel> wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
