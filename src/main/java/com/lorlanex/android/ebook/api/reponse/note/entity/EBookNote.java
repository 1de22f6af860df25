/*
 * Holds one synced user note for a book: a type code, the goods and object it belongs to, an
 * operation type, an update time and a JSON payload. getHQMark lazily parses the payload into a
 * mark and caches it. The type checks and toString read the type constants, and compareTo orders
 * notes by update time so lists can be sorted chronologically. getAllNoteTypeList joins the four
 * type codes into one comma-separated string.
 */
package com.lorlanex.android.ebook.api.reponse.note.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

public class EBookNote implements Comparable<EBookNote> {
    /**
     * Type codes; a new code also needs adding to getNoteTypeString and getAllNoteTypeList to show
     * up in labels and in the joined list.
     */
    public static final int NOTE_TYPE_PROGRESS = 1;
    public static final int NOTE_TYPE_MART = 2;
    public static final int NOTE_TYPE_LINE = 3;
    public static final int NOTE_TYPE_HIGHLIGHT = 4;
    private String bizUuid;
    private long goodsId;
    private int noteType;
    private long objId;
    private int objType;
    /**
     * The JSON field operateDate is mapped onto this field, so the server's operation date is what
     * compareTo orders by.
     */
    @SerializedName("operateDate")
    private long updateTime;
    private int operateType;
    private String noteContents;
    private HQMark hqMark;

    /**
     * Maps the type code to a Chinese label that only toString uses; unknown codes give an empty
     * label.
     */
    private String getNoteTypeString() {
        if (noteType == NOTE_TYPE_PROGRESS) {
            return "进度";
        } else if (noteType == NOTE_TYPE_LINE) {
            return "划线";
        } else if (noteType == NOTE_TYPE_MART) {
            return "书签";
        } else if (noteType == NOTE_TYPE_HIGHLIGHT) {
            return "高亮";
        } else {
            return "";
        }
    }

    public String getBizUuid() {
        return bizUuid;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * On first use, parses noteContents with Gson and caches the result. Empty contents return
     * null. A parse failure prints the stack trace and returns null, and since nothing is cached,
     * the next call tries to parse again.
     */
    public HQMark getHQMark() {
        if (hqMark != null) {
            return hqMark;
        }
        if (TextUtils.isEmpty(noteContents)) {
            return null;
        }
        try {
            hqMark = new Gson().fromJson(noteContents, HQMark.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return hqMark;
    }

    public String getNoteContents() {
        return noteContents;
    }

    public int getNoteType() {
        return noteType;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public int getOperateType() {
        return operateType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Operation type 3 is the only value treated as a delete.
     */
    public boolean isDeleteOperateType() {
        return operateType == 3;
    }

    public boolean isMarkType() {
        return noteType == NOTE_TYPE_MART;
    }

    public boolean isProgressType() {
        return noteType == NOTE_TYPE_PROGRESS;
    }

    public void setBizUuid(String bizUuid) {
        this.bizUuid = bizUuid;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setNoteContents(String noteContents) {
        this.noteContents = noteContents;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "EBookNote{" +
                "bizUuid='" + bizUuid + '\'' +
                ", goodsId=" + goodsId +
                ", noteType=" + noteType +
                ", noteTypeString=" + getNoteTypeString() +
                ", objId=" + objId +
                ", objType=" + objType +
                ", updateTime=" + updateTime +
                ", operateType=" + operateType +
                '}';
    }

    /**
     * Ascending by updateTime, e.g. 100 against 200 gives -1, and equal times give 0. Comparing
     * explicitly rather than subtracting means large long differences cannot overflow the int
     * result.
     */
    @Override
    public int compareTo(EBookNote note) {
        if (updateTime != note.updateTime) {
            return updateTime > note.updateTime ? 1 : -1;
        }
        return 0;
    }

    /**
     * Produces "1,2,3,4" from the type constants, so all four note types can be requested at once.
     */
    public static String getAllNoteTypeList(){
        return NOTE_TYPE_PROGRESS+","+NOTE_TYPE_MART+","+NOTE_TYPE_LINE+","+NOTE_TYPE_HIGHLIGHT;
    }
}
