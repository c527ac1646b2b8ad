package com.velnevio.mydefaultpname.presenters;

/**
 * A presenter of a poster or session.
 */
public class PosterPresenterData {
    public String fn;
    public String ln;
    public String bio;
    public String cellPhone;
    public String org;
    public String pos;
    public String username;
    public String harvesterId;
    public String fb;
    public String email;
    public String lin;
    public String twitter;
    public String web;
    public String web2;
}
