/*
 * Download entry for one e-book: it wraps a DBEBook as data together with the download library's
 * info record, and derives ids, file details and a list-row state from them. isDownloadComplete
 * with a manager refreshes the info record, and startDownload enqueues the book's resource URL and
 * returns the new id without storing it. Entries can form a tree through children and can be
 * passed between components as a Parcelable.
 */
package com.zaltenex.newclass.ebook.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.data.db.entity.DBEBook;
import com.zaltenex.newclass.ebook.list.EBookListActivity;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.DownloadStatus;

import java.util.ArrayList;

import com.zaltenex.ghost.utils.HashUtils;

/**
 * 电子书下载item
 */
public class EBookDownloadBean extends com.zaltenex.newclass.download.bean.DownloadItem<DBEBook> implements Parcelable {

    public static final Parcelable.Creator<EBookDownloadBean> CREATOR = new Parcelable.Creator<EBookDownloadBean>() {
        @Override
        public EBookDownloadBean createFromParcel(Parcel source) {
            return new EBookDownloadBean(source);
        }

        @Override
        public EBookDownloadBean[] newArray(int size) {
            return new EBookDownloadBean[size];
        }
    };
    // 电子书下载文件夹路径
    public static final String DOWNLOAD_DIR = "ebook/eb";
    public ArrayList<EBookDownloadBean> children;
    public String extraInfo;
    public boolean selected; // 供编辑模式使用
    public int sortOrder;
    public int level;

    public EBookDownloadBean() {
    }

    public EBookDownloadBean(DBEBook data) {
        this(data, null);
    }

    public EBookDownloadBean(DBEBook data, MyDownloadInfo info) {
        super(data, info);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misreads every later field. children is read recursively through CREATOR.
     */
    protected EBookDownloadBean(Parcel in) {
        this.children = in.createTypedArrayList(EBookDownloadBean.CREATOR);
        this.extraInfo = in.readString();
        this.selected = in.readByte() != 0;
        this.sortOrder = in.readInt();
        this.level = in.readInt();
        this.data = (DBEBook) in.readSerializable();
        this.info = in.readParcelable(MyDownloadInfo.class.getClassLoader());
    }

    @Override
    public long getId() {
        return this.data.getId();
    }

    @Override
    public long getDownloadId() {
        return this.data.getSafeDownloadId();
    }

    public DBEBook getDbEbook() {
        return data;
    }

    public int getBookId() {
        return this.data.getBookId();
    }

    @Override
    public int getState() {
        // Without info, a bean with a download id gets state 3 and one without gets 0. Otherwise
        // the library status is grouped: for example, status 191 gives 2, 200 or 201 give 5, and
        // any code not listed gives 6.
        if (info == null) {
            return hasDownloaded() ? 3 : 0;
        }
        // 将下载库的状态码映射为列表项状态
        switch (info.status) {
            case 190:
            case 194:
            case 195:
            case 197:
                return 1;
            case 191:
                return 2;
            case 192:
                return 3;
            case 193:
                return 4;
            case 200:
            case 201:
                return 5;
            default:
                return 6;
        }
    }

    public void cancelDownload(DownloadManager downloadManager) {
        if (downloadManager == null) {
            return;
        }
        downloadManager.deleteDownload(getDownloadId());
    }

    @Override
    public boolean isDownloadComplete() {
        return false;
    }

    @Override
    public boolean isDownloadComplete(com.halzhang.android.download.c downloadManager) {
        if (downloadManager != null) {
            // Overwrites info with the manager's latest record for this download id, so later
            // getState, getProgress and getFilePath calls use it; with a null manager the stored
            // info is checked as it is.
            this.info = downloadManager.getDownloadInfo(data.getSafeDownloadId());
        }
        return info != null && DownloadStatus.isCompleted(info.status);
    }

    @Override
    public boolean hasDownloaded() {
        // True whenever the id from getSafeDownloadId is positive, which on its own does not mean
        // the file is complete.
        return getDownloadId() > 0;
    }

    @Override
    public long getFileLength() {
        return info != null ? info.totalBytes : 0;
    }

    @Override
    public String getFilePath() {
        return info != null ? info.filePath : null;
    }

    @Override
    public String getFileName() {
        return data.getBookName();
    }

    @Override
    public long getProgress() {
        return info != null ? info.currentBytes : 0;
    }

    @Override
    public long startDownload(com.halzhang.android.download.c downloadManager, String extras) {
        if (downloadManager == null) {
            return 0;
        }
        // Naming the file by a hash of the resource URL gives the same file name every time the
        // same URL is enqueued.
        String hashFileName = HashUtils.hash(data.getBookResourceUrl());
        long downloadId = downloadManager.enqueue(data.getBookResourceUrl(), DOWNLOAD_DIR, hashFileName,
                extras, data.getBookName(), EBookListActivity.class.getName(),
                2);
        // The id is only returned, so recording it on the DBEBook is left to the caller; a null
        // manager returns 0.
        return downloadId;
    }

    @Override
    public long startDownload(String extras) {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.children);
        dest.writeString(this.extraInfo);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.level);
        dest.writeSerializable(this.data);
        dest.writeParcelable(info, flags);
    }
}
