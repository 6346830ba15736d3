/*
 * Immutable drawer entry: the constructor sets id, title and icon, and only getters follow, so an
 * item cannot change once built.
 */
package com.zalneren.filemanager.models;

import androidx.annotation.DrawableRes;

/**
 * One drawer row. The id is the string MainActivity switches on ("1", "2", ...).
 */
public class DrawerItem {

    private String id;
    private String title;
    /**
     * icon holds a drawable resource id, not a bitmap.
     */
    @DrawableRes
    private int icon;

    public DrawerItem(String id, String title, @DrawableRes int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
