// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.model;

public class TypeData {
    public String getImg() { return null; }
}
