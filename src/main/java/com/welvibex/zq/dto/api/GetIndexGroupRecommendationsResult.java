/*
 * Result bean holding a signature string and a list of GroupAbsWithRelation groups, with plain get
 * and set accessors.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.GroupAbsWithRelation;

import java.util.List;

public class GetIndexGroupRecommendationsResult extends Dto {
    /**
     * This is set apart from groups. No accessor checks that the signature and groups match.
     */
    String signature;
    List<GroupAbsWithRelation> groups;

    public List<GroupAbsWithRelation> getGroups() {
        return groups;
    }

    public String getSignature() {
        return signature;
    }

    public void setGroups(List<GroupAbsWithRelation> groups) {
        this.groups = groups;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
