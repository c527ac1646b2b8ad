package com.velnevio.mydefaultpname.account;

/**
 * The logged-in account of an event.
 */
public class AccountDetails {
    private String leadJson;
    private String[] privateBuildCodes;

    public String getLeadJson() {
        return leadJson;
    }

    public String[] getPrivateBuildCodes() {
        return privateBuildCodes;
    }
}
