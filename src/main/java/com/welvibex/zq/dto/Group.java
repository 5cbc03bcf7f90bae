package com.welvibex.zq.dto;

import java.util.List;

/**
 * Full group record shown on the group detail screen. profilePics holds thumbnails and
 * profilePicsOrg the original pictures, index by index.
 */
public class Group extends GroupAbs {

    private List<String> profilePics;
    private List<String> profilePicsOrg;
    private String area1;
    private String area2;
    private String capacity;
    private String createdDate;

    public List<String> getProfilePics() {
        return profilePics;
    }

    public List<String> getProfilePicsOrg() {
        return profilePicsOrg;
    }

    public String getArea1() {
        return area1;
    }

    public String getArea2() {
        return area2;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
