/*
 * Base screen for playing the lessons of one course stage: a video controller sits on top and a
 * tabbed pager sits below it. The mediaController field is the hub of the class. initVideoPlayer
 * attaches listeners for controller, player, statistics, barrage and timer events to it, and the
 * adapter objects (playInfoProvider, studyPathInfoProvider, studyTimeListener) read the current
 * play item back from it for logging and uploads. Full screen follows the device configuration.
 * Taps and sensor readings only request an orientation, and onConfigurationChanged then applies
 * the layout. Picture-in-picture, pause-time ad banners, the evaluation prompt, FAQ permission
 * checks, phone calls and network changes are handled around that core. Lifecycle callbacks
 * register and unregister the event bus, the network observer, the rotation observer and the phone
 * listener in pairs.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.IVideoPlayer;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentMaterial;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.discover.entity.MessageLessonIntentInfo;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.faq.fragment.BaseFaqFragment;
import com.zaltenex.newclass.faq.fragment.FAQCourseListFragment;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.pip.PipBaseActivity;
import com.zaltenex.newclass.pip.PipMediaSessionController;
import com.zaltenex.newclass.pip.helper.PipHelper;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.LeaveWordFragment;
import com.zaltenex.newclass.studycenter.coursedetail.PlayFeedbackActivity;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.pager.CoursePagerAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.bean.EvaluateShowController;
import com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo;
import com.zaltenex.newclass.studycenter.coursedetail.contract.CourseDetailContract;
import com.zaltenex.newclass.studycenter.coursedetail.contract.CourseDetailPresenterImpl;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.PlaySettingDialog;
import com.zaltenex.newclass.studycenter.coursedetail.widget.LiveInfoTipsView;
import com.zaltenex.newclass.studycenter.coursedetail.widget.PlayAdDialog;
import com.zaltenex.newclass.studycenter.coursedetail.widget.VideoEvaluateView;
import com.zaltenex.newclass.studycenter.courseschedule.video.CourseScheduleMediaController;
import com.zaltenex.newclass.studycenter.courseschedule.video.CourseScheduleVideoLogDelegate;
import com.zaltenex.newclass.studycenter.courseschedule.video.LessonVideoPlayItem;
import com.zaltenex.newclass.studycenter.courseschedule.video.QuestionCourseScheduleMediaController;
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateCommitActivity;
import com.zaltenex.newclass.studypathupload.StudyPathLogger;
import com.zaltenex.newclass.studypathupload.StudyPathUploader;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.ObservableNotifier;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.video.BaseVideoPresenter;
import com.zaltenex.newclass.video.VideoPlayPresenter;
import com.zaltenex.newclass.widget.RingProgressBar;
import com.zaltenex.newclass.widget.barrage.BarrageInputPopupWindow;
import com.zaltenex.newclass.widget.barrage.BarrageView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.CommonVideoController;
import com.lorlanex.android.playercontroller.CommonVideoView;
import com.lorlanex.android.playercontroller.listener.TimerUpdateListener;
import com.lorlanex.android.playercontroller.setting.PlayerPrefs;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.ActivityBaseCourseBinding;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideDialog;

import io.vov.vitamio.caidao.BaseMediaController;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 课表阶段视频播放页面基类
 */
public abstract class BaseStageDetailListActivity extends PipBaseActivity implements CourseDetailContract.CourseDetailView, View.OnClickListener, Observer,
        LeaveWordFragment.CommentCountListener, BaseFaqFragment.FaqHostCallback {

    /**
     * These values are compared with courseType to choose between recorded and live statistics
     * event names and the FAQ course type string; any other value matches neither branch, so no
     * event is sent and the FAQ type stays empty.
     */
    public static final int RECORDED_TYPE = 1;
    public static final int LIVE_TYPE = 2;

    protected int courseType;

    protected ArrayList<Integer> lessonIds;
    /**
     * This class reads the controller but never assigns it. Most paths null-check it, but
     * onStartEvent, onPauseEvent, onGetBannerSuccess, onGetQrCodeSuccess, the pause branch of
     * recordPlayStatus and the timer listener dereference it directly, so it must be set before
     * those callbacks can fire.
     */
    protected QuestionCourseScheduleMediaController mediaController;
    protected IntentCourseSchedule courseSchedule;
    protected IntentStage stage;
    protected int stageIndex;

    protected String stageName;
    /**
     * A stageId of 0 still flows into the FAQ fragment, banner requests and the stage play count
     * lookup; none of these paths treat zero specially.
     */
    protected int stageId;
    protected int goodsId;
    protected int classId;

    protected CoursePagerAdapter pagerAdapter;
    protected VideoEvaluateView evaluateView;
    protected boolean isCommentEnabled = false;
    protected EvaluateBean evaluateBean;
    /**
     * The helper is taken from evaluateView in onCreate. resetEvaluateState resets it for each
     * lesson, and its enabled flag is set when an evaluation already exists, which stops
     * timerUpdateListener from prompting again.
     */
    protected EvaluateShowController commentHelper;  //判断什么时刻可以弹评论框

    protected TextView titleText;
    protected TextView progressText;
    protected RingProgressBar progressBar;
    /**
     * Created lazily by showPlayAdDialog and reused afterwards; onDestroy and the "播放" status both
     * dismiss it if it is showing.
     */
    private PlayAdDialog playAdDialog;
    /**
     * Set by onGetBannerSuccess and cleared to null by onGetBannerFailure, so a failed request
     * keeps showPlayAdDialog from showing an older banner.
     */
    private NewBannerBean bannerBean;
    protected GoodsGroupListBean goodsGroup;

    protected StudyPathLogger studyPathUploader;
    protected VideoPlayPresenter playerHelper;
    protected CourseDetailPresenterImpl progressPresenter;
    private FaqCategoryPresenter faqPresenter;
    /**
     * Last network type seen; update() ignores a notification carrying the same type, and onResume
     * refreshes it so a change that happened while in the background is not reported as new.
     */
    private NetworkType2.NetType networkType;
    /**
     * Sensor listener built in onCreate; rotationObserver, the lock toggle and onDestroy enable or
     * disable it according to the system auto-rotate setting.
     */
    private OrientationEventListener orientationListener;

    protected String pageTitle;
    /**
     * screenWidth and videoHeight are set in initVideoPlayer and reused for the portrait player
     * height and for the picture-in-picture aspect ratio.
     */
    protected int screenWidth;
    protected int videoHeight;
    /**
     * Only onConfigurationChanged flips this flag, so it tracks the applied layout rather than the
     * orientation that was last requested.
     */
    protected boolean isFullScreen = false;
    protected boolean isInitialized = false;
    protected int enterPlayLessonId = -1;
    /**
     * Set when the user rotates with a button or the back key. While it is set, the sensor
     * listener ignores readings that would undo the requested orientation, and the first reading
     * it acts on clears it.
     */
    private boolean isManualOrientation = false;
    /**
     * playStatus, previousSpeed and currentSpeed are written just before
     * studyPathUploader.recordState and are read back through studyPathInfoProvider.
     */
    protected String playStatus;
    protected String previousSpeed;
    protected String currentSpeed;

    /**
     * A value of 0 makes onFeedbackClick open plain feedback without asking for the sale info.
     * buildBarrageData narrows the value to int.
     */
    protected long userGoodsId = 0;

    protected int totalLessons;
    protected int finishedLessons;

    protected BarrageView barrageView;
    protected BarrageInputPopupWindow barrageInputPopup;
    /**
     * Controls whether the controller shows the barrage button and whether onFirstPlay restores
     * the saved barrage switch and offers the guide.
     */
    protected boolean isBarrageEnabled = false;
    protected boolean isGuideShown = false;
    protected ActivityBaseCourseBinding binding;
    protected FrameLayout videoContainer;
    protected ImageView coverImage;
    protected ConstraintLayout bottomLayout;
    protected LiveInfoTipsView liveInfoTipsView;

    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    @Override
    public void onBackgroundClick() {
        // A background tap runs the same server-side FAQ permission check as other entry points.
        checkFaqPermission();
    }

    public void checkFaqPermission() {
        // A fresh presenter is built on each call, so repeated taps send separate requests. Only a
        // granted result reaches the onFaqPermissionGranted hook; a denial only shows a toast.
        FaqCategoryPresenter faqCategoryPresenter = new FaqCategoryPresenter();
        faqCategoryPresenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {
            @Override
            public void onGetPermission() {
                onFaqPermissionGranted();
            }

            @Override
            public void onNoPermission() {
                ToastUtil.showSimpleMessage(getApplicationContext(), "当前课程无答疑服务权限!");
            }

            @Override
            public void showLoadingDialog() {
                LoadingDialogUtils.show(BaseStageDetailListActivity.this);
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialogUtils.dismiss();
            }
        });
        // Shares the activity's composite subscription and sends the current goodsId and classId
        // as they are at the moment of the call.
        faqCategoryPresenter.checkPermission(getCompositeSubscription(), goodsId, classId);
    }

    //操作菜单事件回调
    private CourseScheduleMediaController.CourseMediaControlListener mediaControlListener = new CourseScheduleMediaController.CourseMediaControlListener() {
        @Override
        public void onVideoOrTextClick(View v, boolean isFullScreen) {

        }

        @Override
        public void onBackClick() {
            // In landscape the first back press only asks for portrait and marks the rotation as
            // manual, so the sensor listener does not turn the screen straight back; a press in
            // portrait closes the page.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isManualOrientation = true;
                // 横屏状态点击返回时先恢复竖屏状态
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        }

        @Override
        public void onShareClick() {

        }

        @Override
        public void onHomeworkClick() {//作业点击
            StatAgent.onEvent(getApplicationContext(), "RecordedCourse_clickHomework");
            BaseStageDetailListActivity.this.onHomeworkClick();
            // recordPlayStatus runs before recordState so that getActionType, which
            // studyPathInfoProvider answers from playStatus, already returns the new value when
            // the state is recorded.
            recordPlayStatus("前往课后作业");
            studyPathUploader.recordState(0, true);
        }

        @Override
        public void onPictureInPictureClick() {
            enterPipMode();
        }

        @Override
        public void onToggleScreenClick() {//横屏
            // The manual flag is set before the request so that sensor readings arriving in
            // between do not override the toggle.
            isManualOrientation = true;
            toggleFullScreen();
        }

        @Override
        public void onDefinitionChanged(int definition) {

        }

        @Override
        public void onPlayTimeUpdate() {//拖动
            if (courseType == RECORDED_TYPE) {
                StatAgent.onEvent(getApplicationContext(), "RecordedCourse_DragProgressbar");
            } else if (courseType == LIVE_TYPE) {
                StatAgent.onEvent(getApplicationContext(), "LiveCourse_DragProgressbar");
            }
        }

        @Override
        public void onLockChanged(boolean isLock) {//锁
            if (isLock) {
                StatAgent.onEvent(getApplicationContext(), "FullScreen_clickScreenLock");
                // A locked screen stops sensor-driven rotation. Unlocking enables the listener
                // again if system auto-rotate is on.
                orientationListener.disable();
            } else {
                rotationObserver.onChange(false);
            }
        }

        @Override
        public void onSwitchLesson(int lessonId) {//播放上一个
            // The log is flushed before the switch so that it is written while the outgoing lesson
            // is still the controller's current item.
            savePlayLog();
            onPlayLesson(lessonId);
        }

        @Override
        public void onRequestLastRecord(int lessonId) {//播放下一个
            savePlayLog();
            onPlayLesson(lessonId);
        }

        @Override
        public void onPlayListItemClick(int lessonId) {//通过列表切换播放
            savePlayLog();
            onPlayLesson(lessonId);
        }

        @Override
        public void onUploadByIntervalHandler() {
            // The log is flushed first, and then the subclass hook runs its own interval upload.
            playerHelper.seekTo(0, true);
            onUploadByInterval();
        }
    };

    /**
     * Hook with an empty body here; the controller listener calls it after savePlayLog for each of
     * its three lesson-switch callbacks.
     */
    protected void onPlayLesson(int lessonId) {

    }

    protected void onLessonSwitched() {

    }

    protected void onUploadByInterval() {

    }

    /**
     * Writes the play log through playerHelper and then lets the controller dispatch its play
     * flow; the controller step is skipped when there is no controller.
     */
    public void savePlayLog() {
        playerHelper.seekTo(0, true);
        if (mediaController != null) {
            mediaController.dispatchPlayFlow();
        }
    }

    /**
     * Used after seek gestures: a stopped barrage is resumed first, so that seeking to the
     * controller's current position takes effect on a running view.
     */
    private void syncBarrageProgress() {
        if (mediaController != null && barrageView != null) {
            if (!barrageView.isRunning()) {
                barrageView.resume();
            }
            barrageView.seek(mediaController.getCurrentPosition());
        }
    }

    private void checkBarrageGuide() {
        // The key is per user ("barrage_" plus the user id), so each account sees the guide once.
        // The key is marked even if showBarrageGuide fails, because that method catches its own
        // exceptions.
        if (!isGuideShown && !PrefStore.getInstance().isBooleanKeySet(getBarrageKey())) {
            showBarrageGuide();
            PrefStore.getInstance().markTrue(getBarrageKey());
        }
    }

    private void dismissPlayAdDialog() {
        if (playAdDialog != null && playAdDialog.isShowing()) {
            playAdDialog.dismiss();
        }
    }

    private void requestWechatSale() {
        // In RxJava 1 the subscribeOn nearest the source wins for the request, which runs on io.
        // The later subscribeOn(mainThread) makes the doOnSubscribe action, and with it
        // showLoading, run on the main thread. Both outcomes hide the loading view, and an error
        // falls back to plain feedback.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getWechatSaleInfo(AccountHelper.getToken(), userGoodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<WechatSaleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        openFeedback();
                    }

                    @Override
                    public void onNext(WechatSaleRes wechatSaleRes) {
                        hideLoading();
                        onGetWechatSale(wechatSaleRes);
                    }
                }));
    }

    /**
     * Supplies the context of each barrage request. Without a controller or a current item the
     * position, paragraph point, duration, schedule and stage fields stay 0. The activity's
     * stageId is sent along with the item's own stage id.
     */
    private BarrageView.BarrageDataBean buildBarrageData() {
        int gsId = goodsId;
        int cla = classId;
        long ct = 0;
        int pp = 0;
        int curScheduleId = 0;
        int curStageId = 0;
        int lessonDuration = 0;
        if (mediaController != null) {
            ct = mediaController.getCurrentPosition();
            LessonVideoPlayItem curLesson = mediaController.getCurrentPlayListItem();
            if (curLesson != null) {
                pp = curLesson.getParagraphPoint();
                lessonDuration = curLesson.getLessonDuration();
                curScheduleId = curLesson.getScheduleId();
                curStageId = curLesson.getStageId();
            }
        }
        return new BarrageView.BarrageDataBean(
                gsId, ct, cla, pp, null,
                null, lessonDuration, stageId, (int) userGoodsId, curScheduleId, curStageId, null, 2);
    }

    protected void clearBarrage() {
        if (barrageView != null) {
            barrageView.clear();
        }
    }

    private String getBarrageKey() {
        return "barrage_" + AccountHelper.getUserId();
    }

    private void loadStageLessons() {
        if (stageId != 0) {
            progressPresenter.checkFaqCategory(stageId);
        }
    }

    private boolean canShowAd() {//是否允许看广告
        // Returns true when there is no controller or no positive lesson id. Otherwise the
        // per-lesson preference decides, and showPlayAdDialog sets that preference through
        // markAdShown.
        if (mediaController != null) {
            long lessonId = 0;
            if (mediaController.getCurrentPlayListItem() != null) {
                lessonId = mediaController.getCurrentPlayListItem().getLessonId();
            }
            if (lessonId > 0) return PrefStore.getInstance().canShowAd(lessonId);
        }
        return true;
    }

    private void onCompletionSaveLog() {
        // Called only from completionListener when playback really finished. This is the only
        // flush in the class that passes 1 to seekTo, and it ends by showing the replay view.
        Logger.info(this, "onCompletionSaveLog: " + mediaController.getCurrentPlayListItem().toString());
        playerHelper.seekTo(1, true);
        if (mediaController != null) {
            mediaController.dispatchPlayFlow();
            mediaController.showReplay();
        }
    }

    private void openCourseService() {
        String productName = "";
        String secondCategoryName = "";
        List<DBUserGoods> goodsList = null;
        // The lookup is skipped when goodsId is 0 or negative and matches both the goods and the
        // current user. When several rows match, the first one is used; when none match, both
        // names stay empty.
        if (goodsId > 0 && (goodsList = DBManager.getInstance().userGoodsDao().queryBuilder().where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId), DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())).list()) != null && goodsList.size() > 0) {
            DBUserGoods info = goodsList.get(0);
            productName = info.getGoodsName();
            secondCategoryName = info.getSecondCategoryName();
        }
        RouteNavigator.startShareFreeCourse(this, goodsId, productName, stageId, secondCategoryName, "课节播放页");
    }

    private void enlargeSurfaceView() {
        if (videoContainer == null) {
            return;
        }
        View surfaceView = videoContainer.findViewById(R.id.common_surface_videoView);
        if (surfaceView != null) {
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            // The surface is widened to a 16:9 width derived from the screen height. For example,
            // a height of 1080 gives 1080 * 16 / 9 = 1920. Multiplying before dividing keeps
            // integer truncation to the final step.
            params.width = DensityUtils.getScreenHeight(this) * 16 / (9);
            surfaceView.setLayoutParams(params);
        }
    }

    private void toggleFullScreen() {
        // Only the orientation is requested here. isFullScreen, the layout and the bars change
        // once the system delivers the configuration change.
        if (isFullScreen) {
            // 全屏->非全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 非全屏->全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (courseType == RECORDED_TYPE) {
                StatAgent.onEvent(getApplicationContext(), "RecordedCourse_clickFullScreen");
            } else if (courseType == LIVE_TYPE) {
                StatAgent.onEvent(getApplicationContext(), "LiveCourse_clickFullScreen");
            }
        }
    }

    private void updateImmersionBar() {
        ImmersionBar barConfig;
        // Full screen hides the bars behind a transparent status bar; portrait shows a black
        // status bar and, where dark navigation icons are supported, a white navigation bar.
        // PipHelper mirrors the status bar state on the root view.
        if (isFullScreen) {
            barConfig = ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .transparentStatusBar()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .statusBarAlpha(0.3f)
                    .navigationBarEnable(false)
                    .setOnBarListener((OnBarListener) immersionBar -> {

                    });
            if (ImmersionBar.isSupportNavigationIconDark()) {
                barConfig.transparentNavigationBar()
                         .navigationBarDarkIcon(false);
            }
            PipHelper.INSTANCE.hideStatusBar(this, binding.getRoot());
        } else {
            barConfig = ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .statusBarColorInt(Color.BLACK)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .navigationBarEnable(false)
                    .statusBarAlpha(0f);
            if (ImmersionBar.isSupportNavigationIconDark()) {
                barConfig.navigationBarColorInt(Color.WHITE)
                         .navigationBarDarkIcon(true);
            }
            PipHelper.INSTANCE.showStatusBar(this, binding.getRoot());
        }
        barConfig.init();
    }

    private void resetSurfaceView() {
        if (videoContainer == null) {
            return;
        }
        View surfaceView = videoContainer.findViewById(R.id.common_surface_videoView);
        if (surfaceView != null) {
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            // Undoes enlargeSurfaceView by going back to MATCH_PARENT width.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(params);
        }
    }

    private void showBarrageGuide() {
        try {
            // The guide has a single page: step 0 returns the inflated view, whose image completes
            // the dialog when tapped, and later steps get null. Any exception while building or
            // showing it is logged and not rethrown.
            GuideDialog guideDialog = new GuideDialog(this,
                    (dialog, step) -> {
                        if (step == 0) {
                            View guide1View = LayoutInflater.from(BaseStageDetailListActivity.this).inflate(R.layout.sc_layout_new_version_guide_1, null);
                            ImageView guide1View1 = (ImageView) guide1View.findViewById(R.id.iv_guide1);
                            GuideImageUtils.setGuideImage(BaseStageDetailListActivity.this, guide1View1, BitmapFactory.decodeResource(getResources(), R.mipmap.bg_barrage_guide));
                            guide1View1.setOnClickListener(v -> dialog.onComplete());
                            return guide1View;
                        }
                        return null;
                    });
            guideDialog.show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.exception(this, " BaseCourseDetailActivity showGuide ", e);
        }
    }

    private void showPlayAdDialog() {
        // The dialog is built once. Feedback option 0 is reported as a jump and option 1 as an
        // ignore; other options are not reported. After the banner is shown, the lesson is marked
        // so that canShowAd refuses it next time.
        if (bannerBean != null && canShowAd()) {
            if (playAdDialog == null) {
                playAdDialog = new PlayAdDialog(this);
                playAdDialog.setFeedbackListener((bannerId, option) -> {
                    if (option == 0) {
                        reportBannerAction(bannerId, false, true);
                    } else if (option == 1) {
                        reportBannerAction(bannerId, true, false);
                    }
                });
            }
            playAdDialog.showBanner(bannerBean);
            if (mediaController != null) {
                long lessonId = 0;
                if (mediaController.getCurrentPlayListItem() != null) {
                    lessonId = mediaController.getCurrentPlayListItem().getLessonId();
                }
                if (lessonId > 0) PrefStore.getInstance().markAdShown(lessonId);
            }
        }
    }

    @Override
    public void onGetCanGift(boolean isStartVip) {
        // The gift share entry is shown only when the server reported true and a controller
        // exists.
        if (mediaController != null && isStartVip) {
            mediaController.showGiftShare();
        }
    }

    /*
     * 重置评价弹窗状态
     */
    protected void resetEvaluateState(int lessonId) {
        // Called for each new lesson: the evaluation prompt state is cleared and bound to that
        // lesson id.
        commentHelper.reset();
        commentHelper.setLessonId(lessonId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In picture-in-picture the layout is driven by onPictureInPictureModeChanged instead. The
        // equality check skips a change that leaves landscape and full screen in agreement, such
        // as a landscape to reverse-landscape turn.
        if (inPipMode) return;
        boolean isLandscapeScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscapeScreen == isFullScreen) return;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Entering landscape switches the bars, widens the surface, fills the screen with the
            // container and records a "全屏播放" study path state. The else branch reverses each step
            // and restores the videoHeight computed in initVideoPlayer.
            isFullScreen = true;
            evaluateView.onEnterFullScreen();
            updateImmersionBar();
            enlargeSurfaceView();
            setViewSize(videoContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mediaController != null) {
                mediaController.onOrientationChanged();
            }
            recordPlayStatus("全屏播放");
            studyPathUploader.recordState(0, true);
        } else {
            isFullScreen = false;
            evaluateView.onExitFullScreen();
            updateImmersionBar();
            resetSurfaceView();
            setViewSize(videoContainer, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
            if (mediaController != null) {
                mediaController.onOrientationChanged();
            }
            recordPlayStatus("取消全屏");
            studyPathUploader.recordState(0, true);
        }
        if (playAdDialog != null) {
            playAdDialog.adjustLayoutForOrientation(newConfig.orientation);
        }
    }

    private void updateVideoLayout(boolean isFullScreen) {
        // Applies the full-screen or portrait container size without touching the bars or the
        // surface width. Picture-in-picture uses it to size the video.
        if (isFullScreen) {
            setViewSize(videoContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setViewSize(videoContainer, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportPlayMetrics("进入播放页", 0);
        // Views are bound before initVideoPlayer, because that method sizes videoContainer and
        // reads barrageView.
        binding = ActivityBaseCourseBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        videoContainer = binding.courseContentLayout;
        tabLayout = binding.courseGroupFrgTabLayout;
        viewPager = binding.courseGroupViewPager;
        titleText = binding.courseProductNameView;
        progressText = binding.courseProductFinishStatusView;
        progressBar = binding.courseProductFinishProgressView;
        bottomLayout = binding.clRightDownload;
        coverImage = binding.tvCourseType;
        barrageView = binding.barrageView;
        evaluateView = binding.videoEvaluateView;
        evaluateView.setIGetEvaluteParamsListener(new VideoEvaluateView.EvaluateParamsListener() {
            @NonNull
            @Override
            public SubmitEvaluteInfo getEvaluateInfo() {
                return buildEvaluateInfo();
            }
        });
        commentHelper = evaluateView.getCheckCanCommentHelper();
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClick();
            }
        });

        // progressPresenter is created before initVideoPlayer, so the goods info request inside
        // initVideoPlayer can run.
        progressPresenter = new CourseDetailPresenterImpl<>(DataApiFactory.getInstance().getServerApi());
        progressPresenter.onAttach(this);
        initVideoPlayer();
        initViewPager();
        // stageName, finishedLessons and totalLessons must already hold their values here; they
        // are shown once and not refreshed by this class.
        titleText.setText(stageName);
        progressText.setText(getString(R.string.product_update_finish_info, finishedLessons, totalLessons));
        // The zero check avoids dividing by zero. For example, 3 finished of 7 gives 300 / 7 = 42
        // percent.
        if (totalLessons > 0) {
            progressBar.setProgress(finishedLessons * 100 / totalLessons);
        }
        // Both onEvent overloads (EventData and NamedValueHolder) receive bus posts from here on;
        // onDestroy unregisters.
        de.greenrobot.event.EventBus.getDefault().register(this);

        //订阅网络状态监听
        ObservableNotifier.getInstance().addObserver(this);
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // -1 is OrientationEventListener's value for a device lying flat, so the current
                // orientation is kept.
                if (orientation == -1) {
                    return;
                }
                int currentPhoneOrientation = getRequestedOrientation();

                // Only narrow bands act: 261 to 279 requests landscape, above 350 or below 10
                // requests portrait, and 81 to 99 requests reverse landscape. Angles in between
                // change nothing, which keeps the screen from flickering near the borders.
                if (orientation > 260 && orientation < 280) {
                    // 转向横屏
                    if (isManualOrientation && currentPhoneOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        return;
                    }
                    isManualOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation > 350 || orientation < 10) {
                    // 转向竖屏
                    if (isManualOrientation && currentPhoneOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    isManualOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation > 80 && orientation < 100) {
                    // 转到反向横屏
                    if (isManualOrientation && (currentPhoneOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            || currentPhoneOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                        return;
                    }
                    isManualOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };

        try {
            // The listener is created disabled, so if the setting cannot be read it stays off
            // until rotationObserver reads the setting successfully.
            int flag = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            if (flag == 1) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Later changes to the system auto-rotate switch reach rotationObserver, which onDestroy
        // unregisters.
        getContentResolver().registerContentObserver(
                Settings.System
                        .getUriFor(Settings.System.ACCELEROMETER_ROTATION), false,
                rotationObserver);
        // The log delegate is created after initVideoPlayer, but the listeners attached there only
        // call playerHelper when playback events arrive later.
        BaseVideoPresenter presenter = new CourseScheduleVideoLogDelegate(this, getCompositeSubscription(), playInfoProvider);
        presenter.setPositionListener(studyTimeListener);
        playerHelper = presenter;
        // studyPathUploader is built from studyPathInfoProvider, so what it records reflects
        // playStatus and the speeds stored right before each recordState call.
        studyPathUploader = new StudyPathUploader(this, studyPathInfoProvider, getCompositeSubscription());
        mLoadingDataStatusView = binding.statusView;

        updateImmersionBar();

        // The bar styling is applied again 500 ms later through a post on videoContainer, after
        // the first pass made during creation.
        videoContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateImmersionBar();
            }
        }, 500);
    }

    /**
     * The Handler is created during activity construction, so onChange is delivered on that
     * thread's looper. onLockChanged also calls onChange(false) directly to re-check the setting
     * when the screen is unlocked.
     */
    ContentObserver rotationObserver = new ContentObserver(new Handler()) {

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.info(this, "onChange: ACCELEROMETER_ROTATION");
            try {
                int flag = Settings.System.getInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION);
                if (flag == 1) {
                    // 自动旋转已开启
                    orientationListener.enable();
                } else {
                    // 自动旋转未开启
                    orientationListener.disable();
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    private PlaySettingDialog.SettingListener settingsListener = new PlaySettingDialog.SimpleSettingListener() {

        @Override
        public void onBackgroundPlayChanged(boolean isBackgroundPlay) {
            PrefStore.getInstance().setBackgroundPlayEnabled(isBackgroundPlay); // 更新后台播放配置
        }

        @Override
        public void onClarityChanged(@NotNull String definitionName) {
            if (mediaController == null || mediaController.getCurrentPlayListItem() == null) {
                return;
            }
            // Maps the dialog's clarity name to the controller's definition code: "超清" gives 1,
            // "高清" gives 2, "标清" gives 3. Any other name passes -1 unchanged to changeDefinition.
            int definition = -1;
            switch (definitionName) {
                case "超清":
                    definition = 1;
                    break;
                case "高清":
                    definition = 2;
                    break;
                case "标清":
                    definition = 3;
                    break;
            }
            CourseScheduleMediaController playerController = mediaController;
            if (playerController != null) {
                playerController.changeDefinition(definition);
            }
        }

        @Override
        public void onSpeedChanged(@NotNull float speed) {
            CourseScheduleMediaController playerController = mediaController;
            if (playerController != null) {
                // getSpeedLabel returns null when the speed is not an exact entry of SPEED_VALUES.
                playerController.changePlaySpeed(speed, getSpeedLabel(speed));
            }
        }

        @Override
        public void onBrightnessChanged(int brightness) {
            BaseMediaController playerController = mediaController;
            if (playerController != null) {
                playerController.setPlaySettingBrightness(brightness);
            }
        }

        @Override
        public void onVolumeChanged(int volume) {
            BaseMediaController playerController = mediaController;
            if (playerController != null) {
                playerController.setPlaySettingVolume(volume);
            }
        }

        @Override
        public void onFeedbackClick() {
            RouterNavigator.openFeedback(BaseStageDetailListActivity.this);
        }

        public void onFeedbackTypeSelected(@NotNull String feedbackType) {
        }

        public void onSettingsDismissed() {
        }

        @Override
        public void onEvaluateClick() {
            BaseStageDetailListActivity.this.onEvaluateClick();
        }

    };

    private IVideoPlayer.OnCompletionListener completionListener = new IVideoPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IVideoPlayer mp) {
            // A completion more than 5000 ms before the reported end counts as a playback break
            // and shows the loading error. For example, with duration 600000 a stop at 594000 is
            // an error, and a stop at 596000 counts as the end of the lesson.
            if (mp != null && mp.getCurrentPosition() < (mp.getDuration() - 5000L)) {
                Logger.error(this, "buffer error!");
                if (mediaController != null) {
                    mediaController.showLoadingError();
                }
            } else {
                // On a real end the barrage is cleared, the evaluation check runs and the
                // completion view shows the stored auto-play switch before the log is flushed.
                clearBarrage();
                evaluateView.checkEvaluated(true);
                if (mediaController != null) {
                    mediaController.showCompletionView(PrefStore.getInstance().isScCoursePlayNext()); // 播放器播放完毕后显示自动播放选项开关
                }
                onCompletionSaveLog();
            }
        }
    };

    private IVideoPlayer.OnErrorListener errorListener = new IVideoPlayer.OnErrorListener() {
        @Override
        public boolean onError(IVideoPlayer mp, int what, int extra) {
            Logger.error(this, "player onError: " + what + "/" + extra);
            // The log is flushed and the flow dispatched before the error view and toast, and the
            // toast text includes the what/extra codes. Returning false leaves further handling to
            // the player.
            playerHelper.seekTo(0, false);
            if (mediaController != null) {
                mediaController.dispatchPlayFlow();
                mediaController.showLoadingError();
            }
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "网络异常，播放器出错(" + what + "/" + extra + ")");
            } else {
                ToastUtil.showSimpleMessage(getApplicationContext(), "播放器出错(" + what + "/" + extra + ")");
            }
            return false;
        }
    };

    private IVideoPlayer.OnPlayStateChangeListener playStateListener = new IVideoPlayer.OnPlayStateChangeListener() {
        @Override
        public void onOpenVideo() {

        }

        @Override
        public void onFirstPlay() {//第一次播放时调用
            if (mediaController != null) {
                mediaController.initBarrageState();
                mediaController.initDefinition();
                mediaController.show();

                mediaController.setPlayStatus(true);
                int num = PlayerPrefs.getStagePlayCount(BaseStageDetailListActivity.this, stageId);
                if (num < 10) {
                    progressPresenter.getCourseQrCode(stageId);
                }
                videoContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerHelper.seekTo(0, true);
                    }
                }, 5000);
                // The barrage is restored from the saved switch and jumped to the current position
                // only when the switch is on; the guide check runs either way.
                if (isBarrageEnabled) {
                    boolean barrageSwitch = PlayerPrefs.isBarrageOpen(BaseStageDetailListActivity.this);
                    barrageView.setBarrageEnabled(barrageSwitch);
                    if (barrageSwitch) {
                        barrageView.seek(mediaController.getCurrentPosition());
                    }
                    checkBarrageGuide();
                }
            }
            // Five seconds after the first play the video log is flushed through playerHelper.
            videoContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerHelper.seekTo(0, true);
                }
            }, 5000);
        }

        @Override
        public void onMediaPlay() {

        }

        @Override
        public void onStartEvent() {
            // This callback and onPauseEvent update the controller without a null check, unlike
            // onFirstPlay.
            mediaController.setPlayStatus(true);
        }

        @Override
        public void onMediaPause() {
        }

        @Override
        public void onPauseEvent() {
            mediaController.setPlayStatus(false);
        }

        @Override
        public void onStop() {

        }
    };

    /**
     * Both fields are private and never reassigned, so getVideoSrc and getTutorType report 0.
     */
    private int playType = 0;
    private int playSubType = 0;

    public void saveVideoLog() {
        // Runs from onDestroy before the controller is destroyed. Without a time keeper there is
        // nothing to hand over, so playerHelper.init is skipped.
        if (mediaController.getTimeKeeper() == null) {
            return;
        }
        playerHelper.init(this);
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Ringing and off-hook both pause the video and the barrage; an idle state only logs
            // and does not resume playback.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.info(this, "received TelephonyManager.CALL_STATE_IDLE");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaController != null && mediaController.getCommonVideoView() != null) {
                        mediaController.getCommonVideoView().pause();
                        Logger.info(this, "change status stop play video");
                        if (barrageView != null) {
                            barrageView.pause();
                        }
                    }
                    break;
            }
        }
    };

    private CourseScheduleVideoLogDelegate.VideoLogHost playInfoProvider = new CourseScheduleVideoLogDelegate.VideoLogHost() {
        @Override
        public String getVideoUrl() {
            // Answers playerHelper's questions from the controller and falls back to empty or zero
            // values when there is no controller or no current item.
            return (mediaController == null) ? "" : mediaController.getCurPlayUrl();
        }

        @Override
        public long getTotalDuration() {
            // The value returned is the current item's start play position, not a duration
            // computed here.
            long result = 0;
            if (mediaController != null) {
                result = mediaController.getCurrentPlayListItem() != null ?
                        mediaController.getCurrentPlayListItem().getStartPlayPosition() : 0;
            }
            return result;
        }

        @Override
        public float getCurrentPlayRate() {
            float result = 1f;
            if (mediaController != null) {
                // With a controller present this casts its video view to CommonVideoView without a
                // null check; 1f is returned only when there is no controller.
                CommonVideoView videoView = (CommonVideoView) mediaController.getCommonVideoView();
                result = videoView.getCurrentPlayRate();
            }
            return result;
        }

        @Override
        public long getCurrentPosition() {
            return mediaController == null ? 0 : mediaController.getCurrentPosition();
        }

        @Override
        public long getLastUploadTime() {
            return mediaController == null ? 0 : mediaController.getStartPlayTime();
        }

        @Override
        public int getVideoSrc() {
            return playType;
        }

        @Override
        public int getTutorType() {
            return playSubType;
        }

        @Override
        public int getCourseId() {
            int result = 0;
            if (mediaController != null) {
                result = mediaController.getCurrentPlayListItem() != null ?
                        mediaController.getCurrentPlayListItem().getHqProductId() : 0;
            }
            return result;
        }

        @Override
        public int getGoodsId() {
            return goodsId;
        }

        @Override
        public int getHqProductId() {
            int result = 0;
            if (mediaController != null) {
                result = mediaController.getCurrentPlayListItem() != null ?
                        mediaController.getCurrentPlayListItem().getHqProductId() : 0;
            }
            return result;
        }

        @Override
        public int getUploadIntervalSeconds() {
            int result = 0;
            if (mediaController != null && mediaController.getTimeKeeper() != null) {
                // The time keeper duration is in milliseconds and is cut to whole seconds. For
                // example, 45500 gives 45.
                result = (int) mediaController.getTimeKeeper().getDuration() / 1000;
            }
            return result;
        }

        @Override
        public DBUploadVideoLog getUploadLog() {
            DBUploadVideoLog result = null;
            if (mediaController != null && mediaController.getTimeKeeper() != null) {
                result = mediaController.getTimeKeeper().getDBUploadVideoLog();
            }
            return result;
        }

        @Override
        public int getVideoType() {//实时获取观看视频总时长
            int result = 0;
            if (mediaController != null && mediaController.getTimeKeeper() != null) {
                // Reports the time keeper's accumulated play time in whole seconds, not a type
                // code.
                result = (int) (mediaController.getTimeKeeper().getVideoPlayTime() / 1000);
            }
            return result;
        }

        @Override
        public boolean isUploadEnabled() {
            return mediaController != null && ((CommonVideoView) mediaController.getCommonVideoView()).isLocalVideo();
        }

        @Override
        public int getPlayState() {//清晰度
            // Returns the controller's current clarity, or 1 when there is no controller.
            return mediaController == null ? 1 : mediaController.getCurClarity();
        }

        @Override
        public long getResourceVideoId() {
            long result = 0;
            if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
                result = mediaController.getCurrentPlayListItem().getParagraphPoint();
            }
            return result;
        }

        @Override
        public int getLessonId() {
            int result = 0;
            if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
                result = mediaController.getCurrentPlayListItem().getLessonId();
            }
            return result;
        }
    };

    private VideoPlayPresenter.PositionListener studyTimeListener = new VideoPlayPresenter.PositionListener() {
        @Override
        public void onSeekTo(int playStatus) {
            // Progress is saved when the flush comes with status 1, or when the interval is more
            // than 30 seconds. For example, status 0 with 25 s skips the save, and 31 s saves.
            if (progressPresenter != null && (playStatus == 1 || playInfoProvider.getUploadIntervalSeconds() > 30)) {
                // This reads the current item without a null check, so a save is only possible
                // while the controller has an item.
                progressPresenter.saveVideoLearnState(mediaController.getCurrentPlayListItem().getLessonId(), mediaController.getCurrentPlayListItem().getHqProductId(),
                        goodsId, playInfoProvider.getUploadIntervalSeconds(), false, mediaController.getCurrentVideoSecondsLength());
            }
        }
    };
    private StudyPathLogger.LogParamProvider studyPathInfoProvider = new StudyPathLogger.LogParamProvider() {

        @Override
        public long getProductId() {
            if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
                return mediaController.getCurrentPlayListItem().getHqProductId();
            }
            return 0;
        }

        @NotNull
        @Override
        public String getActionType() {
            return getPlayStatus();
        }

        @Nullable
        @Override
        public String getNewSpeed() {
            return getCurrentSpeed();
        }

        @Override
        public int getGoodsId() {
            return goodsId;
        }

        @Override
        public int getResourceType() {
            return 1;
        }

        // 0 means no controller, 3 means a local file and 1 means anything else. The resource type
        // is always 1 and the teacher id always 0 in this provider.
        @Override
        public int getWatchType() {
            if (mediaController == null) {
                return 0;
            }
            boolean isLocal = mediaController != null && ((CommonVideoView) mediaController.getCommonVideoView()).isLocalVideo();
            return isLocal ? 3 : 1;
        }

        @Override
        public int getTeacherId() {
            return 0;
        }

        @Override
        public long getResourceId() {
            if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
                return mediaController.getCurrentPlayListItem().getLessonId();
            }
            return 0;
        }

        @Override
        public int getPlayPosition() {
            return mediaController == null ? 0 : (int) mediaController.getCurrentPosition();
        }

        @Nullable
        @Override
        public String getOldSpeed() {
            return getPreviousSpeed();
        }

        @Nullable
        @Override
        public DBUploadStudyPathLog getStudyPathLog() {
            return null;
        }
    };

    private BaseMediaController.OnStatEventListener statEventListener = new BaseMediaController.OnStatEventListener() {
        @Override
        public void onStatEventByStatus(String eventName, String oldValue, String newValue) {
            switch (eventName) {
                case "播放速度切换":
                    // A "1.7" speed value is recorded as "2.0" for both the old and the new value
                    // before the status is stored.
                    String previous = oldValue.equals("1.7") ? "2.0" : oldValue;
                    String current = newValue.equals("1.7") ? "2.0" : newValue;
                    setPreviousSpeed(previous);
                    setCurrentSpeed(current);
                    recordPlayStatus("播放速度切换");
                    break;
                case "清晰度切换":
                    recordPlayStatus("清晰度切换");
                    break;
                default:
                    recordPlayStatus("");
                    break;
            }
            // Metrics are reported after the status is stored; the study path state is recorded
            // last, so the uploader sees the new status and speeds.
            reportPlayMetrics(eventName, 0);
            studyPathUploader.recordState(0, true);
        }

        @Override
        public void onStatEventByTime(String eventName, long startTime, long endTime) {
            // Timed events report their start time first. Seek gestures then resynchronise the
            // barrage, and pause and play stop or restart it before the status is stored.
            reportPlayMetrics(eventName, startTime);
            switch (eventName) {
                case "滑动快进快退":
                    syncBarrageProgress();
                    recordPlayStatus("滑动快进快退");
                    break;
                case "进度条拖拉":
                    syncBarrageProgress();
                    recordPlayStatus("进度条拖拉");
                    break;
                case "暂停":
                    if (barrageView != null) {
                        barrageView.pause();
                    }
                    recordPlayStatus("暂停");
                    break;
                case "播放":
                    if (barrageView != null) {
                        barrageView.resume();
                    }
                    recordPlayStatus("播放");
                    break;
                default:
                    recordPlayStatus("");
                    break;
            }
            studyPathUploader.recordState(0, true);
        }
    };

    /*
     * 记录播放行为
     */

    protected void recordPlayStatus(String playStatus) {
        // The comparison uses ==, so it matches the interned literals passed within this class; a
        // string built at run time with the same text would fall through both branches. Pausing
        // with the controller visible asks for a banner, and "播放" removes any banner.
        this.playStatus = playStatus;
        if (playStatus == "暂停" && mediaController.getVisibility() == View.VISIBLE) {
            requestPauseBanner();
        } else if (this.playStatus == "播放") {
            dismissPlayAdDialog();
        }
    }

    protected void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    protected void setPreviousSpeed(String Speed) {
        this.previousSpeed = Speed;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The call listener is active only between onStart and onStop, so calls arriving while the
        // page is stopped do not pause anything through it.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The background-play preference read here is the one that settingsListener writes from
        // the settings dialog.
        if (!PrefStore.getInstance().isBackgroundPlayEnabled()) { // 未开启后台播放时暂停
            if (mediaController != null) {
                if (mediaController.getCommonVideoView() != null) {
                    mediaController.getCommonVideoView().pause();
                }
            }
        }
    }

    public void onEvent(EventData event) {
        Logger.info(this, "receive msg info " + event.key.toString());
        switch (event.key) {
            case ON_COMMIT_EVALUATE_SUCCESS:
                // An empty EvaluateBean is enough to mark the lesson as evaluated: onEvaluateClick
                // checks only for null, and the enabled helper stops further prompts.
                evaluateBean = new EvaluateBean();
                commentHelper.setEnabled(true);
                break;
            case ON_QUESTION_ACTIVITY_DESTROY:
            case ON_QUESTION_CANCEL_DO:
                // Closing or cancelling the question screen resumes the paused video.
                if (mediaController != null) {
                    mediaController.resumePlayback();
                }
                break;
            default:
                break;
        }
    }

    protected void onEvaluateClick() {
        // Opens the evaluation form built from the current item unless an evaluation is already
        // known for this page.
        if (evaluateBean != null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "您已完成评价");
        } else {
            CourseEvaluateCommitActivity.start(this, buildEvaluateInfo());
        }
    }

    protected void openFeedback() {
        RouterNavigator.openFeedback(this);
    }


    protected void onFeedbackClick() {
        // With a user goods id the sale info is requested first; onGetWechatSale and the error
        // path fall back to plain feedback.
        if (userGoodsId > 0) {
            requestWechatSale();
        } else {
            openFeedback();
        }
    }

    /**
     * 打开播放器设置界面
     */
    protected void showPlayerSettings() {
        PlaySettingDialog dialog = new PlaySettingDialog(this, false);
        dialog.setSettingListener(settingsListener);
        if (mediaController != null && mediaController.getCommonVideoView() != null) {
            dialog.setSpeedLabel(getSpeedLabel(mediaController.getCommonVideoView().getCurrentPlayRate()));
        }
        String definitionName = null;
        // Reverse of the mapping in settingsListener. Stored codes other than 1, 2 and 3 leave the
        // clarity name null.
        switch (PlayerPrefs.getDefinition(this)) {
            case 1:
                definitionName = "超清";
                break;
            case 2:
                definitionName = "高清";
                break;
            case 3:
                definitionName = "标清";
                break;
            default:
                break;
        }
        dialog.setClarity(definitionName);
        dialog.setBackgroundPlayChecked(PrefStore.getInstance().isBackgroundPlayEnabled());
        if (mediaController != null) {
            dialog.setBrightness(mediaController.getCurrentBrightness());
            dialog.setVolume(mediaController.getCurrentVolume());
        }
        dialog.setShowEvaluate(true);
        // The dismiss action releases the dialog's immersion state. initDialogImmersion must run
        // before show so the styling applies to the first frame.
        dialog.setOnDismissAction(new Function1<Dialog, Unit>() {
            @Override
            public Unit invoke(Dialog dialog) {
                destroyDialogImmersion(dialog);
                return null;
            }
        });
        initDialogImmersion(dialog);
        dialog.show();
        dialog.adjustWindow();
    }

    private void destroyDialogImmersion(Dialog dialog) {
        ImmersionBar.destroy(this, dialog);
    }

    /**
     * Landscape always applies the hidden-bar styling. Portrait applies it only when
     * ImmersionBar.hasNavigationBar(this) is false.
     */
    private void initDialogImmersion(Dialog dialog) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this, dialog)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false)
                    .keyboardEnable(false)
                    .navigationBarEnable(false)
                    .init();
        } else {
            if (!ImmersionBar.hasNavigationBar(this)) {
                ImmersionBar.with(this, dialog)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .fitsSystemWindows(false)
                        .keyboardEnable(false)
                        .init();
            }
        }
    }

    protected void refreshLeaveWord() {
        // Does nothing while the pager has no LeaveWordFragment tab, which is the case with the
        // default tabs.
        LeaveWordFragment leaveWordFragment = getLeaveWordFragment();
        if (leaveWordFragment != null) {
            leaveWordFragment.refresh();
        }
    }

    protected void onCastClick() {
    }

    @Override
    public MessageLessonIntentInfo getMessageIntentInfo() {
        // Object id, type and name start as 0, 0 and the stage name, and are replaced by the
        // current item's category id, video type and name when an item exists.
        MessageLessonIntentInfo messageLessonIntentInfo = new MessageLessonIntentInfo(0, 0, this.stageName);
        if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
            LessonVideoPlayItem t = mediaController.getCurrentPlayListItem();
            messageLessonIntentInfo.setObjId(t.getCategoryId());
            messageLessonIntentInfo.setObJType(t.getVideoType());
            messageLessonIntentInfo.setObjName(t.getName());
        }
        return messageLessonIntentInfo;
    }

    // 点击课后作业
    protected void onHomeworkClick() {

    }

    protected void onCourseServiceClick() {

    }

    protected void refreshLessonList() {

    }

    private String getSpeedLabel(float speed) {
        int index = -1;
        // Matching uses exact float equality, so the speed must be one of SPEED_VALUES exactly.
        // The label comes from SPEED_TITLES at the same index, and a speed that is not found gives
        // null.
        for (int i = 0; i < BaseVideoPlaySpeedView.SPEED_VALUES.length; i++) {
            if (BaseVideoPlaySpeedView.SPEED_VALUES[i] == speed) {
                index = i;
                break;
            }
        }
        String speedLabel = null;
        if (index != -1 && index <= BaseVideoPlaySpeedView.SPEED_TITLES.length) {
            speedLabel = BaseVideoPlaySpeedView.SPEED_TITLES[index];
        }
        return speedLabel;
    }

    protected void onDownloadClick() {

    }

    protected void onFaqPermissionGranted() {

    }

    @Override
    protected void enterPipMode() {
        // The superclass runs first, and nothing else happens without a controller. Before
        // entering, the controller is hidden at once and its locked side panel removed, so that
        // they do not show in the small window.
        super.enterPipMode();
        if (mediaController == null) {
            return;
        }
        if (isSupportPip()) {
            if (mediaController != null) {
                mediaController.hideControllerImmediately();
                mediaController.setLockedRightLayoutVisible(false);
            }
            if (pipParamsBuilder == null) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
            }
            // The portrait frame gives the window its shape. For example, 1080 by 607 gives a
            // ratio of 1080:607. When either size is 0, the builder keeps its earlier ratio.
            if (screenWidth != 0 && videoHeight != 0) {
                Rational videoAspect = new Rational(screenWidth, videoHeight);
                pipParamsBuilder.setAspectRatio(videoAspect);
            }
            enterPictureInPictureMode(pipParamsBuilder.build());
            Logger.info("BaseStageDetailListActivity", "enterPiPMode-进入画中画模式");
        } else {
            ToastUtil.showSimpleMessage(this, "该手机不支持画中画功能");
            Logger.info("BaseStageDetailListActivity", "enterPiPMode-该手机不支持画中画功能");
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // inPipMode is updated first because onConfigurationChanged skips its layout work while
        // this flag is set.
        inPipMode = isInPictureInPictureMode;
        if (mediaController != null) {
            mediaController.setIsInPictureInPictureMode(isInPictureInPictureMode);
        }
        if (isInPictureInPictureMode) {
            // 强制变为视频全屏
            updateVideoLayout(true);
            binding.videoEvaluateView.setVisibility(View.GONE);
            // Only views that are visible at this moment are recorded, so leaving
            // picture-in-picture shows only those views again and leaves views that were already
            // hidden alone.
            hiddenViews.clear();
            if (binding.courseContentInfoLayout.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.courseContentInfoLayout);
            }
            if (binding.courseGroupFrgTabLayout.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.courseGroupFrgTabLayout);
            }
            if (binding.courseGroupTabDivideLine.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.courseGroupTabDivideLine);
            }
            if (binding.statusView.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.statusView);
            }
            if (binding.clPaperMsg.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.clPaperMsg);
            }
            if (binding.courseGroupViewPager.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.courseGroupViewPager);
            }
            if (binding.barrageView.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.barrageView);
            }
            for (View view : hiddenViews) {
                view.setVisibility(View.GONE);
            }
            PipHelper.INSTANCE.hideStatusBar(this, binding.getRoot());
            // The media session controller is created once and reused; later entries only refresh
            // its playback state. Rewind and fast forward do nothing.
            if (pipController == null) {
                pipController = new PipMediaSessionController(this, new PipMediaSessionController.PlaybackListener() {
                    @Override
                    public boolean isPlaying() {
                        return mediaController == null ? false : mediaController.isPlaying();
                    }

                    @Override
                    public void onPlay() {
                        if (mediaController != null) {
                            mediaController.resumePlayback();
                        }
                    }

                    @Override
                    public void onPause() {
                        if (mediaController != null) {
                            mediaController.pausePlayback();
                        }
                    }

                    @Override
                    public void onRewind() {

                    }

                    @Override
                    public void onFastForward() {

                    }

                    @Override
                    public void onSkipToNext() {
                        if (mediaController != null) {
                            mediaController.playNext();
                        }
                    }

                    @Override
                    public void onSkipToPrevious() {
                        if (mediaController != null) {
                            mediaController.playPrevious();
                        }
                    }
                });
            } else {
                pipController.updatePlaybackState();
            }
        } else {
            // Playback resumes on return only when the controller accepts a seek to the current
            // position and the video is not already playing.
            if (mediaController != null && mediaController.updateSeekProgress(mediaController.getCurrentPosition())) {
                if (!mediaController.isPlaying()) {
                    mediaController.resumePlayback();
                }
            }
            // The layout goes back to the state before picture-in-picture, and the status bar is
            // shown only in portrait.
            updateVideoLayout(isFullScreen);
            if (!isFullScreen) { // 非全屏的情况下显示状态栏
                PipHelper.INSTANCE.showStatusBar(this, binding.getRoot());
            }
            // 恢复画中画模式下被隐藏的view
            for (View view : hiddenViews) {
                view.setVisibility(View.VISIBLE);
            }
            hiddenViews.clear();
        }
    }

    protected void onSendBarrageClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPlayMetrics("切换前台", 0);
        // 记录当前网络类型
        networkType = NetworkType2.getNetType(this);
    }

    protected void reportPlayMetrics(String eventName, long startTime) {
        // Times are sent in seconds: the position and start time are divided by 1000. For example,
        // a position of 125400 ms is sent as 125. A null play URL is sent as an empty key.
        String playUrl = playInfoProvider.getVideoUrl();
        String key = playUrl == null ? "" : playUrl;
        MetricsReporter.reportPlayTrace(eventName, playInfoProvider.getResourceVideoId(), playInfoProvider.getUploadIntervalSeconds(),
                playInfoProvider.getVideoType(), playInfoProvider.getLastUploadTime(),
                playInfoProvider.getCurrentPlayRate(), 0,
                0, playInfoProvider.getPlayState(),
                (playInfoProvider.getCurrentPosition() / 1000),
                startTime / 1000,
                key,
                getSourceTag());
    }

    private String getSourceTag() {
        return "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportPlayMetrics("切换后台", 0);
        // The flush passes false here, the same as the error and mobile-network paths, while
        // lesson switches pass true.
        playerHelper.seekTo(0, false);//暂停时保存一次日志
        if (mediaController != null) {
            mediaController.dispatchPlayFlow();
        }
        // The video is paused here only when the page is finishing; otherwise onStop decides based
        // on the background-play preference.
        if (this.isFinishing()) {
            if (mediaController != null && mediaController.getCommonVideoView() != null) {
                mediaController.getCommonVideoView().pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The ad dialog is dismissed before super.onDestroy, while the window still exists.
        dismissPlayAdDialog();
        super.onDestroy();
        reportPlayMetrics("退出播放页", 0);
        // A refresh event for the continue-lesson entry is posted before this page unregisters
        // from the bus.
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_REFRESH_CONTINUE_LESSON));
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        ObservableNotifier.getInstance().deleteObserver(this);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (progressPresenter != null) {
            progressPresenter.onDetach();
        }
        getContentResolver().unregisterContentObserver(rotationObserver);
        if (mediaController != null) {
            // The log hand-over must come before mediaController.onDestroy, since saveVideoLog
            // reads the controller's time keeper.
            saveVideoLog();
            mediaController.onDestroy();
        }

    }

    protected int getPlayingLessonId() {
        // 0 stands for no controller or no current item, not for a lesson id.
        int result = 0;
        if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
            result = mediaController.getCurrentPlayListItem().getLessonId();
        }
        return result;
    }

    public int getCurrentLessonId() {
        int result = 0;
        if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
            result = mediaController.getCurrentPlayListItem().getLessonId();
        }
        return result;
    }

    public int getCurrentParagraphPoint() {
        int result = 0;
        if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
            result = mediaController.getCurrentPlayListItem().getParagraphPoint();
        }
        return result;
    }


    public int getEnterPlayLessonId() {
        return enterPlayLessonId;
    }

    protected FAQCourseListFragment getFaqFragment() {
        return findFragment(FAQCourseListFragment.class);
    }

    @Override
    public void onFaqCategoryMatch(boolean isMatched) {
        // Stored on each match callback; the latest result wins.
        isCommentEnabled = isMatched;
    }

    protected Fragment createFaqFragment() {
        // Any course type other than the two constants leaves the type string empty.
        String courseTypeName = "";
        if (courseType == RECORDED_TYPE) {
            courseTypeName = "record";
        } else if (courseType == LIVE_TYPE) {
            courseTypeName = "live";
        }
        FAQCourseListFragment faqCourseListFragment = new FAQCourseListFragment();
        faqCourseListFragment.setCourseId(stageId);
        faqCourseListFragment.setCourseType(courseTypeName);
        return faqCourseListFragment;
    }

    protected void initVideoPlayer() {
        screenWidth = DensityUtils.getScreenWidth(this);
        // The portrait player uses a 16:9 height. For example, a screen width of 1080 gives 1080 *
        // 9 / 16 = 607 after integer division.
        videoHeight = screenWidth * 9 / 16;
        setViewSize(videoContainer, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        // Listeners are attached only if mediaController is non-null when this runs; a controller
        // set afterwards receives none of them.
        if (mediaController != null) {
            mediaController.setOnTimerUpdateListener(timerUpdateListener);
            mediaController.getCommonVideoView().setOnPlayStateChangeListener(playStateListener);
            mediaController.setOnCourseMediaControlClickListener(mediaControlListener);
            mediaController.getCommonVideoView().setOnErrorListener(errorListener);
            mediaController.getCommonVideoView().setOnCompletionListener(completionListener);
            mediaController.setOnCastViewClickListener(new CourseScheduleMediaController.CastViewClickListener() {
                @Override
                public void onCastViewClicked(View view) {
                    onCastClick();
                }
            });
            mediaController.setOnTopToolbarClickListener(new CourseScheduleMediaController.TopToolbarClickListener() {
                @Override
                public void onSettingClick(View view) {
                    showPlayerSettings();
                }

                @Override
                public void onFeedbackClick(View view) {
                    BaseStageDetailListActivity.this.onFeedbackClick();
                }

                @Override
                public void onGiftShareClick(View view) {
                    openCourseService();
                }
            });
            mediaController.setOnStatEventListener(statEventListener);
            mediaController.setOnPlayNextCheckListener(playNextListener);
            mediaController.setBarrageVisible(isBarrageEnabled);
            mediaController.setBarrageListener(new CommonVideoController.SendClickListener() {
                @Override
                public void onPlayerEvent() {
                    onSendBarrageClick();
                }

                @Override
                public void onBarrageToggled(boolean isOpened) {
                    CourseScheduleMediaController playerController = mediaController;
                    if (playerController != null) {
                        LessonVideoPlayItem playItem = playerController.getCurrentPlayListItem();
                        if (playItem != null) {
                            // Unlike openCourseService, this query filters on goodsId alone and
                            // takes the name of the first row returned.
                            List<DBUserGoods> goodsList = DBManager.getInstance().userGoodsDao()
                                    .queryBuilder()
                                    .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId))
                                    .list();
                            String productName = "";
                            if (goodsList != null && goodsList.size() > 0) {
                                productName = goodsList.get(0).getGoodsName();
                            }
                            int paragraphPoint = playItem.getParagraphPoint();
                            LearningStat.trackBarrage(BaseStageDetailListActivity.this,
                                    goodsId, productName, paragraphPoint,
                                    isOpened,
                                    classId, CategoryUtils.getCategoryName(classId), false);
                        }
                    }
                    // The barrage view follows the toggle even without a current item; only the
                    // statistics need one.
                    barrageView.setBarrageEnabled(isOpened);
                    if (isOpened) {
                        barrageView.seek(mediaController.getCurrentPosition());
                    }
                }

                @Override
                public void onProgressUpdate(long curTime) {
                    barrageView.onPlaybackTime(curTime);
                }

                @Override
                public void onControllerVisibilityChanged(boolean isVisible) {
                    barrageView.setLocked(isVisible);
                }

                @Override
                public void onPlayerClick() {
                    barrageView.clearLanes();
                }


            });
        }
        // The barrage view pulls its request context lazily, so each fetch sees the lesson and
        // position current at that time.
        if (barrageView != null) { // 注入弹幕数据源
            barrageView.setProvidedBarrageBean(new Function0<BarrageView.BarrageDataBean>() {
                @Override
                public BarrageView.BarrageDataBean invoke() {
                    return buildBarrageData();
                }
            });
        }
        if (progressPresenter != null) {
            // Requires progressPresenter, which onCreate builds before calling this method.
            progressPresenter.checkCanGift(goodsId);
        }
    }

    protected void initViewPager() {
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), createFragmentTabs());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is above the three default tabs, so paging destroys none of them and
        // findFragment keeps finding the same instances.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected List<FragmentTab> createFragmentTabs() {
        // The order defines tab indices, and onCommentCountChanged writes to the tab at index 2.
        List<FragmentTab> fragments = new ArrayList<>();
        fragments.add(new FragmentTab(createStageListFragment(), "课程目录"));
        fragments.add(new FragmentTab(createResourceFragment(), "讲义"));
        fragments.add(new FragmentTab(createFaqFragment(), "答疑"));
        return fragments;
    }

    protected LeaveWordFragment getLeaveWordFragment() {
        return findFragment(LeaveWordFragment.class);
    }


    protected Fragment createStageListFragment() {
        return CourseScheduleStageListFragment.newInstance();
    }

    protected CourseScheduleStageListFragment getStageListFragment() {
        return findFragment(CourseScheduleStageListFragment.class);
    }

    protected Fragment createResourceFragment() {
        // getScheduleLesson is called while the tabs are being built in onCreate, so the subclass
        // must be able to answer by then. Without a lesson, relation id 0 and no material are
        // passed.
        DBScheduleLesson lesson = getScheduleLesson();
        if (lesson != null) {
            IntentMaterial material = new IntentMaterial();
            material.setMaterialID(lesson.getMaterialId());
            material.setMaterialDownloadUrl(lesson.getMaterialUrl());
            material.setMaterialFileFormat(lesson.getMaterialFormat());
            material.setMaterialName(lesson.getMaterialName());
            material.setMaterialSize(lesson.getMaterialSize());
            return CourseScheduleDetailResourceFragment.newInstance(courseSchedule, stage, goodsId, lesson.getRelationId(), material);
        } else {
            return CourseScheduleDetailResourceFragment.newInstance(courseSchedule, stage, goodsId, 0, null);
        }
    }

    public abstract DBScheduleLesson getScheduleLesson();

    protected CourseScheduleDetailResourceFragment getResourceFragment() {
        return findFragment(CourseScheduleDetailResourceFragment.class);
    }

    protected SubmitEvaluteInfo buildEvaluateInfo() {
        SubmitEvaluteInfo info = new SubmitEvaluteInfo();
        // Item fields fill the info only when an item exists; the goods id, group id, ratio and
        // weight are set either way.
        if (mediaController != null && mediaController.getCurrentPlayListItem() != null) {
            LessonVideoPlayItem t = mediaController.getCurrentPlayListItem();
            info.setId(t.getHqLessonId());
            info.setContent(t.getName());
            info.setSubjectId(t.getVideoType());
            info.setState(t.getHqProductId());
            info.setCommentCount(t.getParagraphPoint());
            info.setPosition(t.getLessonDuration());
            info.setImageUrl(t.getCoverUrl());
        }
        info.setRating(goodsId); //商品ID
        info.setLevel(goodsGroup != null ? goodsGroup.id : 0);  //分组ID
        info.setRatio(0.0F);
        info.setWeight(0.0F);
        return info;
    }

    public CourseScheduleMediaController.PlayNextCheckListener playNextListener = new CourseScheduleMediaController.PlayNextCheckListener() {

        @Override
        public void onPlayNextChecked(boolean isChecked) {
            // This is the same preference that completionListener passes to showCompletionView.
            PrefStore.getInstance().setScCoursePlayNext(isChecked); // 更新自动播放配置
        }
    };

    // 播放到一定进度时弹出评价框
    protected TimerUpdateListener timerUpdateListener = new TimerUpdateListener() {
        @Override
        public void onTimerUpdate(long position) {
            if (commentHelper != null && commentHelper.isVisible() && !commentHelper.isEnabled()
                    && evaluateView.getVisibility() == View.GONE
                    && mediaController.isPlaying()) {
                // The first qualifying tick fixes the prompt point at 90% of the duration. For
                // example, 600000 ms gives 540000, and the check runs from that position on.
                if (commentHelper.getLastShowTime() < 0) {
                    commentHelper.setLastShowTime((long) (mediaController.getDuration() * 0.9));
                }
                if (position >= commentHelper.getLastShowTime()) {
                    evaluateView.checkEvaluated(true);
                }
            }
        }
    };

    protected String getPlayStatus() {
        return playStatus;
    }

    protected String getCurrentSpeed() {
        return currentSpeed;
    }

    protected String getPreviousSpeed() {
        return previousSpeed;
    }


    protected int getLessonType(String LessonType) {
        // The literal is the receiver of equals, so a null argument returns 0 instead of throwing.
        return "live_lesson".equals(LessonType) ? 1 : 0;
    }

    protected void requestPauseBanner() {
        // A banner is requested only when the group is known and the current lesson still allows
        // ads; the reply arrives through onGetBannerSuccess or onGetBannerFailure.
        if (progressPresenter != null && goodsGroup != null && canShowAd()) {
            progressPresenter.getBanner(goodsGroup.id, stageId);
        }
    }

    protected void refreshLessonNotes(DBScheduleLesson localLesson) {
        refreshLeaveWord();
    }

    public void onEvent(NamedValueHolder event) {
        String key = event.getKey();
        switch (key) {
            case "discover_on_publish_article":
                refreshLeaveWord();
                break;
        }
    }

    protected void updateLessonFragments(DBScheduleLesson localLesson) {
        // A null lesson leaves both tabs unchanged. Otherwise the FAQ tab is reloaded for the
        // lesson id and the material tab gets the lesson's material.
        if (localLesson == null) {
            return;
        }
        FAQCourseListFragment faqCourseListFragment = getFaqFragment();
        CourseScheduleDetailResourceFragment courseScheduleDetailResourceFragment = getResourceFragment();
        if (faqCourseListFragment != null) {
            faqCourseListFragment.setPageIndex(localLesson.getLessonId());
            faqCourseListFragment.reload();
        }

        if (courseScheduleDetailResourceFragment != null) {
            IntentMaterial material = new IntentMaterial();
            material.setMaterialID(localLesson.getMaterialId());
            material.setMaterialDownloadUrl(localLesson.getMaterialUrl());
            material.setMaterialFileFormat(localLesson.getMaterialFormat());
            material.setMaterialName(localLesson.getMaterialName());
            material.setMaterialSize(localLesson.getMaterialSize());
            courseScheduleDetailResourceFragment.updateMaterial(localLesson.getRelationId(), material);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof NetworkType2.NetType) {
            NetworkType2.NetType newStatus = (NetworkType2.NetType) arg;
            // The first notice after onResume is compared with the type stored there, so only real
            // changes go on.
            if (networkType != null && networkType.equals(newStatus)) {
                return;
            }
            networkType = newStatus;
            switch (newStatus) {
                case G2:
                case G3:
                    // On 2G or 3G with mobile play not allowed, a local file keeps playing. A
                    // stream is flushed and handed to dispatchPlayFlow, and the mobile network
                    // notice is shown.
                    if (mediaController != null && !PrefStore.getInstance().isAllowMobileNetPlay()) {
                        if (mediaController.getCurrentPlayListItem() != null) {
                            int clarityIndex = PrefStore.getInstance().getPlayerVideoSetting();
                            String playUrl = mediaController.getCurrentPlayListItem().getPlayVideoUrl(clarityIndex);
                            if (mediaController.isLocalUrl(playUrl)) {
                                return;
                            }
                        }
                        playerHelper.seekTo(0, false);
                        mediaController.dispatchPlayFlow();
                        mediaController.showMobileNetNotice();
                    }
                    break;

                case WIFI:
                    ToastUtil.showSimpleMessage(getApplicationContext(), "现在是wifi");
                    break;

                default:
                    break;
            }

        }
    }

    @SuppressWarnings("unchecked")
    private <T> T findFragment(Class<T> clazz) {
        T result = null;
        FragmentTab tab;
        if (pagerAdapter != null && pagerAdapter.getItems() != null) {
            for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                tab = pagerAdapter.getItems().get(i);
                if (tab != null && tab.getFragment() != null) {
                    Object obj = tab.getFragment();
                    if (clazz.isAssignableFrom(obj.getClass())) {
                        result = (T) tab.getFragment();
                        break;
                    }
                }
            }
        }
        return result;
    }

    protected void setViewSize(View view, int width, int height) {
        // The view must already have layout parameters; both sizes are replaced together.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetBannerFailure(Throwable e, boolean isSupportOff) {
        Logger.exception(this, "onGetMultipleBannerFailure: ", e);
        bannerBean = null;
    }

    @Override
    public void onGetBannerSuccess(NewBannerBean bannerBean) {
        this.bannerBean = bannerBean;
        // The banner is stored in any case, but shown only if playback is paused and the
        // controller is visible at the time the reply arrives.
        if (mediaController.isPlaying() || mediaController.getVisibility() != View.VISIBLE) return;
        showPlayAdDialog();
    }

    @Override
    public void onGetQrCodeSuccess(String courseQrCode) {
        mediaController.setQrCodeImageUrl(courseQrCode);
    }

    @Override
    public void onGetQrCodeFailure(Throwable e) {
        Logger.error(this, "onGetCourseQrCodeFailure: ", e.getMessage());
    }

    @Override
    public void onGetCourseEvaluate(EvaluateBean evaluateBean, int errorCode, int status) {
        // A null bean disables the helper, so the timer may prompt for an evaluation later.
        this.evaluateBean = evaluateBean;
        commentHelper.setEnabled(evaluateBean != null);
    }

    @Override
    public void onCommentCountChanged(long count) {
        TabLayout.Tab tab = tabLayout.getTabAt(2);
        if (tab != null) {
            // The label is rewritten on the tab at index 2. For example, 0 gives "留言" and 12 gives
            // "留言(12)".
            tab.setText(count == 0L ? "留言" : "留言(" + count + ")");
        }
    }

    private void reportBannerAction(long bannerId, boolean isIgnore, boolean isJump) {
        if (progressPresenter != null) {
            // The lesson id is 0 when there is no current item, but the controller itself is used
            // without a null check.
            long lessonId = mediaController.getCurrentPlayListItem() != null ? mediaController.getCurrentPlayListItem().getLessonId() : 0L;
            progressPresenter.uploadBannerFeedback(bannerId, lessonId, isIgnore, isJump);
        }
    }

    protected void onGetWechatSale(WechatSaleRes res) {
        // Opens the feedback page with the sale data only for a successful response that has data;
        // any other reply falls back to plain feedback.
        if (res.isSuccessful() && res.getData() != null) {
            PlayFeedbackActivity.Companion.start(this, res.getData().getJsonString(), userGoodsId);
            return;
        }
        openFeedback();
    }

    @Override
    protected boolean isStatusBarLightMode() {
        return false;
    }
}
