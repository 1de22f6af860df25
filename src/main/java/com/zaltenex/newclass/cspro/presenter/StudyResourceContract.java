/*
 * Declares the view and presenter for practice resources: the presenter loads mastery, chapter
 * resources and study resources for a paper and plan, and the view shows each result or the
 * matching error.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProMasteryBean;
import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.lorlanex.android.platform.PageContract;
import com.lorlanex.android.platform.Startable;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Description : 刷题资源接口类
 */

public interface StudyResourceContract {

    /**
     * Unlike the other contracts here, the view extends PageContract typed by its presenter, and
     * the presenter is Startable rather than a PresenterLifecycle.
     */
    interface StudyResourceView extends PageContract<StudyResourcePresenter> {
        CompositeSubscription getCompositeSubscription();

        void showStudyResources(List<CSProStudyResourceBean> resources);

        void showMastery(CSProMasteryBean mastery);

        void showStudyResourcesError(Throwable throwable);

        void showMasteryError(Throwable throwable);
    }

    interface StudyResourcePresenter extends Startable {
        void loadMastery(String token, long paperId, long planId, long uid);

        void loadChapterResources(String token, long paperId, long planId, long uid);

        void loadStudyResources(String token, long paperId, long planId, long uid);
    }
}
