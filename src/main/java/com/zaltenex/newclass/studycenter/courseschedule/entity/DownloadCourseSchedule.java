/*
 * Carries the data for one course schedule download: ids, title, file path, progress, state,
 * thumbnail, totals, and the download ids, lesson indexes and stage indexes that belong to it. It
 * is Parcelable, but writeToParcel and the Parcel constructor cover only seven fields. A copy
 * rebuilt through CREATOR keeps courseId, categoryId, title, filePath, progress, state and
 * thumbnailUrl, and has scheduleId, totalSize and lessonCount at 0 with the three lists empty.
 */
package com.zaltenex.newclass.studycenter.courseschedule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DownloadCourseSchedule implements Parcelable {

    private int scheduleId;

    private int courseId;
    private int categoryId;
    private String title;
    private String filePath;
    private int progress;
    private int state;
    private String thumbnailUrl;
    /**
     * The three lists start empty rather than null. Getters hand out the live list, so callers
     * that add to it change this object, and the setters replace the reference, null included.
     */
    private ArrayList<Long> downloadIds = new ArrayList<>();
    private ArrayList<Integer> lessonIndexes = new ArrayList<>();
    private ArrayList<Integer> stageIndexes = new ArrayList<>();


    private long totalSize;
    private int lessonCount;

    public DownloadCourseSchedule(){

    }

    public String getFilePath() {
        return filePath;
    }

    public int getState() {
        return state;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setProgress(int progress){
        this.progress = progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public ArrayList<Integer> getStageIndexes() {
        return stageIndexes;
    }

    public ArrayList<Integer> getLessonIndexes() {
        return lessonIndexes;
    }

    public String getTitle() {
        return title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in DownloadCourseSchedule(Parcel): int, int,
        // string, string, int, int, string; reordering either side shifts every later value.
        dest.writeInt(this.courseId);
        dest.writeInt(this.categoryId);
        dest.writeString(this.title);
        dest.writeString(this.filePath);
        dest.writeInt(this.progress);
        dest.writeInt(this.state);
        dest.writeString(this.thumbnailUrl);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<Long> getDownloadIds() {
        return downloadIds;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setDownloadIds(ArrayList<Long> downloadIds) {
        this.downloadIds = downloadIds;
    }

    public void setStageIndexes(ArrayList<Integer> stageIndexes) {
        this.stageIndexes = stageIndexes;
    }

    public void setLessonIndexes(ArrayList<Integer> lessonIndexes) {
        this.lessonIndexes = lessonIndexes;
    }

    /**
     * Field initializers run before this body, so the lists that are not parceled come out empty
     * and the numbers that are not parceled come out 0.
     */
    protected DownloadCourseSchedule(Parcel in) {
        this.courseId = in.readInt();
        this.categoryId = in.readInt();
        this.title = in.readString();
        this.filePath = in.readString();
        this.progress = in.readInt();
        this.state = in.readInt();
        this.thumbnailUrl = in.readString();
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Android needs this public static CREATOR field to rebuild the object from a Parcel, for
     * example when it is passed as an Intent extra.
     */
    public static final Creator<DownloadCourseSchedule> CREATOR = new Creator<DownloadCourseSchedule>() {
        @Override
        public DownloadCourseSchedule createFromParcel(Parcel source) {
            return new DownloadCourseSchedule(source);
        }

        @Override
        public DownloadCourseSchedule[] newArray(int size) {
            return new DownloadCourseSchedule[size];
        }
    };
}
