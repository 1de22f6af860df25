/*
 * Carries the ids for entering a live room between Android components as a Parcelable. Both public
 * constructors fill the same eight fields. The Parcel constructor reads them back through the full
 * constructor, so writeToParcel and that read must list the fields in the same order. CREATOR is
 * what lets the platform rebuild the object from a parcel.
 */
package com.lorlanex.android.liveplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The room a live class is entered with: handed from the app's screens to LiveActivityProxy and
 * on to LiveEntrance.enterChannel.
 */
public class LiveParams implements Parcelable {

    public long sid;
    public long subSid;
    public long lessonId;
    public String courseName;
    public long roomId;
    public long liveId;
    public long productId;
    public long goodsId;

    public LiveParams(long sid, long subSid, long lessonId, String courseName, long roomId) {
        // Callers that know only the room get zero for liveId, productId and goodsId.
        this(sid, subSid, lessonId, courseName, roomId, 0, 0, 0);
    }

    public LiveParams(long sid, long subSid, long lessonId, String courseName, long roomId,
                      long liveId, long productId, long goodsId) {
        this.sid = sid;
        this.subSid = subSid;
        this.lessonId = lessonId;
        this.courseName = courseName;
        this.roomId = roomId;
        this.liveId = liveId;
        this.productId = productId;
        this.goodsId = goodsId;
    }

    protected LiveParams(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow the order writeToParcel
        // writes: three longs, courseName, then four longs.
        this(in.readLong(), in.readLong(), in.readLong(), in.readString(), in.readLong(),
                in.readLong(), in.readLong(), in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sid);
        dest.writeLong(subSid);
        dest.writeLong(lessonId);
        dest.writeString(courseName);
        dest.writeLong(roomId);
        dest.writeLong(liveId);
        dest.writeLong(productId);
        dest.writeLong(goodsId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveParams> CREATOR = new Creator<LiveParams>() {
        @Override
        public LiveParams createFromParcel(Parcel in) {
            return new LiveParams(in);
        }

        @Override
        public LiveParams[] newArray(int size) {
            return new LiveParams[size];
        }
    };
}
