/*
 * Adapts a cached material entity to the DownloadItem base class: id, name and size come from the
 * entity, while file path, length, progress and state come from the download record kept in info,
 * which the constructor and isDownloadComplete(downloader) assign from the downloader. Both
 * startDownload variants submit the entity's download URL under DOWNLOAD_TYPE, the same type the
 * loader and the download list presenter query by.
 */
package com.zaltenex.newclass.ui.material;

import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.zaltenex.newclass.download.bean.DownloadItem;

import v.a.a.b.l;

public class MaterialDownloadItem extends DownloadItem<DBMaterialDetailInfo> {
    /**
     * Passed with every submitted download and used as the type filter for every downloader query
     * in this package.
     */
    public static final String DOWNLOAD_TYPE = "material/pdfepub";
    public DBMaterialDetailInfo materialInfo;
    public com.halzhang.android.download.c downloader;
    public boolean checked2;

    private String savePath;
    private String detailActivityName = "com.zaltenex.newclass.ui.material.MaterialDetailListActivity";
    private String downloadManagerActivityName = "com.zaltenex.newclass.ui.material.MaterialDownloadManagerListActivity";

    public MaterialDownloadItem(DBMaterialDetailInfo item, com.halzhang.android.download.c downloader) {
        super(item);
        materialInfo = item;
        this.downloader = downloader;
        if (downloader != null) {
            info = downloader.c(getDownloadId());
        }
    }

    public DBMaterialDetailInfo getDetailInfo() {
        return materialInfo;
    }

    public void setSavePath(String path) {
        this.savePath = path;
    }

    public String getSavePath() {
        return savePath;
    }

    @Override
    public long getId() {
        return data.getId();
    }

    @Override
    public String getFileName() {
        return data.getMaterialName();
    }

    @Override
    public String getFilePath() {
        return info != null ? info.e : null;
    }

    @Override
    public long getDownloadId() {
        return data.getSafeDownloadID();
    }

    @Override
    public long getFileLength() {
        return info != null ? info.u : 0;
    }

    @Override
    public long getFileSize() {
        if (getData() != null) {
            return getData().getSafeMaterialSizeByte();
        }
        return super.getFileSize();
    }

    @Override
    public long getProgress() {
        return info != null ? info.v : 0;
    }

    @Override
    public int getState() {
        // Without a record the state comes from the entity alone: a positive download id gives 3,
        // anything else gives 0, so an entity with id 0 gives 0; with a record DownloadItem.toKind
        // decides.
        if (info == null) {
            if (hasDownloaded()) {
                return 3;
            } else {
                return 0;
            }
        } else {
            return DownloadItem.toKind(info.j, info.i_3);
        }
    }

    @Override
    public boolean hasDownloaded() {
        // Any positive id counts, whether or not a download record is currently attached.
        return getDownloadId() > 0;
    }

    @Override
    public boolean isDownloadComplete(com.halzhang.android.download.c downloader) {
        if (downloader != null) {
            // Reassigns info as a side effect, so getState and getProgress see the refreshed
            // record, or none if the downloader returns null.
            info = downloader.c(data.getSafeDownloadID());
        }
        return info != null && com.halzhang.android.download.h.f(info.j);
    }

    @Override
    public boolean isDownloadComplete() {
        // Always false; only the overload that takes a downloader checks a record.
        return false;
    }

    @Override
    public long startDownload(com.halzhang.android.download.c downloader, String savePath) {
        // Returns 0 without submitting anything when no downloader is given.
        if (downloader == null) {
            return 0;
        }
        String downloadName = l.e(data.getMaterialName());
        long id = downloader.a(data.getMaterialDownloadUrl(), DOWNLOAD_TYPE,
                downloadName, savePath, data.getMaterialName(), detailActivityName,
                2);
        return id;
    }

    @Override
    public long startDownload(String savePath) {
        String downloadName = l.e(materialInfo.getMaterialName());
        // epub files are stored under an .eb extension
        if (downloadName.endsWith(".epub")) {
            // Only the text after the last dot is replaced: a name ending in a.b.epub becomes
            // a.b.eb.
            downloadName = downloadName.substring(0, downloadName.lastIndexOf("."));
            downloadName += ".eb";
        }
        String downloadUrl = materialInfo.getMaterialDownloadUrl();
        String type = DOWNLOAD_TYPE;
        // Unlike the other overload, this one uses the downloader field, names
        // downloadManagerActivityName and passes no trailing argument.
        return downloader.a(downloadUrl, type, downloadName, savePath, materialInfo.getMaterialName(), downloadManagerActivityName);
    }
}
