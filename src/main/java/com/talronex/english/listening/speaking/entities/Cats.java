/*
 * Lesson categories, each with a numeric id and a display title; openLessons passes the id as
 * "catId", with All at 0, Favorite at -1 and the rest numbered 1 to 7 in declaration order.
 */
package com.talronex.english.listening.speaking.entities;

public enum Cats {
    All(0, "ALl Lessons"),
    Favorite(-1, "Favorite"),
    Basic(1, "Basic"),
    Elementary(2, "Elementary"),
    Intermediate(3, "Intermediate"),
    PreAdvanced(4, "Pre Advanced"),
    Advanced(5, "Advanced"),
    Phrase(6, "Phrases"),
    Story(7, "Stories");

    private final int id;

    public int getId() {
        return id;
    }

    private final String title;

    Cats(int id, String title) {

        this.id = id;
        this.title = title;
    }
}
