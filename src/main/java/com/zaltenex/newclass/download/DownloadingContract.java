/*
 * Pairs the downloading list's presenter and view: the presenter loads the list of DownloadFile
 * rows, and the view shows either them or the error that stopped the load.
 */
package com.zaltenex.newclass.download;

import com.zaltenex.newclass.download.bean.DownloadFile;
import com.lorlanex.android.platform.PresenterView;

import java.util.List;

/**
 * 下载中列表
 */
public interface DownloadingContract {

    interface DownloadingPresenter {

        void loadDownloadingList();
    }

    interface DownloadingView extends PresenterView<DownloadingPresenter> {

        void showDownloadList(List<DownloadFile> list);

        void showError(Throwable e);
    }
}
