/*
 * Holds the lesson id, position, right and wrong counts, timing, mode, status, page and title
 * values and passes them between Android components as a Parcelable. Callers fill and read the
 * fields through plain setters and getters. writeToParcel and the Parcel constructor move sixteen
 * primitive and string values in one fixed order that both must keep. The lesson object and the
 * questionIds list are not part of the Parcel, so after a round trip they are null and the
 * receiver has to set them again.
 */
package com.zaltenex.newclass.studycenter.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.data.db.entity.DBLesson;

import java.util.ArrayList;

public class OldQuestionAnswerParams implements Parcelable {
    private int lessonId;
    /**
     * 学员ID
     */
    private Long userId;
    private int status;
    /**
     * Not written to the Parcel; it lives only on the instance where setLesson was called.
     */
    private DBLesson lesson;
    private int mode;
    private boolean finished;
    private int progress;
    private int topicCount;
    private int answerStatus;
    /**
     * 做题标题
     */
    private String title;
    private int pageIndex;
    private long startTime;
    private int position;
    private int rightCount;
    private int wrongCount;
    private int lessonType;
    private long durationMs;
    /**
     * Also left out of the Parcel, so a copy rebuilt by CREATOR has this list null.
     */
    private ArrayList<Long> questionIds;

    public static final Creator<OldQuestionAnswerParams> CREATOR = new Creator<OldQuestionAnswerParams>() {
        @Override
        public OldQuestionAnswerParams createFromParcel(Parcel in) {
            return new OldQuestionAnswerParams(in);
        }

        @Override
        public OldQuestionAnswerParams[] newArray(int size) {
            return new OldQuestionAnswerParams[size];
        }
    };

    public OldQuestionAnswerParams() {

    }

    public static Creator<OldQuestionAnswerParams> getCreator() {
        return CREATOR;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A null userId reads as 0, and writeToParcel goes through this getter, so null turns into 0
     * after a Parcel round trip.
     */
    public long getUserId() {
        return userId == null ? 0 : userId;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getRightCount() {
        return rightCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public ArrayList<Long> getQuestionIds() {
        return questionIds;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: the constructor reads the same sixteen values in the same
        // sequence, so a new field has to be added at the same spot in both places.
        dest.writeInt(this.lessonId);
        dest.writeInt(this.position);
        dest.writeLong(this.startTime);
        dest.writeInt(this.progress);
        dest.writeInt(this.rightCount);
        dest.writeInt(this.wrongCount);
        dest.writeInt(this.status);
        dest.writeInt(this.mode);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeLong(getUserId());
        // A null title is carried through writeString and comes back as null from readString.
        dest.writeString(this.title);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.topicCount);
        dest.writeInt(this.answerStatus);
        dest.writeInt(this.lessonType);
        dest.writeLong(this.durationMs);
    }

    protected OldQuestionAnswerParams(Parcel in) {
        // Reads must mirror writeToParcel exactly; the Parcel holds no field names, so swapping
        // two int reads such as lessonId and position would silently swap their values.
        this.lessonId = in.readInt();
        this.position = in.readInt();
        this.startTime = in.readLong();
        this.progress = in.readInt();
        this.rightCount = in.readInt();
        this.wrongCount = in.readInt();
        this.status = in.readInt();
        this.mode = in.readInt();
        this.finished = in.readByte() != 0;
        // The long is boxed into userId, so a rebuilt object never holds null here.
        this.userId = in.readLong();
        this.title = in.readString();
        this.pageIndex = in.readInt();
        this.topicCount = in.readInt();
        this.answerStatus = in.readInt();
        this.lessonType = in.readInt();
        this.durationMs = in.readLong();
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getQuestionIds.
     */
    public void setQuestionIds(ArrayList<Long> questionIds) {
        this.questionIds = questionIds;
    }

    public int getProgress() {
        return progress;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public DBLesson getLesson() {
        return lesson;
    }

    public int getPosition() {
        return position;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setLesson(DBLesson lesson) {
        this.lesson = lesson;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Accepts null, in which case getUserId reports 0.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
