/*
 * Holds a user profile: display fields, photo lists, age and birthday, city, status, interests,
 * investing policy and privacy, a companion flag, a given-out amount and a street address. Each
 * field has one getter and one setter that store or return the value as given. No member derives
 * one field from another or checks a value.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class Profile extends Dto {

    /**
     * Fields without a modifier are package-private, so classes in this package can set them
     * without going through the setters, unlike the private fields below.
     */
    int vipRank;
    String avatar;
    String nickname;
    /**
     * hasNickname is a separate flag that setNickname does not update, so a caller changing
     * nickname must also set hasNickname to keep the two consistent.
     */
    boolean hasNickname;
    int gender;

    /**
     * Both photo lists are stored by reference, so a list handed to a setter stays shared with the
     * caller, and later edits to it show through the getter.
     */
    List<String> photos;
    List<String> orgPhotos;
    /**
     * age and birthday are independent strings, and changing one leaves the other as it was.
     */
    String age;
    String birthday;
    boolean showInvestingPrivacy;
    String livingCity;
    String status;
    int investingPolicy;
    String interests;
    /**
     * informationImperfect has no range check, so any int stored is returned unchanged.
     */
    int informationImperfect;
    private boolean useCompanion;
    private String givenOutMoneyAmount;

    private String streetAddress;

    public boolean isUseCompanion() {
        return useCompanion;
    }

    public void setUseCompanion(boolean useCompanion) {
        this.useCompanion = useCompanion;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVipRank() {
        return vipRank;
    }

    public void setVipRank(int vipRank) {
        this.vipRank = vipRank;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isHasNickname() {
        return hasNickname;
    }

    public void setHasNickname(boolean hasNickname) {
        this.hasNickname = hasNickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }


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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isShowInvestingPrivacy() {
        return showInvestingPrivacy;
    }

    public void setShowInvestingPrivacy(boolean showInvestingPrivacy) {
        this.showInvestingPrivacy = showInvestingPrivacy;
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

    public int getInformationImperfect() {
        return informationImperfect;
    }

    public void setInformationImperfect(int informationImperfect) {
        this.informationImperfect = informationImperfect;
    }

    public String getGivenOutMoneyAmount() {
        return givenOutMoneyAmount;
    }

    public void setGivenOutMoneyAmount(String givenOutMoneyAmount) {
        this.givenOutMoneyAmount = givenOutMoneyAmount;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }
}
