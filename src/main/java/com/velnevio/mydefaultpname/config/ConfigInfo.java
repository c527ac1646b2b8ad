package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.tutorial.TutorialSettings;

/**
 * The event's config: the who's-who menu JSON, the share footer and the tutorial's sponsor
 * screens.
 */
public class ConfigInfo {
    private String whoJson;
    private String shareFooter;
    private TutorialSettings tutorialSettings;

    public String getWhoJson() {
        return whoJson;
    }

    public String getShareFooter() {
        return shareFooter;
    }

    public TutorialSettings getTutorialSettings() {
        return tutorialSettings;
    }
}
