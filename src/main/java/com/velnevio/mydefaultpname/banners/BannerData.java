/*
 * Holds a screen's banner: a fixed screen type and a title.
 */
package com.velnevio.mydefaultpname.banners;

/**
 * A screen's banner: its screen type and title.
 */
public final class BannerData {
    private final int screenType;
    private String title;

    public BannerData(int screenType, String title) {
        this.screenType = screenType;
        this.title = title;
    }

    public int getScreenType() {
        return screenType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Title is the only field that can change; screenType is fixed at construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
