/*
 * A downloadable goods entry that can be passed between Android components as a Parcelable. Public
 * fields carry the goods data, while downloaded and state are private and reached through
 * accessors.
 */
package com.zaltenex.newclass.download.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadGood implements Parcelable {

    public static final int TYPE_FILE = 1;
    public static final int TYPE_FOLDER = 2;
    public static final int TYPE_PACKAGE = 3;

    public int goodsId;
    public String goodsName;
    public String cover;
    public long size;
    public int count;

    public int flag;
    public int goodsType;

    private long downloaded;
    /**
     * 产品下载状态
     */
    private int state = 1;
    public long updateTime;

    /**
     * A new instance starts with state 1 and downloaded 0; the Parcel constructor replaces both
     * with the written values.
     */
    public DownloadGood() {
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (goodsId, goodsName, goodsType, cover, size, count, downloaded, state,
        // updateTime, flag) differs from the field order. It must match the reads in the Parcel
        // constructor exactly.
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsType);
        dest.writeString(this.cover);
        dest.writeLong(this.size);
        dest.writeInt(this.count);
        dest.writeLong(this.downloaded);
        dest.writeInt(this.state);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.flag);
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    protected DownloadGood(Parcel in) {
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.goodsType = in.readInt();
        this.cover = in.readString();
        this.size = in.readLong();
        this.count = in.readInt();
        this.downloaded = in.readLong();
        this.state = in.readInt();
        this.updateTime = in.readLong();
        this.flag = in.readInt();
    }

    public static final Creator<DownloadGood> CREATOR = new Creator<DownloadGood>() {
        @Override
        public DownloadGood createFromParcel(Parcel source) {
            return new DownloadGood(source);
        }

        @Override
        public DownloadGood[] newArray(int size) {
            return new DownloadGood[size];
        }
    };

    /**
     * Adds to the running total instead of replacing it: downloaded 100 then addDownloaded(50)
     * gives 150; setDownloaded overwrites.
     */
    public void addDownloaded(long length) {
        downloaded += length;
    }
}
