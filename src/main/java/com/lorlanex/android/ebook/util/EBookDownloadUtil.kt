/*
 * Builds per-user download folders in app-private storage and drives the ebook download lifecycle:
 * starting or resuming a download, listing tasks from the download manager, and deleting a book's
 * files and state. Each folder getter creates any missing directory on the way. Download ids are
 * written into the book record b and saved through the book DAO, which keeps the database in step
 * with the download manager.
 */
package com.lorlanex.android.ebook.util

import android.content.Context
import android.os.Environment
import com.halzhang.android.download.DownloadManager
import com.halzhang.android.download.MyDownloadInfo
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.database.EBookDatabase
import com.lorlanex.android.ebook.note.EbookNoteManager
import com.lorlanex.android.ebook.settings.ReaderSettings
import lib.util.file.FileDeleter
import java.io.File

object EBookDownloadUtil {
    const val DOWNLOAD_DIR_NAME = "Download"


    /**
     * Returns <filesDir>/Download/<userId>/ebook/decrypt, creating it if needed;
     * EBookSdkController writes decrypted books here.
     */
    fun getDecryptDir(context: Context, userId: Long): String {
        val ebookDir = getEbookDir(context, userId)
        val decrypt = File(ebookDir, "decrypt")
        if (!decrypt.exists()) decrypt.mkdirs()
        return decrypt.absolutePath
    }

    private fun getEbookDir(context: Context, userId: Long): String {
        val ebookDir = File(getUserDownloadDir(context, userId), "ebook")
        if (!ebookDir.exists()) {
            ebookDir.mkdirs()
        }
        return ebookDir.absolutePath
    }


    /**
     * Java's File resolves the child relative to the parent even with the leading separators, so
     * user 42 gets <filesDir>/Download/42.
     */
    private fun getUserDownloadDir(context: Context, userId: Long): String {
        val downloadFile = File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
        if (!downloadFile.exists()) {
            downloadFile.mkdirs()
        }

        val userDownLoadDirFile = File(downloadFile, java.io.File.separator + userId + java.io.File.separator)
        if (!userDownLoadDirFile.exists()) {
            userDownLoadDirFile.mkdirs()
        }

        return userDownLoadDirFile.absolutePath

    }

    /**
     * A bean that has downloaded before is resumed and nothing is saved. Otherwise the download
     * targets the per-user ebook folder. Only a positive id counts as started: the id is then
     * saved to the record and the live download info is attached to the bean. A zero or negative
     * id leaves the record as it was.
     */
    fun startDownload(context: Context, bookDownloadBean: EBookDownloadBean, downloadManager: DownloadManager?) {
        if (bookDownloadBean.hasDownloaded()) {
            bookDownloadBean.resumeDownload(downloadManager)
            return
        }
        val downloadId = bookDownloadBean.startDownload(downloadManager, getEbookDir(context, bookDownloadBean.userId))
        if (downloadId > 0) {
            bookDownloadBean.b.downloadId = downloadId
            EBookDatabase.getInstance().bookDao.update(bookDownloadBean.b)
            bookDownloadBean.downloadInfo = DownloadManager.getInstance(context).getDownloadInfo(downloadId)
        }

    }

    /**
     * Returns null when the manager gives no cursor; otherwise it returns one info per row, or an
     * empty list if there are no rows, and closes the cursor after reading. getDownloadingTasks
     * and getAllDownloads follow the same steps with other queries.
     */
    fun getFinishedDownloads(context: Context?): List<com.halzhang.android.download.MyDownloadInfo>? {
        val ebooks = DownloadManager.getInstance(context).queryFinished("ebook/eb")
        if (ebooks != null) {
            val downloadInfos = ArrayList<MyDownloadInfo>(ebooks.count)
            while (ebooks.moveToNext()) {
                downloadInfos.add(DownloadManager.cursorToInfo(context, ebooks))
            }
            ebooks.close()
            return downloadInfos
        }
        return null
    }

    fun getDownloadingTasks(context: Context?): List<com.halzhang.android.download.MyDownloadInfo>? {
        val ebooks = DownloadManager.getInstance(context).queryDownloading("ebook/eb")
        if (ebooks != null) {
            val downloadInfos = ArrayList<MyDownloadInfo>(ebooks.count)
            while (ebooks.moveToNext()) {
                downloadInfos.add(DownloadManager.cursorToInfo(context, ebooks))
            }
            ebooks.close()
            return downloadInfos
        }
        return null
    }

    /**
     * Removes the user's ebook folder, the pem folder and all reader settings, in that order. Any
     * exception is logged and swallowed, so the steps after the failing one are not done.
     */
    fun deleteDownloadFiles(context: Context, userId: Long) {
        try {
            FileDeleter.delete(getEbookDir(context, userId))
            EBookSdkController.deletePemDir(context)
            ReaderSettings.getInstance(context).clearAll()
        } catch (e: Exception) {
            EBookLog.error(this, "keepon deleteEbookDownloadPath ", e)
        }
    }

    /**
     * The files are removed while the record still names them; then the task and the record are
     * reset. The pem step clears one directory shared by all users and books.
     */
    @JvmOverloads
    fun deleteBook(context: Context, bean: EBookDownloadBean, alsoDeletePem: Boolean = true) {
        deleteBookFiles(bean)
        resetDownloadState(context, bean)
        //删除pem文件
        if (alsoDeletePem) {
            EBookSdkController.deletePemDir(context)
        }
        // Stores a note pull time keyed by this book's goods and object ids.
        EbookNoteManager.getInstance().saveLastPullTime(context, bean.goodsId, bean.objId)
        EBookLog.warn(this, "keepon deleteEBookDownloadInfoAndFile 本地文件被删除 $bean")
    }

    private fun deleteBookFiles(bean: EBookDownloadBean) {
        FileDeleter.delete(bean.filePath)
        FileDeleter.delete(bean.targetFilePath)
    }

    /**
     * Deletes the download task first. It then clears the record's id, open flag and decrypted
     * path, drops the bean's download info and saves the record.
     */
    private fun resetDownloadState(context: Context, bean: EBookDownloadBean) {
        DownloadManager.getInstance(context).deleteTask(bean.downloadId)
        bean.b.also {
            it.downloadId = 0
            it.isOpenSucceed = false
            it.decryptedBookPath = null
        }
        bean.downloadInfo = null
        EBookDatabase.getInstance().bookDao.update(bean.b)
    }

    fun getAllDownloads(context: Context?): List<com.halzhang.android.download.MyDownloadInfo>? {
        val ebooks = DownloadManager.getInstance(context).queryAll("ebook/eb")
        if (ebooks != null) {
            val downloadInfos = ArrayList<MyDownloadInfo>(ebooks.count)
            while (ebooks.moveToNext()) {
                downloadInfos.add(DownloadManager.cursorToInfo(context, ebooks))
            }
            ebooks.close()
            return downloadInfos
        }
        return null
    }
}
