package com.velnevio.mydefaultpname.menu;

/**
 * Receives the taps on a screen's menu items that the menu does not handle itself.
 */
public interface MenuListener {
    /**
     * Called with the id of a tapped item that the menu leaves unhandled.
     */
    void onMenuItemClick(String menuId);
}
