/*
 * Bundles a list of leveled peers with the current user's own entry and ranking, each returned
 * exactly as stored.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class PeerWithLevelDTO {
    private PeerWithLevel me;
    /**
     * meRanking is kept as text, apart from me and dataList, and setting any one of the three does
     * not update the others.
     */
    private String meRanking;
    private List<PeerWithLevel> dataList;

    public List<PeerWithLevel> getDataList() {
        return dataList;
    }

    public void setDataList(List<PeerWithLevel> dataList) {
        this.dataList = dataList;
    }

    public PeerWithLevel getMe() {
        return me;
    }

    public void setMe(PeerWithLevel me) {
        this.me = me;
    }

    public String getMeRanking() {
        return meRanking;
    }

    public void setMeRanking(String meRanking) {
        this.meRanking = meRanking;
    }
}
