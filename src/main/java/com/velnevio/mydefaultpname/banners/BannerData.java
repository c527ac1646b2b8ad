package com.velnevio.mydefaultpname.banners;

/**
 * A screen's banner: its screen type and label.
 */
public final class BannerData {
    private final int screenType;
    private String label;

    public BannerData(int screenType, String label) {
        this.screenType = screenType;
        this.label = label;
    }

    public int getScreenType() {
        return screenType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
