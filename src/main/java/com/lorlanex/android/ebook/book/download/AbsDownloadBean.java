/*
 * Base for downloadable items: it pairs a payload of type B with a MyDownloadInfo record and
 * answers part of IDownloadBean with fixed defaults (null title, zero size, false for can-download
 * and for completion, zero from both startDownload forms) that subclasses override. The static
 * getState folds a raw download state code and a pause reason into the six STATE_ constants below,
 * which views compare against.
 */
package com.lorlanex.android.ebook.book.download;

import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;

/**
 * 下载model的基类
 *
 */

public abstract class AbsDownloadBean<B> implements IDownloadBean {

    /**
     * The STATE_ constants run from 1 to 6; EBookDownloadBean.getState can also return 0, when
     * there is neither download info nor a download id.
     */
    public static final int STATE_WAITING = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_SUCCESS = 5;
    public static final int STATE_FAILURE = 6;
    public boolean isSelected;

    protected MyDownloadInfo mDownloadInfo;
    protected B mB;

    public B getB() {
        return mB;
    }

    public MyDownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setDownloadInfo(MyDownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }

    public AbsDownloadBean() {
    }

    public AbsDownloadBean(B b) {
        this.mB = b;
    }

    public AbsDownloadBean(B b, MyDownloadInfo downloadInfo) {
        this.mB = b;
        this.mDownloadInfo = downloadInfo;
    }


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public boolean canDownload() {
        return false;
    }

    @Override
    public boolean isDownloadComplete(c manager) {
        return false;
    }

    @Override
    public long startDownload() {
        return 0;
    }

    @Override
    public long startDownload(c manager, String targetDirectory) {
        return 0;
    }

    /**
     * Convert state: {@link MyDownloadInfo#j} to one of the STATE_ constants
     *
     * @param downloadState value of: {@link MyDownloadInfo#j}
     * @return one of the STATE_ constants
     */
    public static int getState(int downloadState, int pauseReason) {
        // Several raw codes share one constant, so a caller can't recover the raw code from the
        // result; any code not listed, negative ones included, counts as a failure.
        switch (downloadState) {
            case 190:
            case 194:
            case 195:
            case 197:
                return STATE_WAITING;

            case 191:
                return STATE_STARTED;

            case 192:
                return STATE_LOADING;

            case 193:
                // Code 193 is split by the pause reason: only reason 1 reads as stopped and any
                // other reason as waiting, so getState(193, 2) returns STATE_WAITING.
                if (pauseReason == 1) {
                    return STATE_STOPPED;
                }
                return STATE_WAITING;

            case 200:
            case 201:
                return STATE_SUCCESS;

            default:
                return STATE_FAILURE;
        }
    }
}
