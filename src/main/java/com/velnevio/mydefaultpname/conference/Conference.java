package com.velnevio.mydefaultpname.conference;

/**
 * The loaded event's data.
 */
public class Conference {
    private LeadJsonObject leadJsonObject = new LeadJsonObject();

    public LeadJsonObject getLeadJsonObject() {
        return leadJsonObject;
    }
}
