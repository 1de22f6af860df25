/*
 * Runs the course lesson screen: a video player area on top, a row of tabs below, a mock-test
 * strip, bullet comments over the video, an in-video lesson rating prompt and picture-in-picture
 * playback. onCreate binds the views, wires the player listeners through setupVideoPlayer, builds
 * the presenters and the two log uploaders, then asks the presenter for the mock test and the
 * learned check. The tabs are built only when the FAQ permission answer arrives, through
 * onStateChanged and onFaqCategoryMatch. Presenter callbacks fill the shared fields that later
 * clicks read. mediaController is never assigned in this class, so many paths check it for null.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import base.IVideoPlayer;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.discover.entity.MessageLessonIntentInfo;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.velrono.data.server.studycenter.response.SCBulletDetailsRes;
import com.velrono.data.server.studycenter.response.SCMockTestRes;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.cspro.activity.question.CSProParagraphHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.widget.CSProImageViewerActivity;
import com.zaltenex.newclass.faq.fragment.BaseFaqFragment;
import com.zaltenex.newclass.faq.fragment.FAQCourseListFragment;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;

import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.pip.PipBaseActivity;
import com.zaltenex.newclass.pip.PipMediaSessionController;
import com.zaltenex.newclass.pip.helper.PipHelper;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.CourseVideoLogDelegate;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.pager.CoursePagerAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.bean.EvaluateShowController;
import com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo;
import com.zaltenex.newclass.studycenter.coursedetail.contract.CourseDetailContract;
import com.zaltenex.newclass.studycenter.coursedetail.contract.CourseDetailPresenterImpl;
import com.zaltenex.newclass.studycenter.coursedetail.contract.CourseGroupContract;
import com.zaltenex.newclass.studycenter.coursedetail.contract.GoodsGroupPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.NpsDialog;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.PlaySettingDialog;
import com.zaltenex.newclass.studycenter.coursedetail.widget.PlayAdDialog;
import com.zaltenex.newclass.studycenter.coursedetail.widget.VideoEvaluateView;
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateCommitActivity;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.ExamDetailsActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.DeadlineDialogBean;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.HomeworkLesson;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem;
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.DeadlineDialog;
import com.zaltenex.newclass.studycenter.resource.CourseDetailResourceFragment;
import com.zaltenex.newclass.studypathupload.StudyPathLogger;
import com.zaltenex.newclass.studypathupload.StudyPathUploader;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.utils.DensityUtil;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.ObservableNotifier;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.video.BaseVideoPresenter;
import com.zaltenex.newclass.video.StudyCenterMediaController;
import com.zaltenex.newclass.video.VideoPlayPresenter;
import com.zaltenex.newclass.widget.RingProgressBar;
import com.zaltenex.newclass.widget.barrage.BarrageInputPopupWindow;
import com.zaltenex.newclass.widget.barrage.BarrageView;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.CommonVideoController;
import com.lorlanex.android.playercontroller.CommonVideoView;
import com.lorlanex.android.playercontroller.CourseDetailMediaController;
import com.lorlanex.android.playercontroller.listener.TimerUpdateListener;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.ActivityBaseCourseBinding;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideDialog;

import io.vov.vitamio.caidao.BaseMediaController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@SuppressLint("SourceLockedOrientationActivity")
abstract public class BaseCourseDetailActivity extends PipBaseActivity implements CourseDetailContract.CourseDetailView,
        View.OnClickListener, Observer, LeaveWordFragment.LeaveWordHost, BaseFaqFragment.FaqHostCallback, CourseGroupContract.GroupListView {
    /**
     * Values for courseType. getCourseTypeCode maps TYPE_LIVE to 1 and every other value to 0.
     * getCourseTypeIndex maps TYPE_RECORDED to 0, TYPE_LIVE to 1 and any other value to 0. The tab
     * titles, the catalogue fragment and the stat event names are all chosen from these two
     * constants.
     */
    public static final int TYPE_RECORDED = 1;
    public static final int TYPE_LIVE = 2;

    /**
     * Created in onCreate only after setupVideoPlayer and loadGroupList have run, so it is still
     * null during those two calls. It is detached in onDestroy.
     */
    protected CourseDetailPresenterImpl presenter;
    protected String productName;
    protected int categoryId;

    protected RingProgressBar progressBar;
    /**
     * Read once in onCreate to fill the progress text and the ring. For example, 3 finished of 8
     * gives 3 * 100 / 8 = 37 percent with integer division. A total of 0 leaves the ring
     * untouched, which avoids dividing by zero.
     */
    protected int totalCount;
    protected int finishedCount;

    private FaqCategoryPresenter faqPresenter;

    /**
     * The last network type that was seen. onResume sets it, and update() compares against it so
     * that a repeated notice of the same type does nothing.
     */
    private NetworkType2.NetType networkType;

    /**
     * Built in onCreate. It is enabled only while the system auto-rotate setting reads 1.
     * rotationObserver and the screen lock toggle switch it on and off, and onDestroy disables it.
     */
    private OrientationEventListener orientationListener;

    protected ConstraintLayout rightDownloadLayout;

    protected ImageView courseTypeView;

    /**
     * Holds the CourseVideoLogDelegate built in onCreate. seekTo(0, ...) runs at every save point,
     * such as a pause, an error, a lesson switch or the first play. seekTo(1, true) runs only in
     * saveCompletionLog, and positionListener treats type 1 as a forced save.
     */
    protected VideoPlayPresenter videoPresenter;
    protected StudyPathLogger studyPathLogger;
    /**
     * Set through setActionType and read by studyPathValueProvider. Callers set it before
     * studyPathLogger.recordState so the uploaded entry carries the matching action.
     */
    protected String actionType;         //视频的时间轴操作事件
    /**
     * oldSpeed and newSpeed come from the speed-change stat event. A value of "1.7" is stored as
     * "2.0" in both before studyPathValueProvider reports them.
     */
    protected String oldSpeed;
    protected String newSpeed;
    protected ArrayList<Integer> selectedIds;

    /**
     * The most recent rating dialog. onUploadLearnStateResult dismisses it whatever the upload
     * result.
     */
    private NpsDialog feedbackDialog;
    /**
     * Selects the mock test in findMockTest. A value of 0 or below means the first test in the
     * list.
     */
    protected int paperId;

    protected ConstraintLayout paperMessageLayout;

    protected TextView paperTitleView;// 试卷信息

    protected ImageView paperDeleteView;

    protected TextView paperContinueView;

    /**
     * Filled by onGetMockTest and read when the continue button calls openMockTest. It stays null
     * when no test matches paperId.
     */
    protected SCMockTestRes.MockTestDto mockTest;// 答题信息

    protected ActivityBaseCourseBinding binding;
    protected BarrageView barrageView;
    protected FrameLayout courseContentLayout;
    protected BarrageInputPopupWindow barrageInputWindow;
    /**
     * Set in setupVideoPlayer. videoHeight is screenWidth * 9 / 16, so a width of 1080 gives 9720
     * / 16 = 607 with integer division. Both values feed the portrait video size and the
     * picture-in-picture aspect ratio.
     */
    protected int screenWidth;

    /**
     * Created on the first showPlayAd call and reused afterwards. onDestroy dismisses it before
     * the activity goes away.
     */
    private PlayAdDialog playAdDialog; // 广告dialog
    protected int videoHeight;
    /**
     * The last banner received. A failed fetch sets it back to null, and showPlayAd does nothing
     * while it is null.
     */
    private NewBannerBean bannerBean; // banner数据

    protected StudyCenterMediaController mediaController;

    protected VideoEvaluateView evaluateView;

    protected int courseType;

    /**
     * Taken from evaluateView in onCreate. It holds the per-lesson enabled, closed and
     * last-show-time state that timerUpdateListener reads.
     */
    protected EvaluateShowController evaluateShowController;

    protected TabLayout tabLayout;

    /**
     * Non-null means the current lesson is already rated. loadLesson clears it before each fetch.
     * onGetCourseEvaluate refills it, and the commit-success event puts an empty placeholder in
     * it.
     */
    protected EvaluateBean evaluateBean;

    protected ViewPager viewPager;
    /**
     * Once it is set, loadGroupList returns at once. loadBanner needs it for the group id, and
     * buildEvaluateInfo uses that id as the level, or 0 when it is absent.
     */
    protected GoodsGroupListBean goodsGroupBean;
    protected CoursePagerAdapter pagerAdapter;

    protected CourseGroupContract.GroupListPresenter groupListPresenter;
    protected TextView productNameView;
    protected TextView finishStatusView;
    // 录播目录Id
    protected int recordLessonId;
    protected int productId;
    protected int pendingLessonId;
    protected int secondCategoryId;
    protected long startTime;
    protected int goodsId;
    private String goodsName;

    /**
     * Mirrors landscape orientation. Only onConfigurationChanged changes it, and that method skips
     * the change while inPipMode is set.
     */
    protected boolean isFullScreen = false;
    /**
     * Decides whether createTabs adds the fourth tab. onFaqCategoryMatch sets it just before it
     * rebuilds the tabs.
     */
    protected boolean hasFaq = false;
    protected boolean tabsInitialized = false;
    protected boolean lessonLoaded = false;
    protected int currentChapterIndex = -1;
    protected int currentLessonIndex = -1;

    // 用户手动切换过横竖屏时为true，避免被重力感应立即改回
    private boolean forceOrientation = false;
    /**
     * A value above 0 lets openWechatSale query the server; otherwise the general feedback screen
     * opens. It is narrowed to int for the bullet and bullet-bean calls.
     */
    protected long orderId = 0L;
    /**
     * Set by onCheckLearnedResult. While it is false, onFirstPlay skips all bullet setup,
     * including the guide.
     */
    protected boolean barrageEnabled = false;
    private boolean adEnabled = true;
    protected boolean guideShown = false;
    /**
     * Set when a paragraph opens another screen while the video is playing. onResume restarts
     * playback once and clears the flag.
     */
    private boolean resumeAfterPip = false;

    /**
     * Registered in onCreate for the auto-rotate setting and unregistered in onDestroy. Each
     * change reads the setting again and enables orientationListener only when it reads 1.
     * deliverSelfNotifications returns true, so changes made by this process are also delivered.
     * The Handler is made on the thread that builds the activity.
     */
    ContentObserver rotationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.info(this, "onChange: ACCELEROMETER_ROTATION");
            try {
                int rotationState = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                if (rotationState == 1) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    };

    /**
     * Connects the play settings dialog to the controller and to the stored preferences. Each
     * control change is forwarded only while mediaController exists.
     */
    private PlaySettingDialog.SettingListener playSettingListener = new PlaySettingDialog.SimpleSettingListener() {

        @Override
        public void onBackgroundPlayChanged(boolean isChecked) {
            PrefStore.getInstance().setSupportPlayBackground(isChecked);
        }

        @Override
        public void onFaqClick() {
            checkFaqPermission();
        }

        @Override
        public void onFeedbackClick() {
            openWechatSale();
        }

        @Override
        public void onEvaluateClick() {
            // 评价
            BaseCourseDetailActivity.this.onCommentEvaluate();
        }

        @Override
        public void onSpeedChanged(@NotNull float speed) {
            // 倍速
            if (mediaController != null) {
                mediaController.onSpeedSelected(speed, getSpeedLabel(speed));
            }
        }

        @Override
        public void onClarityChanged(@NotNull String textureSize) {
            if (mediaController != null) {
                if (mediaController.getCurrentCourseRecordDetailBean() != null) {
                    int mode = -1;
                    switch (textureSize) {
                        case "超清":
                            mode = 1;
                            break;
                        case "高清":
                            mode = 2;
                            break;
                        case "标清":
                            mode = 3;
                            break;
                    }
                    if (mediaController != null) {
                        mediaController.onDefinitionSelected(mode);
                    }
                }
            }
        }

        @Override
        public void onBrightnessChanged(int progress) {
            if (mediaController != null) {
                mediaController.setPlaySettingBrightness(progress);
            }
        }

        @Override
        public void onVolumeChanged(int progress) {
            if (mediaController != null) {
                mediaController.setPlaySettingVolume(progress);
            }
        }

        @Override
        public void onScaleChanged(@NotNull String textureSize) {

        }
    };

    /**
     * A completion reported more than 5000 ms before the end is treated as a buffering failure.
     * For example, with a duration of 600000 ms, a position of 590000 is below 595000, so the
     * error view shows and no completion is logged. A position of 596000 counts as a real
     * completion.
     */
    private IVideoPlayer.OnCompletionListener completionListener = new IVideoPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IVideoPlayer player) {
            if (player != null && player.getCurrentPosition() < player.getDuration() - 5000L) {
                Logger.error(this, "buffer error!");
                if (mediaController != null) {
                    mediaController.showLoadingError();
                }
                return;
            }
            // Order on a real completion: hide the rating prompt, force-save the progress and
            // completion record, clear the bullets, then show the completion view, which is told
            // whether auto-play of the next lesson is on.
            evaluateView.hide();
            saveCompletionLog();
            clearBarrage();
            if (mediaController != null) {
                mediaController.showPlayCompletion(PrefStore.getInstance().isAutoPlayListVideo());
            }
        }
    };

    private IVideoPlayer.OnErrorListener errorListener = new IVideoPlayer.OnErrorListener() {
        // Saves progress first, through seekTo(0, false) and saveCurrentRecord, so a failed stream
        // does not lose the position. The toast carries both player codes and names the network
        // when none is connected.
        @Override
        public boolean onError(IVideoPlayer player, int what, int extra) {
            Logger.error(this, "player onError: " + what + "/" + extra);
            videoPresenter.seekTo(0, false);
            if (mediaController != null) {
                mediaController.saveCurrentRecord();
                mediaController.showLoadingError();
            }
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "网络异常，播放器出错(" + what + "/" + extra + ")");
            } else {
                ToastUtil.showSimpleMessage(getApplicationContext(), "播放器出错(" + what + "/" + extra + ")");
            }
            return false;
        }
    };

    private IVideoPlayer.OnPlayStateChangeListener playStateListener = new IVideoPlayer.OnPlayStateChangeListener() {
        @Override
        public void onFirstPlay() {
            if (mediaController != null) {
                mediaController.hideLoadingView();
                mediaController.hideFirstLoading();
                mediaController.show();
                mediaController.setPlayStatus(true);
                // The QR code is fetched only while it has been shown fewer than 10 times for this
                // category.
                if (PlayerPrefs.getQrCodeShowCount(BaseCourseDetailActivity.this, categoryId) < 10) {
                    presenter.getCourseQrCode(categoryId);
                }
                // One second after the first frame, a non-forced progress save runs through
                // videoPresenter.
                courseContentLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPresenter.seekTo(0, true);
                    }
                }, 1000L);
                saveStudyLog(true);
                // barrageEnabled comes from the server's learned check, and the stored user choice
                // decides whether bullets actually run. When they run, they are moved to the
                // current position so they line up with the video.
                if (barrageEnabled) {
                    boolean barrageOpen = PlayerPrefs.isBarrageOpen(BaseCourseDetailActivity.this);
                    barrageView.setBarrageEnabled(barrageOpen);
                    if (barrageOpen) {
                        barrageView.resume();
                        barrageView.seek(mediaController.getCurrentPosition());
                    }
                    showGuideIfNeeded();
                }
            }
        }

        @Override
        public void onPauseEvent() {
            mediaController.setPlayStatus(false);
        }

        @Override
        public void onStartEvent() {
            mediaController.setPlayStatus(true);
        }

        @Override
        public void onMediaPause() {
        }

        @Override
        public void onMediaPlay() {
        }

        @Override
        public void onOpenVideo() {
        }

        @Override
        public void onStop() {
        }
    };

    private CourseDetailMediaController.MediaControlListener mediaControlListener = new CourseDetailMediaController.EmptyMediaControlListener() {
        // Records the drag as a recorded-course or live-course stat event. Any other courseType
        // records nothing.
        public void onSeekBarDragged() {
            //拖动进度条
            if (courseType == BaseCourseDetailActivity.TYPE_RECORDED) {
                StatAgent.onEvent(getApplicationContext(), "RecordedCourse_DragProgressbar");
            } else if (courseType == BaseCourseDetailActivity.TYPE_LIVE) {
                StatAgent.onEvent(getApplicationContext(), "LiveCourse_DragProgressbar");
            }
        }

        @Override
        public void onBackClick() {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                forceOrientation = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                BaseCourseDetailActivity.this.finish();
            }
        }

        @Override
        public void onVideoItemSelected(int lessonId) {
            onLessonSwitch();

            playLessonAt(lessonId);
        }

        @Override
        public void onNextLesson(int lessonId) {
            onLessonSwitch();

            playLessonAt(lessonId);
        }

        @Override
        public void onPreviousLesson(int lessonId) {
            onLessonSwitch();

            playLessonAt(lessonId);
        }

        public void onMoreClick() {

        }

        @Override
        public void onPipClick() {
            enterPipMode();
        }

        @Override
        public void onHomeworkEnterClick() {
            // 去练习题
            StatAgent.onEvent(getApplicationContext(), "RecordedCourse_clickHomework");
            openHomework();

            setActionType("前往课后作业");
            studyPathLogger.recordState(0, true);
        }

        @Override
        public void onVideoOrTextClick(View v, boolean isError) {

        }

        @Override
        public void onScreenToggled() {
            forceOrientation = true;
            toggleFullscreen();
        }

        @Override
        public void onLockStateChanged(boolean isScreenLocked) {
            if (isScreenLocked) {
                StatAgent.onEvent(getApplicationContext(), "FullScreen_clickScreenLock");
                // While the screen is locked, sensor rotation is switched off. Unlocking turns it
                // back on when system auto-rotate is on.
                orientationListener.disable();
            } else if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                orientationListener.enable();
            }
        }

        @Override
        public void onUploadByIntervalHandler() {
            videoPresenter.seekTo(0, true);
            onIntervalUpload();
        }

        @Override
        public void onDefinitionChanged(int definition) {

        }
    };

    /**
     * Always 0 in this class. videoLogProvider reports both values as they are.
     */
    private int tutorType = 0;
    private int videoSrc = 0;

    /**
     * Listens only between onStart and onStop. A ringing or active call pauses the video and the
     * bullets. The idle state only logs and does not resume playback.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.info(this, "received TelephonyManager.CALL_STATE_IDLE");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaController != null && mediaController.getCommonVideoView() != null) {
                        Logger.info(this, "change status stop play video");
                        mediaController.getCommonVideoView().pause();
                        if (barrageView != null) {
                            barrageView.pause();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Supplies the playback readings that CourseVideoLogDelegate uploads and that trackPlayEvent
     * reports. When there is no controller or no current lesson, each getter falls back to "", 0,
     * null, 1.0f or 1 as written.
     */
    private CourseVideoLogDelegate.VideoLogProvider videoLogProvider = new CourseVideoLogDelegate.VideoLogProvider() {
        @Override
        public String getVideoUrl() {
            if (mediaController == null) {
                return "";
            }
            return mediaController.getCurPlayUrl();
        }

        public long getScheduleId() {
            if (mediaController == null) {
                return 0;
            }
            CourseLesson currentCourseRecordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
            if (currentCourseRecordDetailBean != null) {
                return currentCourseRecordDetailBean.scheduleId;
            }
            return 0;
        }

        @Override
        public DBUploadVideoLog getUploadLog() {
            if (mediaController != null && mediaController.getTimeKeeper() != null) {
                return mediaController.getTimeKeeper().getDBUploadVideoLog();
            }
            return null;
        }

        @Override
        public long getTotalDuration() {
            CourseLesson lesson = mediaController == null ? null : mediaController.getCurrentCourseRecordDetailBean();
            return lesson == null ? 0 : lesson.startPosition;
        }

        @Override
        public int getHqProductId() {
            return productId;
        }

        @Override
        public int getGoodsId() {
            return goodsId;
        }

        @Override
        public long getResourceVideoId() {
            if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
                return mediaController.getCurrentCourseRecordDetailBean().videoId;
            }
            return 0L;
        }

        @Override
        public int getTutorType() {
            return tutorType;
        }

        @Override
        public int getVideoSrc() {
            return videoSrc;
        }

        @Override
        public float getCurrentPlayRate() {
            if (mediaController == null) {
                return 1.0f;
            }
            // This cast requires the controller's view to be a CommonVideoView; any other type
            // makes it throw.
            return ((CommonVideoView) mediaController.getCommonVideoView()).getCurrentPlayRate();
        }

        @Override
        public long getCurrentPosition() {
            if (mediaController == null) {
                return 0;
            }
            return mediaController.getCurrentPosition();
        }

        @Override
        public int getLessonId() {
            if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
                return mediaController.getCurrentCourseRecordDetailBean().lessonId;
            }
            return 0;
        }

        @Override
        public int getVideoType() {
            return getCourseId();
        }

        @Override
        public int getCourseId() {
            return BaseCourseDetailActivity.this.getCourseId();
        }

        @Override
        public boolean isUploadEnabled() {
            if (mediaController != null) {
                return ((CommonVideoView) mediaController.getCommonVideoView()).isLocalVideo();
            }
            return false;
        }

        @Override
        public int getPlayState() {
            if (mediaController == null) {
                return 1;
            }
            return mediaController.getCurClarity();
        }

        @Override
        public int getUploadIntervalSeconds() {
            if (mediaController != null && mediaController.getTimeKeeper() != null) {
                return (int) mediaController.getTimeKeeper().getDuration() / 1000;
            }
            return 0;
        }

        @Override
        public long getLastUploadTime() {
            if (mediaController == null) {
                return 0;
            }
            return mediaController.getStartPlayTime();
        }
    };

    private VideoPlayPresenter.PositionListener positionListener = new VideoPlayPresenter.PositionListener() {
        @Override
        public void onSeekTo(int type) {
            if (presenter == null) {
                return;
            }

            if (type != 1 && videoLogProvider.getUploadIntervalSeconds() <= 30) {
                return;
            }
            CourseDetailPresenterImpl courseDetailPresenter = presenter;
            int lessonId = mediaController.getCurrentCourseRecordDetailBean().lessonId;
            int courseId = mediaController.getCurrentCourseRecordDetailBean().courseId;
            int duration = videoLogProvider.getUploadIntervalSeconds();
            boolean isLocal = false;
            long videoSeconds = mediaController.getCurrentVideoSecondsLength();
            courseDetailPresenter.saveVideoLearnState(lessonId, courseId, goodsId, duration, isLocal, videoSeconds);

        }
    };

    /**
     * 学习路径日志参数
     */
    private StudyPathLogger.LogParamProvider studyPathValueProvider = new StudyPathLogger.LogParamProvider() {
        @Override
        public long getProductId() {
            return productId;
        }

        @Override
        public int getGoodsId() {
            return goodsId;
        }

        @Override
        public long getResourceId() {
            if (mediaController == null || mediaController.getCurrentCourseRecordDetailBean() == null) {
                return 0;
            }
            return (long) mediaController.getCurrentCourseRecordDetailBean().lessonId;
        }

        @Override
        public int getPlayPosition() {
            if (mediaController == null) {
                return 0;
            }
            return (int) mediaController.getCurrentPosition();
        }

        @Nullable
        @Override
        public DBUploadStudyPathLog getStudyPathLog() {
            return null;
        }

        @NotNull
        @Override
        public String getActionType() {
            return actionType;
        }

        @Nullable
        @Override
        public String getNewSpeed() {
            return BaseCourseDetailActivity.this.getNewSpeed();
        }

        @Override
        public int getWatchType() {
            if (mediaController == null) return 0;
            boolean playMode = false;
            if (mediaController != null) {
                playMode = ((CommonVideoView) mediaController.getCommonVideoView()).isLocalVideo();
            }
            return playMode ? 3 : 1;
        }

        @Nullable
        @Override
        public String getOldSpeed() {
            return BaseCourseDetailActivity.this.getOldSpeed();
        }

        @Override
        public int getResourceType() {
            return 1;
        }

        @Override
        public int getTeacherId() {
            return 0;
        }
    };

    /**
     * 日志上报（针对播放器操作）
     */
    private BaseMediaController.OnStatEventListener statEventListener = new BaseMediaController.OnStatEventListener() {
        @Override
        public void onStatEventByStatus(String event, String oldValue, String newValue) {
            // 所有清晰度切换,播放速度切换的触发点
            switch (event) {
                case "播放速度切换":
                    if (barrageView != null && mediaController != null) {
                        barrageView.setSpeed(Float.parseFloat(newValue));
                    }
                    if (oldValue.equals("1.7")) {
                        oldValue = "2.0";
                    }
                    if (newValue.equals("1.7")) {
                        newValue = "2.0";
                    }
                    setOldSpeed(oldValue);
                    setActionTypeSpeed(newValue);
                    setActionType("播放速度切换");
                    break;
                case "清晰度切换":
                    setActionType("清晰度切换");
                    break;
                default:
                    setActionType("");
                    break;
            }
            trackPlayEvent(event, 0);
            studyPathLogger.recordState(0, true);
        }

        @Override
        public void onStatEventByTime(String event, long timePosition, long duration) {
            trackPlayEvent(event, timePosition);
            switch (event) {
                case "滑动快进快退":
                    syncBarrageProgress();
                    setActionType("滑动快进快退");
                    break;
                case "进度条拖拉":
                    syncBarrageProgress();
                    setActionType("进度条拖拉");
                    break;
                case "暂停":
                    saveStudyLog(false);
                    if (barrageView != null) {
                        barrageView.pause();
                    }
                    setActionType("暂停");
                    break;
                case "播放":
                    if (barrageView != null) {
                        barrageView.resume();
                    }
                    setActionType("播放");
                    break;
                default:
                    setActionType("");
                    break;
            }
            studyPathLogger.recordState(0, true);
        }
    };

    /**
     * Stores the auto-play choice that completionListener reads when a lesson ends.
     */
    public CourseDetailMediaController.PlayNextCheckListener playNextCheckListener = new CourseDetailMediaController.PlayNextCheckListener() {
        @Override
        public void onPlayNextCheckedChanged(boolean flag) {
            PrefStore.getInstance().setAutoPlayListVideo(flag);
        }
    };

    // 播放到一定进度后弹出课节评价
    protected TimerUpdateListener timerUpdateListener = new TimerUpdateListener() {
        @Override
        public void onTimerUpdate(long position) {
            EvaluateShowController controller = evaluateShowController;
            if (controller != null && controller.isEnabled() && !evaluateShowController.isClosed()
                    && evaluateView.getVisibility() == View.GONE && mediaController.isVideoPlaying()) {
                if (evaluateShowController.getLastShowTime() < 0L) {
                    double duration = mediaController.getDuration();
                    evaluateShowController.setLastShowTime((long) (duration * 0.9));
                }
                if (position >= evaluateShowController.getLastShowTime()) {
                    evaluateView.checkEvaluated(true);
                }
            }
        }
    };

    private CourseDetailMediaController.TopToolbarClickListener topBarClickListener = new CourseDetailMediaController.TopToolbarClickListener() {
        @Override
        public void onSettingClick(View v) {
            showSettingDialog();
        }

        @Override
        public void onFeedbackClick(View v) {
            openWechatSale();
        }

        @Override
        public void onGiftShareClick(View v) {
            openGoodsDetail();
        }
    };

    /**
     * Empty text and a missing current lesson send nothing. The loading view shown here is hidden
     * by onSendBulletSuccess or onSendBulletFailure. The position, orderId and videoId are
     * narrowed to int for the request.
     */
    private void sendBarrage(String text) {
        if (TextUtils.isEmpty(text)) return;
        if (mediaController != null) {
            CourseLesson courseLesson = mediaController.getCurrentCourseRecordDetailBean();
            if (courseLesson == null) return;
            int lessonId = courseLesson.lessonId;
            long currentPosition = mediaController.getCurrentPosition();
            showLoading();
            presenter.sendBullet(text,
                    (int) currentPosition,
                    goodsId,
                    0,
                    secondCategoryId,
                    lessonId,
                    productId,
                    categoryId,
                    (int) orderId,
                    (int) courseLesson.videoId,
                    null,
                    null, null);
        }
    }

    /**
     * With paperId at 0 or below, the first test is returned, so [A, B] gives A. Otherwise only an
     * exact paperId match is returned, and no match gives null. An empty list always gives null,
     * because the first branch needs at least one entry.
     */
    private SCMockTestRes.MockTestDto findMockTest(List<SCMockTestRes.MockTestDto> mockTests) {
        if (paperId <= 0 && mockTests.size() > 0) {
            return mockTests.get(0);
        }
        for (SCMockTestRes.MockTestDto mockTest : mockTests) {
            if (paperId == mockTest.getPaperId()) {
                return mockTest;
            }
        }
        return null;
    }

    /**
     * Sends the current wall-clock time. true is passed on the first play and false on a pause.
     */
    private void saveStudyLog(boolean save) {
        long time = System.currentTimeMillis();
        presenter.uploadStudyTime(time, goodsId, productId, save);
    }

    /**
     * 设置沉浸模式(显示系统ui条、隐藏系统ui条)
     */
    private void setImmersiveMode(boolean isFullScreen) {
        com.gyf.immersionbar.ImmersionBar immersionBar;
        if (isFullScreen) {
            //隐藏statusBar、navigationBar
            immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
                    .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
                    .transparentStatusBar()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .statusBarAlpha(0.3f)
                    .navigationBarEnable(false)
                    .setOnBarListener((com.gyf.immersionbar.OnBarListener) visible -> {
                    });
            if (com.gyf.immersionbar.ImmersionBar.isSupportNavigationIconDark()) {
                immersionBar.transparentNavigationBar().navigationBarDarkIcon(false);
            }
            PipHelper.INSTANCE.hideStatusBar(this, binding.getRoot());
        } else {
            //显示statusBar、navigationBar并设置颜色
            immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
                    .hideBar(com.gyf.immersionbar.BarHide.FLAG_SHOW_BAR)
                    .statusBarColorInt(Color.BLACK)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .navigationBarEnable(false)
                    .statusBarAlpha(0f);
            if (com.gyf.immersionbar.ImmersionBar.isSupportNavigationIconDark()) {
                immersionBar.navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true);
            }
            PipHelper.INSTANCE.showStatusBar(this, binding.getRoot());
        }
        immersionBar.init();
    }

    /**
     * Used by the picture-in-picture switch. Full screen fills the parent. Otherwise the layout
     * gets screenWidth by videoHeight in pixels, where onConfigurationChanged uses MATCH_PARENT
     * for the width.
     */
    private void updateVideoLayout(boolean isFullScreen) {
        if (isFullScreen) {
            setViewSize(courseContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setViewSize(courseContentLayout, screenWidth, BaseCourseDetailActivity.this.videoHeight);
        }
    }

    /**
     * A new dialog is built on every call and cannot be cancelled by Back. A chosen score is
     * uploaded through submitLessonState. On dismiss, the dialog's ImmersionBar state is
     * destroyed.
     */
    private void showFeedbackDialog(boolean isFullScreen) {
        feedbackDialog = new NpsDialog(this, isFullScreen);
        feedbackDialog.setListener(new NpsDialog.NpsActionListener() {
            @Override
            public void onScoreSelected(int state) {
                submitLessonState(state);
            }

            @Override
            public void onClose() {
            }
        });
        feedbackDialog.setCancelable(false);
        feedbackDialog.setDismissCallback((Dialog it) -> {
            setStatusBar(it);
            return null;
        });
        applyDialogBar(feedbackDialog);
        feedbackDialog.show();
    }

    /**
     * Resumes the bullets if they are stopped, then moves them to the controller's position.
     */
    private void syncBarrageProgress() {
        if (mediaController != null && barrageView != null) {
            if (!barrageView.isRunning()) {
                barrageView.resume();
            }
            barrageView.seek(mediaController.getCurrentPosition());
        }
    }

    private void showGuideIfNeeded() {
        // No guide is shown once guideShown is set, or when markFirstTimeKey returns true for the
        // per-user bullet key.
        if (guideShown || PrefStore.getInstance().markFirstTimeKey(getBarrageKey())) {
            return;
        }
        showGuide();
    }

    private void dismissPlayAd() {
        if (playAdDialog != null && playAdDialog.isShowing()) {
            playAdDialog.dismiss();
        }
    }

    /**
     * The subscription is added to the activity's composite subscription. The loading view appears
     * on subscribe and is hidden on both outcomes, which are handled on the main thread. A failed
     * request falls back to the general feedback screen.
     */
    private void loadWechatSale() {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi().getWechatSale(AccountHelper.getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<WechatSaleRes>() {
                    @Override
                    public void onNext(WechatSaleRes wechatSaleRes) {
                        hideLoading();
                        onWechatSaleLoaded(wechatSaleRes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        openFeedback();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Used lazily by barrageView through the supplier set in onCreate. The video id and lesson id
     * stay 0 when there is no controller or no current lesson.
     */
    private BarrageView.BarrageDataBean buildBarrageBean() {
        int vid = 0;
        int lessonId = 0;
        long position = 0;
        if (mediaController != null) {
            position = mediaController.getCurrentPosition();
            CourseLesson currentLesson = mediaController.getCurrentCourseRecordDetailBean();
            if (currentLesson != null) {
                vid = (int) currentLesson.videoId;
                lessonId = currentLesson.lessonId;
            }
        }
        return new BarrageView.BarrageDataBean(goodsId, position, secondCategoryId, vid, lessonId, productId, null, categoryId, (int) orderId, null, null, null, 0);
    }

    private void loadBanner() {
        // Needs the presenter, the loaded group bean and shouldShowAd. If any is missing, no
        // banner request is made.
        if (presenter != null && goodsGroupBean != null && shouldShowAd()) {
            presenter.getBanner(goodsGroupBean.id, categoryId);
        }
    }

    /**
     * Unique per user and per goods. It stores the time of the last rating popup that onLikeResult
     * showed.
     */
    private String getNpsPopKey() {
        String npsShowKey = "key_sc_nps_pop_" + AccountHelper.getUid() + "_" + goodsId + "_";
        return npsShowKey;
    }

    /**
     * The pager's top margin is 6 dp while the strip is hidden and 0 while it is shown. The cast
     * requires the pager to sit in a RelativeLayout.
     */
    private void hidePaperMessage() {
        paperMessageLayout.setVisibility(View.GONE);
        // 调整viewpage的top距离
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(6.0f);
        viewPager.setLayoutParams(layoutParams);
    }

    private boolean shouldShowAd() {
        // Side effect: this call re-registers timerUpdateListener. When the current lesson id is
        // above 0, the stored per-lesson rule decides. With no controller or no lesson, the answer
        // is true.
        long lessonId = 0;
        if (mediaController != null) {
            mediaController.setOnTimerUpdateListener(timerUpdateListener);
            if (mediaController.getCurrentCourseRecordDetailBean() != null) {
                lessonId = mediaController.getCurrentCourseRecordDetailBean().lessonId;
            }
            if (lessonId > 0) {
                return PrefStore.getInstance().canShowAd(lessonId);
            }
        }
        return true;
    }

    private void saveCompletionLog() {
        Logger.info(this, "onCompletionSaveLog: " + mediaController.getCurrentCourseRecordDetailBean().toString());
        // Type 1 makes positionListener save whatever the elapsed interval. The controller then
        // stores the record and marks the lesson complete.
        videoPresenter.seekTo(1, true);
        if (mediaController != null) {
            mediaController.saveCurrentRecord();
            mediaController.onPlayCompleted();
        }
    }

    protected String getNewSpeed() {
        return newSpeed;
    }

    protected void setOldSpeed(String oldSpeed) {
        this.oldSpeed = oldSpeed;
    }

    protected String getOldSpeed() {
        return oldSpeed;
    }

    /** 根据goodsId获取课程名字 */
    protected void loadGoodsName() {
        // Takes the first local row for this goods id and the current user. With goodsId at 0 or
        // below, or with no row, goodsName keeps its old value. The query runs on the calling
        // thread.
        if (goodsId > 0) {
            DBUserGoodsDao goodsDao = DBManager.getInstance().getUserGoodsDao();
            List<DBUserGoods> list = goodsDao.queryBuilder()
                    .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                            DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUid()))
                    .list();

            if (list != null && list.size() > 0) {
                DBUserGoods userGoods = list.get(0);
                goodsName = userGoods.getGoodsName();
            }
        }
    }

    protected void openFeedback() {
        RouterNavigator.openFeedback(this);
    }

    protected void onRightDownloadClick() {
    }

    protected void onCommentEvaluate() {
        // A lesson that is already rated only shows a toast. Otherwise the commit screen opens
        // with the same info that the in-video prompt uses.
        if (evaluateBean != null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "您已完成评价");
        } else {
            SubmitEvaluteInfo submitEvaluteInfo = buildEvaluateInfo();
            CourseEvaluateCommitActivity.start(this, submitEvaluteInfo);
        }
    }

    protected void openWechatSale() {
        // Only an order id above 0 can have a sales feedback page; otherwise the general feedback
        // screen opens directly.
        if (orderId > 0) {
            loadWechatSale();
        } else {
            openFeedback();
        }
    }

    protected void showSettingDialog() {
        // The dialog opens filled with the current speed label, the stored definition and the
        // background-play flag. It also gets the controller's brightness and volume, and whether
        // the screen is landscape. A stored definition other than 1, 2 or 3 leaves the clarity
        // label null. adjustWindow runs after show.
        PlaySettingDialog settingDialog = new PlaySettingDialog(this, false);
        settingDialog.setSettingListener(playSettingListener);
        if (mediaController != null && mediaController.getCommonVideoView() != null) {
            String playSpeedLabel = getSpeedLabel(mediaController.getCommonVideoView().getCurrentPlayRate());
            settingDialog.setSpeedLabel(playSpeedLabel);
        }
        String textureSize = null;
        int clarity = PlayerPrefs.getDefinition(this);
        switch (clarity) {
            case 3:
                textureSize = "标清";
                break;
            case 2:
                textureSize = "高清";
                break;
            case 1:
                textureSize = "超清";
                break;
        }
        settingDialog.setClarity(textureSize);
        boolean backgroundPlay = PrefStore.getInstance().isSupportPlayBackground();
        settingDialog.setBackgroundPlayChecked(backgroundPlay);

        if (mediaController != null) {
            settingDialog.setBrightness(mediaController.getCurrentBrightness());
            settingDialog.setVolume(mediaController.getCurrentVolume());
        }

        settingDialog.setFeedbackVisible(true);
        settingDialog.setLandscape(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        settingDialog.setOnDismissAction(it -> {
            setStatusBar(it);
            return null;
        });

        applyDialogBar(settingDialog);
        settingDialog.show();
        settingDialog.adjustWindow();
    }

    protected FAQCourseListFragment findFaqFragment() {
        return findFragment(FAQCourseListFragment.class);
    }

    protected LeaveWordFragment findLeaveWordFragment() {
        return findFragment(LeaveWordFragment.class);
    }

    /**
     * Returns 0 when there is no controller or no current lesson. createResourceFragment passes
     * that 0 on.
     */
    protected int getCurrentLessonId() {
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            CourseLesson currentLesson = mediaController.getCurrentCourseRecordDetailBean();
            return currentLesson.lessonId;
        }
        return 0;
    }

    protected int getCourseTypeCode() {
        return (TYPE_LIVE == courseType) ? 1 : 0;
    }

    protected int getCourseTypeIndex() {
        int index = 0;
        if (courseType == TYPE_RECORDED) {
            index = 0;
        } else if (courseType == TYPE_LIVE) {
            index = 1;
        }
        return index;
    }

    @Override
    public void updateLeaveWordCount(long count) {
        TabLayout.Tab tab = tabLayout.getTabAt(2);
        if (tab != null) {
            String title = "留言";
            if (count != 0) {
                title += "(" + count + ")";
            }
            tab.setText(title);
        }
    }

    @NonNull
    protected String getCourseListTitle() {
        String title = "目录";
        if (courseType == TYPE_RECORDED) {
            title = "录播目录";
        } else if (courseType == TYPE_LIVE) {
            title = "直播目录";
        }
        return title;
    }

    @NonNull
    protected AppBaseFragment createCourseListFragment() {
        if (courseType == TYPE_RECORDED) {
            return CourseRecordListFragment.newInstance(recordLessonId);
        } else if (courseType == TYPE_LIVE) {
            return CourseLiveListFragment.newInstance();
        }
        return CourseLiveListFragment.newInstance();
    }

    public void setFaqEnabled(boolean enabled) {
        hasFaq = enabled;
    }

    @NonNull
    protected FAQCourseListFragment createFaqFragment() {
        String type = "";
        if (courseType == TYPE_RECORDED) {
            type = "record";
        } else if (courseType == TYPE_LIVE) {
            type = "live";
        }
        FAQCourseListFragment fragment = new FAQCourseListFragment();
        fragment.setCourseId(categoryId);
        fragment.setCourseType(type);
        return fragment;
    }

    @NonNull
    protected CourseDetailResourceFragment createResourceFragment() {
        return CourseDetailResourceFragment.newInstance(getCurrentLessonId(),
                getCourseTypeCode(), productId, productName, goodsId);
    }

    /**
     * The order is fixed: catalogue, handouts, leave word, then FAQ only when hasFaq is set.
     * updateLeaveWordCount relies on index 2.
     */
    protected List<FragmentTab> createTabs() {
        ArrayList<FragmentTab> tabs = new ArrayList<>();
        tabs.add(new FragmentTab(createCourseListFragment(), getCourseListTitle()));
        tabs.add(new FragmentTab(createResourceFragment(), "讲义"));
        tabs.add(new FragmentTab(LeaveWordFragment.newInstance(), "留言"));
        if (hasFaq) {
            tabs.add(new FragmentTab(createFaqFragment(), "答疑"));
        }
        return tabs;
    }

    protected CourseDetailResourceFragment findResourceFragment() {
        return findFragment(CourseDetailResourceFragment.class);
    }

    @Override
    protected void enterPipMode() {
        // The parent class runs first. The controls and the lock button are then hidden so they do
        // not appear in the small window. The aspect ratio is screenWidth : videoHeight, such as
        // 1080:607, and it is set only when both are non-zero. The builder is reused across
        // entries. Devices without the feature, or below API 26, get a toast instead.
        super.enterPipMode();
        if (mediaController == null) return;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //为了画中画模式下,控制面板不显示
            mediaController.hideControllerImmediately();
            mediaController.setLockedRightLayoutVisible(false);// 画中画模式收起锁屏按钮布局

            if (pipParamsBuilder == null) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
            }
            if (screenWidth != 0 && videoHeight != 0) {
                Rational rational = new Rational(screenWidth, videoHeight);
                pipParamsBuilder.setAspectRatio(rational);
            }
            enterPictureInPictureMode(pipParamsBuilder.build());
            Logger.info("BaseCourseDetailActivity", "enterPiPMode-" + "进入画中画模式");
        } else {
            ToastUtil.showSimpleMessage(this, "该手机不支持画中画功能");
            Logger.info("BaseCourseDetailActivity", "enterPiPMode-" + "该手机不支持画中画功能");
        }
    }

    protected void setupTabs() {
        // Each call builds a new adapter from createTabs. The offscreen limit of 4 keeps up to
        // four tab pages alive, so findFragment can reach them while they are not showing.
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), createTabs());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);

    }

    protected void onAskPermitted() {
    }

    public void checkFaqPermission() {
        // User-triggered check, shown with a loading dialog. Permission goes to the onAskPermitted
        // hook, which is empty here, and refusal shows a toast. checkFaqAccess makes the same
        // request silently to build the tabs.
        FaqCategoryPresenter faqPresenter = new FaqCategoryPresenter();
        faqPresenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {
            @Override
            public void showLoadingDialog() {
                LoadingDialogUtils.show(BaseCourseDetailActivity.this);
            }

            @Override
            public void dismissLoadingDialog() {
                LoadingDialogUtils.dismiss();
            }

            @Override
            public void onGetPermission() {
                onAskPermitted();
            }

            @Override
            public void onNoPermission() {
                ToastUtil.showSimpleMessage(getApplicationContext(), "当前课程无答疑服务权限!");
            }
        });
        faqPresenter.checkPermission(getCompositeSubscription(), goodsId, secondCategoryId);
    }

    @Override
    public void onBackgroundClick() {
        checkFaqPermission();
    }

    @Override
    public MessageLessonIntentInfo getMessageLessonInfo() {
        MessageLessonIntentInfo messageLessonIntentInfo = new MessageLessonIntentInfo(getCourseTypeCode(), 0, productName);
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            CourseLesson currentCourseRecordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
            messageLessonIntentInfo.setObjId(currentCourseRecordDetailBean.lessonId);
            messageLessonIntentInfo.setObjName(currentCourseRecordDetailBean.name);
        }
        return messageLessonIntentInfo;
    }

    public void initVideoPresenter() {
        // Does nothing until the controller has a timekeeper.
        if (mediaController.getTimeKeeper() == null) return;
        videoPresenter.init(this);
    }

    protected void onVideoStarted() {
    }

    protected void onCourseLoaded() {
    }

    protected void refreshLeaveWord() {
        LeaveWordFragment fragment = findLeaveWordFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.refresh();
        }
    }

    public void onLessonSwitch() {
        // Saves the outgoing lesson's progress before another one starts.
        videoPresenter.seekTo(0, true);
        if (mediaController != null) {
            mediaController.saveCurrentRecord();
        }
    }

    protected void refreshFragments(int lessonId, int resourceId) {
        // Reloads the FAQ list for the lesson and points the handouts tab at it. Each fragment is
        // touched only while attached.
        FAQCourseListFragment fragment = findFaqFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.setPageIndex(lessonId);
            fragment.reload();
        }

        CourseDetailResourceFragment fragmentRefresh = findResourceFragment();
        if (fragmentRefresh != null && fragmentRefresh.isAdded()) {
            fragmentRefresh.updateObject(lessonId, getCourseTypeCode());
        }
    }

    protected void loadLesson(int lessonId) {
        // Resets the rating controller for the new lesson and hides the prompt. evaluateBean is
        // cleared before the fetch so the previous lesson's rating cannot block the new one.
        updateLessonStatus(lessonId);
        evaluateView.hide();
        if (presenter != null) {
            evaluateBean = null;
            presenter.getCourseEvaluate(lessonId, getCourseTypeCode());
        }
    }

    protected void onLessonSelected(int lessonId) {
        loadLesson(lessonId);
        refreshLeaveWord();
    }

    protected void updateLessonStatus(int lessonId) {
        evaluateShowController.reset();
        evaluateShowController.setLessonId(lessonId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_paper_delete) {
            hidePaperMessage();
        }
        if (view.getId() == R.id.paper_continue_to_do) {
            openMockTest();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Acts only when the landscape state differs from isFullScreen and the screen is not in
        // picture-in-picture. Landscape widens the video surface to 16:9 of the screen height and
        // fills the parent. Portrait restores the width and the videoHeight. Each branch sets its
        // action label before recordState.
        if (!inPipMode && (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) != isFullScreen) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isFullScreen = true;
                evaluateView.onEnterFullScreen();
                setImmersiveMode(true);
                adjustVideoWidth();
                setViewSize(courseContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                setViewSize(barrageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (mediaController != null) {
                    mediaController.requestLayout();
                }
                setActionType("全屏播放");
                studyPathLogger.recordState(0, true);
            } else {
                isFullScreen = false;
                evaluateView.onExitFullScreen();
                setImmersiveMode(false);
                resetVideoWidth();
                setViewSize(courseContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
                setViewSize(barrageView, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
                if (mediaController != null) {
                    mediaController.requestLayout();
                }
                setActionType("取消全屏");
                studyPathLogger.recordState(0, true);
            }
            if (playAdDialog != null) {
                playAdDialog.adjustLayoutForOrientation(configuration.orientation);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry trace is sent before any view exists, so videoLogProvider reports its fallback
        // values for it.
        super.onCreate(savedInstanceState);
        trackPlayEvent("进入播放页", 0);
        binding = ActivityBaseCourseBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        courseContentLayout = binding.courseContentLayout;
        tabLayout = binding.courseGroupFrgTabLayout;
        viewPager = binding.courseGroupViewPager;
        productNameView = binding.courseProductNameView;
        finishStatusView = binding.courseProductFinishStatusView;
        progressBar = binding.courseProductFinishProgressView;
        rightDownloadLayout = binding.clRightDownload;
        courseTypeView = binding.tvCourseType;
        barrageView = binding.barrageView;
        // The supplier builds a fresh bean each time barrageView asks, so it reflects the current
        // lesson and position.
        barrageView.setProvidedBarrageBean(() -> buildBarrageBean());
        rightDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightDownloadClick();
            }
        });
        evaluateView = binding.videoEvaluateView;
        evaluateView.setIGetEvaluteParamsListener(new VideoEvaluateView.EvaluateParamsListener() {
            @Override
            @NonNull
            public SubmitEvaluteInfo getEvaluateInfo() {
                return buildEvaluateInfo();
            }
        });
        evaluateShowController = evaluateView.getCheckCanCommentHelper();
        // Runs before the presenter exists, so the gift check inside setupVideoPlayer is skipped
        // on this call.
        setupVideoPlayer();
        loadGoodsName();
        loadGroupList(false);
        presenter = new CourseDetailPresenterImpl<>(DataApiFactory.getInstance().getServerApi());
        presenter.onAttach(this);
        productNameView.setText(productName);
        finishStatusView.setText(getString(R.string.product_update_finish_info, finishedCount, totalCount));
        if (totalCount > 0) {
            progressBar.setProgress(finishedCount * 100 / totalCount);
        }
        // The two onEvent methods receive bus events between here and onDestroy. update() receives
        // network changes through ObservableNotifier.
        de.greenrobot.event.EventBus.getDefault().register(this);
        ObservableNotifier.getInstance().addObserver(this);
        // Angles from 261 to 279 request landscape. From 10 to 350, only 81 to 99 request reverse
        // landscape, and the rest of that span changes nothing. Below 10 or above 350, portrait is
        // requested. forceOrientation blocks the sensor only against a manual choice. For example,
        // after Back in landscape, the request is portrait and a tilt to 270 is ignored. Turning
        // the device upright then clears the flag, and 270 rotates again.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                int requestedOrientation = getRequestedOrientation();
                if (orientation > 260 && orientation < 280) {
                    if (forceOrientation && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        return;
                    }
                    forceOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation <= 350 && orientation >= 10) {
                    if (orientation > 80 && orientation < 100) {
                        if (forceOrientation && (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                            return;
                        }
                        forceOrientation = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else {
                    if (forceOrientation && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    forceOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        // Matches the current auto-rotate setting at startup. rotationObserver keeps it in step
        // afterwards.
        try {
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, rotationObserver);
        // The delegate is built after setupVideoPlayer, so videoPresenter is null during that
        // call.
        BaseVideoPresenter videoLogDelegate = new CourseVideoLogDelegate(this, getCompositeSubscription(), videoLogProvider);
        videoLogDelegate.setPositionListener(positionListener);
        videoPresenter = videoLogDelegate;
        studyPathLogger = new StudyPathUploader(this, studyPathValueProvider, getCompositeSubscription());
        paperMessageLayout = binding.clPaperMsg;
        paperTitleView = binding.paperTitle;
        paperDeleteView = binding.ivPaperDelete;
        paperContinueView = binding.paperContinueToDo;
        paperContinueView.setOnClickListener(this);
        paperDeleteView.setOnClickListener(this);
        // The answers arrive in onGetMockTest and onCheckLearnedResult. checkFaqAccess leads to
        // the tabs being built.
        presenter.getMockTest(secondCategoryId, goodsId, productId);
        presenter.checkLearned(secondCategoryId);
        checkFaqAccess();
        // Applied now and again 500 ms later, so the mode also holds once the first layout has
        // run.
        setImmersiveMode(isFullScreen);
        courseContentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                setImmersiveMode(isFullScreen);
            }
        }, 500L);
    }

    @Override
    protected void onDestroy() {
        // The ad dialog is dismissed before super.onDestroy runs. The refresh event is posted
        // while this activity is still registered on the bus. initVideoPresenter runs before the
        // controller is destroyed.
        dismissPlayAd();
        super.onDestroy();
        trackPlayEvent("退出播放页", 0);
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_REFRESH_CONTINUE_LESSON));
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        ObservableNotifier.getInstance().deleteObserver(this);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
        getContentResolver().unregisterContentObserver(rotationObserver);
        if (mediaController != null) {
            initVideoPresenter();
            mediaController.onDestroy();
        }
        if (barrageView != null) {
            barrageView.reset();
        }
    }

    public void onEvent(EventData event) {
        // A committed rating stores an empty placeholder bean and closes the prompt for this
        // lesson. When a question screen is closed or cancelled, a paused video resumes.
        Logger.info(this, "receive msg info " + event.key.toString());
        switch (event.key) {
            case ON_COMMIT_EVALUATE_SUCCESS:
                evaluateBean = new EvaluateBean();
                evaluateShowController.setClosed(true);
                break;
            case ON_QUESTION_ACTIVITY_DESTROY:
            case ON_QUESTION_CANCEL_DO:
                if (mediaController != null) {
                    mediaController.resumePlayIfPaused();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Progress is saved on every pause. The video itself is paused only when the activity is
        // finishing; otherwise onStop decides.
        super.onPause();
        trackPlayEvent("切换后台", 0);
        videoPresenter.seekTo(0, false);
        if (mediaController != null) {
            mediaController.saveCurrentRecord();
        }
        if (isFinishing()) {
            if (mediaController != null && mediaController.getCommonVideoView() != null) {
                mediaController.getCommonVideoView().pause();
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        this.inPipMode = isInPictureInPictureMode;
        if (mediaController != null) {
            mediaController.setIsInPictureInPictureMode(isInPictureInPictureMode);
        }
        if (isInPictureInPictureMode) {
            binding.videoEvaluateView.setVisibility(View.GONE);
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
            if (binding.llCourseProductNameView.getVisibility() == View.VISIBLE) {
                hiddenViews.add(binding.llCourseProductNameView);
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
            if (pipController == null) {
                pipController = new PipMediaSessionController(this, new PipMediaSessionController.PlaybackListener() {
                    @Override
                    public boolean isPlaying() {
                        if (mediaController != null) {
                            return mediaController.isVideoPlaying();
                        }
                        return false;
                    }

                    @Override
                    public void onFastForward() {
                        if (mediaController != null) {
                            mediaController.startPlayback();
                        }
                    }

                    @Override
                    public void onPause() {
                        if (mediaController != null) {
                            mediaController.pausePlayer();
                        }
                    }

                    @Override
                    public void onPlay() {
                        if (mediaController != null) {
                            mediaController.startPlayback();
                        }
                    }

                    @Override
                    public void onSkipToNext() {
                        if (mediaController != null) {
                            mediaController.playNextLesson();
                        }
                    }

                    @Override
                    public void onSkipToPrevious() {
                        if (mediaController != null) {
                            mediaController.playPreviousLesson();
                        }
                    }

                    @Override
                    public void onRewind() {
                    }
                });
            } else {
                pipController.updatePlaybackState();
            }
            updateVideoLayout(true);
        } else {
            if (mediaController != null && mediaController.canPlayAt(mediaController.getCurrentPosition()) && !mediaController.isVideoPlaying()) {
                mediaController.startPlayback();
            }
            for (View view : hiddenViews) {
                view.setVisibility(View.VISIBLE);
            }
            hiddenViews.clear();
            updateVideoLayout(isFullScreen);
            if (!isFullScreen) {
                PipHelper.INSTANCE.showStatusBar(this, binding.getRoot());
            }
        }
    }

    @Override
    protected void onResume() {
        // After a paragraph screen that paused the video, playback restarts here once.
        super.onResume();
        trackPlayEvent("切换前台", 0);
        networkType = NetworkUtil.getNetworkType(this);
        if (resumeAfterPip) {
            mediaController.startPlayback();
            resumeAfterPip = false;
        }
    }

    @Override
    protected void onStart() {
        // The call listener is active only between onStart and onStop.
        super.onStart();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Background play off means the video pauses when the activity leaves the screen.
        if (!PrefStore.getInstance().isSupportPlayBackground()) {
            if (mediaController != null && mediaController.getCommonVideoView() != null) {
                mediaController.getCommonVideoView().pause();
            }
        }
    }

    protected void setupVideoPlayer() {
        // The video area is full width with a 16:9 height, and the bullet layer gets the same
        // size. The listeners below are attached only when a controller exists.
        screenWidth = DensityUtils.getScreenWidth(this);
        videoHeight = screenWidth * 9 / 16;
        setViewSize(courseContentLayout, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        setViewSize(barrageView, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        if (mediaController != null) {
            mediaController.getCommonVideoView().setOnPlayStateChangeListener(playStateListener);
            mediaController.setOnCourseMediaControlClickListener(mediaControlListener);
            mediaController.getCommonVideoView().setOnErrorListener(errorListener);
            mediaController.getCommonVideoView().setOnCompletionListener(completionListener);
            mediaController.setOnCastViewClickListener(new CourseDetailMediaController.CastClickListener() {
                @Override
                public void onCastViewClicked(View view) {
                    onCastClick();
                }
            });
            mediaController.setOnTopToolbarClickListener(topBarClickListener);
            mediaController.setOnStatEventListener(statEventListener);
            mediaController.setOnPlayNextCheckListener(playNextCheckListener);
            mediaController.setBarrageViewsVisible(barrageEnabled);
            mediaController.setBarrageListener(new CommonVideoController.SendClickListener() {
                @Override
                public void onPlayerEvent() {
                    showBarrageInput();
                }

                @Override
                public void onBarrageToggled(boolean open) {
                    CourseLesson currentLesson = mediaController.getCurrentCourseRecordDetailBean();
                    if (currentLesson != null) {
                        List<DBUserGoods> list = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                                .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId)).list();
                        String name = list != null && list.size() > 0 ? list.get(0).getGoodsName() : "";
                        LearningStat.trackBarrage(BaseCourseDetailActivity.this, goodsId, name, (int) currentLesson.videoId,
                                open, secondCategoryId, CategoryUtils.getCategoryName(secondCategoryId), false);
                    }
                    barrageView.setBarrageEnabled(open);
                    if (open && currentLesson != null) {
                        barrageView.seek(mediaController.getCurrentPosition());
                    }
                }

                @Override
                public void onProgressUpdate(long position) {
                    barrageView.onPlaybackTime(position);
                }

                @Override
                public void onControllerVisibilityChanged(boolean showing) {
                    barrageView.setLocked(showing);
                }

                @Override
                public void onPlayerClick() {
                    barrageView.clearLanes();
                }
            });
        }
        if (presenter != null) {
            presenter.checkCanGift(goodsId);
        }
        if (mediaController != null) {
            mediaController.setOnTimerUpdateListener(timerUpdateListener);
        }
    }

    @Override
    public void onGetQrCodeSuccess(String url) {
        mediaController.setQrCodeImageUrl(url);
    }

    @Override
    public void onGetQrCodeFailure(Throwable e) {
        Logger.error(this, "onGetCourseQrCodeFailure: ", e.getMessage());
    }

    @Override
    public void onCheckLearnedResult(boolean ok) {
        barrageEnabled = ok;

        if (mediaController != null) {
            mediaController.setBarrageViewsVisible(ok);
        }

        barrageView.setBarrageEnabled(ok);
    }

    @Override
    public void onGetCanGift(boolean value) {
        if (mediaController != null) {
            if (value) {
                mediaController.showGiftShareButton();
            }
        }
    }

    @Override
    public void onFaqCategoryMatch(boolean has) {
        hasFaq = has;
        setupTabs();
        onFaqTabsReady();
    }

    protected void onFaqTabsReady() {
    }

    /** The FAQ permission answer: the tabs are built, with the FAQ tab when permitted. */
    @Override
    public void onStateChanged(boolean state) {
        onFaqCategoryMatch(state);
    }

    protected void checkFaqAccess() {
        // Silent permission check made at startup. Both answers go through onStateChanged, so the
        // tabs are built either way.
        FaqCategoryPresenter faqPresenter = new FaqCategoryPresenter();
        faqPresenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {
            @Override
            public void onGetPermission() {
                onStateChanged(true);
            }

            @Override
            public void onNoPermission() {
                onStateChanged(false);
            }

            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void dismissLoadingDialog() {
            }
        });
        faqPresenter.checkPermission(getCompositeSubscription(), goodsId, secondCategoryId);

    }

    protected void clearBarrage() {
        if (barrageView != null) {
            barrageView.clear();
        }
    }

    protected int getCourseId() {
        return productId;
    }

    protected String getBarrageKey() {
        return "barrage_" + AccountHelper.getUid();
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof NetworkType2.NetType) {
            final NetworkType2.NetType networkType2 = (NetworkType2.NetType) arg;
            if (networkType != null && networkType.equals(networkType2)) {
                return;
            }
            networkType = networkType2;
            switch (networkType2) {
                case WIFI:
                    ToastUtil.showSimpleMessage(getApplicationContext(), "现在是wifi");
                    break;
                case G3:
                case G2:
                    if (mediaController != null) {
                        if (!PrefStore.getInstance().isAllowMobileNetPlay()) {
                            if (mediaController.getCurrentCourseRecordDetailBean() != null) {
                                CourseLesson lesson = mediaController.getCurrentCourseRecordDetailBean();
                                // 针对移动网络下播放已下载课程不进行拦截
                                if (mediaController.isLocalPath(lesson.getVideoUrl())) {
                                    return;
                                }
                            }
                            videoPresenter.seekTo(0, false);
                            mediaController.saveCurrentRecord();
                            mediaController.showMobileNetNotice();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSendBulletFailure(Throwable e) {
        hideLoading();
        if (barrageInputWindow != null) {
            barrageInputWindow.dismiss();
        }
        ToastUtil.showSimpleMessage(this, e.getMessage());
    }

    @Override
    public void onGetBannerSuccess(NewBannerBean bannerBean) {
        this.bannerBean = bannerBean;
        if (!mediaController.isVideoPlaying() && mediaController.getVisibility() == View.VISIBLE) {
            showPlayAd();
        }
    }

    @Override
    public void onGetBannerFailure(Throwable tr, boolean prev) {
        Logger.exception(this, "onGetMultipleBannerFailure: ", tr);
        this.bannerBean = null;
    }

    @Override
    public void onLikeResult(boolean status, boolean isLiked) {
        if (status) {
            if (isLiked) {
                showFeedbackDialog(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            } else if (!DateUtils2.isToday(PrefStore.getInstance().getLong(getNpsPopKey()))) {
                PrefStore.getInstance().putLong(getNpsPopKey(), System.currentTimeMillis());
                showFeedbackDialog(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public void onGetMockTest(SCMockTestRes res) {
        if (res.getData() != null && res.getData().size() > 0) {
            mockTest = findMockTest(res.getData());
            if (mockTest != null && isMockTestStarted(mockTest)) {
                showPaperMessage();
                paperTitleView.setText(mockTest.getTitle());
            } else {
                hidePaperMessage();
            }
        }
    }

    private boolean isMockTestStarted(SCMockTestRes.MockTestDto mockTest) {
        return System.currentTimeMillis() >= mockTest.getOnLineTime();
    }

    private void showPaperMessage() {
        paperMessageLayout.setVisibility(View.VISIBLE);
        // 调整viewpage的top距离
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(0f);
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onGetCourseEvaluate(EvaluateBean bean, int totalCount, int lessonId) {
        evaluateBean = bean;
        EvaluateShowController controller = evaluateShowController;
        controller.setEnabled(bean == null);
    }

    @Override
    public void onSendBulletSuccess(SCBulletDetailsRes bulletDetailsRes) {
        hideLoading();
        hideInputMethod();
        if (barrageInputWindow != null) {
            barrageInputWindow.dismiss();
        }
        ToastUtil.showSimpleMessage(this, "发送成功");
        if (barrageView != null) {
            barrageView.addBarrage(bulletDetailsRes);
        }
    }

    private void showPlayAd() {
        // The dialog is created once. Its feedback maps state type 0 to a wrong report and 1 to a
        // right report. After showing, the lesson is marked in the stored preferences so canShowAd
        // can refuse it later.
        if (bannerBean == null || !shouldShowAd()) {
            return;
        }

        if (playAdDialog == null) {
            playAdDialog = new PlayAdDialog(this);
            playAdDialog.setFeedbackListener((bannerId, stateType) -> {
                if (stateType == 0) {
                    uploadBannerFeedback(bannerId, false, true);
                } else if (stateType == 1) {
                    uploadBannerFeedback(bannerId, true, false);
                }
            });
        }

        playAdDialog.showBanner(bannerBean);
        if (mediaController != null) {
            long lessonId = 0;
            if (mediaController.getCurrentCourseRecordDetailBean() != null) {
                lessonId = mediaController.getCurrentCourseRecordDetailBean().lessonId;
            }
            if (lessonId > 0) {
                PrefStore.getInstance().markAdShown(lessonId);
            }
        }
    }

    private void openMockTest() {
        // Source type 4 only shows a toast. Type 1 also copies the mock start time, end time and
        // status. Type 0 sets only the type. Every test gets the paper, goods, id, name, category
        // and lesson before the details screen opens.
        if (mockTest != null) {
            reportMockTestClick(mockTest);
            if (mockTest.getSourceType() == 4) {
                ToastUtil.showSimpleMessage(this, "请进入电脑端学习中心进行做题，网址：www.study-center.example");
            } else {
                QuestionSetItem homeworkLesson = new QuestionSetItem();
                if (mockTest.getType() == 0) {
                    homeworkLesson.setType(0);
                }
                if (mockTest.getType() == 1) {
                    homeworkLesson.setType(1);

                    // 模考数据保存
                    homeworkLesson.setStartTime(mockTest.getMockStartTime());
                    homeworkLesson.setEndTime(mockTest.getMockEndTime());
                    homeworkLesson.setStatus(mockTest.getStatus());
                }
                homeworkLesson.setPaperId(mockTest.getPaperId());
                homeworkLesson.setGoodsId(goodsId);
                homeworkLesson.setId((int) mockTest.getId());
                homeworkLesson.setName(mockTest.getName());
                homeworkLesson.setCategoryId(secondCategoryId);
                homeworkLesson.setLessonId((int) mockTest.getLessonId());
                ExamDetailsActivity.Companion.start(this, homeworkLesson);
            }
        }
    }

    private void reportMockTestClick(SCMockTestRes.MockTestDto data) {
        // The mock status comes from the current time. With a start time after now it is not
        // started, with now past the end time it has ended, and otherwise it is in progress. For
        // example, start 1000, end 5000 and now 3000 gives in progress. Type 0 leaves the status
        // empty.
        String type = "";
        String status = "";
        if (mockTest.getType() == 0) {
            type = "试卷";
        }
        if (mockTest.getType() == 1) {
            type = "模考";
            long mockStartTime = mockTest.getMockStartTime();
            long endTime = mockTest.getMockEndTime();
            long now = System.currentTimeMillis();
            if (mockStartTime > now) {
                status = "未开始";
            } else if (now > endTime) {
                status = "已结束";
            } else {
                status = "进行中";
            }
        }
        String goodsName = "";
        DBUserGoodsDao goodsDao = DBManager.getInstance().getUserGoodsDao();
        List<DBUserGoods> list = goodsDao.queryBuilder()
                .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId)).list();
        if (list != null && list.size() > 0) {
            DBUserGoods userGoods = list.get(0);
            goodsName = userGoods.getGoodsName();
        }
        StatAgent.trackPaperEvent(this, "播放页",
                type,
                goodsId,
                goodsName,
                categoryId,
                CategoryUtils.getCategoryName(categoryId),
                secondCategoryId,
                CategoryUtils.getCategoryName(secondCategoryId),
                0,
                "",
                (int) data.getId(),
                data.getName(),
                data.getPaperId(),
                data.getTitle(),
                status,
                data.getAnswerTime(),
                data.getAnswerTime(),
                data.getFinishCount(),
                data.getCount(),
                data.getAccuracy() + "",
                "做题",
                false);
    }

    private void applyDialogBar(Dialog dialog) {
        // In landscape the dialog's bars are hidden. In portrait they are hidden only on devices
        // without a navigation bar; otherwise the dialog keeps its default bars.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            com.gyf.immersionbar.ImmersionBar.with(this, dialog)
                    .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false)
                    .keyboardEnable(false)
                    .navigationBarEnable(false)
                    .init();
        } else if (!com.gyf.immersionbar.ImmersionBar.hasNavigationBar(this)) {
            com.gyf.immersionbar.ImmersionBar.with(this, dialog)
                    .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false)
                    .keyboardEnable(false)
                    .init();
        }
    }

    private String getSpeedLabel(float speed) {
        int index = -1;
        // This needs an exact float match in SPEED_VALUES. If the speed is not listed, the label is null.
        for (int i = 0; i < BaseVideoPlaySpeedView.SPEED_VALUES.length; i++) {
            if (BaseVideoPlaySpeedView.SPEED_VALUES[i] == speed) {
                index = i;
                break;
            }
        }

        String playSpeedLabel = null;
        if (index != -1) {
            if (index <= BaseVideoPlaySpeedView.SPEED_TITLES.length) {
                playSpeedLabel = BaseVideoPlaySpeedView.SPEED_TITLES[index];
            }
        }
        return playSpeedLabel;
    }

    private void showGuide() {
        // 展示引导页
        try {
            GuideDialog guideDialog = new GuideDialog(this, (dialog, position) -> {
                if (position == 0) {
                    // 第一页
                    View view = LayoutInflater.from(BaseCourseDetailActivity.this).inflate(R.layout.sc_layout_new_version_guide_1, null);
                    ImageView iv1 = (ImageView) view.findViewById(R.id.iv_guide1);

                    GuideImageUtils.setGuideImage(BaseCourseDetailActivity.this, iv1,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.bg_barrage_guide));
                    iv1.setOnClickListener(v -> dialog.onComplete());
                    return view;
                }
                return null;
            });
            guideDialog.show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.exception(this, " BaseCourseDetailActivity showGuide ", e);
        }
    }

    private void uploadBannerFeedback(long adId, boolean right, boolean wrong) {
        // Nothing is sent without a presenter. The lesson id is 0 when no lesson is current.
        if (presenter != null) {
            long lessonId = 0;
            if (mediaController.getCurrentCourseRecordDetailBean() != null) {
                lessonId = mediaController.getCurrentCourseRecordDetailBean().lessonId;
            }
            presenter.uploadBannerFeedback(adId, lessonId, right, wrong);
        }
    }

    protected String getTrackingTag() {
        return "";
    }

    protected void onCastClick() {
    }

    /** Before another lesson plays: the last lesson's barrage and evaluate prompt go. */
    protected void resetPlayer() {
        clearBarrage();
        evaluateView.hide();
    }

    protected void onNotesDownloadClick() {
    }

    protected void onItemClick(View view, int groupPosition, int position) {
    }

    protected void onRightDownloadChecked() {
    }

    protected void openHomework() {
    }

    protected void onIntervalUpload() {
    }

    /** Loads the page's lessons; the course type screens fill it in. */
    protected void loadPageData() {
    }

    /** Loads the paragraphs of the lesson resource now playing; the course type screens fill it in. */
    protected void loadParagraphs(long resourceId) {
    }

    protected void playLessonAt(int index) {

    }

    protected void onPlayProgress(long position) {

    }

    protected void loadGroupList(Boolean isFromNet) {
        // A group bean that has already loaded stops any further request. The presenter is created
        // and attached once and reused.
        if (goodsGroupBean != null) return;
        if (groupListPresenter == null) {
            groupListPresenter = new GoodsGroupPresenter<>(DataApiFactory.getInstance().getBookApi());
            groupListPresenter.onAttach(this);
        }
        groupListPresenter.requestGroupList(isFromNet, AccountHelper.getToken(), orderId, goodsId);
    }

    @Override
    public void onGroupListError(boolean unused, Throwable e) {
        Logger.exception(this, "onGetGoodsGroupInfoFailed: ", e);
    }

    @Override
    public void onGroupListLoaded(boolean fromNetwork, GoodsGroupListBean goodsGroupListBean) {
        goodsGroupBean = goodsGroupListBean;
    }

    @Override
    public void onUploadLearnStateResult(boolean isOk) {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }

        hideLoading();
        if (isOk) {
            ToastUtil.showSimpleMessage(this, "提交成功");
        }
    }

    private void submitLessonState(int state) {
        // Does nothing without a current lesson. The loading view stays up until
        // onUploadLearnStateResult.
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            showLoading();
            presenter.uploadLessonLearnState(productId,
                    mediaController.getCurrentCourseRecordDetailBean().lessonId,
                    goodsId,
                    state,
                    0);
        }
    }

    protected void setActionTypeSpeed(String actionType) {
        newSpeed = actionType;
    }

    protected void setActionType(String actionType) {
        // The label must not be null, since equals is called on it. A pause while the controls are
        // visible fetches a banner, and a play dismisses any ad showing. The pause check reads the
        // controller's visibility directly.
        this.actionType = actionType;
        if (actionType.equals("暂停") && mediaController.getVisibility() == View.VISIBLE) {
            loadBanner();
        } else if (this.actionType.equals("播放")) {
            dismissPlayAd();
        }
    }

    protected String getActionType() {
        return actionType;
    }

    private int getPlayTimeSeconds() {
        if (mediaController != null && mediaController.getTimeKeeper() != null) {
            return (int) (mediaController.getTimeKeeper().getVideoPlayTime() / 1000L);
        }
        return 0;
    }

    protected void trackPlayEvent(String event, long duration) {
        // Positions and durations go from milliseconds to whole seconds, so 125400 ms is reported
        // as 125.
        String curPlayUrl = videoLogProvider.getVideoUrl();
        if (curPlayUrl == null) curPlayUrl = "";
        MetricsReporter.reportPlayTrace(event,
                videoLogProvider.getLessonId(),
                videoLogProvider.getUploadIntervalSeconds(),
                getPlayTimeSeconds(),
                videoLogProvider.getLastUploadTime(),
                videoLogProvider.getCurrentPlayRate(),
                0,
                0,
                videoLogProvider.getPlayState(),
                videoLogProvider.getCurrentPosition() / 1000,
                duration / 1000,
                curPlayUrl,
                getTrackingTag());
    }

    public void onEvent(NamedValueHolder event) {
        // Refreshes the leave-word tab when an article is published elsewhere.
        if ("discover_on_publish_article".equals(event.getKey())) {
            refreshLeaveWord();
        }
    }

    protected void showDeadlineDialog(DBLesson lesson) {
        // Carries the lesson's deadline, question ids and the course context into the deadline
        // dialog, marked as coming from a course.
        DeadlineDialogBean bean = new DeadlineDialogBean();
        bean.setDeadline(lesson.getDeadline());
        bean.setLessonId(lesson.getSafeLesson_id());
        bean.setProductId((long) productId);
        bean.setGoodsId(goodsId);
        bean.setSecondCategoryId(secondCategoryId);
        bean.setQuestionIds(lesson.questionIds);
        bean.setFromCourse(true);

        new DeadlineDialog(this, bean).show();
    }

    protected void onWechatSaleLoaded(WechatSaleRes res) {
        // Opens the sales feedback page only for a successful response with data. Any other
        // response falls back to the general feedback screen.
        if (res.isSuccessful() && res.getData() != null) {
            PlayFeedbackActivity.Companion.start(this, res.getData().getJsonString(), orderId);
        } else {
            openFeedback();
        }
    }

    private void setStatusBar(Dialog dialog) {
        // Destroys the dialog's ImmersionBar state when the dialog goes away.
        com.gyf.immersionbar.ImmersionBar.destroy(this, dialog);
    }

    protected void setViewSize(View view, int width, int height) {
        // The view must already have layout params; they are changed in place and set again so the
        // view lays out anew.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    protected void onParagraphClick(CSProParagraphInfo paragraphInfo) {
        // In picture-in-picture, a click only pauses the video and refreshes the media session.
        // Content type 1 opens the homework answer screen and type 2 the image viewer, each in a
        // landscape or portrait variant. A playing video is paused and flagged so onResume
        // restarts it. Other content types do nothing.
        if (inPipMode) {
            if (mediaController.isVideoPlaying()) {
                mediaController.pausePlayer();
                if (pipController != null) {
                    pipController.updatePlaybackState();
                }
            }
            return;
        }
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        CourseLesson currentLesson = mediaController.getCurrentCourseRecordDetailBean();
        if (paragraphInfo.getContentType() == 1) {
            if (currentLesson != null) {
                CSProResource resource = new CSProResource();
                resource.setResourceId((int) currentLesson.videoId);
                resource.setResourceType(1);
                resource.setResourceName(currentLesson.name);
                resource.setObjId(currentLesson.relationId);
                resource.setObjType(1);
                if (isLandscape) {
                    CSProParagraphHomeworkAnswerActivity.start2(this, resource, secondCategoryId, categoryId, productId,
                            currentLesson.relationId, "", goodsId, 0, "",
                            DateFormatUtils.DATE_TIME_FORMAT.format(new Date(startTime)), paragraphInfo, 0L, false);
                } else {
                    CourseParagraphHomeworkAnswerActivity.start(this, resource, secondCategoryId, categoryId, productId,
                            currentLesson.relationId, "", goodsId, 0, "",
                            DateFormatUtils.DATE_TIME_FORMAT.format(new Date(startTime)), paragraphInfo, 0L);
                }
                if (mediaController.isVideoPlaying()) {
                    mediaController.pausePlayer();
                    resumeAfterPip = true;
                }
            }
        } else if (paragraphInfo.getContentType() == 2) {
            if (isLandscape) {
                CSProImageViewerActivity.startActivity(this, secondCategoryId, categoryId, productId, goodsId, paragraphInfo, false);
            } else {
                SCImageViewerActivity.start(this, secondCategoryId, categoryId, productId, goodsId, paragraphInfo);
            }
            if (mediaController.isVideoPlaying()) {
                mediaController.pausePlayer();
                resumeAfterPip = true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected <T> T findFragment(Class<T> clazz) {
        if (pagerAdapter != null && pagerAdapter.getItems() != null) {
            for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                FragmentTab tab = pagerAdapter.getItems().get(i);
                // This matches the first tab whose fragment class equals clazz or is a subclass
                // of it. It returns null before setupTabs has built the adapter.
                if (tab != null && tab.getFragment() != null && clazz.isAssignableFrom(tab.getFragment().getClass())) {
                    return (T) tab.getFragment();
                }
            }
        }
        return null;
    }

    protected void startHomework(DBLesson lesson) {
        // A deadline above 0 that has passed shows the deadline dialog instead of the answer
        // screen. A deadline of 0 means no limit. A null lesson does nothing.
        if (lesson != null) {
            long deadline = lesson.getDeadline();
            // 已经过了截止时间的作业需要禁止答题
            long currentMilis = System.currentTimeMillis();
            if (deadline > 0 && currentMilis >= deadline) {
                showDeadlineDialog(lesson);
                return;
            }
            OldQuestionAnswerActivity.startFromLesson(this,
                    productId,
                    lesson,
                    lesson.getHomeworkProgress().intValue(),
                    goodsId,
                    lesson.getSafeHasDoHomework(),
                    secondCategoryId,
                    lesson.getDeadline());
        }
    }

    protected SubmitEvaluteInfo buildEvaluateInfo() {
        // The lesson fields are filled only when a current lesson exists. The goods id, product id
        // and group id, or 0 without a group, are always set, and both float fields are 0.
        SubmitEvaluteInfo submitEvaluteInfo = new SubmitEvaluteInfo();
        if (mediaController != null && mediaController.getCurrentCourseRecordDetailBean() != null) {
            CourseLesson currentCourseRecordDetailBean = mediaController.getCurrentCourseRecordDetailBean();
            submitEvaluteInfo.setId(currentCourseRecordDetailBean.lessonId);
            submitEvaluteInfo.setContent(currentCourseRecordDetailBean.name);
            submitEvaluteInfo.setSubjectId(getCourseTypeIndex());
        }
        submitEvaluteInfo.setRating(goodsId);
        submitEvaluteInfo.setState(productId);
        submitEvaluteInfo.setLevel(goodsGroupBean != null ? goodsGroupBean.id : 0);
        submitEvaluteInfo.setWeight(0f);
        submitEvaluteInfo.setRatio(0f);
        return submitEvaluteInfo;
    }

    private void openGoodsDetail() {
        // Looks up the name and category of the goods owned by the current user. Without a match,
        // empty strings are passed to the share screen.
        String goodsName = "";
        String categoryName = "";
        if (goodsId > 0) {
            DBUserGoodsDao goodsDao = DBManager.getInstance().getUserGoodsDao();
            List<DBUserGoods> list = goodsDao
                    .queryBuilder().where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                            DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUid()))
                    .list();
            if (list != null && list.size() > 0) {
                DBUserGoods userGoods = list.get(0);
                goodsName = userGoods.getGoodsName();
                categoryName = userGoods.getSecondCategoryName();
            }
        }
        RouteNavigator.startShareFreeCourse(this, goodsId, goodsName, categoryId, categoryName, "课节播放页");
    }

    private void refreshVideoState() {
    }

    private void showBarrageInput() {
        // The popup is built once. In landscape, the video and bullets pause while the user types,
        // and sending or dismissing resumes them. Dismissing also applies the current immersive
        // mode again.
        if (barrageInputWindow == null) {
            barrageInputWindow = new BarrageInputPopupWindow(this, new BarrageInputPopupWindow.BarrageSendListener() {
                @Override
                public void onSend(@NotNull CharSequence msg) {
                    if (getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                        if (mediaController != null) {
                            mediaController.startPlayback();
                            if (barrageView != null) {
                                barrageView.resume();
                            }
                        }
                    }
                    sendBarrage(msg.toString());
                }

                @Override
                public void dismiss() {
                    if (getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                        if (mediaController != null) {
                            mediaController.startPlayback();
                            if (barrageView != null) {
                                barrageView.resume();
                            }
                        }
                    }
                    setImmersiveMode(isFullScreen);
                }
            });

            barrageInputWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            if (mediaController != null) {
                mediaController.pausePlayer();
                if (barrageView != null) {
                    barrageView.pause();
                }
            }
        }
        barrageInputWindow.show();
    }

    private void adjustVideoWidth() {
        // Gives the surface a 16:9 width from the screen height, so a height of 1080 gives 1920.
        if (courseContentLayout == null) return;
        View surfaceView = courseContentLayout.findViewById(R.id.common_surface_videoView);
        if (surfaceView != null) {
            ViewGroup.LayoutParams mediaControllerLayoutParams = surfaceView.getLayoutParams();
            mediaControllerLayoutParams.width = DensityUtils.getScreenHeight(this) * 16 / 9;
            surfaceView.setLayoutParams(mediaControllerLayoutParams);
        }
    }

    private void toggleFullscreen() {
        // Only requests the orientation. onConfigurationChanged does the layout work once the
        // rotation happens. The stat is recorded only when going to landscape.
        if (isFullScreen) { //恢复竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (courseType == TYPE_RECORDED) {
                StatAgent.onEvent(getApplicationContext(), "RecordedCourse_clickFullScreen");
            } else if (courseType == TYPE_LIVE) {
                StatAgent.onEvent(getApplicationContext(), "LiveCourse_clickFullScreen");
            }
        }
    }

    /**
     * 还原video宽度(退出全屏用)
     */
    private void resetVideoWidth() {
        // Puts the surface back to full parent width after adjustVideoWidth.
        if (courseContentLayout == null) return;
        View surfaceView = courseContentLayout.findViewById(R.id.common_surface_videoView);
        if (surfaceView != null) {
            ViewGroup.LayoutParams mediaControllerLayoutParams = surfaceView.getLayoutParams();
            mediaControllerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(mediaControllerLayoutParams);
        }
    }

    @Override
    protected boolean isStatusBarLightMode() {
        return false;
    }

}
