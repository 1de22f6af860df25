/*
 * Declares the home tab data operations: loading course tabs, home course sections, intention
 * goods pages and activities, each as an rx Observable, and recording a refresh time on a worker
 * thread.
 */
package com.lorlanex.android.examchannel;

import androidx.annotation.WorkerThread;

import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.GoodsGroupRes;

import rx.Observable;

public interface HomeTabModel {

    Observable<HomeCourseModel> loadCourseTabs(String token, int areaId, int sid, String liveTopId);

    Observable<HomeCourseModel> loadHomeCourses(String token, int areaId, boolean isRefresh, int tabSid, String liveTopId);

    Observable<GoodsGroupRes> loadIntentionGoods(int areaId, int p, int size);

    Observable<ActivityRes> loadActivity();

    /**
     * 记录刷新的时间
     */
    @WorkerThread
    void recordRefreshTime(long now, int arid);

}
