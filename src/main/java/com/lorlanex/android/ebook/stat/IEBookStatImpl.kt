/*
 * Measures one reading session of a book and keeps it as a DBEBookReadLog row that is updated over
 * time and handed to EBookReadLogUploadWorker. pause() registers for process lifecycle events and
 * arms a 10-second delayed message. If that message fires, a session starts: a row with status 1
 * is inserted and a 5-minute save-and-upload loop begins. Each start() call folds the time spent
 * on the previous page into the total and debounces a save by 10 seconds. When the process goes to
 * the background or stop() is called, the session ends, and the row is kept with status 2 and
 * uploaded if it holds at least 60 seconds, otherwise deleted.
 */
package com.lorlanex.android.ebook.stat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Range
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorlanex.android.ebook.database.EBookDatabase
import com.lorlanex.android.ebook.stat.db.DBEBookReadLog
import com.lorlanex.android.ebook.util.EBookLog
import java.util.UUID

/**
 * 电子书上报接口实现.
 */
class IEBookStatImpl(
    private val context: Context,
    private val statDataProvider: StatDataProvider,
    /**
     * 二级分类id
     */
    private val secondCategoryId: Int,
    /**
     * 一级分类id
     */
    private val categoryId: Int,
    /**
     * 商品id
     */
    private val goodsId: Long,
    /**
     * 商品名称
     */
    private val goodsName: String,
    /**
     * 资源id
     */
    private val objId: Long,
    /**
     * 资源名称
     */
    private val objName: String,
    /**
     * 资源类型
     */
    private val objType: Int,
    private val uid: Long
) : StatCallback, LifecycleEventObserver {

    /**
     * Holds the row of the session in progress. It is null when no session is running, which makes
     * updateRead return without doing anything.
     */
    private var currentLog: DBEBookReadLog? = null

    /**
     * Holds the elapsedRealtime at the start of the current page or foreground segment. It is
     * reset on page turns and on ON_START so that background time is not counted.
     */
    private var segmentStartTime: Long = 0

    private var currentReadTime: Long = 0L // currentReadTime 为一次阅读过程中的总阅读时长(秒）,在一次阅读过程中为累积值

    /**
     * Holds the seconds spent on the current page, capped at 120 by calcPageReadTime and folded
     * into currentReadTime on each start() call.
     */
    private var currentPageReadTime: Long = 0L

    /**
     * Holds the word ranges read in this session, which buildWordRanges merges into the string
     * stored on the row.
     */
    private val wordRanges = ArrayList<Range<Long>>()

    /**
     * Becomes STATE_READING once the 10-second opened delay elapses and stays that way across
     * background and foreground switches until stop().
     */
    private var readState = STATE_STOPPED

    private class RangeLowerComparator: Comparator<Range<Long>> {
        override fun compare(o1: Range<Long>, o2: Range<Long>): Int {
            // Orders ranges by ascending lower bound so that buildWordRanges only needs to compare
            // neighbours.
            return (o1.lower - o2.lower).toInt()
        }
    }

    private fun enqueueUpload() {
        currentLog?.let {
            EBookReadLogUploadWorker.enqueueById(context, it.id)
        }
    }

    /**
     * 开始统计.
     */
    private fun startRead() {
        EBookLog.debug(TAG, "start new read,reset currentReadTime")
        // currentPageReadTime is not reset here, so the new row's studyDuration starts at the time
        // already spent on the current page.
        currentReadTime = 0L
        wordRanges.clear()
        currentLog = DBEBookReadLog().apply {
            uid = this@IEBookStatImpl.uid
            secondCategoryId = this@IEBookStatImpl.secondCategoryId
            categoryId = this@IEBookStatImpl.categoryId
            goodsId = this@IEBookStatImpl.goodsId
            goodsName = this@IEBookStatImpl.goodsName
            objId = this@IEBookStatImpl.objId
            objName = this@IEBookStatImpl.objName
            objType = this@IEBookStatImpl.objType
            bizUuid = UUID.randomUUID().toString()
            totalWord = statDataProvider.getTotalWord()
            status = 1
            noteCount = statDataProvider.getNoteCount()
            studyDuration = (currentReadTime + currentPageReadTime).toInt() // 积累时间
            val readRecordIds = statDataProvider.getReadRecordIds()
            val start = readRecordIds[0]
            val end = readRecordIds[1]
            // A range is recorded only when end is positive and past start. For example, start
            // 100, end 250 and totalWord 1000 give the range [101, 251] and readWord 151, while an
            // end of 1000 would stop the range at 1000.
            if (end > 0 && end > start) {
                val wordRange = Range.create(start + 1, if (end == totalWord) end else end + 1)
                this@IEBookStatImpl.wordRanges.add(wordRange)
                readWord = end - start + 1 // 等于 range 长度
                // Inside apply, this assignment targets the row's string field, built from the
                // instance's list of ranges.
                wordRanges = buildWordRanges()
            }
        }
        EBookDatabase.getInstance().readLogDao.insert(currentLog)
        EBookLog.debug(TAG, "startRead: $currentLog , currentReadTime:$currentReadTime , currentPageReadTime:$currentPageReadTime")
    }

    /**
     * 停止统计.
     */
    private fun stopRead() {
        // Cancels every pending opened, save and upload message so that none runs against a closed
        // session.
        handler.removeCallbacksAndMessages(null)
        val log = currentLog
        if (log != null) {
            updateRead()
            // Sessions under one minute are discarded. For example, 45 seconds deletes the row,
            // while 60 or more keeps it with status 2 and uploads it.
            if (log.studyDuration >= 60) {
                log.status = 2
                EBookDatabase.getInstance().readLogDao.update(log)
                EBookLog.debug(TAG, "stopRead: $log")
                enqueueUpload()
            } else {
                EBookLog.warn(TAG, "stopRead: studyDuration<60 delete read log!")
                EBookDatabase.getInstance().readLogDao.delete(log)
            }
        }
        currentLog = null
    }

    private fun buildWordRanges(): String? {
        if (wordRanges.isEmpty()) {
            return null
        }
        if (wordRanges.size > 1) {
            wordRanges.sortWith(RangeLowerComparator())
            // Neighbours are merged from the end. Overlapping ranges are joined by extend, and
            // disjoint ranges are joined only when they touch. For example, [101, 251] and [252,
            // 400] merge into [101, 400], while [500, 600] stays apart, which gives
            // "101:400,500:600".
            for (i in wordRanges.size - 1 downTo 1) {
                try {
                    // Range.intersect throws IllegalArgumentException when the two ranges do not
                    // overlap, which sends disjoint pairs to the catch block.
                    wordRanges[i].intersect(wordRanges[i - 1])
                    val extend = wordRanges[i].extend(wordRanges[i - 1])
                    wordRanges[i - 1] = extend
                    wordRanges.removeAt(i)
                } catch (e: IllegalArgumentException) {
                    val addCount = wordRanges[i].lower - 1
                    val upper = wordRanges[i - 1].upper
                    if (upper != null && addCount == upper) {
                        val extend = wordRanges[i].extend(wordRanges[i - 1])
                        wordRanges[i - 1] = extend
                        wordRanges.removeAt(i)
                    }
                }
            }
        }
        val builder = StringBuilder()
        for (i in wordRanges) {
            builder.append(i.lower)
                    .append(":")
                    .append(i.upper)
                    .append(",")
        }
        // Drops the trailing comma. The list is non-empty here, so the builder holds at least one
        // entry.
        builder.deleteCharAt(builder.lastIndex)
        EBookLog.debug(TAG, "rangeListToString: $builder")
        return builder.toString()
    }

    private fun updateRead() {
        val log = currentLog ?: return
        // Refreshes the current page time so that studyDuration includes the page that is still
        // open.
        calcPageReadTime()
        log.noteCount = statDataProvider.getNoteCount()
        log.studyDuration = (currentReadTime + currentPageReadTime).toInt() // 积累时间
        val readRecordIds = statDataProvider.getReadRecordIds()
        val start = readRecordIds[0]
        val end = readRecordIds[1]
        EBookLog.debug(TAG, "updateRead: start:$start , end:$end")
        if (end > 0 && end > start) {
            val wordRange = Range.create(start + 1, if (end == log.totalWord) end else end + 1)
            // A range lying wholly inside one already recorded is skipped, so it adds neither
            // words nor a string update.
            if (wordRanges.findLast { it.contains(wordRange) } == null) {
                wordRanges.add(wordRange)
                log.readWord = log.readWord + (end - start + 1) // 相同的 range 累积长度为 0
                log.wordRanges = buildWordRanges()
            }
        }
        // The row is saved on every call, even when no new range was added, so the latest duration
        // and note count are stored.
        EBookDatabase.getInstance().readLogDao.update(log)
        EBookLog.debug(TAG, "updateRead: $currentLog, currentReadTime:$currentReadTime , currentPageReadTime:$currentPageReadTime")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Restarting the segment clock when the app returns to the foreground keeps
                // background time out of the page time.
                segmentStartTime = SystemClock.elapsedRealtime()
                // If a session was running before the app went to the background, a fresh row
                // starts at once, because ON_STOP ended the previous one. Otherwise the 10-second
                // opened delay is re-armed.
                if (readState == STATE_READING) {
                    EBookLog.debug(TAG, "onStateChanged: call startRead")
                    startRead()
                    handler.removeMessages(MSG_UPDATE_READ_IMMEDIATE)
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_READ_IMMEDIATE, 1000 * 60 * 5)
                } else {
                    handler.removeMessages(MSG_ON_BOOK_OPENED)
                    handler.sendEmptyMessageDelayed(MSG_ON_BOOK_OPENED, 10 * 1000)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                EBookLog.debug(TAG, "onStateChanged: call stopRead")
                stopRead()
            }
            else -> {
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_ON_BOOK_OPENED -> {
                    readState = STATE_READING
                    startRead()
                    // Starts the 5-minute loop that MSG_UPDATE_READ_IMMEDIATE keeps re-posting
                    // until stopRead removes all messages.
                    sendEmptyMessageDelayed(MSG_UPDATE_READ_IMMEDIATE, 1000 * 60 * 5)
                }
                MSG_UPDATE_READ_DELAY -> {
                    updateRead()
                }
                MSG_UPDATE_READ_IMMEDIATE -> {
                    updateRead()
                    // The row still has status 1 here, so a single-id upload sends it without
                    // deleting it, and later updates keep writing to the same row.
                    enqueueUpload() // write and upload log to server
                    sendEmptyMessageDelayed(MSG_UPDATE_READ_IMMEDIATE, 1000 * 60 * 5)
                }
                else -> {
                }
            }
        }
    }

    private fun calcPageReadTime() {
        // Gives the time since segmentStartTime in whole seconds, capped at 120. For example, 300
        // seconds idle on one page count as 120.
        currentPageReadTime =
            ((SystemClock.elapsedRealtime() - segmentStartTime) / 1000).coerceAtMost(120)
    }

    override fun pause() {
        EBookLog.debug(TAG, "onBookOpened: ")
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // When the process is already started, adding the observer replays ON_START at once, which
        // runs onStateChanged before the lines below re-post the same message.
        processLifecycleOwner.lifecycle.addObserver(this)

        handler.removeMessages(MSG_ON_BOOK_OPENED)
        // The session begins only after 10 seconds pass without another pause() call or a
        // background switch cancelling this message.
        handler.sendEmptyMessageDelayed(MSG_ON_BOOK_OPENED, 10 * 1000)
        segmentStartTime = SystemClock.elapsedRealtime()
    }

    override fun stop() {
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        // Removing the observer first means no later ON_START can open a new session after this
        // one ends.
        processLifecycleOwner.lifecycle.removeObserver(this)

        readState = STATE_STOPPED
        stopRead()
    }

    override fun start() {
        EBookLog.debug(TAG, "onBookPageChanged,calc page read time, reset currentPageReadTime ")
        calcPageReadTime()
        // For example, 90 seconds on the previous page add 90 to currentReadTime, and the new page
        // then counts from zero.
        currentReadTime += currentPageReadTime
        segmentStartTime = SystemClock.elapsedRealtime()
        currentPageReadTime = 0L
        if (readState == STATE_READING) {
            // Each page turn restarts the 10-second wait of a pending opened message or delayed
            // save, so a burst of page turns saves once, 10 seconds after the last turn.
            if (handler.hasMessages(MSG_ON_BOOK_OPENED)) {
                handler.removeMessages(MSG_ON_BOOK_OPENED)
                handler.sendEmptyMessageDelayed(MSG_ON_BOOK_OPENED, 1000 * 10)
            } else if (handler.hasMessages(MSG_UPDATE_READ_DELAY)) {
                handler.removeMessages(MSG_UPDATE_READ_DELAY)
                handler.sendEmptyMessageDelayed(MSG_UPDATE_READ_DELAY, 1000 * 10)
            } else {
                handler.sendEmptyMessageDelayed(MSG_UPDATE_READ_DELAY, 1000 * 10)
            }
        }
    }

    companion object {
        private const val TAG = "IEBookStat"

        private const val MSG_ON_BOOK_OPENED = 1

        private const val MSG_UPDATE_READ_DELAY = 2

        private const val MSG_UPDATE_READ_IMMEDIATE = 3

        private const val STATE_READING = 1

        private const val STATE_STOPPED = 2
    }

}
