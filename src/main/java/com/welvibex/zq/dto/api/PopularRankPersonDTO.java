/*
 * Ranking result bean holding a list of PopularRankPerson entries, the current user's own entry,
 * and that user's ranking as text. Its toString prints all three.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.PopularRankPerson;

import java.util.List;

public class PopularRankPersonDTO extends Dto {
    List<PopularRankPerson> dataList;
    /**
     * This is held apart from dataList. Nothing here checks whether the same entry also appears in
     * the list.
     */
    PopularRankPerson me;
    String meRanking;//用户的排名

    public List<PopularRankPerson> getDataList() {
        return dataList;
    }

    public void setDataList(List<PopularRankPerson> dataList) {
        this.dataList = dataList;
    }

    public PopularRankPerson getMe() {
        return me;
    }

    public void setMe(PopularRankPerson me) {
        this.me = me;
    }

    public String getMeRanking() {
        return meRanking;
    }

    public void setMeRanking(String meRanking) {
        this.meRanking = meRanking;
    }

    @Override
    public String toString() {
        // This relies on the toString of the list and of PopularRankPerson. meRanking is quoted,
        // so a null prints as 'null'.
        return "PopularRankPersonDTO{" +
                "dataList=" + dataList +
                ", me=" + me +
                ", meRanking='" + meRanking + '\'' +
                '}';
    }
}
