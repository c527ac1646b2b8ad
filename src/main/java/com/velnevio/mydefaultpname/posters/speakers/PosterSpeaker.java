/*
 * Holds a poster speaker's name, bio, organization, position and contact or social links as public
 * mutable strings, and has no behavior of its own.
 */
package com.velnevio.mydefaultpname.posters.speakers;

/**
 * A speaker of a poster.
 */
public class PosterSpeaker {
    public String firstName;
    public String lastName;
    public String bio;
    public String cellPhone;
    public String organization;
    public String position;
    public String username;
    public String harvesterId;
    public String facebook;
    public String email;
    public String linkedIn;
    public String twitter;
    public String website;
    public String website2;
}
