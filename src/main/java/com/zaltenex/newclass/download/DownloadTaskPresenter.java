/*
 * Builds the rows of the downloading list off the main thread: each entry that downloadManager.a
 * returns for the three type strings becomes a DownloadFile holding its e value as fileName and
 * its u value as size. The finished list, or the error thrown while building it, reaches the view
 * on the main thread, and only while the view reports itself active.
 */
package com.zaltenex.newclass.download;

import com.zaltenex.newclass.download.bean.DownloadFile;
import com.halzhang.android.download.MyDownloadInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the unfinished video tasks of the download manager; each row names the task's file.
 */
public class DownloadTaskPresenter implements DownloadingContract.DownloadingPresenter {

    private final com.halzhang.android.download.c downloadManager;
    private final DownloadingContract.DownloadingView view;

    public DownloadTaskPresenter(com.halzhang.android.download.c downloadManager,
                                 DownloadingContract.DownloadingView view) {
        this.downloadManager = downloadManager;
        this.view = view;
        // Hands this presenter to the view as soon as it is built, so the view can call
        // loadDownloadingList with no further setup.
        view.setPresenter(this);
    }

    @Override
    public void loadDownloadingList() {
        Observable.fromCallable(() -> {
            List<DownloadFile> files = new ArrayList<>();
            for (MyDownloadInfo info : downloadManager.a("video/edu5", "video/cspro", "video/course_schedule")) {
                DownloadFile file = new DownloadFile();
                file.fileName = info.e;
                file.size = info.u;
                files.add(file);
            }
            return files;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // A result that arrives after the view went inactive is dropped.
                    if (view.isActive()) {
                        view.showDownloadList(list);
                    }
                }, e -> {
                    if (view.isActive()) {
                        view.showError(e);
                    }
                });
    }
}
