/*
 * A mutable holder of a person's profile strings. Every field is public and has a setter that only
 * assigns it, so a field can be read directly and set either way. Nothing is validated, so any
 * field may be null or empty.
 */
package app.profile;

/**
 * What a profile screen shows of a person.
 */
public class ProfileParams {
    /**
     * No constructor sets these fields, so each one is null until it is assigned.
     */
    public String firstName;
    public String lastName;
    public String middleName;
    public String email;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    public String teamMemberType;
    public String website;
    public String website2;
    public String bio;
    public String twitter;
    public String facebook;
    public String linkedIn;
    public String blog;
    /**
     * Phone numbers are plain strings, with no format imposed.
     */
    public String cellPhone;
    public String officePhone;
    public String organization;
    public String position;
    public String accountId;
    public String username;
    public String city;
    public String state;
    public String harvesterId;
    public String messagePrefix;

    /**
     * Setters return void, so calls cannot be chained.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTeamMemberType(String teamMemberType) {
        this.teamMemberType = teamMemberType;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWebsite2(String website2) {
        this.website2 = website2;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setHarvesterId(String harvesterId) {
        this.harvesterId = harvesterId;
    }

    public void setMessagePrefix(String messagePrefix) {
        this.messagePrefix = messagePrefix;
    }
}
