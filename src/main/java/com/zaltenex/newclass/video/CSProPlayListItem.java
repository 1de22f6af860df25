/*
 * Play-list entry for a course video that carries chapter, section, progress, paragraph and
 * question data and can be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the fields in one fixed order after the base class's own fields, and CREATOR
 * rebuilds items from that stream. Many plan-level setters store their values in the generic
 * fields, so several setters share one field and the last call wins.
 */
package com.zaltenex.newclass.video;

import android.os.Parcel;
import android.os.Parcelable;

import base.BasePlayListItem;

import com.velrono.data.server.cspro.entity.CSProParagraphInfo;

import java.util.ArrayList;
import java.util.List;

public class CSProPlayListItem extends BasePlayListItem implements Parcelable {
    private int chapterId;
    private int sectionId;
    private int status;
    private int index;
    private long position;
    private long progress;
    private String title;
    /**
     * After unmarshalling this is always a fresh ArrayList; hasPointIds treats null and empty
     * alike.
     */
    private List<Long> pointIds;
    private List<CSProParagraphInfo> paragraphs;
    private int lessonType;
    private String videoName;
    /**
     * Stays 1 until setResourceType, setType-free Parcel reads or other writes replace it.
     */
    private int type = 1;
    private long beginTime;
    private long endTime;

    public CSProPlayListItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Long> getPointIds() {
        return pointIds;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getChapterId() {
        return chapterId;
    }

    public List<CSProParagraphInfo> getParagraphs() {
        return paragraphs;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }


    public int getSectionId() {
        return sectionId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getVideoName() {
        return videoName;
    }


    public boolean hasPointIds() {
        // False for both a null list and an empty one.
        return pointIds != null && pointIds.size() > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and the Parcel constructor calls super(in) before reading, so both
        // sides must keep this exact order and add any new field at the same place.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.chapterId);
        dest.writeInt(this.sectionId);
        dest.writeInt(this.index);
        dest.writeLong(this.position);
        dest.writeLong(this.progress);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        // Paired with readList and Long's class loader on the read side.
        dest.writeList(this.pointIds);
        dest.writeInt(this.lessonType);
        dest.writeString(this.videoName);
        dest.writeInt(this.type);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        // Written last with writeTypedList, so the read side rebuilds it last through
        // CSProParagraphInfo.CREATOR.
        dest.writeTypedList(this.paragraphs);
    }

    public void setPointIds(List<Long> pointIds) {
        this.pointIds = pointIds;
    }

    public int getStatus() {
        return status;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch shifts every later value.
     */
    protected CSProPlayListItem(Parcel in) {
        super(in);
        this.chapterId = in.readInt();
        this.sectionId = in.readInt();
        this.index = in.readInt();
        this.position = in.readLong();
        this.progress = in.readLong();
        this.status = in.readInt();
        this.title = in.readString();
        // readList fills this new list, so pointIds is non-null after unmarshalling.
        this.pointIds = new ArrayList<Long>();
        in.readList(this.pointIds, Long.class.getClassLoader());
        this.lessonType = in.readInt();
        this.videoName = in.readString();
        this.type = in.readInt();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.paragraphs = in.createTypedArrayList(CSProParagraphInfo.CREATOR);
    }

    public int getIndex() {
        return index;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getPosition() {
        return position;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    /**
     * Parcel readers rebuild items through this, which calls the protected Parcel constructor.
     */
    public static final Creator<CSProPlayListItem> CREATOR = new Creator<CSProPlayListItem>() {
        @Override
        public CSProPlayListItem createFromParcel(Parcel source) {
            return new CSProPlayListItem(source);
        }

        @Override
        public CSProPlayListItem[] newArray(int size) {
            return new CSProPlayListItem[size];
        }
    };

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParagraphs(List<CSProParagraphInfo> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The plan's names for the fields above, as the cspro screens set them: the resource id is
    // kept in progress, the knowledge (object) in position and title, the teacher in lessonType
    // and videoName, the resource type in type, the category ids in index and sectionId, the
    // goods in status, the product in beginTime, the study path in endTime and the questions of
    // the video in pointIds.

    public void setResourceId(long resourceId) {
        // Shares progress with setProgress, so getProgress returns whichever value was set last.
        this.progress = resourceId;
    }

    public void setObjId(long objId) {
        this.position = objId;
    }

    /**
     * Widens the int into position, overwriting any value from setObjId or setPosition, and the
     * reverse.
     */
    public void setKnowledgeId(int knowledgeId) {
        this.position = knowledgeId;
    }

    public void setObjName(String objName) {
        this.title = objName;
    }

    public void setResourceType(int resourceType) {
        this.type = resourceType;
    }

    public void setCategoryId(int categoryId) {
        this.index = categoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.sectionId = secondCategoryId;
    }

    /**
     * Shares status with setStatus; getStatus returns the later of the two.
     */
    public void setGoodsId(int goodsId) {
        this.status = goodsId;
    }

    /**
     * Stored in beginTime, so getBeginTime returns the product id after this call.
     */
    public void setProductId(long productId) {
        this.beginTime = productId;
    }

    /**
     * Shares endTime with setEndTime; the later call wins.
     */
    public void setPathId(long pathId) {
        this.endTime = pathId;
    }

    /**
     * Shares lessonType with setLessonType, so getLessonType returns the teacher id after this
     * call.
     */
    public void setTeacherId(int teacherId) {
        this.lessonType = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.videoName = teacherName;
    }

    public void setQuestionIds(List<Long> questionIds) {
        this.pointIds = questionIds;
    }

    /**
     * Same effect as setQuestionIds; the list reference itself is stored.
     */
    public void setQuestionList(List<Long> questionList) {
        this.pointIds = questionList;
    }

    /** A live lesson's playback: its live lesson id, in chapterId. */
    public void setLiveLessonId(int liveLessonId) {
        // Overwrites any value set by setChapterId.
        this.chapterId = liveLessonId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
