/*
 * Parcelable bundle of query settings for passing between Android components: a type, an id list,
 * counts, a position, product categories, title, level, keyword, tag, time limit and subject id.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.data.server.sc.entity.SCGoodsProductCategory;

import java.util.List;

/**
 * 题集参数
 */
public class QuestionSetParams implements Parcelable {

    /**
     * Android looks up this static CREATOR by name to rebuild instances; createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<QuestionSetParams> CREATOR = new Creator<QuestionSetParams>() {
        @Override
        public QuestionSetParams createFromParcel(Parcel parcel) {
            return new QuestionSetParams(parcel);
        }

        @Override
        public QuestionSetParams[] newArray(int i) {
            // Returns an array of i slots, all null.
            return new QuestionSetParams[i];
        }
    };

    private int type;
    private List<Integer> ids;
    private int total;
    private int count;
    private int position;
    private List<SCGoodsProductCategory> categories;
    private String title;
    private int level;
    private String keyword;
    private String tag;
    private int timeLimit;
    private int subjectId;

    /**
     * Leaves every field at its default: 0 for the ints and null for the lists and strings.
     */
    public QuestionSetParams() {}

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public List<SCGoodsProductCategory> getCategories() {
        return categories;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public int getSubjectId() {
        return subjectId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, position, count, total, total, categories, title, level, keyword,
        // tag, timeLimit, subjectId; the constructor reads the same twelve values, so any new
        // field must be added at the same place in both.
        dest.writeInt(type);
        dest.writeInt(position);
        dest.writeInt(count);
        dest.writeInt(total);
        dest.writeInt(total);
        // writeTypedList writes -1 for a null list, which createTypedArrayList reads back as null,
        // so a null categories comes back as null rather than as an empty list.
        dest.writeTypedList(categories);
        dest.writeString(title);
        dest.writeInt(level);
        dest.writeString(keyword);
        dest.writeString(tag);
        dest.writeInt(timeLimit);
        dest.writeInt(subjectId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    protected QuestionSetParams(Parcel in) {
        type = in.readInt();
        position = in.readInt();
        count = in.readInt();
        total = in.readInt();
        // total is written twice
        total = in.readInt();
        // Rebuilds each element with SCGoodsProductCategory.CREATOR, matching the writeTypedList
        // call in writeToParcel.
        categories = in.createTypedArrayList(SCGoodsProductCategory.CREATOR);
        title = in.readString();
        level = in.readInt();
        keyword = in.readString();
        tag = in.readString();
        timeLimit = in.readInt();
        subjectId = in.readInt();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public int getPosition() {
        return position;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategories(List<SCGoodsProductCategory> categories) {
        this.categories = categories;
    }
}
