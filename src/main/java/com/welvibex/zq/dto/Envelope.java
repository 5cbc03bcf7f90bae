/*
 * Has getters only and no setters. The status and type values are kept as raw ints, and this class
 * gives them no meaning.
 */
package com.welvibex.zq.dto;

/**
 * A red envelope as shown in a chat.
 */
public class Envelope extends Dto {

    private String enveloperId;
    private Peer sender;
    private int status;
    private boolean group;
    private String message;
    private int type;

    public String getEnveloperId() {
        return enveloperId;
    }

    public Peer getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public boolean isGroup() {
        return group;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
