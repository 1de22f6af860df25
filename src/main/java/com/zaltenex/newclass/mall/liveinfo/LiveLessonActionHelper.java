/*
 * Handles taps on live lesson items: a row tap logs a stat event and opens the lesson detail, and
 * a subscribe tap copies the lesson into a SubscribeBean and passes it to a LiveSubscribeHelper.
 * The subscribe helper is kept across taps. shareDetail holds the lesson from the latest subscribe
 * tap, so the helper's share provider builds share data from that lesson. sourceType 1 marks the
 * exam channel and any other value the live forum, which picks the stat event and belongPage.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.zaltenex.newclass.mall.examchannel.viewholder.LiveLessonViewHolder;
import com.zaltenex.newclass.mall.liveinfo.share.GoodsLiveShareHelper;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.service.ServiceLocator;

import rx.subscriptions.CompositeSubscription;

public class LiveLessonActionHelper {

    private Activity activity;
    private LiveSubscribeHelper subscribeHelper;
    private CompositeSubscription subscription;
    /**
     * View handed to the subscribe helper as the share anchor.
     */
    private View anchorView;
    protected int sourceType;
    /**
     * Lesson from the latest subscribe tap, read lazily by the share provider; onSubscribeClick
     * sets it before the helper is built or updated.
     */
    private GoodsLiveDetailBean shareDetail;

    public LiveLessonActionHelper (Activity activity, CompositeSubscription subscription, View anchorView, int sourceType) {
        this.activity = activity;
        this.subscription = subscription;
        this.anchorView = anchorView;
        this.sourceType = sourceType;
    }

    private LiveLessonViewHolder.OnItemClickListener clickListener = new LiveLessonViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(final GoodsLiveDetailBean item) {
            // sourceType 1 logs the exam-channel event; every other value logs the live forum
            // event.
            if (sourceType == 1) {
                StatAgent2.onEvent(activity, "ExaminationChannel_clickLiveLesson");
            } else {
                StatAgent2.onEvent(activity, "LiveForum_clickLiveLesson");
            }
            GoodsLiveDetailActivity.start(activity, item.id);
        }

        @Override
        public void onSubscribeClick(GoodsLiveDetailBean detail) {
            final SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.startTime = detail.startTime;
            subscribeBean.endTime = detail.endTime;
            subscribeBean.liveId = detail.id;
            subscribeBean.isSubscribe = detail.isSubscribe();
            subscribeBean.isFree = detail.isFree();
            subscribeBean.isSummit = detail.isSummit();
            subscribeBean.lessonName = detail.liveTheme;
            subscribeBean.topId = detail.topId;
            subscribeBean.sid = detail.sid;
            subscribeBean.teacherId = detail.teacherId;
            subscribeBean.teacherName = detail.teacherName;
            subscribeBean.cname = detail.cname;
            subscribeBean.lastLessonId = detail.lessonId;
            subscribeBean.secondCategoryId = detail.secondCategoryId;
            // A missing category name is looked up by id and written back into the lesson bean
            // itself, so later taps reuse it; ids of 0 or less stay without a name.
            if (TextUtils.isEmpty(detail.secondCategoryName) && detail.secondCategoryId > 0) {
                detail.secondCategoryName = ServiceLocator.getAppService().getCategoryName(detail.secondCategoryId);
            }
            subscribeBean.secondCategoryName = detail.secondCategoryName;
            subscribeBean.categoryId = detail.categoryId;
            subscribeBean.categoryName = detail.categoryName;
            subscribeBean.liveLessonId = detail.liveLessonId;
            subscribeBean.liveLessonName = detail.liveLessonName;
            subscribeBean.roomId = detail.classId;
            subscribeBean.liveProductId = detail.liveProductId;
            if (sourceType == 1) {
                subscribeBean.belongPage = "频道页";
            } else {
                subscribeBean.belongPage = "直播大讲堂";
            }
            subscribeBean.seatNum = detail.getBelongSeatNum();
            shareDetail = detail;
            // The subscribe helper is built on the first click. Later clicks only replace its
            // bean and the shared lesson.
            if (subscribeHelper == null) {
                subscribeHelper = new LiveSubscribeHelper(activity, activity, subscribeBean, subscription);
                subscribeHelper.setSource(sourceType);
                subscribeHelper.setShareProvider(new LiveSubscribeHelper.ShareProvider() {
                    @Override
                    public View getShareView() {
                        return anchorView;
                    }

                    @Override
                    public GoodsLiveShareBean getShareBean() {
                        // The share label is fixed whatever the sourceType; hasDetail counts as
                        // true only when it equals 1.
                        return new GoodsLiveShareBean(shareDetail.id, shareDetail.liveTheme, shareDetail.hasDetail == 1, "直播大讲堂");
                    }

                    @Override
                    public void showShare(Activity activity, CompositeSubscription liveSubscription, View anchor, GoodsLiveShareBean shareData) {
                        // A missing anchor or missing share data cancels sharing without notice.
                        if (anchor == null || shareData == null) {
                            return;
                        }
                        // Uses this helper's subscription, not the one passed in.
                        new GoodsLiveShareHelper(activity, activity.getApplicationContext(), anchor, subscription, shareData).requestShareBitmap();
                    }
                });
            } else {
                subscribeHelper.setSubscribeBean(subscribeBean);
            }
            subscribeHelper.onSubscribeClick();
        }
    };

    public void dismissSubscribeDialog() {
        // Does nothing until the first subscribe tap has built the helper; after that it asks the
        // helper for its calendar reminder.
        if (subscribeHelper != null) {
            subscribeHelper.showCalendarReminder();
        }
    }

    /**
     * The same listener instance is returned each time, so all items given this listener share one
     * subscribe helper and one shareDetail.
     */
    public LiveLessonViewHolder.OnItemClickListener getClickListener() {
        return clickListener;
    }
}
