/*
 * Holds a team member's profile as public string fields without logic. Each field is read or
 * written directly, may be null, and is neither checked nor formatted.
 */
package com.velnevio.mydefaultpname.team_members;

/**
 * A member of the event team.
 */
public class TeamMember {
    public String firstName;
    public String lastName;
    public String middleName;
    public String email;
    public String teamMemberType;
    public String website;
    public String bio;
    public String twitter;
    public String facebook;
    public String linkedIn;
    public String blog;
    public String cellPhone;
    public String officePhone;
    public String organization;
    public String position;
    public String accountId;
}
