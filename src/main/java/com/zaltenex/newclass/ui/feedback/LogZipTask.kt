/*
 * Gathers diagnostic files for a feedback report and emits a path ending in logs.zip after passing
 * the file list and that path to f.a. The list holds the last three days of app log files, three
 * app databases when they exist, the live-log files, a text listing of the video download folder,
 * and the contents of three external log folders. Any exception during gathering or in f.a goes to
 * onError, so no path is emitted on failure.
 */
package com.zaltenex.newclass.ui.feedback

import android.content.Context
import com.zaltenex.edu.LiveLog
import com.zaltenex.newclass.utils.StoragePaths
import com.yy.android.educommon.log.Logger
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.apache.commons.io.FileUtils
import o.v.a.a.b.f
import rx.Observable
import rx.Subscriber

/**
 * 压缩文件
 */
internal class LogZipTask(private val context: Context) : Observable.OnSubscribe<String> {
    override fun call(subscriber: Subscriber<in String>) {
        // The same useCustomLogDir check chooses both this directory and the file-name scheme in
        // the loop below, so the names and the directory always match.
        val path: String = if (com.yy.android.educommon.log.Logger.useCustomLogDir()) {
            StoragePaths.getCustomLogDir(context)
        } else {
            StoragePaths.getLogDir(context)
        }
        val zipPath = path + File.separator + "logs.zip"
        try {
            val liveFiles = LiveLog.getLogFilePaths("app_oneglobal")
            val calendar: Calendar = Calendar.getInstance()
            val zipFiles: ArrayList<File> = ArrayList()
            // Each pass moves the calendar back i days and then forward i days, so it returns to
            // today: i=0 gives today, i=1 yesterday, i=2 the day before. Log files are added
            // without checking that they exist.
            for (i in 0..2) {
                calendar.add(Calendar.DATE, 0 - i)
                val name: String = if (com.yy.android.educommon.log.Logger.useCustomLogDir()) {
                    com.yy.android.educommon.log.Logger.getLogFileName("hqwx", calendar.time)
                } else {
                    com.yy.android.educommon.log.Logger.getDefaultLogFileName(calendar.time)
                }
                zipFiles.add(File(path + File.separator + name))
                calendar.add(Calendar.DATE, i)
            }
            val databasePath = context.getDatabasePath("zaltenex.db").path
            val databaseFile = File(databasePath)
            // Each database is added only if its file is present on the device.
            if (databaseFile.exists()) {
                zipFiles.add(databaseFile)
            }

            val databasePathQa = context.getDatabasePath("com_qa.db").path
            val databaseFileQa = File(databasePathQa)
            if (databaseFileQa.exists()) {
                zipFiles.add(databaseFileQa)
            }

            val databasePathDownloads = context.getDatabasePath("downloads.db").path
            val databaseFileDownloads = File(databasePathDownloads)
            if (databaseFileDownloads.exists()) {
                zipFiles.add(databaseFileDownloads)
            }

            for (liveLog in liveFiles) {
                zipFiles.add(File(liveLog))
            }

            //视频下载路径filePath
            val videoDownloadDir = StoragePaths.getVideoDownloadDir(context)
            val videoDownloadDirFile = File(videoDownloadDir)
            if (videoDownloadDirFile.exists()) {
                // listFiles returns null when the path is not a readable directory, and the let
                // block then skips it; the videos themselves are never added, only a list of their
                // absolute paths, one per line.
                videoDownloadDirFile.listFiles()?.let {
                    if (it.isNotEmpty()) {
                        //创建列表文件
                        val listFile = File(context.cacheDir, "videoFileList.txt")
                        // The old list is deleted first because the writes below append, and
                        // leftover entries from an earlier report would otherwise stay in the
                        // file.
                        if (listFile.exists()) {
                            listFile.delete()
                        }

                        listFile.createNewFile()

                        //追加文件列表
                        for (videoFile in it) {
                            FileUtils.write(
                                listFile,
                                videoFile.absolutePath + System.lineSeparator(),
                                true
                            )
                        }
                        zipFiles.add(listFile)
                    }
                }
            }

            //学习记录日志
            val studyRecordLogDir = File(context.getExternalFilesDir(null), "log/studyRecordLog").listFiles()
            // Only the direct children of each external log folder are added; a missing folder
            // yields null and is skipped.
            studyRecordLogDir?.let {
                if (it.isNotEmpty()) {
                    zipFiles.addAll(it)
                }
            }

            //播放器日志
            val playerLogDir = File(context.getExternalFilesDir(null), "log/player").listFiles()
            playerLogDir?.let {
                if (it.isNotEmpty()) {
                    zipFiles.addAll(it)
                }
            }

            //推送日志
            val hqpushDir = File(context.getExternalFilesDir(null), "log/hqpush").listFiles()
            hqpushDir?.let {
                if (it.isNotEmpty()) {
                    zipFiles.addAll(it)
                }
            }

            f.a(
                zipFiles,
                File(zipPath)
            )
            // The path is emitted only after f.a has returned without throwing.
            subscriber.onNext(zipPath)
            subscriber.onCompleted()
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
