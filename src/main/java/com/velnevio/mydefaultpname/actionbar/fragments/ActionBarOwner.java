package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * A screen that says which of its action bar's search and home buttons show.
 */
public interface ActionBarOwner {
    /**
     * Decides whether the action bar shows its search button.
     */
    boolean isSearchEnabled();

    boolean isHomeEnabled();
}
