/*
 * Carries a user's social counters and two limit flags as a plain bean. Counts such as
 * followingCount, fanCount and visitorCount are held as strings. Callers must parse them before
 * doing arithmetic, and must handle null for any field that was never set.
 */
package com.welvibex.zq.dto;

public class SocialStatus  extends Dto {
    /**
     * Both limit flags are primitives and default to false, unlike the string fields below, which
     * default to null.
     */
    boolean crownLimit;
    boolean diamondLimit;
    String followingCount;
    String fanCount;
    String visitorCount;
    /**
     * The three fanAsset values are independent strings. Nothing here ties them to fanCount or to
     * each other.
     */
    String fanAssetA;
    String fanAssetB;
    String fanAssetC;

    public boolean isCrownLimit() {
        return crownLimit;
    }

    public void setCrownLimit(boolean crownLimit) {
        this.crownLimit = crownLimit;
    }

    public boolean isDiamondLimit() {
        return diamondLimit;
    }

    public void setDiamondLimit(boolean diamondLimit) {
        this.diamondLimit = diamondLimit;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
    }

    public String getFanCount() {
        return fanCount;
    }

    public void setFanCount(String fanCount) {
        this.fanCount = fanCount;
    }

    public String getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(String visitorCount) {
        this.visitorCount = visitorCount;
    }

    public String getFanAssetA() {
        return fanAssetA;
    }

    public void setFanAssetA(String fanAssetA) {
        this.fanAssetA = fanAssetA;
    }

    public String getFanAssetB() {
        return fanAssetB;
    }

    public void setFanAssetB(String fanAssetB) {
        this.fanAssetB = fanAssetB;
    }

    public String getFanAssetC() {
        return fanAssetC;
    }

    public void setFanAssetC(String fanAssetC) {
        this.fanAssetC = fanAssetC;
    }
}
