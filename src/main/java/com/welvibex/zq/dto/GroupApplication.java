package com.welvibex.zq.dto;

/**
 * An application to join a group: who applies, to which group, and the message they wrote.
 */
public class GroupApplication extends Dto {

    private Peer applicant;
    private String groupName;
    private String message;

    public Peer getApplicant() {
        return applicant;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMessage() {
        return message;
    }
}
