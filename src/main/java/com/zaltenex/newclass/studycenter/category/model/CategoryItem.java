/*
 * Plain mutable holder for a category entry's name, position, count and duration, with one getter
 * and setter per field and no checks. Until set, the int fields read 0, duration reads 0L and name
 * is null.
 */
package com.zaltenex.newclass.studycenter.category.model;

public class CategoryItem {
    private int position;
    private int count;
    private long duration;
    private String name;

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
