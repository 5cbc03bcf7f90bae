/*
 * Adds age, gender and the three rank values to the avatar-only peer type it extends, each reached
 * through a plain getter and setter.
 */
package com.welvibex.zq.dto;

/**
 * Its fields share names with Peer, but it does not extend Peer, so a Peer cannot be passed where
 * this type is expected and values must be copied across one by one.
 */
public class PeerWithLevel extends OnlyAvatarPeer {
    String age;
    int gender;
    int vipRank;
    int wealthRank;
    int wealthRank2;

    public String getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getVipRank() {
        return vipRank;
    }

    public int getWealthRank() {
        return wealthRank;
    }

    public int getWealthRank2() {
        return wealthRank2;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setVipRank(int vipRank) {
        this.vipRank = vipRank;
    }

    public void setWealthRank(int wealthRank) {
        this.wealthRank = wealthRank;
    }

    public void setWealthRank2(int wealthRank2) {
        this.wealthRank2 = wealthRank2;
    }
}
