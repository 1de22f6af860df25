/*
 * Declares the play list view and presenter: the presenter loads one CSProPlayListItem for a task,
 * status and userExamId within a day range, and the view shows that item or an error; the
 * presenter is bound to a PlayListView through PresenterLifecycle.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.zaltenex.newclass.video.CSProPlayListItem;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * Describe: 播放列表
 */

public interface PlayListContract {
    interface PlayListView extends BaseView {

        void showPlayListItem(CSProPlayListItem playListItem);

        void showError(Throwable error);
    }

    interface PlayListPresenter<V extends PlayListView> extends PresenterLifecycle<V> {

        void loadPlayList(String token, String startDay, long endDay, long taskId, int status, long userExamId);
    }
}
