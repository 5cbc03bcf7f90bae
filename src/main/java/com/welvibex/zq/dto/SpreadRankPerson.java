package com.welvibex.zq.dto;

/**
 * 推广排行榜返回结果中的item对象
 * {
 * "uuid": "string",
 * "phoneNumber": "string",
 * "nickname": "string",
 * "crown": 0,
 * "level": "string",
 * "avatarUrl": "string",
 * "fanInvested": "string"
 * }
 */
public class SpreadRankPerson extends PeerWithLevel {
    /**
     * fanInvested stays text as delivered; it is null when absent and never parsed here.
     */
    private String fanInvested;

    public String getFanInvested() {
        return fanInvested;
    }

    public void setFanInvested(String fanInvested) {
        this.fanInvested = fanInvested;
    }
}
