package com.zaltenex.newclass.ebook.download;

import android.app.Activity;
import android.content.Context;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBEBookDao;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.DownloadStatus;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子书下载: the e-book tasks of the download manager (tagged with EBookDownloadBean.DOWNLOAD_DIR)
 * and the download id kept on each book's local record.
 */
public class EBookDownloadManager {

    private EBookDownloadManager() {
    }

    /** every e-book task, finished or not */
    public static List<MyDownloadInfo> queryDownloadInfos(Context context) {
        return DownloadManager.getInstance(context).b(EBookDownloadBean.DOWNLOAD_DIR);
    }

    public static List<MyDownloadInfo> getDownloadInfoList(Context context) {
        return queryDownloadInfos(context);
    }

    /** e-book tasks still waiting, running or paused (failed and finished ones left out) */
    public static List<MyDownloadInfo> queryDownloadingInfos(Context context) {
        List<MyDownloadInfo> downloading = new ArrayList<>();
        for (MyDownloadInfo info : queryDownloadInfos(context)) {
            if (info.status < c.STATUS_SUCCESS) {
                downloading.add(info);
            }
        }
        return downloading;
    }

    public static void startDownload(Context context, EBookDownloadBean downloadBean, c downloadManager) {
        downloadBook(context, downloadBean, downloadManager);
    }

    /**
     * A book whose task still exists and is unfinished is resumed; otherwise a new task is queued
     * and its id stored on the book's record.
     */
    public static void downloadBook(Context context, EBookDownloadBean downloadBean, c downloadManager) {
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance(context);
        }
        MyDownloadInfo info = downloadBean.hasDownloaded() ? downloadManager.getDownloadInfo(downloadBean.getDownloadId()) : null;
        if (info != null) {
            if (!DownloadStatus.isCompleted(info.status)) {
                downloadManager.e(info.id);
            }
            downloadBean.setInfo(downloadManager.getDownloadInfo(info.id));
            return;
        }
        long downloadId = downloadBean.startDownload(downloadManager, context.getFilesDir().getAbsolutePath() + "/" + EBookDownloadBean.DOWNLOAD_DIR);
        if (downloadId > 0) {
            downloadBean.getData().setDownloadId(downloadId);
            saveBook(downloadBean.getData());
            downloadBean.setInfo(downloadManager.getDownloadInfo(downloadId));
        }
    }

    /** removes the book's task and file, and forgets the task on its record */
    public static void deleteDownload(Context context, EBookDownloadBean downloadBean) {
        if (downloadBean.getDownloadId() > 0) {
            DownloadManager.getInstance(context).deleteDownload(downloadBean.getDownloadId());
        }
        downloadBean.setInfo((MyDownloadInfo) null);
        downloadBean.getData().setDownloadId(0);
        saveBook(downloadBean.getData());
    }

    /** opens a downloaded book in the reader */
    public static void openEBook(Activity activity, EBookDownloadBean downloadBean) {
        BookReadingActivity.start(activity, downloadBean.getFilePath(), downloadBean.getBookId());
    }

    private static void saveBook(DBEBook book) {
        DBEBookDao dao = DBManager.getInstance().ebookDao();
        if (book.getId() == null) {
            List<DBEBook> saved = dao.queryBuilder().where(DBEBookDao.Properties.UserId.eq(book.getUserId()),
                    DBEBookDao.Properties.BookId.eq(book.getBookId())).limit(1).list();
            if (!saved.isEmpty()) {
                book.setId(saved.get(0).getId());
            }
        }
        dao.insertOrReplace(book);
    }
}
