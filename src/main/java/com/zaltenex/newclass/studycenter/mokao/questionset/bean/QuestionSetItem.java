package com.zaltenex.newclass.studycenter.mokao.questionset.bean;

import java.io.Serializable;

/**
 * Plain Serializable holder for one question-set entry's counters, times and flags. It has no
 * logic, so each getter returns whatever was last set. With no serialVersionUID declared, the
 * default one is derived from the class shape. Adding, removing or retyping fields therefore makes
 * earlier serialized copies unreadable.
 */
public class QuestionSetItem implements Serializable {

    private String title;
    private String desc;
    private String subtitle;
    private int total;
    private int count;
    private int answered;
    private int progress;
    private int lessonId;
    /**
     * finished and locked start false and state starts 0 until a setter changes them.
     */
    private boolean finished = false;
    private int answerCount;
    private int lessonCount;
    private int lessonTotal;
    private int index;
    private int state = 0;
    private long timestamp;
    private long startTime;
    private long deadline;
    private boolean locked = false;
    private int status;
    /**
     * Boxed so it can be null when no category is set. Unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer categoryId;
    private int sort;

    public String getTitle() {
        return title;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLessonTotal() {
        return lessonTotal;
    }

    public int getAnswered() {
        return answered;
    }

    public String getDesc() {
        return desc;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setLessonTotal(int lessonTotal) {
        this.lessonTotal = lessonTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
