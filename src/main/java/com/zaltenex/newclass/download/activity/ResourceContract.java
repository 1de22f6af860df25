package com.zaltenex.newclass.download.activity;

import android.util.Pair;

import com.zaltenex.newclass.cspro.entity.CSProDownloadResource;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

/**
 * The downloaded videos or lecture files of one cspro goods and their deletion.
 */
public interface ResourceContract {

    interface ResourceView extends BaseView {
        /** Each pair is a section title with its resources. */
        void showResources(List<Pair<String, List<CSProDownloadResource>>> fileGroups);

        void showError(Throwable throwable);
    }

    interface ResourcePresenterContract extends PresenterLifecycle<ResourceView> {
        /** resourceType 1 loads videos, 2 lecture files. */
        void loadResources(int goodsId, int resourceType);

        /** Removes the stored row, the download task and the file; runs on the caller's thread. */
        void deleteResource(long downloadId, String downloadUrl, String filePath, int resourceType);
    }
}
