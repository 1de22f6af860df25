package com.zaltenex.newclass.studycenter.presenter;

import androidx.core.util.Pair;

import com.velrono.data.server.entity.RecentLive;
import com.velrono.data.server.study.response.LiveCalendarRes;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

/**
 * The live calendar: the days of a month that have lives, the lives of one day, and the lives of a
 * month grouped by day.
 */
public interface LiveCalendarContract {

    interface LiveCalendarView extends BaseView {
        /** The month's lives grouped by day ("yyyy-MM-dd"). */
        void onMonthLivesLoaded(int year, int month, List<Pair<String, List<RecentLive>>> liveMapData);

        void onLiveLoadFailed(Throwable throwable);

        /** The days ("yyyy-MM-dd") of the shown month that have lives. */
        void onCalendarTipsLoaded(LiveCalendarTipRes liveCalendarTipRes, boolean isRefresh);

        /** The lives of the selected day. */
        void onCalendarLoaded(LiveCalendarRes liveCalendarRes, boolean isRefresh);
    }
}
