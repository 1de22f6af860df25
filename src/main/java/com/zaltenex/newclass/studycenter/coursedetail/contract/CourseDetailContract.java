/*
 * Defines the two halves of the course detail screen's MVP pair. The presenter interface lists
 * fire-and-forget requests: learn-state saving and upload, learned checks, evaluations, banners
 * and banner feedback, QR code, likes, mock tests, gifting, CS Pro paragraphs and bullet comments.
 * The view interface lists the callbacks through which those requests answer later, often as a
 * success and failure pair such as onSendBulletSuccess and onSendBulletFailure. The presenter is
 * generic over a CourseDetailView subtype, so one presenter can drive any screen that implements
 * these callbacks.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.velrono.data.server.studycenter.response.SCBulletDetailsRes;
import com.velrono.data.server.studycenter.response.SCMockTestRes;
import com.halzhang.android.download.c;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.HashSet;
import java.util.List;

/**
 * 课程详情协议
 */
public interface CourseDetailContract {

    /**
     * Every callback here is invoked by the presenter on the main thread, and only while the
     * presenter reports itself active.
     */
    interface CourseDetailView extends BaseView {

        void refreshView();

        // 发送弹幕失败
        void onSendBulletFailure(Throwable throwable);

        // 发送弹幕成功
        void onSendBulletSuccess(SCBulletDetailsRes data);

        // 上传课时学习状态的结果
        void onUploadLearnStateResult(boolean success);

        // 点赞点踩的结果
        void onLikeResult(boolean success, boolean isLike);

        c getDownloadManager();

        /**
         * Answer to checkLearned. It is false both when the request fails and when the server
         * reports an unsuccessful response, so the view cannot tell those apart from "not
         * learned".
         */
        void onCheckLearnedResult(boolean isLearned);

        void onStateChanged(boolean state);

        // 课程评价加载结果，没有评价时为 null
        void onGetCourseEvaluate(EvaluateBean evaluateBean, int goodsId, int productId);

        // 是否是新版本在线做题
        void onGetMockTest(SCMockTestRes scMockTestRes);

        // 获取客服二维码图片 url
        void onGetQrCodeSuccess(String url);

        // 获取客服二维码图片 url 失败
        void onGetQrCodeFailure(Throwable e);

        // 获取是否可以赠送福利课
        void onGetCanGift(boolean canGift);

        // 广告位信息数据
        void onGetBannerSuccess(NewBannerBean newBannerBean);

        /**
         * isNoData is true when the server answered but returned no banner, and false when the
         * request itself failed.
         */
        void onGetBannerFailure(Throwable throwable, boolean isNoData);

        // 本地保存的 faq 分类中是否有这个分类
        void onFaqCategoryMatch(boolean isMatch);

        // 获取 CS pro 的数据
        void onGetParagraphList(long lessonId, List<CSProParagraphInfo> paragraphInfoList);

        // 获取高清视频的 lesson id
        void onGetQualityLessonIds(HashSet<Integer> lessonIds);
    }

    /**
     * V is bounded by CourseDetailView so the implementation can call the callbacks above on
     * whatever view is attached through PresenterLifecycle.
     */
    interface CourseDetailPresenter<V extends CourseDetailView> extends PresenterLifecycle<V> {

        // 视频播放时的用户行为记录
        void saveVideoLearnState(int lessonId, int productId, int goodsId, long learnTime, boolean endWatched, long duration);

        /**
         * 提交课时的学习状态
         *
         * @param productId   日历数据id
         * @param lessonId    课时id
         * @param goodsId     课程id
         * @param state       学习状态
         */
        void uploadLessonLearnState(int productId, int lessonId, int goodsId, int state, int time);

        /**
         * id is sent along with the account passport, and the result arrives through
         * onCheckLearnedResult.
         */
        void checkLearned(int id);

        // 本地保存的 faq 分类中是否有这个分类
        void checkFaqCategory(int faqCategoryId);

        // 通过 goodid 和 productid 获取主课课程评价
        void getCourseEvaluate(int goodsId, int productId);

        // 广告位信息数据
        void getBanner(int productId, int type);

        // 获取课程的二维码
        void getCourseQrCode(int productId);


        // 点赞点踩
        void uploadLike(long uid, int productId, int goodsId, boolean up);


        // 是否是新版本在线做题
        void getMockTest(int lessonId, int goodsId, int productId);

        // 是否可以赠送福利课
        void checkCanGift(int goodsId);


        // 获取 CS Pro 的数据
        void getParagraphList(int productId, int courseId, long lessonId);


        // 发送弹幕
        void sendBullet(String bulletSign, int timeMillis, int bulletType, int goodsId, Integer productId, Integer lessonId, Integer courseId, Integer period, Integer classId, Integer teacherId,
               Integer pageId, Integer coordinateX, Integer coordinateY);

        /**
         * Both flags travel as 1 or 0, and no view callback answers this request; the
         * implementation only logs the outcome.
         */
        void uploadBannerFeedback(long bannerId, long uid, boolean helpful, boolean noProblem);
    }

}
