package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.conference.LeadJsonObject;

/**
 * The signed-in account, with its exhibitor lead settings.
 */
public class AccountDetails {
    public String accountID;
    public String accountFirstName;
    public String accountLastName;
    public LeadJsonObject leadJsonObject = new LeadJsonObject();
}
