/*
 * Wraps one plan material for the shared download list: the base DownloadItem holds the plan data
 * and the download manager's record, and this class answers the list's questions from them,
 * returning 0, an empty string or null when the needed part is missing. startDownload queues the
 * file with the manager, keeps the returned id in this object, reloads the record from the manager
 * and saves a material row that holds the download id next to the plan fields.
 */
package com.zaltenex.newclass.cspro.entity;

import com.velrono.data.database.DaoFactory;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.halzhang.android.download.MyDownloadInfo;

/**
 * One study-plan entry in a download list, the detail a list row stands for: the resource, the
 * download manager's record of it, and its saved row (DBCSProMaterial) that keeps the download id.
 */
public class CSProDownloadItem extends DownloadItem<CSProDownloadInfo> {
    /**
     * Type text given to the manager with each queued material; videos use their own type.
     */
    public static final String DOWNLOAD_TYPE = "material/cspro";
    private final com.halzhang.android.download.c downloadManager;
    /**
     * Taken from the record given at construction, or 0 without one, and replaced by
     * startDownload; unlike in the video class, the id lives here rather than in a saved row.
     */
    private long downloadId;

    public CSProDownloadItem(CSProDownloadInfo downloadInfo, MyDownloadInfo info, com.halzhang.android.download.c downloadManager) {
        super(downloadInfo, info);
        this.downloadManager = downloadManager;
        this.downloadId = info != null ? info.a : 0;
    }

    public CSProDownloadInfo getCsProDownloadInfo() {
        return getData();
    }

    @Override
    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public long getId() {
        return getData() != null ? getData().getResourceId() : 0;
    }

    @Override
    public String getFileName() {
        return getData() != null ? getData().getResourceName() : "";
    }

    @Override
    public String getFilePath() {
        return info != null ? info.e : null;
    }

    @Override
    public long getFileSize() {
        try {
            // Parses the trimmed size text: " 2048 " gives 2048, while null data, a null size or
            // text such as "2 MB" gives 0.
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
        // No record gives state 0; otherwise the base class's toKind derives the state from two of
        // the record's fields.
        return info == null ? 0 : DownloadItem.toKind(info.j, info.i_3);
    }

    @Override
    public boolean hasDownloaded() {
        // True once any positive id is known, even while the file is still downloading; completion
        // is checked separately.
        return downloadId > 0;
    }

    @Override
    public boolean isDownloadComplete() {
        return info != null && com.halzhang.android.download.h.f(info.j);
    }

    /** A plan resource can always be fetched: its address is given or asked for on download. */
    @Override
    public boolean canDownload() {
        return getData() != null;
    }

    @Override
    public String getTitle() {
        return getFileName();
    }

    /** Queues the file into path and saves its row with the new download id. */
    @Override
    public long startDownload(String path) {
        CSProDownloadInfo data = getData();
        if (downloadManager == null || data == null) {
            return 0;
        }
        String name = v.a.a.b.l.e(data.getResourceName());
        long id = downloadManager.a(data.getPakurl(), DOWNLOAD_TYPE, name, path, data.getResourceName(), null);
        // Only a positive id counts as queued; 0 or less is returned as is, nothing is saved and
        // this item stays unchanged.
        if (id > 0) {
            downloadId = id;
            // Reloads the record for the new task so that state, progress and length reflect it
            // rather than the old or absent record.
            info = downloadManager.c(id);
            DBCSProMaterial material = new DBCSProMaterial();
            // The row keeps the id as an int, so this cast keeps only its low 32 bits.
            material.setDownloadId((int) id);
            material.setResourceId(data.getResourceId());
            material.setResourceName(data.getResourceName());
            material.setGoodsId(data.getGoodsId());
            material.setGoodsName(data.getGoodsName());
            material.setCategoryId(data.getCategoryId());
            material.setCategoryName(data.getCategoryName());
            material.setSecondCategoryId(data.getSecondCategoryId());
            material.setSecondCategoryName(data.getSecondCategoryName());
            material.setObjId(data.getObjId());
            material.setObjName(data.getObjName());
            material.setProductId(data.getProductId());
            material.setPathId(data.getPathId());
            material.setCategoryAlias(data.getCategoryAlias());
            // insertOrReplace adds the row, or overwrites a saved row with the same key.
            DaoFactory.getInstance().getCsProMaterialDao().insertOrReplace(material);
        }
        return id;
    }
}
