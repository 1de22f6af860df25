/*
 * Keeps the local database copy of a user's e-book marks, notes and reading progress, and tracks
 * which rows still await upload. saveMark and updateProgress write local edits with isNoYetUpload
 * set to true. getUnsubmittedNotes returns those pending rows, and markNoteSynced clears the flag
 * once a row is sent. saveNoteList merges a list of incoming EBookNote objects with the flag set
 * to false. Most methods scope rows to the current account's uid, and every method fetches the DAO
 * from EBookDatabase.getInstance() on each call.
 */
package com.lorlanex.android.ebook.note

import android.text.TextUtils
import com.lorlanex.android.ebook.api.reponse.note.entity.EBookNote
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark
import com.lorlanex.android.ebook.db.entity.DBEBookNote
import com.lorlanex.android.ebook.db.entity.DBEBookNoteDao
import com.lorlanex.android.ebook.database.EBookDatabase
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.ebook.EbookExtra
import com.google.gson.Gson

/**
 * @description: 电子书笔记操作相关 仓库
 */
object EBookNoteRepository {

    /**
     * 插入一条笔记，未执行提交操作
     */
    fun saveMark(ebookExtra: EbookExtra, operateType: Int, hqMark: HQMark): DBEBookNote {
        // When there is no account service the uid falls back to 0, so such rows only match later
        // queries that also run without an account.
        val uid = ServiceFactory.getAccountService()?.uid ?: 0L
        val daoSession = EBookDatabase.getInstance()
        val noteDao = daoSession.noteDao
        // Rows are matched by book (goodsId, objId), mark uuid and user; objType is not part of
        // this filter.
        val localNoteList = noteDao.queryBuilder().where(
            DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
            DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
            DBEBookNoteDao.Properties.BizUuid.eq(hqMark.uuid),
            DBEBookNoteDao.Properties.UserId.eq(uid)
        ).list()
        // If several rows match, only the first one is reused and updated, and the others are left
        // as they are.
        val dbeBookNote = if (localNoteList != null && localNoteList.size > 0) {
            //数据库中存在 直接取出来更新
            localNoteList[0]
        } else {
            //数据库中不存在 创建新对象
            DBEBookNote().apply {
                goodsId = ebookExtra.goodsId
                objId = ebookExtra.objId
                objType = ebookExtra.objType
            }
        }

        // These fields are copied for new and existing rows alike.
        dbeBookNote.userId = uid
        dbeBookNote.operateType = operateType
        dbeBookNote.chapter = hqMark.chapter
        dbeBookNote.chapterTitle = hqMark.chapterTitle
        dbeBookNote.positionOfBook = hqMark.positionOfBook
        dbeBookNote.positionOfChapter = hqMark.positionOfChapter
        dbeBookNote.hqMarkType = hqMark.type
        dbeBookNote.noteType = hqMark.getNoteTypeFromType()
        dbeBookNote.bizUuid = hqMark.uuid
        dbeBookNote.bookId = hqMark.bookId
        // The update time prefers hqMark.updateTime and falls back to createTime when updateTime
        // is null.
        dbeBookNote.updateTime = hqMark.updateTime ?: hqMark.createTime
        // The whole mark is stored as JSON, which is what findMarkByUuid later parses back into an
        // HQMark.
        dbeBookNote.noteContents = Gson().toJson(hqMark)
        // Setting this flag is what makes getUnsubmittedNotes return the row.
        dbeBookNote.isNoYetUpload = true
        noteDao.insertOrReplace(dbeBookNote)
        return dbeBookNote
    }


    /**
     * Matches on uuid alone, across all users and books. Returns null when no row exists, when
     * noteContents is empty, or when the JSON fails to parse.
     */
    fun findMarkByUuid(uuid: String): HQMark? {
        val daoSession = EBookDatabase.getInstance()
        val noteDao = daoSession.noteDao
        val localNoteList = noteDao.queryBuilder().where(DBEBookNoteDao.Properties.BizUuid.eq(uuid)).list()
        var mark: HQMark? = null
        var dbeBookNote: DBEBookNote? = null
        if (localNoteList != null && localNoteList.size > 0) {
            dbeBookNote = localNoteList[0]
            if (!TextUtils.isEmpty(dbeBookNote.noteContents)) {
                try {
                    mark = Gson().fromJson(dbeBookNote.noteContents, HQMark::class.java)
                    // The current time is set only on the returned object; the stored row keeps
                    // its old updateTime.
                    mark.updateTime = System.currentTimeMillis()
                } catch (e: Exception) {
                    // On a parse failure, mark stays null and the method returns null.
                    EBookLog.error(this, "")
                }
            }
        }
        EBookLog.info(this, "keepon getHqMarkFromUuid $mark")
        return mark
    }

    /**
     * 更新阅读进度
     *
     * @param ebookExtra 电子书基础信息
     * @param hqMark     进度标记
     */
    fun updateProgress(ebookExtra: EbookExtra, hqMark: HQMark): DBEBookNote {
        val uid = ServiceFactory.getAccountService()?.uid ?: 0L
        val daoSession = EBookDatabase.getInstance()
        val noteDao = daoSession.noteDao
        // Progress is found by noteType 1 rather than by uuid, so each book and user keeps one
        // progress row, and its bizUuid is replaced by the incoming mark's uuid.
        val localNoteList = noteDao.queryBuilder().where(
            DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
            DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
            DBEBookNoteDao.Properties.ObjType.eq(ebookExtra.objType),
            DBEBookNoteDao.Properties.NoteType.eq(1),
            DBEBookNoteDao.Properties.UserId.eq(uid)
        ).list()

        val dbeBookNote = if (localNoteList != null && localNoteList.size > 0) {
            //数据库中存在 直接取出来更新
            localNoteList[0]
        } else {
            //数据库中不存在 创建新对象
            EBookLog.warn(
                this,
                "keepon updateEbookProgress  重新插入一条进度 ebookExtra=$ebookExtra "
            )
            DBEBookNote().apply {
                goodsId = ebookExtra.goodsId
                objId = ebookExtra.objId
                objType = ebookExtra.objType
            }
        }
        // Only an existing row can take this early return. A newly created row is always written.
        if (localNoteList != null && localNoteList.size > 0) {
            EBookLog.info(this, "keepon updateEbookProgress  dbeBookNote=$ebookExtra")

            //进度未变化时不再更新
            if (!TextUtils.isEmpty(dbeBookNote.noteContents) && dbeBookNote.chapter == hqMark.chapter
                && dbeBookNote.positionOfChapter == hqMark.positionOfChapter && dbeBookNote.positionOfBook == hqMark.positionOfBook
            ) {
                return dbeBookNote
            }
        }

        // operateType is fixed to 2 here, whatever type the caller holds, unlike saveMark, which
        // takes it as a parameter.
        dbeBookNote.operateType = 2
        dbeBookNote.userId = uid
        dbeBookNote.chapter = hqMark.chapter
        dbeBookNote.chapterTitle = hqMark.chapterTitle
        dbeBookNote.positionOfBook = hqMark.positionOfBook
        dbeBookNote.positionOfChapter = hqMark.positionOfChapter
        dbeBookNote.hqMarkType = hqMark.type
        dbeBookNote.noteType = hqMark.getNoteTypeFromType()
        dbeBookNote.bizUuid = hqMark.uuid
        dbeBookNote.bookId = hqMark.bookId
        dbeBookNote.updateTime = hqMark.updateTime ?: hqMark.createTime
        dbeBookNote.noteContents = Gson().toJson(hqMark)
        dbeBookNote.isNoYetUpload = true
        noteDao.insertOrReplace(dbeBookNote)
        return dbeBookNote
    }

    /**
     * 获取所有未提交笔记
     */
    fun getUnsubmittedNotes(ebookExtra: EbookExtra): List<EBookNote> {
        val uid = ServiceFactory.getAccountService()?.uid ?: 0L
        val daoSession = EBookDatabase.getInstance()
        val noteDao = daoSession.noteDao
        // Rows come back oldest first (ascending updateTime). If no row matches, the result is an
        // empty list.
        val localNoteList = noteDao.queryBuilder().where(
            DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
            DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
            DBEBookNoteDao.Properties.ObjType.eq(ebookExtra.objType),
            DBEBookNoteDao.Properties.UserId.eq(uid),
            DBEBookNoteDao.Properties.IsNoYetUpload.eq(true)
        ).orderAsc(DBEBookNoteDao.Properties.UpdateTime).list()
        val eBookNoteList = mutableListOf<EBookNote>()
        var eBookNote: EBookNote
        var dbeBookNote: DBEBookNote
        if (localNoteList != null && localNoteList.size > 0) {
            val size = localNoteList.size
            for (i in 0 until size) {
                dbeBookNote = localNoteList[i]
                eBookNote = toEBookNote(dbeBookNote)
                EBookLog.info(
                    this,
                    "keepon getLastSubmitFailedNotes dbeBookNote=" + dbeBookNote + " eBookNote=" + eBookNote
                )
                eBookNoteList.add(eBookNote)
            }
        }
        return eBookNoteList
    }

    /**
     * 标记已同步
     *
     * @param goodsId
     * @param uuid
     */
    fun markNoteSynced(goodsId: Long, uuid: String) {
        val uid = ServiceFactory.getAccountService()?.uid ?: 0L
        val daoSession = EBookDatabase.getInstance()
        val noteDao = daoSession.noteDao
        // The flag is cleared on every row that matches goodsId, uuid and user, not just the
        // first, and each row is updated one at a time.
        val localNoteList = noteDao.queryBuilder().where(
            DBEBookNoteDao.Properties.GoodsId.eq(goodsId), DBEBookNoteDao.Properties.BizUuid.eq(uuid),
            DBEBookNoteDao.Properties.UserId.eq(uid)
        ).list()
        if (localNoteList != null) {
            for (localNote in localNoteList) {
                localNote.isNoYetUpload = false
                noteDao.update(localNote)
            }
        }
    }

    /**
     * 保存笔记列表
     *
     * @param ebookExtra
     * @param bookNoteList
     */
    fun saveNoteList(
        ebookExtra: EbookExtra,
        bookNoteList: List<EBookNote>
    ): List<DBEBookNote> {
        // Updates and inserts are collected separately and written in two batch calls. The
        // returned list holds the updated rows first, then the inserted ones.
        val updateList: MutableList<DBEBookNote> = ArrayList(0)
        val insertList: MutableList<DBEBookNote> = ArrayList(0)
        val res = ArrayList<DBEBookNote>(0)
        val daoSession = EBookDatabase.getInstance()
        val noteDao = daoSession.noteDao
        val uid = ServiceFactory.getAccountService()?.uid ?: 0L
        var localNoteList: List<DBEBookNote>
        var localNote: DBEBookNote
        for (eBookNote in bookNoteList) {
            // A progress note is matched by noteType 1, and any other note by bizUuid; neither
            // query filters on objType.
            localNoteList = if (eBookNote.isProgressType) {
                noteDao.queryBuilder().where(
                    DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
                    DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
                    DBEBookNoteDao.Properties.NoteType.eq(1),
                    DBEBookNoteDao.Properties.UserId.eq(uid)
                ).list() //进度的也是根据noteType上传
            } else {
                noteDao.queryBuilder().where(
                    DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
                    DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
                    DBEBookNoteDao.Properties.BizUuid.eq(eBookNote.bizUuid),
                    DBEBookNoteDao.Properties.UserId.eq(uid)
                ).list()
            }
            EBookLog.info(
                this,
                "keepon saveDBEBookNoteList eBookNote=$eBookNote localNoteList=$localNoteList"
            )
            // Lookups only see rows already stored, because writes happen after the loop. So two
            // incoming notes whose uuid is not yet stored both end up in insertList.
            if (localNoteList != null && localNoteList.size > 0) {
                //数据库中存在 直接取出来更新
                localNote = localNoteList[0]
                copyNoteFields(localNote, eBookNote, ebookExtra.goodsId)
                updateList.add(localNote)
            } else {
                //数据库中不存在 创建新对象
                localNote = DBEBookNote()
                copyNoteFields(localNote, eBookNote, ebookExtra.goodsId)
                insertList.add(localNote)
            }
        }
        if (updateList.size > 0) {
            noteDao.updateInTx(updateList)
            res.addAll(updateList)
        }
        if (insertList.size > 0) {
            noteDao.insertInTx(insertList)
            EBookLog.info(this, "keepon saveDBEBookNoteList insertInTx=$insertList ")
            res.addAll(insertList)
        }
        return res
    }

    /**
     * Deletes only the first row with this uuid, across all users and books, and returns it;
     * returns null if no row matches.
     */
    fun deleteNoteByUuid(uuid: String): DBEBookNote? {
        val daoSession = EBookDatabase.getInstance()
        val noteDao = daoSession.noteDao
        val localNoteList = noteDao.queryBuilder().where(DBEBookNoteDao.Properties.BizUuid.eq(uuid)).list()
        if (localNoteList != null && localNoteList.size > 0) {
            val localNote = localNoteList[0]
            EBookDatabase.getInstance().noteDao.delete(localNote)
            return localNote
        }
        return null
    }

    /**
     * Fills a DBEBookNote from an EBookNote, taking chapter, position, uuid and time from its
     * HQMark when one is present.
     */
    private fun copyNoteFields(
        note: DBEBookNote,
        eBookNote: EBookNote,
        longGoodsId: Long
    ) {
        val hqMark = eBookNote.hqMark
        // For a delete operation the previous noteContents is kept, so a newly created row keeps
        // its default noteContents value.
        if (!eBookNote.isDeleteOperateType) {
            note.noteContents = eBookNote.noteContents
        }
        note.goodsId = longGoodsId
        note.objId = eBookNote.objId
        note.objType = eBookNote.objType
        note.noteType = eBookNote.noteType
        note.bizUuid = eBookNote.bizUuid
        note.operateType = eBookNote.operateType
        // Rows written here count as already synced and are not returned by getUnsubmittedNotes.
        note.isNoYetUpload = false
        // Uses !!, so this throws a NullPointerException when there is no account service, unlike
        // the 0 fallback in the other methods.
        note.userId = ServiceFactory.getAccountService()!!.uid
        // Without an hqMark, updateTime and the position fields are not set. With one, hqMark.uuid
        // overrides the bizUuid set above.
        if (hqMark != null) {
            note.chapter = hqMark.chapter
            note.hqMarkType = hqMark.type
            note.positionOfBook = hqMark.positionOfBook
            note.positionOfChapter = hqMark.positionOfChapter
            note.chapterTitle = hqMark.chapterTitle
            note.bizUuid = hqMark.uuid
            note.bookId = hqMark.bookId
            note.updateTime = hqMark.updateTime ?: hqMark.createTime
        }
    }

    /**
     * Copies ids, type, contents, uuid, update time, noteType and operateType. Chapter, position,
     * userId and the upload flag are not carried over.
     */
    fun toEBookNote(dbeBookNote: DBEBookNote): EBookNote {
        val eBookNote = EBookNote()
        eBookNote.objId = dbeBookNote.objId
        eBookNote.goodsId = dbeBookNote.goodsId
        eBookNote.objType = dbeBookNote.objType
        eBookNote.noteContents = dbeBookNote.noteContents
        eBookNote.bizUuid = dbeBookNote.bizUuid
        eBookNote.updateTime = dbeBookNote.updateTime
        eBookNote.noteType = dbeBookNote.noteType
        eBookNote.operateType = dbeBookNote.operateType
        return eBookNote
    }
}
