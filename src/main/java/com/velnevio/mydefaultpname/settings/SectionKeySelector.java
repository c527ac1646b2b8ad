/*
 * Maps each settings item to its section field, which gives a Function-based grouping one key per
 * section.
 */
package com.velnevio.mydefaultpname.settings;

import java.util.function.Function;

import settingslist.SettingsItem;

/**
 * A settings item's section.
 */
final class SectionKeySelector implements Function<SettingsItem, String> {
    @Override
    public String apply(SettingsItem item) {
        return item.section;
    }
}
