/*
 * Plain data holder for one other user: an id, display name and avatar, rank values, gender, age,
 * an invite code and a wealth amount with a flag for showing it. Every field has one getter and
 * one setter that only store or return the value, with no checks or conversion, so whatever a
 * caller or parser puts in comes back out unchanged.
 */
package com.welvibex.zq.dto;

public class Peer extends Dto {

    /**
     * Fields without an access modifier are package-private, so subclasses and other classes in
     * this package can read and write them directly without going through the setters.
     */
    String peerId;
    String avatar;
    String nickname;
    int vipRank;

    private int gender;
    private String age;

    /**
     * wealthRank2 is stored apart from wealthRank, and neither setter touches the other, so both
     * must be set when both are needed.
     */
    int wealthRank2;
    private String inviteCode;

    int wealthRank;
    String investmentAmount;
    boolean showWealth;


    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVipRank() {
        return vipRank;
    }

    public void setVipRank(int vipRank) {
        this.vipRank = vipRank;
    }

    public int getWealthRank() {
        return wealthRank;
    }

    public void setWealthRank(int wealthRank) {
        this.wealthRank = wealthRank;
    }

    public String getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(String investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public boolean isShowWealth() {
        return showWealth;
    }

    public void setShowWealth(boolean showWealth) {
        this.showWealth = showWealth;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }



    public int getWealthRank2() {
        return wealthRank2;
    }

    public void setWealthRank2(int wealthRank2) {
        this.wealthRank2 = wealthRank2;
    }
}
