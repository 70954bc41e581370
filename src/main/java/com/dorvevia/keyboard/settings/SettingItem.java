/*
 * Immutable row model for the settings list: three strings set once in the constructor and read
 * back through getters.
 */
package com.dorvevia.keyboard.settings;

/**
 * One row of the settings list: the entry's title, the summary shown under it and its description.
 */
public class SettingItem {
    private String title;
    private String descTitle;
    private String desc;

    /**
     * Null values are kept as given; nothing here checks them.
     */
    public SettingItem(String title, String descTitle, String desc) {
        this.title = title;
        this.descTitle = descTitle;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDescTitle() {
        return descTitle;
    }

    public String getDesc() {
        return desc;
    }
}
