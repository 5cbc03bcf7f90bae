/*
 * Holds one search result: a list of matching people that each carry a relation value, a list of
 * groups, and two flags that tell whether more people or more groups remain. The setters store the
 * lists they are given, so changes the caller makes to a list show up here. Each list stays null
 * until its setter runs.
 */
package com.welvibex.zq.dto;

import java.util.List;

/**
 * 搜索。
 * {
 "people": [

 ],
 "groups": [
 ]
 }
 */
public class Search extends Dto {
    private List<SingleRelationalPeerWithStatus> people;
    private List<GroupAbsWithRelation> groups;
    /**
     * Both flags are primitives and default to false, so a result that never sets them reads as
     * having no more people or groups.
     */
    private boolean hasMorePeople, hasMoreGroups;

    public List<SingleRelationalPeerWithStatus> getPeople() {
        return people;
    }

    public void setPeople(List<SingleRelationalPeerWithStatus> people) {
        this.people = people;
    }

    public List<GroupAbsWithRelation> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupAbsWithRelation> groups) {
        this.groups = groups;
    }

    public boolean isHasMorePeople() {
        return hasMorePeople;
    }

    public void setHasMorePeople(boolean hasMorePeople) {
        this.hasMorePeople = hasMorePeople;
    }

    public boolean isHasMoreGroups() {
        return hasMoreGroups;
    }

    public void setHasMoreGroups(boolean hasMoreGroups) {
        this.hasMoreGroups = hasMoreGroups;
    }
}
