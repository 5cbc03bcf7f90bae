package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.SocialStatus;
import java.util.List;

/**
 * Social counters of the user; events holds the photos of the latest events.
 */
public class SocialResult extends Dto {

    private SocialStatus social;
    private int eventCount;
    private List<String> events;

    public SocialStatus getSocial() {
        return social;
    }

    public int getEventCount() {
        return eventCount;
    }

    public List<String> getEvents() {
        return events;
    }
}
