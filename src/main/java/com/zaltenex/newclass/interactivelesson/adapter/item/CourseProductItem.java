package com.zaltenex.newclass.interactivelesson.adapter.item;

/**
 * The course header row: how many of the product's lessons are published.
 */
public class CourseProductItem extends CourseTitleItem {

    private int lessonCount;
    private int publishedCount;

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public void setPublishedCount(int publishedCount) {
        this.publishedCount = publishedCount;
    }

    public int getUpdateCount() {
        return publishedCount;
    }

    public int getTotalCount() {
        return lessonCount;
    }
}
