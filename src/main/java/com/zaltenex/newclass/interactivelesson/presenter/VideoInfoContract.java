/*
 * Pairs one request for a video, by id and token, with one success callback and one error
 * callback.
 */
package com.zaltenex.newclass.interactivelesson.presenter;

import com.velrono.data.server.interactivelesson.entity.InteractiveVideo;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * Loads the video of a video task with its interaction paragraphs.
 */
public interface VideoInfoContract {

    interface View extends BaseView {
        void showVideo(InteractiveVideo video);

        /**
         * Gets both network failures and unsuccessful answers.
         */
        void onError(Throwable err);
    }

    interface Presenter extends PresenterLifecycle<View> {
        void getVideoInfo(long videoId, String token);
    }
}
