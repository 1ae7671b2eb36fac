package com.welvotor.english.vocabulary.bypicture.model;

/**
 * A kind of content with the name of its picture on the image server.
 */
public class TypeData {
    private String img;

    public TypeData(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
