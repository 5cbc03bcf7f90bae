/*
 * Holds a group summary that Group and Guild extend with their own fields. Each field is a plain
 * mutable value with a getter and setter, except groupOwnerId, which has only a getter.
 */
package com.welvibex.zq.dto;

/**
 * Group summary. Except groupOwnerId, the field names are also the column names of the local
 * GroupModel table.
 */
public class GroupAbs extends Dto {

    private String groupId;
    private String groupName;
    private String groupDescription;
    private String groupIcon;
    private int memberCount;
    /**
     * Total assets are held as text, so callers must parse the value before doing any arithmetic
     * with it.
     */
    private String groupTotalAssets;
    private int groupType;
    /**
     * No setter exists for this field, so code outside the class cannot change the owner once the
     * object is built.
     */
    private String groupOwnerId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getGroupTotalAssets() {
        return groupTotalAssets;
    }

    public void setGroupTotalAssets(String groupTotalAssets) {
        this.groupTotalAssets = groupTotalAssets;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupOwnerId() {
        return groupOwnerId;
    }
}
