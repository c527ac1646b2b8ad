/*
 * Holds one booth speaker's public, mutable profile and contact fields, any of which may be null.
 */
package com.velnevio.mydefaultpname.booths.speakers;

/**
 * A speaker at an exhibitor's booth.
 */
public class BoothSpeakerData {
    public String firstName;
    public String lastName;
    public String biography;
    public String workPhone;
    public String cellPhone;
    public String organization;
    public String position;
    public String email;
}
