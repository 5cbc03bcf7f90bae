/*
 * Holds a peer's full profile on top of the fields inherited from SingleRelationalPeer: photo
 * lists, city, birthday, status, interests, social counts, event data, a given-out amount, an
 * address and a flag for the viewer's own profile. Every member is a bare getter or setter that
 * stores or returns the reference it is given, with no copying or checks. A list passed to a
 * setter therefore stays shared with the caller, and later edits to it show through the getter.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class PeerProfile extends SingleRelationalPeer {

    /**
     * photos and orgPhotos are separate lists, and nothing keeps their sizes or order in step. The
     * same holds for eventPhotos and eventOrgPhotos.
     */
    private List<String> photos;
    private List<String> orgPhotos;
    private String birthday;
    private String livingCity;
    private String status;
    private int investingPolicy;
    private String interests;
    /**
     * The following, fan and vistor counts are strings while eventCount is an int, so arithmetic
     * on the first three needs parsing by the caller. An unset string count reads as null, whereas
     * an unset eventCount reads as 0.
     */
    private String followingCount;
    private String fanCount;
    private String vistorCount;
    private List<String> eventPhotos;
    private List<String> eventOrgPhotos;
    private int eventCount;
    private String givenOutMoneyAmount;
    private boolean me;
    private String streetAddress;

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getOrgPhotos() {
        return orgPhotos;
    }

    public void setOrgPhotos(List<String> orgPhotos) {
        this.orgPhotos = orgPhotos;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLivingCity() {
        return livingCity;
    }

    public void setLivingCity(String livingCity) {
        this.livingCity = livingCity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getInvestingPolicy() {
        return investingPolicy;
    }

    public void setInvestingPolicy(int investingPolicy) {
        this.investingPolicy = investingPolicy;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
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

    public String getVistorCount() {
        return vistorCount;
    }

    public void setVistorCount(String vistorCount) {
        this.vistorCount = vistorCount;
    }

    public List<String> getEventPhotos() {
        return eventPhotos;
    }

    public void setEventPhotos(List<String> eventPhotos) {
        this.eventPhotos = eventPhotos;
    }

    public List<String> getEventOrgPhotos() {
        return eventOrgPhotos;
    }

    public void setEventOrgPhotos(List<String> eventOrgPhotos) {
        this.eventOrgPhotos = eventOrgPhotos;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public String getGivenOutMoneyAmount() {
        return givenOutMoneyAmount;
    }

    public void setGivenOutMoneyAmount(String givenOutMoneyAmount) {
        this.givenOutMoneyAmount = givenOutMoneyAmount;
    }

    public boolean isMe() {
        return me;
    }

    /**
     * The setter is named setIsMe, not setMe, so under JavaBeans naming the boolean property read
     * by isMe has no matching setter. Code that pairs accessors by that convention would see me as
     * read-only and leave it at its default of false.
     */
    public void setIsMe(boolean me) {
        this.me = me;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }
}
