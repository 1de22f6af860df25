/*
 * Wraps one plan video for the shared download list in the same way as the material item, but
 * names it by its object name instead of its resource name. Its download id lives in the saved
 * video row, not in a field, so getDownloadId and hasDownloaded report 0 and false until a row
 * with an id is given or startDownload saves one. startDownload queues the video, reloads the
 * manager's record and writes the row, reusing the row passed in when there is one.
 */
package com.zaltenex.newclass.cspro.entity;

import com.velrono.data.database.DaoFactory;
import com.velrono.data.db.entity.DBCSProVideo;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.halzhang.android.download.MyDownloadInfo;

/**
 * One study-plan video in a download list: the video, the download manager's record of it, and
 * its saved row (DBCSProVideo) that keeps the download id.
 */
public class CSProDownloadLesson extends DownloadItem<CSProDownloadInfo> {
    public static final String DOWNLOAD_TYPE = "video/cspro";
    private final com.halzhang.android.download.c downloadManager;
    /**
     * Saved row passed in, possibly null; replaced by the row that startDownload writes.
     */
    private DBCSProVideo video;

    public CSProDownloadLesson(CSProDownloadInfo downloadInfo, MyDownloadInfo info, DBCSProVideo video,
                               com.halzhang.android.download.c downloadManager) {
        super(downloadInfo, info);
        this.video = video;
        this.downloadManager = downloadManager;
    }

    public CSProDownloadInfo getCsProDownloadInfo() {
        return getData();
    }

    @Override
    public long getDownloadId() {
        return video != null ? video.getDownloadId() : 0;
    }

    @Override
    public long getId() {
        return getData() != null ? getData().getResourceId() : 0;
    }

    @Override
    public String getFileName() {
        // Videos are named by object name; null data gives an empty string.
        return getData() != null ? getData().getObjName() : "";
    }

    @Override
    public String getFilePath() {
        return info != null ? info.e : null;
    }

    @Override
    public long getFileSize() {
        try {
            return getData() != null && getData().getSize() != null ? Long.parseLong(getData().getSize().trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public long getFileLength() {
        return info != null ? info.u : 0;
    }

    @Override
    public long getProgress() {
        return info != null ? info.v : 0;
    }

    @Override
    public int getState() {
        return info == null ? 0 : DownloadItem.toKind(info.j, info.i_3);
    }

    @Override
    public boolean hasDownloaded() {
        // Reads the id through the row, so a row with id 0, or no row at all, counts as not
        // downloaded.
        return getDownloadId() > 0;
    }

    @Override
    public boolean isDownloadComplete() {
        return info != null && com.halzhang.android.download.h.f(info.j);
    }

    /** Queues the video into path and saves its row with the new download id. */
    @Override
    public long startDownload(String path) {
        CSProDownloadInfo data = getData();
        if (downloadManager == null || data == null) {
            return 0;
        }
        String name = v.a.a.b.l.e(data.getObjName());
        long id = downloadManager.a(data.getPakurl(), DOWNLOAD_TYPE, name, path, data.getObjName(), null);
        if (id > 0) {
            info = downloadManager.c(id);
            // Reusing the passed row keeps its other fields and its key, so the save updates that
            // row.
            DBCSProVideo row = video != null ? video : new DBCSProVideo();
            // The row stores the id as an int, so the cast keeps only the low 32 bits.
            row.setDownloadId((int) id);
            row.setResourceId(data.getResourceId());
            row.setLesson(data.getObjName());
            row.setGoodsId(data.getGoodsId());
            row.setGoodsName(data.getGoodsName());
            // Only the category names are copied; the video row gets no category ids.
            row.setCategoryName(data.getCategoryName());
            row.setSecondCategoryName(data.getSecondCategoryName());
            row.setProductId(data.getProductId());
            row.setPathId(data.getPathId());
            row.setCategoryAlias(data.getCategoryAlias());
            DaoFactory.getInstance().getCsProVideoDao().insertOrReplace(row);
            // Keeping the saved row makes getDownloadId return the new id from now on.
            video = row;
        }
        return id;
    }
}
