package com.velnevio.mydefaultpname.conference;

/**
 * One conference (event) of the app.
 */
public class Conference {
    private final String eventId;

    public Conference(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
