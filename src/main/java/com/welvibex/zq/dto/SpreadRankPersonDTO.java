/*
 * Wraps one ranking result: the list of SpreadRankPerson rows, the separate me entry, and
 * meRanking held as a string. Each field is read and written only through its accessor pair.
 */
package com.welvibex.zq.dto;

import java.util.List;

/**
 * 推荐返回结果解析类
 * {
 * "dataList": [],
 * "me": {},
 * "meRanking": "string"
 * }
 */
public class SpreadRankPersonDTO {
    private List<SpreadRankPerson> dataList;
    private SpreadRankPerson me;
    private String meRanking;

    public List<SpreadRankPerson> getDataList() {
        return dataList;
    }

    public void setDataList(List<SpreadRankPerson> dataList) {
        this.dataList = dataList;
    }

    public SpreadRankPerson getMe() {
        return me;
    }

    public void setMe(SpreadRankPerson me) {
        this.me = me;
    }

    public String getMeRanking() {
        return meRanking;
    }

    public void setMeRanking(String meRanking) {
        this.meRanking = meRanking;
    }

    /**
     * Builds the text by string concatenation. The list and the me entry print through their own
     * toString, and a null field prints as the word null rather than throwing.
     */
    @Override
    public String toString() {
        return "SpreadRankPersonDTO{" +
                "dataList=" + dataList +
                ", me=" + me +
                ", meRanking='" + meRanking + '\'' +
                '}';
    }
}
