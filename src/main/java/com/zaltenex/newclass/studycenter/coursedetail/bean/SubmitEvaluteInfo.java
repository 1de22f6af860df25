/*
 * Parcelable value describing one evaluation entry: ints for ids, state, position, rating and
 * comment count, strings for text and images, and two floats. Its only behavior is storing fields
 * and copying them into and out of a Parcel in a fixed order.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitEvaluteInfo implements Parcelable {
    private int content;
    private String id;
    private int level;
    private int subjectId;
    private int state;
    private String authorName;
    private int position;
    private String avatarUrl;
    private int rating;
    private int commentCount;
    private String imageUrl;
    private float ratio;
    private float weight;

    /**
     * Leaves every number at 0 and every string at null until set.
     */
    public SubmitEvaluteInfo() {
    }

    public void setContent(String id) {
        this.id = id;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getId() {
        return level;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getState() {
        return state;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setPosition(int id) {
        this.position = id;
    }

    public float getRatio() {
        return ratio;
    }

    public float getWeight() {
        return weight;
    }

    public int getPosition() {
        return position;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format, and the Parcel constructor must read it back field for
        // field. Moving one write without the matching read shifts every later value.
        dest.writeInt(this.level);
        dest.writeInt(this.subjectId);
        // writeString also accepts null, and readString gives null back for it.
        dest.writeString(this.id);
        dest.writeInt(this.content);
        dest.writeString(this.authorName);
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.rating);
        dest.writeInt(this.state);
        dest.writeInt(this.position);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.commentCount);
        // The two floats come last, so adding a field after them only needs a matching read at the
        // end of the constructor.
        dest.writeFloat(this.ratio);
        dest.writeFloat(this.weight);
    }

    protected SubmitEvaluteInfo(Parcel in) {
        this.level = in.readInt();
        this.subjectId = in.readInt();
        this.id = in.readString();
        this.content = in.readInt();
        this.authorName = in.readString();
        this.avatarUrl = in.readString();
        this.rating = in.readInt();
        this.state = in.readInt();
        this.position = in.readInt();
        this.imageUrl = in.readString();
        this.commentCount = in.readInt();
        this.ratio = in.readFloat();
        this.weight = in.readFloat();
    }

    /**
     * Required by Parcelable so the platform can rebuild instances from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<SubmitEvaluteInfo> CREATOR = new Creator<SubmitEvaluteInfo>() {
        @Override
        public SubmitEvaluteInfo createFromParcel(Parcel source) {
            return new SubmitEvaluteInfo(source);
        }

        @Override
        public SubmitEvaluteInfo[] newArray(int size) {
            return new SubmitEvaluteInfo[size];
        }
    };

    public int getLevel() {
        return content;
    }

    public int getRating() {
        return rating;
    }

    public void setId(int level) {
        this.level = level;
    }

    public String getContent() {
        return id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLevel(int content) {
        this.content = content;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
