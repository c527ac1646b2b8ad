/*
 * Each row holds an attendee's profile as strings. toLeadEntity copies them into a new LeadEntity
 * under the app-wide AppInfo's event and client ids.
 */
package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

/**
 * An attendee of the event (the app users list), stored by account id; bookmarked is "1" or "0".
 */
@DatabaseTable(tableName = "app_users")
public class AppUser {
    /**
     * Primary key, and also the key the downloader uses to match a downloaded user with the stored
     * row.
     */
    @DatabaseField(id = true) public String accountID;
    @DatabaseField public String memberID;
    @DatabaseField public String regID;
    @DatabaseField public String email;
    @DatabaseField public String emailCore;
    @DatabaseField public String firstName;
    @DatabaseField public String lastName;
    @DatabaseField public String username;
    @DatabaseField public String organization;
    @DatabaseField public String position;
    @DatabaseField public String city;
    @DatabaseField public String state;
    @DatabaseField public String country;
    @DatabaseField public String bio;
    @DatabaseField public String website;
    @DatabaseField public String blog;
    @DatabaseField public String twitter;
    @DatabaseField public String facebook;
    @DatabaseField public String linkedIn;
    @DatabaseField public String cellPhone;
    @DatabaseField public String officePhone;
    @DatabaseField public String photoURL;
    /**
     * Kept as text rather than a boolean; the downloader copies it over from the stored row, and
     * the details screen reads it through AppUtils.isTrue.
     */
    @DatabaseField public String bookmarked;

    /** A new lead of the loaded event for this attendee. */
    public LeadEntity toLeadEntity() {
        // Not copied: memberID, regID, username, emailCore, blog and bookmarked.
        LeadEntity lead = new LeadEntity();
        lead.setAccountID(accountID);
        // Precondition: setAppInfo has been called for the launched event. After clearEventData
        // the app info is null again.
        lead.setEventId(EventScribeApplication.getAppInfoInstance().eventID);
        lead.setClientId(EventScribeApplication.getAppInfoInstance().clientID);
        lead.setFn(firstName);
        lead.setLn(lastName);
        // Plain string joining, so a missing part shows as "null": firstName Ann with lastName
        // null gives "Ann null".
        lead.setFulln2(firstName + " " + lastName);
        lead.setOrg(organization);
        lead.setPos(position);
        lead.setCity(city);
        lead.setState(state);
        lead.setCountry(country);
        lead.setBio(bio);
        lead.setEmail(email);
        lead.setCell(cellPhone);
        lead.setOffice(officePhone);
        lead.setWeb(website);
        lead.setTwitter(twitter);
        lead.setFb(facebook);
        lead.setLin(linkedIn);
        lead.setPhotoURL(photoURL);
        return lead;
    }
}
