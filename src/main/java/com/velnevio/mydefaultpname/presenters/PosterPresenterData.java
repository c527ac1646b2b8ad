/*
 * Holds one presenter. PresenterRepository fills it with Gson from stored type-6 records, matching
 * JSON keys to these field names. Some fields have getters, and each getter returns its field
 * unchanged, possibly null.
 */
package com.velnevio.mydefaultpname.presenters;

/**
 * A presenter of a poster or session.
 */
public class PosterPresenterData {
    /**
     * PresenterRepository.findById compares this value with equals to pick a presenter.
     */
    public String harvestSID;
    public String fn;
    public String mi;
    public String ln;
    public String fulln;
    public String pronouns;
    public String photo;
    public String photoUrl;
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

    public String getFn() {
        return fn;
    }

    public String getMi() {
        return mi;
    }

    public String getLn() {
        return ln;
    }

    public String getFulln() {
        return fulln;
    }

    public String getOrg() {
        return org;
    }

    public String getPronouns() {
        return pronouns;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
