/*
 * Serializable value holding a name, a note and a count. The three constructors fill in
 * progressively more of these fields, and setters can change any of them later.
 */
package com.zaltenex.newclass.interactivelesson.data;

import java.io.Serializable;

public class LessonSummary implements Serializable {
    private String name;
    private String note;
    private int count;

    /**
     * With this constructor the note is null and the count is 0.
     */
    public LessonSummary(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }

    /**
     * The count keeps its default of 0 here.
     */
    public LessonSummary(String name, String note) {
        this.name = name;
        this.note = note;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public LessonSummary(String name, String note, int count) {
        this.name = name;
        this.note = note;
        this.count = count;
    }
}
