/*
 * Parcelable holder for a list of ErrorLesson items plus a separate lessonCount. The count is
 * written before the list and read back in that order, and each ErrorLesson inside is flattened
 * through its own writeToParcel and rebuilt through its CREATOR.
 */
package com.zaltenex.newclass.studycenter.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业错题列表
 */

public class ErrorLessonList implements Parcelable {
    public List<ErrorLesson> lessons;
    public int lessonCount;

    public ErrorLessonList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lessonCount);
        dest.writeList(this.lessons);
    }

    protected ErrorLessonList(Parcel in) {
        this.lessonCount = in.readInt();
        this.lessons = new ArrayList<ErrorLesson>();
        // The ErrorLesson class loader lets readList find each element's CREATOR; the list is
        // created first because readList only adds to an existing list.
        in.readList(this.lessons, ErrorLesson.class.getClassLoader());
    }

    public static final Parcelable.Creator<ErrorLessonList> CREATOR = new Parcelable.Creator<ErrorLessonList>() {
        @Override
        public ErrorLessonList createFromParcel(Parcel source) {
            return new ErrorLessonList(source);
        }

        @Override
        public ErrorLessonList[] newArray(int size) {
            return new ErrorLessonList[size];
        }
    };
}
