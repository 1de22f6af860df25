/*
 * Bundles a list of HomeworkError records with the DBLesson they belong to so both can cross an
 * Android Parcel. writeToParcel writes the list first and then the lesson as a Serializable, and
 * the Parcel constructor reads them back in that same order, so the two must always change
 * together.
 */
package com.zaltenex.newclass.studycenter.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.HomeworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业错题
 */

public class ErrorLesson implements Parcelable {
    public List<HomeworkError> homeworkErrors;
    public DBLesson dbLesson;

    public ErrorLesson() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.homeworkErrors);
        dest.writeSerializable(this.dbLesson);
    }

    protected ErrorLesson(Parcel in) {
        // readList only fills a list it is given, so an empty one is created before reading.
        this.homeworkErrors = new ArrayList<HomeworkError>();
        in.readList(this.homeworkErrors, HomeworkError.class.getClassLoader());
        this.dbLesson = (DBLesson) in.readSerializable();
    }

    public static final Parcelable.Creator<ErrorLesson> CREATOR = new Parcelable.Creator<ErrorLesson>() {
        @Override
        public ErrorLesson createFromParcel(Parcel source) {
            return new ErrorLesson(source);
        }

        @Override
        public ErrorLesson[] newArray(int size) {
            return new ErrorLesson[size];
        }
    };
}
