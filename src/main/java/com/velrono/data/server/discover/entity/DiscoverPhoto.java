/*
 * Parcelable model of one picked media file, holding its path plus id, duration, type, size and
 * selection and playback flags. Equality and hashing use only the path, so sets and lists treat
 * two instances with the same path as one item whatever their other fields hold. The Parcel
 * constructor and writeToParcel must keep the same field order for instances to survive being
 * passed between components.
 */
package com.velrono.data.server.discover.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DiscoverPhoto implements Parcelable {

    private int id;
    private String path;
    private boolean isSelected;

    /**
     * isVideoType looks for this as a substring of type, so a value such as video/mp4 matches.
     */
    public static final String VIDEO = "video";
    //duration
    public long duration;
    //type
    private String type;
    //size
    private long size;
    //是否播放中
    private int isPlaying;


    public DiscoverPhoto(String path) {
        this.path = path;
    }

    /**
     * The exact-class check keeps a subclass instance from ever equalling a DiscoverPhoto, and
     * TextUtils.equals treats two null paths as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || DiscoverPhoto.class != obj.getClass()) return false;
        DiscoverPhoto other = (DiscoverPhoto) obj;
        return TextUtils.equals(path, other.path);
    }

    /**
     * A null path hashes to 0, consistent with equals treating two null paths as the same.
     */
    @Override
    public int hashCode() {
        return (path != null ? path.hashCode() : 0);
    }

    /**
     * Case-sensitive suffix test on the path alone, independent of type: clip.mp4 passes, CLIP.MP4
     * does not.
     */
    public boolean isEndWithVideoExtension() {
        return path != null && (path.endsWith(".mp4") || path.endsWith(".wav") || path.endsWith(".avi") || path.endsWith(".flv"));
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * Only the stored value 1 counts as playing; setIsPlaying writes 1 or 0.
     */
    public boolean isPlaying() {
        return isPlaying == 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isVideoType(){
        return type != null && type.contains(VIDEO);
    }

    /**
     * 200 * 1024 * 1024 is 209,715,200 bytes, within int range; a size of 0 or less never exceeds
     * it.
     */
    public boolean isOverLimitVideoSize(){
        //最大200M
        return size > 0 && size > 200 * 1024 * 1024;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPlaying(boolean isPlaying) {
        if (isPlaying){
            this.isPlaying = 1;
        }else {
            this.isPlaying = 0;
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DiscoverPhoto(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public DiscoverPhoto(int id, String path, long duration, String type, long size) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.type = type;
        this.size = size;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * would assign values to the wrong fields.
     */
    protected DiscoverPhoto(Parcel in) {
        id = in.readInt();
        path = in.readString();
        isSelected = in.readByte() != 0;
        duration = in.readLong();
        type = in.readString();
        size = in.readLong();
        isPlaying = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        // The boolean travels as one byte and is read back as true when nonzero.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(duration);
        dest.writeString(type);
        dest.writeLong(size);
        dest.writeInt(isPlaying);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<DiscoverPhoto> CREATOR = new Creator<DiscoverPhoto>() {
        @Override
        public DiscoverPhoto createFromParcel(Parcel in) {
            return new DiscoverPhoto(in);
        }

        @Override
        public DiscoverPhoto[] newArray(int size) {
            return new DiscoverPhoto[size];
        }
    };
}
