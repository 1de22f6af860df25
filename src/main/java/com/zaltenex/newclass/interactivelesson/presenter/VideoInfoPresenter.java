/*
 * Requests the video through the loading wrapper and hands its data to showVideo.
 */
package com.zaltenex.newclass.interactivelesson.presenter;

import com.velrono.data.DataApiFactory;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.mvp.RxHelper;

/**
 * Asks the server for a video task's video and paragraphs.
 */
public class VideoInfoPresenter extends BasePresenter<VideoInfoContract.View> implements VideoInfoContract.Presenter {

    @Override
    public void getVideoInfo(long videoId, String token) {
        // checked turns an unsuccessful answer into an error, so it reaches onError like a network
        // failure.
        RxHelper.subscribeWithLoading(DataApiFactory.getInstance().getInteractiveLessonApi()
                        .getVideoInfo(videoId, token).flatMap(CourseListPresenter::checked),
                getCompositeSubscription(), getMvpView(),
                res -> getMvpView().showVideo(res.getData()),
                e -> getMvpView().onError(e));
    }
}
