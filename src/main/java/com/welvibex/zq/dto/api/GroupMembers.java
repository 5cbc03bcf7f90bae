/*
 * Result bean holding a list of GroupMemberPair entries and an int total.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

import java.util.List;

public class GroupMembers extends Dto {
    List<GroupMemberPair> members;
    /**
     * This is set on its own. Nothing keeps it equal to members.size(), and it reads 0 until set.
     */
    int total;

    public List<GroupMemberPair> getMembers() {
        return members;
    }

    public int getTotal() {
        return total;
    }

    public void setMembers(List<GroupMemberPair> members) {
        this.members = members;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
