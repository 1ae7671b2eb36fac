// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.model;

public class NavDrawerItem {
    public int getIcon() { return 0; }
    public String getTitle() { return null; }
}
