/*
 * Keeps the open ebook's notes and reading progress in step between the local EBookNoteRepository
 * and the remote note API. Local changes are saved on a TaskRunner task, turned into EBookNote
 * objects, sent as JSON, and marked synced unless the server lists them as failed. A reply asking
 * for a sync first leads, once, to a pull and then a re-upload. Pulls are incremental, keyed by a
 * per-book timestamp in ReaderSettings, and page on while pages come back full. Saved pulls go to
 * NoteListListeners through the TaskRunner handler. Most entry points do nothing until
 * onEbookOpened sets currentExtra.
 */
package com.lorlanex.android.ebook.note

import android.content.Context
import android.text.TextUtils
import com.lorlanex.android.ebook.api.reponse.note.entity.EBookNote
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark
import com.lorlanex.android.ebook.db.entity.DBEBookNote
import com.lorlanex.android.ebook.net.EbookApiHolder
import com.lorlanex.android.ebook.settings.ReaderSettings
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.ebook.EbookExtra

/**
 * Single shared instance with a private constructor, reached only through getInstance, so the
 * listener lists and currentExtra are shared by all callers.
 */
class EbookNoteManager private constructor() {

    /**
     * 当前ebook信息
     */
    var currentExtra: EbookExtra? = null

    /**
     * 笔记列表改变回调
     */
    private val updateCallbacks: MutableList<NoteListListener> = mutableListOf()

    /**
     * 远程同步数据回调
     */
    private val syncCallbacks: MutableList<SyncCallback> = mutableListOf()

    /**
     * The contains check compares with equals, so registering the same listener twice still gives
     * one callback per change.
     */
    fun addUpdateCallback(onUpdateCallback: NoteListListener) {
        if (!updateCallbacks.contains(onUpdateCallback)) {
            updateCallbacks.add(onUpdateCallback)
        }
    }

    fun removeUpdateCallback(onUpdateCallback: NoteListListener) {
        updateCallbacks.remove(onUpdateCallback)
    }

    /**
     * Posts to TaskRunner's handler, so listeners run on that handler's thread rather than on the
     * worker that saved the notes.
     */
    private fun updateNoteList(noteList: List<DBEBookNote>) {
        TaskRunner.instance.handler().post {
            with(Thread.currentThread()) {
                EBookLog.info(
                    this@EbookNoteManager,
                    "keepon updateNoteList " + "currentThread=$name noteList=${noteList}"
                )
            }
            for (listener in updateCallbacks) {
                listener.onNoteListChanged(noteList)
            }
        }
    }

    /**
     * Sets the book first, then queues a resend of notes the repository still reports as
     * unsubmitted.
     */
    fun onEbookOpened(context: Context, ebookExtra: EbookExtra) {
        currentExtra = ebookExtra
        uploadLastSubmitFailedNotes(context, ebookExtra)
    }

    /**
     * A null mark is ignored. Progress marks take the progress path; every other mark is saved
     * with the given operateType and uploaded with retry enabled.
     */
    fun onNoteActionOperate(context: Context, operateType: Int, hqMark: HQMark?) {
        hqMark ?: return
        EBookLog.info(
            this, "keepon onNoteActionOperate operateType=" +
                    "$operateType ${hqMark.getNoteTypeStringFromType()} hqMark=$hqMark"
        )
        currentExtra?.let {
            if (hqMark.isProgressType()) {
                handleEbookProgress(context, it, hqMark)
            } else {
                handleNoteActionOperate(context, it, operateType, hqMark)
            }
        }
    }

    /**
     * The upload here passes retry as false, so a sync-first reply is only logged and no pull is
     * started. The EventBus post happens before the progress is stored.
     */
    private fun handleEbookProgress(context: Context, ebookExtra: EbookExtra, hqMark: HQMark) {
        TaskRunner.instance.post {
            EBookLog.warn(
                this@EbookNoteManager, "keepon handleEbookProgress " +
                        "-----" + hqMark.uuid + "  createTime=" + hqMark.createTime + " " + hqMark.updateTime
            )
            de.greenrobot.event.EventBus.getDefault().post(ebookExtra)
            //新记录理论上只会有一条
            val newMark = mutableListOf<EBookNote>()
            val updateProgress = EBookNoteRepository.updateProgress(ebookExtra, hqMark)
            // Only progress that the repository reports as not yet uploaded is sent, so an
            // unchanged position causes no request.
            if (updateProgress.isNoYetUpload) {
                newMark.add(EBookNoteRepository.toEBookNote(updateProgress))
            } else {
                EBookLog.warn(
                    this@EbookNoteManager,
                    "keepon handleEbookProgress " + "-----进度已经上报，不用重复上报"
                )
            }
            if (newMark.isNotEmpty()) {
                EBookLog.warn(
                    this@EbookNoteManager, "keepon onNoteActionOperate " +
                            "-----进度上报啦=" + newMark
                )
                uploadNotesToServer(context, ebookExtra, newMark, false)
            }
        }
    }

    fun addSyncCallback(onSynDataCallBack: SyncCallback) {
        if (!syncCallbacks.contains(onSynDataCallBack)) {
            syncCallbacks.add(onSynDataCallBack)
        }
    }

    fun removeSyncCallback(onSynDataCallBack: SyncCallback) {
        syncCallbacks.remove(onSynDataCallBack)
    }

    @JvmOverloads
    fun syncUserNotes(context: Context, callback: SyncCallback? = null) {
        currentExtra?.let { ebookExtra ->
            pullNotesFromLastSync(context, ebookExtra, object : SyncCallback {
                override fun onComplete() {
                    callback?.onComplete()
                    notifySyncComplete()
                }
            })
        }
    }

    private fun notifySyncComplete() {
        syncCallbacks.forEach { callback ->
            EBookLog.debug(this@EbookNoteManager, "keepon updateSynDataResult ")
            callback.onComplete()
        }
    }

    /**
     * An unknown uuid or no open book does nothing. The found mark is saved as operate type 3 with
     * retry true, so listeners get the saved record as well as the upload.
     */
    fun deleteNote(context: Context, uuid: String) {
        EBookLog.info(this, "keepon deleteNote uuid=$uuid  ")
        currentExtra?.let {
            val findMarkByUuid = EBookNoteRepository.findMarkByUuid(uuid)
            findMarkByUuid?.let { hqMark ->
                // 3: 删除操作
                handleNoteActionOperate(context, it, 3, hqMark, true)
            }
        }
    }

    /**
     * Here retry decides only whether listeners are told about the saved record. The upload below
     * is always made with retry true.
     */
    private fun handleNoteActionOperate(
        context: Context, ebookExtra: EbookExtra, operateType: Int, hqMark: HQMark, retry: Boolean =
            false
    ) {
        EBookLog.info(this, "keepon handleNoteActionOperate ebookExtra $ebookExtra ")
        TaskRunner.instance.post {
            val saveMark = EBookNoteRepository.saveMark(
                ebookExtra,
                operateType,
                hqMark
            )
            val noteBookNote = EBookNoteRepository.toEBookNote(saveMark)
            if (retry) {
                // A second nested post, so the notification is queued behind the current task.
                // updateNoteList then posts again to the handler.
                TaskRunner.instance.post {
                    EBookLog.info(
                        this@EbookNoteManager,
                        "keepon handleNoteActionOperate updateNoteList notify" + " updateEbookNote=$saveMark "
                    )
                    val dbEBookNoteList = mutableListOf<DBEBookNote>()
                    dbEBookNoteList.add(saveMark)
                    updateNoteList(dbEBookNoteList)
                }
            }
            val mutableListOf = mutableListOf<EBookNote>()
            mutableListOf.add(noteBookNote)
            uploadNotesToServer(context, ebookExtra, mutableListOf, true)
        }
    }

    /**
     * Blocks on call.execute() until the reply arrives. Every caller invokes it from inside a
     * TaskRunner task, including the re-upload run from the sync callback. Exceptions and a null
     * body are swallowed, which leaves the notes unsynced in the repository.
     */
    private fun uploadNotesToServer(
        context: Context,
        ebookExtra: EbookExtra,
        notes: List<EBookNote>,
        retry: Boolean = false
    ) {
        try {
            val instance = EbookApiHolder.getEbookApi()
            // Sends the stored per-book timestamp, so the server can judge whether this client has
            // missed changes.
            val lastEstUserNotesTimeStamp = ReaderSettings.getInstance(context.applicationContext)
                .getNoteUpdateTime(
                    ebookExtra.goodsId,
                    ebookExtra.objId
                )
            val call = instance
                .modifyUserNotes(
                    ServiceFactory.getAccountService().sessionId,
                    lastEstUserNotesTimeStamp,
                    com.google.gson.Gson().toJson(notes)
                )
            val body = call.execute().body()
            body?.let { baseResponse ->
                if (baseResponse.isSuccessful) {
                    // Notes with an empty bizUuid are never marked synced. Notes the server lists
                    // as failed also stay unsynced and are resent on the next open. Example: with
                    // A, B and C uploaded and failedBizUuidList [B], only A and C are marked
                    // synced.
                    notes.forEach { mbean ->
                        if (!TextUtils.isEmpty(mbean.bizUuid)) {
                            if (baseResponse.data?.failedBizUuidList?.contains(mbean.bizUuid) == true) {
                                return@forEach
                            }
                            EBookNoteRepository.markNoteSynced(mbean.goodsId, mbean.bizUuid)
                        }
                    }
                    // The server's lastPullTime replaces the stored timestamp, so the next pull
                    // starts after this upload.
                    baseResponse.data?.lastPullTime?.let {
                        ReaderSettings.getInstance(context.applicationContext)
                            .setNoteUpdateTime(ebookExtra.goodsId, ebookExtra.objId, it)
                    }
                } else {
                    // With retry true this pulls and then re-uploads the same notes with retry at
                    // its default of false. A second sync-first reply is then only logged, so the
                    // loop runs at most once.
                    if (baseResponse.isNeedSynDataFirst) {
                        if (retry) {
                            EBookLog.debug(
                                this@EbookNoteManager,
                                "keepon modifyUserNotesSyn 同步失败去拉取 "
                            )
                            syncUserNotes(context, object : SyncCallback {

                                override fun onComplete() {
                                    uploadNotesToServer(context, ebookExtra, notes)
                                }
                            })
                        } else {
                            EBookLog.debug(
                                this@EbookNoteManager,
                                "keepon modifyUserNotesSyn 同步失败 "
                            )
                        }
                    }
                }
                EBookLog.warn(
                    this@EbookNoteManager, "keepon modifyUserNotesSyn " +
                            "canRetry=$retry isNeedSynDataFirst=${baseResponse.isNeedSynDataFirst}" +
                            " body----->+$baseResponse "
                )
            }


        } catch (e: Exception) {
            EBookLog.error("EbookNoteManager", "modifyUserNotesSyn Exception  ", e)
        }
    }

    /**
     * The stored timestamp is both the pull start and the flag source: a value above zero sends
     * the flag as 1, while zero (never synced, or reset by saveLastPullTime) sends it as 0.
     */
    private fun pullNotesFromLastSync(
        context: Context,
        ebookExtra: EbookExtra,
        callback: SyncCallback? = null
    ) {
        TaskRunner.instance.post {
            val lastEstUserNotesTimeStamp = ReaderSettings.getInstance(context.applicationContext)
                .getNoteUpdateTime(
                    ebookExtra.goodsId,
                    ebookExtra.objId
                )
            EBookLog.debug(
                this@EbookNoteManager, "keepon getLastEstUserNotesFromServer " +
                        "" + lastEstUserNotesTimeStamp + " "
            )
            pullNotesFromServer(
                context, ebookExtra, lastEstUserNotesTimeStamp, lastEstUserNotesTimeStamp > 0, callback
            )
            EBookLog.debug(
                this@EbookNoteManager,
                "keepon getLastEstUserNotesFromServer ------同步数据请求完成----- "
            )
        }
    }

    /**
     * Runs synchronously on the caller's thread. Nested pages are requested before the callback
     * line is reached, so the callback fires once, after all pages.
     */
    private fun pullNotesFromServer(
        context: Context, ebookExtra: EbookExtra, pullTime: Long,
        retry: Boolean = true, callback: SyncCallback? = null
    ) {
        try {
            val response = EbookApiHolder.getEbookApi().getUserNotes(
                    ServiceFactory.getAccountService().sessionId,
                    ebookExtra.goodsId,
                    ebookExtra.objId,
                    ebookExtra.objType,
                    PAGE_SIZE,
                    pullTime,
                    EBookNote.getAllNoteTypeList(),
                    if (retry) 1 else 0
                )
            val mResponse = response.execute()
            val body = mResponse.body()
            if (body != null && body.isSuccessful) {
                val eBookNoteListInfo = body.data
                val eBookNoteList = eBookNoteListInfo.notes
                eBookNoteList?.let {
                    val saveNoteList = EBookNoteRepository.saveNoteList(
                        ebookExtra, it
                    )
                    EBookLog.info(
                        this@EbookNoteManager,
                        "keepon getLastestUserNotesByObjSyn " + "保存笔记 saveDBEBookNoteList= $saveNoteList "
                    )
                    // Listeners get only the list the repository returns from saving, and only
                    // when it is not empty.
                    if (saveNoteList.isNotEmpty()) {
                        updateNoteList(saveNoteList)
                    }
                    eBookNoteListInfo.lastPullTime?.let { lastPullTime ->
                        val mReaderSettings =
                            ReaderSettings.getInstance(context.applicationContext)
                        mReaderSettings
                            .setNoteUpdateTime(
                                ebookExtra.goodsId,
                                ebookExtra.objId,
                                lastPullTime
                            )
                        // A full page means more may follow, so paging continues from the new
                        // lastPullTime. Example: 23 new notes give pages of 10, 10 and 3, and the
                        // third stops it. Exactly 10 costs one more request that comes back empty.
                        // With no lastPullTime, no further page is requested.
                        if (eBookNoteList.size >= PAGE_SIZE) {
                            EBookLog.info(
                                this@EbookNoteManager,
                                "keepon getLastestUserNotesByObjSyn " + "返回有10条，继续请求下一页 "
                            )
                            // The nested call passes no callback, so only the outermost call
                            // notifies its caller.
                            pullNotesFromServer(context, ebookExtra, lastPullTime, retry)
                        }
                    }
                }
                EBookLog.info(
                    this@EbookNoteManager,
                    "keepon getLastestUserNotesByObjSyn  eBookNoteListInfo.lastPullTime=${body.data.lastPullTime} " + "isNeedDelete=${retry}"
                )
            } else {
                EBookLog.info(
                    this@EbookNoteManager,
                    " keepon getLastestUserNotesByObjSyn failed "
                )
            }
        } catch (e: Exception) {
            EBookLog.error("EbookNoteManager", "getLastEstUserNotes Exception $e ")
        }
        // Reached on success, on failure and after a caught exception alike.
        callback?.onComplete()
    }

    /**
     * Writes 0 as the stored timestamp, so the next pull starts from zero and sends the flag as 0.
     */
    fun saveLastPullTime(context: Context, goodsId: Long, objId: Long) {
        ReaderSettings.getInstance(context.applicationContext).setNoteUpdateTime(goodsId, objId, 0)
    }

    /**
     * Uses the default retry of false, so a sync-first reply to this resend is only logged.
     */
    private fun uploadLastSubmitFailedNotes(context: Context, ebookExtra: EbookExtra) {
        TaskRunner.instance.post {
            val lastSubmitFailedNotes =
                EBookNoteRepository.getUnsubmittedNotes(ebookExtra)
            if (lastSubmitFailedNotes.isNotEmpty()) {
                uploadNotesToServer(context, ebookExtra, lastSubmitFailedNotes)
                EBookLog.warn(
                    this@EbookNoteManager,
                    "keepon uploadLastSubmitFailedNotes 上传失败笔记" + " lastSubmitFailedNotes " + lastSubmitFailedNotes
                )
            } else {
                EBookLog.warn(
                    this@EbookNoteManager,
                    "keepon uploadLastSubmitFailedNotes 没有上传失败的笔记 "
                )
            }
        }
    }

    companion object {
        /**
         * Used both as the requested page size and as the threshold for asking for the next page.
         */
        const val PAGE_SIZE = 10

        /**
         * Kotlin's default lazy is synchronized, and the holder object is initialized only on
         * first access, so concurrent first calls share one instance.
         */
        private val instanceLazy = lazy { ManagerHolder.manager }

        @JvmStatic
        fun getInstance(): EbookNoteManager = instanceLazy.value

    }

    private object ManagerHolder {
        val manager = EbookNoteManager()
    }

    /**
     * Receives each newly saved batch, not the full note list, for adds, edits and deletes alike.
     */
    interface NoteListListener {

        /**
         * 笔记列表数据改变
         * 增/删/改
         */
        fun onNoteListChanged(noteList: List<DBEBookNote>)
    }

    /**
     * Called once for each finished pull, whether or not it succeeded.
     */
    interface SyncCallback {

        /**
         * 同步数据完成
         */
        fun onComplete()
    }

}
