/*
 * Passes a stage and the group it belongs to, by name and by numeric ID, between Android
 * components as a Parcelable. writeToParcel writes two strings and then two ints, and the Parcel
 * constructor that CREATOR calls reads them back in that order. Both methods must therefore change
 * together.
 */
package com.velrono.data.courseschedule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentStage implements Parcelable {
    private String stageGroupName;
    private String stageName;
    private int stageGroupId;
    private int stageId;

    public IntentStage() {
    }

    /**
     * The sequence is positional. Reading stageGroupId before the two strings, for example, would
     * take string bytes as an int.
     */
    protected IntentStage(Parcel in) {
        stageGroupName = in.readString();
        stageName = in.readString();
        stageGroupId = in.readInt();
        stageId = in.readInt();
    }

    public static final Creator<IntentStage> CREATOR = new Creator<IntentStage>() {
        @Override
        public IntentStage createFromParcel(Parcel in) {
            return new IntentStage(in);
        }

        @Override
        public IntentStage[] newArray(int size) {
            return new IntentStage[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stageGroupName);
        dest.writeString(stageName);
        dest.writeInt(stageGroupId);
        dest.writeInt(stageId);
    }

    public String getStageGroupName() {
        return stageGroupName;
    }

    public void setStageGroupName(String stageGroupName) {
        this.stageGroupName = stageGroupName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getStageGroupId() {
        return stageGroupId;
    }

    public void setStageGroupId(int stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }
}
