package com.welvotor.english.vocabulary.bypicture.model;

/**
 * One row of a navigation drawer: an icon resource and a title.
 */
public class NavDrawerItem {
    private String title;
    private int icon;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
