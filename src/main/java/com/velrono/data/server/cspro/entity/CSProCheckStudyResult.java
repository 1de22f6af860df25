/*
 * Carries three int flags across Android components as a Parcelable. writeToParcel writes flag,
 * hasQuestions and hasKnowledgeLeft in that order, and CREATOR reads them back in the same order.
 * The two must stay in step, because a Parcel stores no field names: swapping a pair would
 * silently exchange their values.
 */
package com.velrono.data.server.cspro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Handed to the study review page as the intent extra "reviewStatus", which it reads as a Parcelable. */
public class CSProCheckStudyResult implements Parcelable {
    /**
     * Android finds this through a public static field that must be named CREATOR.
     */
    public static final Creator<CSProCheckStudyResult> CREATOR = new Creator<CSProCheckStudyResult>() {
        @Override
        public CSProCheckStudyResult createFromParcel(Parcel in) {
            CSProCheckStudyResult result = new CSProCheckStudyResult();
            result.flag = in.readInt();
            result.hasQuestions = in.readInt();
            result.hasKnowledgeLeft = in.readInt();
            return result;
        }

        @Override
        public CSProCheckStudyResult[] newArray(int size) {
            return new CSProCheckStudyResult[size];
        }
    };

    private int flag;
    private int hasQuestions;
    private int hasKnowledgeLeft;

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flag);
        dest.writeInt(hasQuestions);
        dest.writeInt(hasKnowledgeLeft);
    }

    public int getFlag() {
        return flag;
    }

    public int getHasQuestions() {
        return hasQuestions;
    }

    public int getHasKnowledgeLeft() {
        return hasKnowledgeLeft;
    }
}
