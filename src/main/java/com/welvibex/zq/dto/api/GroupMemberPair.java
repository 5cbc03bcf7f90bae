package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.GroupMember;
import java.util.List;

/**
 * Group members filed under one key (a heading such as an initial letter).
 */
public class GroupMemberPair extends Dto {

    private String key;
    private List<GroupMember> value;

    public String getKey() {
        return key;
    }

    public List<GroupMember> getValue() {
        return value;
    }

    public void setValue(List<GroupMember> value) {
        this.value = value;
    }
}
