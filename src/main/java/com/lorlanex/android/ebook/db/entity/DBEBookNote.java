/*
 * Defines the in-memory form of one reading note row: the DAO fills it from a cursor through the
 * full constructor or the setters, and reads it back through the getters when binding insert or
 * update statements. Apart from the persisted columns it holds an HQMark that is parsed from the
 * JSON in noteContents with Gson on first request and then kept. toString builds a short log line
 * from the numeric noteType label and the first characters of the parsed mark text, so logging a
 * note can trigger that parse.
 */
package com.lorlanex.android.ebook.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark;
import com.lorlanex.android.ebook.util.EBookLog;

public class DBEBookNote {
    private Long id;
    private String bookId;
    private int noteType;//笔记类型
    private int hqMarkType;
    private int chapter;
    private long positionOfBook;
    private int positionOfChapter;
    private long userId;

    private boolean isNoYetUpload;//-- 0:已上传 1:未上传
    private long goodsId;
    private long objId;
    private int objType;

    private boolean isDeleted;//-- 是否删除 0:未删除 1:已删除
    private int operateType;//-- 操作类型
    private String bizUuid;
    private String chapterTitle;//章节文字
    private long updateTime;//更新时间
    private String noteContents;//笔记内容
    // Parsed lazily from noteContents
    private HQMark hqMark;


    /**
     * Parameters follow the table's column order (goodsId, objId and objType before bookId), not
     * the field order above; readEntity in the DAO passes cursor columns 0 to 17 positionally, so
     * reordering parameters silently swaps same-typed values.
     */
    public DBEBookNote(Long id, long goodsId, long objId, int objType, String bookId, int noteType, int hqMarkType,
                       String noteContents, String chapterTitle, long positionOfBook, int positionOfChapter, int chapter,
                       boolean isDeleted, boolean isNoYetUpload, int operateType, long updateTime, long userId, String bizUuid) {
        this.id = id;
        this.goodsId = goodsId;
        this.objId = objId;
        this.objType = objType;
        this.bookId = bookId;
        this.noteType = noteType;
        this.hqMarkType = hqMarkType;
        this.noteContents = noteContents;
        this.chapterTitle = chapterTitle;
        this.positionOfBook = positionOfBook;
        this.positionOfChapter = positionOfChapter;
        this.chapter = chapter;
        this.isDeleted = isDeleted;
        this.isNoYetUpload = isNoYetUpload;
        this.operateType = operateType;
        this.updateTime = updateTime;
        this.userId = userId;
        this.bizUuid = bizUuid;
    }

    /**
     * Leaves id null and every primitive at zero or false, so a note built this way counts as
     * having no key and has no mark until noteContents is set.
     */
    public DBEBookNote() {
    }

    /**
     * Maps noteType 1 to 4 to a fixed label for toString; any other value, including the default
     * 0, yields an empty string.
     */
    private String getNoteTypeString() {
        if (noteType == 1) {
            return "进度";
        } else if (noteType == 3) {
            return "划线";
        } else if (noteType == 2) {
            return "书签";
        } else if (noteType == 4) {
            return "高亮";
        }
        return "";
    }

    /**
     * Returns the first five characters of the mark text only when that text is longer than six
     * characters; for example a ten-character text gives its first five, while a six-character
     * text, a null text or no mark gives an empty string.
     */
    private String getShortText() {
        HQMark hqMark = getHQMark();
        if (hqMark != null && hqMark.getText() != null && hqMark.getText().length() > 6) {
            return getHQMark().getText().substring(0, 5);
        }
        return "";
    }

    @Override
    public String toString() {
        // getShortText calls getHQMark, so printing a note may parse and cache its JSON as a side
        // effect.
        return "DBEBookNote{" +
                "id=" + id +
                ", goodsId=" + goodsId +
                ", objId=" + objId +
                ", objType=" + objType +
                ", bookId='" + bookId + '\'' +
                ", noteType=" + noteType +
                ", noteTypeString=" + getNoteTypeString() +
                ", bizUuid='" + bizUuid + '\'' +
                ", operateType='" + operateType + '\'' +
                ", title='" + getShortText() + '\'' +
                '}';
    }

    /**
     * Only noteType 2 counts here; the other values labelled by getNoteTypeString return false.
     */
    public boolean isMarkType() {
        return noteType == 2;
    }

    /**
     * Lazily parses noteContents into an HQMark and caches it in the transient field; that field
     * has no column in the DAO, so it is never stored.
     */
    public HQMark getHQMark() {
        // Once a mark is cached it is returned as is, even if setNoteContents later replaces the
        // JSON.
        if (hqMark != null) {
            return hqMark;
        }
        // Null or empty contents return null without touching the cache, so a later
        // setNoteContents can still produce a mark.
        if (TextUtils.isEmpty(noteContents)) {
            return null;
        }

        // If parsing throws, the error is printed and logged and hqMark stays null, so every later
        // call retries the parse and returns null again.
        try {
            hqMark = new Gson().fromJson(noteContents, HQMark.class);
        } catch (Exception e) {
            e.printStackTrace();
            EBookLog.info(this, "keepon getHQMark " + e.getMessage());
        }
        return hqMark;
    }

    public String getNoteContents() {
        return noteContents;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getBizUuid() {
        return bizUuid;
    }

    public long getPositionOfBook() {
        return positionOfBook;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNoteType() {
        return this.noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public int getHqMarkType() {
        return this.hqMarkType;
    }

    public void setHqMarkType(int hqMarkType) {
        this.hqMarkType = hqMarkType;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPositionOfChapter() {
        return this.positionOfChapter;
    }

    public void setPositionOfChapter(int positionOfChapter) {
        this.positionOfChapter = positionOfChapter;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The DAO stores this flag as 1 or 0 in IS_DELETED and reads it back as any non-zero value
     * meaning true.
     */
    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getOperateType() {
        return this.operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getGoodsId() {
        return this.goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getObjId() {
        return this.objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return this.objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    /**
     * Persisted like isDeleted as 1 or 0 in IS_NO_YET_UPLOAD; see the field comment for what each
     * value means.
     */
    public boolean getIsNoYetUpload() {
        return this.isNoYetUpload;
    }

    public void setIsNoYetUpload(boolean isNoYetUpload) {
        this.isNoYetUpload = isNoYetUpload;
    }

    public void setBizUuid(String bizUuid) {
        this.bizUuid = bizUuid;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setPositionOfBook(long positionOfBook) {
        this.positionOfBook = positionOfBook;
    }

    /**
     * Does not clear the cached hqMark.
     */
    public void setNoteContents(String noteContents) {
        this.noteContents = noteContents;
    }
}
