/*
 * Declares the download module's contract: a presenter that can start or pause all downloads, and
 * a view that receives a list of DownloadGood SparseArrays and a pair of an integer with one
 * MyDownloadInfo.
 */
package com.zaltenex.newclass.download;

import android.util.Pair;
import android.util.SparseArray;

import com.zaltenex.newclass.download.bean.DownloadGood;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

import java.util.List;

/**
 * 下载模块
 */
public interface DownloadContract {

    interface DownloadPresenter extends Startable {

        void startAllDownloads();

        void pauseAllDownloads();
    }

    interface DownloadView extends PresenterView<DownloadPresenter> {

        void showCourseGroups(List<SparseArray<DownloadGood>> courses);

        void showDownloadingInfo(Pair<Integer, MyDownloadInfo> status);
    }
}
