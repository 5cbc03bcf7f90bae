/*
 * Holds one int version for each of the six parts of LocalStaticText, using the same field names:
 * basicInfo, url, productIndex, indexEntrance, userTasks and wealthLevel. Values are stored as
 * given.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class TextVersion extends Dto {
    /**
     * Every field defaults to 0, so a part whose version was never set reads 0.
     */
    int basicInfo;
    int url;
    int productIndex;
    int indexEntrance;
    int userTasks;
    int wealthLevel;

    public int getBasicInfo() {
        return basicInfo;
    }

    public int getIndexEntrance() {
        return indexEntrance;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public int getUrl() {
        return url;
    }

    public int getUserTasks() {
        return userTasks;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setBasicInfo(int basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setIndexEntrance(int indexEntrance) {
        this.indexEntrance = indexEntrance;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public void setUserTasks(int userTasks) {
        this.userTasks = userTasks;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
