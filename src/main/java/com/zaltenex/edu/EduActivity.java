/*
 * Runs one live classroom session on screen. Startup initializes the shared EduManager from the
 * launch intent and builds every presenter from the services and components it hands out. It then
 * attaches either a portrait or a landscape set of fragments, plus views that work in both
 * orientations and the app views in the apps container. Later orientation changes detach one set
 * and attach the other while keeping the presenters. EventBus events from the rest of the app
 * drive quitting, re-entering, opening URLs in picture-in-picture or a floating window, and
 * analytics. mInited gates the lifecycle callbacks, and releaseAll tears everything down once, in
 * reverse dependency order.
 */
package com.zaltenex.edu;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.PictureInPictureParams;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.app.AppManager;
import com.zaltenex.edu.app.AppScreen;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.camera.view.StudentCameraPresenter;
import com.zaltenex.edu.app.camera.view.StudentCameraView;
import com.zaltenex.edu.app.camera.view.TeacherCameraPresenter;
import com.zaltenex.edu.app.camera.view.TeacherCameraView;
import com.zaltenex.edu.app.control.AppControlPresenter;
import com.zaltenex.edu.app.control.AppControlView;
import com.zaltenex.edu.app.course.CoursePresenter;
import com.zaltenex.edu.app.course.CourseView;
import com.zaltenex.edu.app.deskshare.DeskSharePresenter;
import com.zaltenex.edu.app.deskshare.DeskShareView;
import com.zaltenex.edu.app.preview.PreviewPresenter;
import com.zaltenex.edu.app.preview.PreviewView;
import com.zaltenex.edu.app.whiteboard.WhiteboardPresenter;
import com.zaltenex.edu.app.whiteboard.WhiteboardView;
import com.zaltenex.edu.base.model.LiveEventModel;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.courseware.CoursewareComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.share.ShareComponent;
import com.zaltenex.edu.components.ad.AdComponent;
import com.zaltenex.edu.components.answercard.AnswerCardComponent;
import com.zaltenex.edu.components.assistant.ChatManager;
import com.zaltenex.edu.components.conversation.ConversationComponent;
import com.zaltenex.edu.components.discuss.DiscussManager;
import com.zaltenex.edu.components.goods.GoodsComponent;
import com.zaltenex.edu.components.notice.NoticeComponent;
import com.zaltenex.edu.components.quality.MediaConfig;
import com.zaltenex.edu.components.registry.helper.EventRegistry;
import com.zaltenex.edu.components.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.components.viewstate.OrientationHelper;
import com.zaltenex.edu.components.viewstate.ViewStateComponent;
import com.zaltenex.edu.components.viewstate.message.AfterClosePassport;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;
import com.zaltenex.edu.components.viewstate.message.ShowControlEvent;
import com.zaltenex.edu.components.whiteboard.WhiteboardComponent;
import com.zaltenex.edu.ad.view.AdPresenter;
import com.zaltenex.edu.ad.view.AdView;
import com.zaltenex.edu.feature.bottomad.view.AdPresenterImpl;
import com.zaltenex.edu.feature.bottomad.view.AdViewImpl;
import com.zaltenex.edu.feature.classroom.message.ExitClassEvent;
import com.zaltenex.edu.feature.classroom.message.LifecycleEvent;
import com.zaltenex.edu.feature.classroom.message.OpenCourseCenterEvent;
import com.zaltenex.edu.feature.classroom.message.OpenUrlEvent;
import com.zaltenex.edu.feature.classroom.message.PluginCallEvent;
import com.zaltenex.edu.feature.classroom.message.QuitClassEvent;
import com.zaltenex.edu.feature.classroom.message.ReenterClassEvent;
import com.zaltenex.edu.feature.consult.view.ConsultPresenter;
import com.zaltenex.edu.feature.consult.view.ConsultView;
import com.zaltenex.edu.feature.discussion.message.DiscussMessageEvent;
import com.zaltenex.edu.guide.GuideDialogView;
import com.zaltenex.edu.guide.GuidePresenterImpl;
import com.zaltenex.edu.feature.interactive.message.OpenShopEvent;
import com.zaltenex.edu.feature.interactive.view.InteractPresenter;
import com.zaltenex.edu.feature.interactive.view.InteractView;
import com.zaltenex.edu.feature.interactive.view.SubmitPresenter;
import com.zaltenex.edu.feature.interactive.view.SubmitView;
import com.zaltenex.edu.feature.link.view.LinkPresenter;
import com.zaltenex.edu.feature.link.view.LinkView;
import com.zaltenex.edu.feature.lottery.view.LotteryPresenter;
import com.zaltenex.edu.feature.lottery.view.LotteryView;
import com.zaltenex.edu.feature.poll.view.PollPresenter;
import com.zaltenex.edu.feature.poll.view.PollView;
import com.zaltenex.edu.feature.quality.view.QualityPresenter;
import com.zaltenex.edu.feature.quality.view.QualityView;
import com.zaltenex.edu.feature.rank.RankComponent;
import com.zaltenex.edu.feature.share.message.QuitRequestEvent;
import com.zaltenex.edu.feature.share.view.ShareInfoPresenter;
import com.zaltenex.edu.feature.share.view.ShareInfoView;
import com.zaltenex.edu.feature.signal.SignalComponent;
import com.zaltenex.edu.toolbarmore.view.ToolbarMorePresenter;
import com.zaltenex.edu.toolbarmore.view.ToolbarMoreView;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.framework.event.ButtonClickEvent;
import com.zaltenex.edu.module.actionbar.view.ActionBarPresenter;
import com.zaltenex.edu.module.actionbar.view.ActionBarView;
import com.zaltenex.edu.module.answercard.view.AnswerCardPresenter;
import com.zaltenex.edu.module.answercard.view.AnswerCardView;
import com.zaltenex.edu.module.assist.ui.AssistPresenter;
import com.zaltenex.edu.module.broswer.view.BrowserPresenter;
import com.zaltenex.edu.module.broswer.view.BrowserView;
import com.zaltenex.edu.module.discuss.view.DiscussPresenter;
import com.zaltenex.edu.module.discuss.view.DiscussView;
import com.zaltenex.edu.module.failhandle.view.FailHandlePresenter;
import com.zaltenex.edu.module.failhandle.view.FailHandleView;
import com.zaltenex.edu.module.feedback.view.FeedbackPresenter;
import com.zaltenex.edu.module.feedback.view.FeedbackView;
import com.zaltenex.edu.module.floatwindow.FloatWindowService;
import com.zaltenex.edu.module.floatwindow.FloatWindowUtils;
import com.zaltenex.edu.module.gesture.view.GesturePresenter;
import com.zaltenex.edu.module.gesture.view.GestureView;
import com.zaltenex.edu.module.notice.view.NoticePresenter;
import com.zaltenex.edu.module.notice.view.NoticeView;
import com.zaltenex.edu.module.signal.view.SignalPresenterImpl;
import com.zaltenex.edu.module.signal.view.SignalView;
import com.zaltenex.edu.module.slide.view.SlideControlPresenterImpl;
import com.zaltenex.edu.module.slide.view.SlideControlWidget;
import com.zaltenex.edu.module.slide.view.SlidePresenterImpl;
import com.zaltenex.edu.module.slide.view.SlideView;
import com.zaltenex.edu.module.tabbar.view.TabBarPresenter;
import com.zaltenex.edu.module.tabbar.view.TabBarView;
import com.zaltenex.edu.module.teacherappraise.view.TeacherAppraisePresenter;
import com.zaltenex.edu.module.teacherappraise.view.TeacherAppraiseView;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoPresenter;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoView;
import com.zaltenex.edu.module.team.view.TeamPresenter;
import com.zaltenex.edu.module.team.view.TeamView;
import com.zaltenex.edu.module.textinput.view.TextInputPresenter;
import com.zaltenex.edu.module.textinput.view.TextInputView;
import com.zaltenex.edu.module.title.view.TitlePresenter;
import com.zaltenex.edu.module.title.view.TitleView;
import com.zaltenex.edu.module.toolbar.view.ToolbarPresenter;
import com.zaltenex.edu.module.toolbar.view.ToolbarView;
import com.zaltenex.edu.module.whiteboardcontrol.view.WhiteboardControlPresenter;
import com.zaltenex.edu.module.whiteboardcontrol.view.WhiteboardControlView;
import com.zaltenex.edu.module.whiteboardcontrol.widget.LoadingDialog;
import com.zaltenex.edu.module.whiteboardthumb.view.WhiteboardThumbPresenter;
import com.zaltenex.edu.module.whiteboardthumb.view.WhiteboardThumbView;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.utils.FileUtils;
import com.zaltenex.ghost.utils.PermissionUtils;
import com.zaltenex.ghost.utils.RomUtils;
import com.zaltenex.ghost.utils.ShareImageUtils;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.utils.ViewUtils;
import com.zaltenex.ghost.widget.base.BaseActivity;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.im.MessageService;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.DevSettingInfo;
import com.zaltenex.metrics.MetricsReporter;
import com.zaltenex.metrics.config.constant.Constants;
import com.zaltenex.whiteboard.WhiteboardService;

import lib.live.base.app.ActivityCallbacks;
import lib.live.base.model.LifecycleState;
import lib.live.base.model.Orientation;
import lib.live.base.mvp.contract.Destroyable;
import lib.live.base.mvp.contract.DestroyableView;
import lib.live.base.plugin.model.ShareMedia;
import lib.live.base.plugin.model.WechatPayParams;
import lib.live.base.plugin.model.WechatShareParams;
import lib.live.base.util.WeakHandler;

/**
 * Lifecycle callbacks return early when initialization failed, so a failed launch only finishes
 * and registers nothing that needs undoing.
 */
public class EduActivity extends BaseActivity {
    final static private String TAG = "LC:EduActivity";

    // 单例
    private EduManager mEduManager = EduManager.INSTANCE;

    /**
     * App views are registered here by AppType, and the current orientation is pushed to it after
     * each registration pass; it is released in detachAppViews and then dropped by releaseAll.
     */
    private AppManager mAppManager = new AppManager();
    /**
     * The same GroupSession is handed to most presenter views and to the mic and camera
     * components; opening an app URL in picture-in-picture dismisses all of it at once.
     */
    private GroupSession mGroupManager = new GroupSession();

    /**
     * Built lazily on the first quit request and reused after that; releaseAll dismisses it if it
     * is still visible.
     */
    private Dialog mFullscreenQuitDialog;
    private LoadingDialog mLoadingDialog;

    /**
     * Starts as None, so the first call to updateScreenOrientation with Portrait or Landscape
     * never matches and always attaches a view set; releaseAll sets it to null.
     */
    private Orientation mScreenOrientation = Orientation.None; // 默认不初始化方向
    /**
     * Carries the delayed init-screen and finish-activity messages; releaseAll clears both and
     * sets the field to null, which is why quitClass checks it before posting.
     */
    private Handler mHandler = new MessageHandler().attach(this);
    /**
     * Result of EduManager.init; when false, onStart, onResume, onPause, onStop and onDestroy do
     * nothing beyond calling super.
     */
    private boolean mInited = false;
    /**
     * Set by the first releaseAll so teardown runs once; onScreenReady and onConfigurationChanged
     * return early once it is set, and onPause and onStop skip their lifecycle posts.
     */
    private boolean mReleased = false;

    /**
     * Set in initLiveClass and passed there as the forceUpdate flag; when false, initLiveClass
     * adds the course view and schedules onScreenReady, and when true it logs in at once.
     */
    private boolean mIsPortrait = true;
    /**
     * True only between an onPause that muted remote audio and the next onResume that unmutes it,
     * so mute and unmute calls stay paired.
     */
    private boolean mBackgroundMuted = false;

    // Portrait
    private TabBarPresenter mTabBarPresenter;
    private TabBarView mTabBarView;
    private DiscussPresenter mDiscussPresenter;
    private DiscussView mDiscussView;
    private NoticePresenter mNoticePresenter;
    private NoticeView mNoticeView;
    private ConsultPresenter mConsultPresenter;
    private TeacherInfoPresenter mTeacherInfoPresenter;
    private TeacherInfoView mTeacherInfoView;
    private TeacherAppraisePresenter mTeacherAppraisePresenter;
    private TeacherAppraiseView mTeacherAppraiseView;
    private ToolbarPresenter mToolbarPresenter;
    private ToolbarView mToolbarView;
    private WhiteboardControlPresenter mWhiteboardControlPresenter;
    private WhiteboardControlView mWhiteboardControlView;
    private TextInputPresenter mTextInputPresenter;
    private TextInputView mTextInputView;

    private FeedbackPresenter mFeedbackPresenter;
    private FeedbackView mFeedbackView;

    private ToolbarMorePresenter mRankPresenter;
    private ToolbarMoreView mRankView;
    private GuidePresenterImpl mMeetingPresenter;
    private GuideDialogView mMeetingView;

    // Landscape
    private ActionBarPresenter mActionBarPresenter;
    private ActionBarView mActionBarView;
    private WhiteboardThumbPresenter mWhiteboardThumbPresenter;
    private WhiteboardThumbView mWhiteboardThumbView;
    private TitlePresenter mTitlePresenter;
    private TitleView mTitleView;
    private GesturePresenter mGesturePresenter;
    private GestureView gestureView;

    // Other presenter and view
    private InteractPresenter mInteractPresenter;
    private InteractView mInteractView;
    private SubmitPresenter mSubmitPresenter;
    private SubmitView mSubmitView;
    private AssistPresenter mAssistPresenter;
    /**
     * A ConsultView despite the field name; onActivityResult and onRequestPermissionsResult
     * forward to it only while it is showing.
     */
    private ConsultView mCoursewareViewHolder;
    private PollPresenter mPollPresenter;
    private PollView mPollView;
    private LotteryPresenter mLotteryPresenter;
    private LotteryView mLotteryView;
    private AdPresenter mAdBannerPresenter;
    private AdView mAdBannerView;
    private TeamPresenter mTeamPresenter;
    private TeamView mTeamView;
    private ShareInfoPresenter mShareInfoPresenter;
    private ShareInfoView mShareInfoView;
    private LinkPresenter mLinkPresenter;
    private LinkView mLinkView;
    /**
     * Drives the side-slide toggle button; switchSlide on it is called on entering and leaving
     * picture-in-picture and again in releaseAll.
     */
    private SlideControlPresenterImpl mSlidePresenterHolder;
    private SlideControlWidget mSlideControlWidget;
    private SlidePresenterImpl mSlidePresenter;
    private SlideView mSlideView;
    private FailHandlePresenter mFailHandlePresenter;
    private FailHandleView mFailHandleView;
    private AdPresenterImpl mAdPresenter;
    private AdViewImpl mAdView;
    private AnswerCardPresenter mAnswerCardPresenter;
    private AnswerCardView mAnswerCardView;
    private SignalPresenterImpl mSignalPresenter;
    private SignalView mSignalView;
    private BrowserPresenter mBrowserPresenter;
    private BrowserView mBrowserView;
    private QualityPresenter mQualityPresenter;
    private QualityView mQualityView;

    private WhiteboardPresenter mWhiteboardPresenter;
    private WhiteboardView mWhiteboardView;
    private DeskSharePresenter mDeskSharePresenter;
    private DeskShareView mDeskShareView;
    private PreviewPresenter mPreviewPresenter;
    private PreviewView mPreviewView;
    private TeacherCameraPresenter mTeacherCameraPresenter;
    private TeacherCameraView mTeacherCameraView;
    private StudentCameraPresenter mStudentCameraPresenter;
    private StudentCameraView mStudentCameraView;
    private AppControlPresenter mAppControlPresenter;
    private AppControlView mAppControlView;
    private CoursePresenter mCoursePresenter;
    private CourseView mCourseView;


    /**
     * Routes the two delayed messages back to the attached activity: MSG_INIT_SCREEN runs
     * onScreenReady and MSG_FINISH_ACTIVITY finishes the activity.
     */
    private static class MessageHandler extends WeakHandler<EduActivity> {
        public static final int MSG_INIT_SCREEN = 100;
        public static final int MSG_FINISH_ACTIVITY = 200;

        @Override
        public void handleMessage(EduActivity activity, int what) {
            if (what == MSG_INIT_SCREEN) {
                activity.onScreenReady();
            } else if (what == MSG_FINISH_ACTIVITY) {
                activity.finish();
            }
        }
    }


    /**
     * The order matters here: the tracker is reset, saved fragments are dropped before
     * super.onCreate, the window is configured, the layout is inflated and any floating window is
     * stopped before initLiveClass runs, and the tracker is attached only if initialization
     * succeeded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the shared manager is still initialized from an earlier session, the tracker is
        // reset before the new session starts.
        if (mEduManager.mInited) {
            EduTracker.reset();
        }
        ActivityCallbacks.init(this);
        // Dropping the saved fragment state before super.onCreate stops the framework from
        // re-creating fragments from a previous instance; the attach methods create their own
        // fragments and keep references only to those.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        // Keeps the screen awake during class, and ADJUST_NOTHING stops the layout from resizing
        // when the soft keyboard opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        setContentView(R.layout.lc_activity_liveclass);

        //关闭悬浮窗
        stopFloatWindowService();

        // initLiveClass can finish the activity and leave mInited false, so the tracker attach
        // below is conditional.
        initLiveClass();

        // The tracker is attached only after a successful init; quitClass and the failure path of
        // initLiveClass detach it again.
        if (mInited) {
            EduTracker.attach(EduActivity.this);
        }
    }


    /**
     * Initializes the session and then prepares the screen. Presenters must exist before any view
     * set is attached, and the saved orientation decides whether views are attached right here or
     * after the orientation request takes effect. Login runs either immediately or inside
     * onScreenReady. The analytics model is filled in last.
     */
    private void initLiveClass() {

        // Clears state that may be left from a picture-in-picture episode so the new session
        // starts clean.
        mStopped = false;
        mSlideShownBeforePip = false;
        // Start time used below to choose how long to wait before onScreenReady.
        long currentTime = System.currentTimeMillis();
        // On failure the activity finishes and returns before registering with EventBus or
        // EventRegistry; onDestroy then skips releaseAll because mInited is false.
        mInited = mEduManager.init(EduActivity.this, this.getIntent());
        if (!mInited) {
            finish();

            EduTracker.detach();
            return;
        }
        Logger.d(TAG, "onCreate");

        // Registration enables every onEventMainThread handler in this class; releaseAll
        // unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // Screen sizes from initLayout and presenters from initPresenters must both exist before
        // updateScreenOrientation attaches views that use them.
        initLayout();
        initPresenters();

        // 无论竖屏还是横屏，启动时获取保存的屏幕方向
        Orientation orientation = EduGlobals.getOrientation(this);

        //保证当前屏幕方向和界面朝向一致
        if (isOrientationMatched(orientation, getRequestedOrientation())) {
            if (orientation == Orientation.Landscape) {
                mIsPortrait = true;
            } else {
                mIsPortrait = false;
            }
            // The requested orientation already equals the saved one, so no configuration change
            // will follow; the view set is attached directly here.
            updateScreenOrientation(orientation, mIsPortrait);
        } else {
            // Only requests and saves the orientation; no view set is attached on this path,
            // leaving that to updateScreenOrientation as called from onConfigurationChanged.
            setScreenOrientation(orientation);
        }

        // Paired with EventRegistry.unregister in releaseAll.
        EventRegistry.register(this);


        // The course view is created here ahead of the other app views; because attachAppViews
        // skips any view that already exists, it is not added twice later.
        if (!mIsPortrait) {
            if (mCourseView == null) {
                ViewGroup wrap = findViewById(R.id.lc_liveclass_apps);
                mCourseView = new CourseView(this);
                mCourseView.setPresenter(mCoursePresenter);
                wrap.addView(mCourseView);
                mAppManager.addApp(AppType.Course, mCourseView);
                mAppManager.setOrientation(mScreenOrientation);
            }

            // 初始化耗时较长时延后加载界面
            if ((System.currentTimeMillis() - currentTime) > 1000) {
                // Only one init-screen message is kept pending. Example: an init that took 1500 ms
                // exceeds 1000 ms, so onScreenReady runs after 1100 ms; an init of 300 ms gets the
                // 600 ms delay.
                mHandler.removeMessages(MessageHandler.MSG_INIT_SCREEN);
                mHandler.sendEmptyMessageDelayed(MessageHandler.MSG_INIT_SCREEN, 1100);
            } else {
                mHandler.removeMessages(MessageHandler.MSG_INIT_SCREEN);
                mHandler.sendEmptyMessageDelayed(MessageHandler.MSG_INIT_SCREEN, 600);
            }
        } else {
            // On this branch login happens at once; on the other branch it happens in
            // onScreenReady.
            mEduManager.login();
        }

        // Runs after orientation handling so isFullScreen reads mScreenOrientation, which is still
        // None if the orientation was only requested.
        initLiveEventModel();
    }

    /**
     * One analytics model reused for every event; sendLiveEvent overwrites its event fields each
     * time.
     */
    private LiveEventModel mLiveEventModel;

    // 初始化埋点数据模型
    private void initLiveEventModel() {
        // Without a launcher the course and lesson fields keep their defaults; numeric ids are
        // turned into text by concatenating with an empty string.
        EduLauncher launcher = mEduManager.getLauncher();
        mLiveEventModel = new LiveEventModel();
        if (launcher != null) {
            mLiveEventModel.classID = launcher.getRoomid() + "";
            mLiveEventModel.className = launcher.getCourseName();
            mLiveEventModel.CourselessonID = launcher.getLessonId() + "";
            mLiveEventModel.CourselessonName = launcher.getLessonName();
            mLiveEventModel.examinationID = launcher.getExamId() + "";
            mLiveEventModel.examinationName = launcher.getExamName() + "";
        }

        // Full screen means landscape; updateScreenOrientation keeps this field in step with later
        // changes.
        mLiveEventModel.isFullScreen = mScreenOrientation == Orientation.Landscape;
    }

    /**
     * True after onStop and until the next onResume or initLiveClass; a picture-in-picture exit
     * seen while it is true is taken as the window being closed.
     */
    private boolean mStopped;
    /**
     * Hidden while in picture-in-picture and shown again on exit.
     */
    private View mFloatLayout;

    /**
     * Leaving picture-in-picture while the activity is stopped ends the session without logging
     * out. Otherwise the global picture-in-picture flag is updated, the float layout is hidden or
     * shown, and the side slide state is recorded on entry and switched back on exit.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Checked before the global flag is updated, so a closed picture-in-picture window
        // finishes the activity instead of restoring its layout.
        if (mStopped && !isInPictureInPictureMode) {
            finishWithoutQuit();
            return;
        }
        EduGlobals.pictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            mFloatLayout.setVisibility(View.GONE);
            // The slide state is recorded on entry; the switchSlide call on entry is repeated on
            // exit (or in releaseAll) and the flag is cleared there, so each entry gets exactly
            // one matching exit call.
            mSlideShownBeforePip = EduGlobals.isSlideShown(this);
            if (mSlideShownBeforePip && mSlidePresenterHolder != null) {
                mSlidePresenterHolder.switchSlide(mSlideShownBeforePip);
            }
        } else {
            if (mSlideShownBeforePip && mSlidePresenterHolder != null) {
                mSlidePresenterHolder.switchSlide(mSlideShownBeforePip);
                mSlideShownBeforePip = false;
            }
            mFloatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picture-in-picture support comes from RomUtils; isInPictureInPictureMode and
     * enterPictureInPictureMode are only called after this check passes.
     */
    private boolean isRomSupported() {
        return RomUtils.supportsPictureInPicture();
    }

    /**
     * Ends the session without logging out: quitClass(false) finishes at once, still sends the
     * exit analytics event and detaches the tracker.
     */
    private void finishWithoutQuit() {
        quitClass(false);
    }

    /**
     * One-shot teardown run from onDestroy. Dialogs are closed first, then picture-in-picture and
     * floating window state, pending messages and event registrations. After that come the view
     * and presenter sets, and finally the manager itself. Service-backed presenters are destroyed
     * before EduManager.uninit releases what they were built from.
     */
    private void releaseAll() {
        Logger.d(TAG, "try release");
        // A second call returns here; mReleased is never cleared.
        if (mReleased) {
            return;
        }
        mReleased = true;
        // Both dialogs are dismissed here so none stays attached to the window of the finishing
        // activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (mFullscreenQuitDialog != null) {
            if (mFullscreenQuitDialog.isShowing()) {
                mFullscreenQuitDialog.dismiss();
            }
            mFullscreenQuitDialog = null;
        }
        //清理 PIP 相关内容数据
        if (mSlideShownBeforePip && mSlidePresenterHolder != null) {
            mSlidePresenterHolder.switchSlide(mSlideShownBeforePip);
            mSlideShownBeforePip = false;
        }
        // The floating window service is stopped only when overlay permission is missing; with
        // permission it keeps running, so a floating window started by openAppActivity outlives
        // this activity.
        if (!PermissionUtils.canDrawOverlays(this) && mFloatServiceRunning) {
            stopFloatWindowService();
        }
        Logger.d(TAG, "do release");
        // Pending messages are cleared before the handler is dropped, so a delayed onScreenReady
        // or finish cannot arrive after teardown.
        mHandler.removeMessages(MessageHandler.MSG_INIT_SCREEN);
        mHandler.removeMessages(MessageHandler.MSG_FINISH_ACTIVITY);
        mHandler = null;
        // After this, no onEventMainThread handler in this class is called.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        EventRegistry.unregister(this);
        // The thumbnail view gets an explicit release before detachLandscapeViews destroys and
        // removes it.
        if (mWhiteboardThumbView != null) {
            mWhiteboardThumbView.release();
        }
        mGroupManager.release();
        EduGlobals.reset();
        // Passing true destroys presenters as well as views, unlike the orientation switch, which
        // keeps them.
        detachPortraitViews(true);
        detachLandscapeViews(true);
        detachPresenterViews();
        detachAppViews();
        // Runs after every presenter built from the manager's services has been destroyed.
        mEduManager.uninit();

        // Shared objects are dropped last, after everything that used them has been released.
        mGroupManager = null;
        mAppManager = null;
        mScreenOrientation = null;
    }

    /**
     * Set when the user leaves for the overlay permission settings; onResume reads it once and
     * clears it.
     */
    private boolean mWaitingFloatPermission = false;
    /**
     * Prevents starting the floating window service twice; stopFloatWindowService clears it.
     */
    private boolean mFloatServiceRunning = false;

    /**
     * Non-cancelable confirmation. Confirming sets the waiting flag, opens the overlay settings
     * and starts the service; onResume later keeps or stops the service depending on whether
     * permission was granted. Cancel does nothing.
     */
    private void showFloatWindowPermissionDialog() {
        new CommonDialogView.Builder(new Dialog(EduActivity.this, R.style.lc_dialog_fullscreen_dim))
                .setLayout(R.layout.lc_dlg_common_5)
                .setMessage("是否前往开启悬浮窗权限？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mWaitingFloatPermission = true;
                        FloatWindowUtils.openPermissionSettings(getApplicationContext());
                        startFloatWindowService();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Starts the service once, passing the launcher under KEY_LAUNCHER; repeated calls do nothing
     * while the flag is set.
     */
    private void startFloatWindowService() {
        if (!mFloatServiceRunning) {
            mFloatServiceRunning = true;
            Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
            intent.putExtra("KEY_LAUNCHER", mEduManager.getLauncher());
            intent.setAction("action_service_type");
            startService(intent);
        }
    }

    /**
     * Always clears the flag and sends stopService, even if the service was never started, which
     * makes it usable as the unconditional stop in onCreate.
     */
    private void stopFloatWindowService() {
        mFloatServiceRunning = false;
        Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
        intent.setAction("action_stop_service_type");
        stopService(intent);
    }

    /**
     * Creates each landscape fragment only if its field is null, so the method can run repeatedly.
     * The action bar and title start hidden. The thumbnail and the title share the top container.
     * The transaction is committed only if something was added; commitAllowingStateLoss does not
     * throw when called after the state has been saved.
     */
    private void attachLandscapeViews() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        boolean commit = false;

        if (mActionBarView == null) {
            mActionBarView = new ActionBarView();
            mActionBarView.setPresenter(mActionBarPresenter);
            transaction.hide(mActionBarView);
            transaction.add(R.id.lc_liveclass_landscape_action_bar, mActionBarView);
            commit = true;
        }
        if (mWhiteboardThumbView == null) {
            mWhiteboardThumbView = new WhiteboardThumbView();
            mWhiteboardThumbView.setPresenter(mWhiteboardThumbPresenter);
            transaction.add(R.id.lc_liveclass_landscape_top, mWhiteboardThumbView);
            commit = true;
        }
        if (mTitleView == null) {
            mTitleView = new TitleView();
            mTitleView.setGroupManager(mGroupManager);
            mTitleView.setPresenter(mTitlePresenter);
            transaction.hide(mTitleView);
            transaction.add(R.id.lc_liveclass_landscape_top, mTitleView);
            commit = true;
        }
        if (mSlideView == null) {
            mSlideView = new SlideView();
            mSlideView.setPresenter(mSlidePresenter);
            transaction.add(R.id.lc_l_side_fragment, mSlideView);
            commit = true;
        }
        // The gesture view is a plain view bound to its presenter, so it is not part of the
        // transaction.
        if (gestureView == null) {
            gestureView = new GestureView(this);
            gestureView.setPresenter(mGesturePresenter);
        }
        if (commit) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Builds the dialog-style and widget views that work in both orientations, each only if its
     * field is null. This makes the method safe to call from both onScreenReady and every forced
     * orientation update. Most of them share mGroupManager.
     */
    private void attachPresenterViews() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (mInteractView == null) {
            mInteractView = new InteractView(EduActivity.this, mGroupManager);
            mInteractView.setPresenter(mInteractPresenter);
        }
        if (mSubmitView == null) {
            mSubmitView = new SubmitView(EduActivity.this, mGroupManager);
            mSubmitView.setPresenter(mSubmitPresenter);
        }
        if (mCoursewareViewHolder == null) {
            // Requires a launcher from EduManager; its logo setting is passed in at construction.
            mCoursewareViewHolder = new ConsultView(EduActivity.this, mGroupManager, mEduManager.getLauncher().getLogoEnable());
            mCoursewareViewHolder.setPresenter(mConsultPresenter);
        }
        if (mPollView == null) {
            mPollView = new PollView(EduActivity.this, mGroupManager);
            mPollView.setPresenter(mPollPresenter);
        }
        if (mLotteryView == null) {
            mLotteryView = new LotteryView(EduActivity.this, mGroupManager);
            mLotteryView.setPresenter(mLotteryPresenter);
        }
        if (mAdBannerView == null) {
            mAdBannerView = new AdView(EduActivity.this, mGroupManager);
            mAdBannerView.setPresenter(mAdBannerPresenter);
        }
        if (mTeamView == null) {
            mTeamView = new TeamView(EduActivity.this);
            mTeamView.setPresenter(mTeamPresenter);
        }
        if (mShareInfoView == null) {
            mShareInfoView = new ShareInfoView(EduActivity.this, mGroupManager);
            mShareInfoView.setPresenter(mShareInfoPresenter);
        }
        if (mLinkView == null) {
            // Built with Portrait as its orientation whatever the current screen orientation is.
            mLinkView = new LinkView(Orientation.Portrait, EduActivity.this);
            mLinkView.setPresenter(mLinkPresenter);
        }
        if (mSlideControlWidget == null) {
            // The slide widget wraps the existing toggle button and the bottom ad view wraps the
            // existing background view; neither adds new views to the layout.
            ImageView slideBtn = findViewById(R.id.lc_btn_show_side);
            mSlideControlWidget = new SlideControlWidget(slideBtn);
            mSlideControlWidget.setPresenter(mSlidePresenterHolder);
        }
        if (mFailHandleView == null) {
            mFailHandleView = new FailHandleView(EduActivity.this);
            mFailHandleView.setPresenter(mFailHandlePresenter);
        }
        if (mAdView == null) {
            View bottomBg = findViewById(R.id.lc_p_bottom_bg);
            mAdView = new AdViewImpl(bottomBg);
            mAdView.setPresenter(mAdPresenter);
        }
        if (mAnswerCardView == null) {
            mAnswerCardView = new AnswerCardView(EduActivity.this, mGroupManager);
            mAnswerCardView.setPresenter(mAnswerCardPresenter);
        }
        if (mSignalView == null) {
            mSignalView = new SignalView(EduActivity.this);
            mSignalView.setPresenter(mSignalPresenter);
        }
        if (mBrowserView == null) {
            mBrowserView = new BrowserView(EduActivity.this);
            mBrowserView.setPresenter(mBrowserPresenter);
        }
        if (mQualityView == null) {
            mQualityView = new QualityView(EduActivity.this, mGroupManager);
            mQualityView.setPresenter(mQualityPresenter);
        }
        if (mTextInputView == null) {
            mTextInputView = new TextInputView(EduActivity.this);
            mTextInputView.setPresenter(mTextInputPresenter);
        }
        if (mFeedbackView == null) {
            mFeedbackView = new FeedbackView(this);
            mFeedbackView.setPresenter(mFeedbackPresenter);
        }
        if (mRankView == null) {
            mRankView = new ToolbarMoreView(this, mGroupManager);
            mRankView.setPresenter(mRankPresenter);
        }
        if (mMeetingView == null) {
            mMeetingView = new GuideDialogView(this, mGroupManager);
            mMeetingView.setPresenter(mMeetingPresenter);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tab bar, discussion and notice are reused if they already exist and are only re-bound to
     * their presenters. Teacher info, appraisal, toolbar and whiteboard control are always created
     * new. Discussion, notice and teacher info share one container and are added hidden.
     */
    private void attachPortraitViews() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (mTabBarView == null) {
            mTabBarView = new TabBarView();
            mTabBarView.setPresenter(mTabBarPresenter);
            transaction.add(R.id.lc_p_fragment_tab_bar, mTabBarView);
        } else {
            mTabBarView.setPresenter(mTabBarPresenter);
        }

        if (mDiscussView == null) {
            mDiscussView = new DiscussView();
            mDiscussView.setPresenter(mDiscussPresenter);
            transaction.add(R.id.lc_p_fragment_discuss_and_consultation, mDiscussView);
            transaction.hide(mDiscussView);
        } else {
            mDiscussView.setPresenter(mDiscussPresenter);
        }

        if (mNoticeView == null) {
            mNoticeView = new NoticeView();
            mNoticeView.setPresenter(mNoticePresenter);
            transaction.add(R.id.lc_p_fragment_discuss_and_consultation, mNoticeView);
            transaction.hide(mNoticeView);
        } else {
            mNoticeView.setPresenter(mNoticePresenter);
        }

        // Created unconditionally, so this method relies on detachPortraitViews having cleared
        // these fields first, as updateScreenOrientation does before calling it.
        mTeacherInfoView = new TeacherInfoView();
        mTeacherInfoView.setPresenter(mTeacherInfoPresenter);
        transaction.add(R.id.lc_p_fragment_discuss_and_consultation, mTeacherInfoView);
        transaction.hide(mTeacherInfoView);

        mTeacherAppraiseView = new TeacherAppraiseView(this, mGroupManager);
        mTeacherAppraiseView.setPresenter(mTeacherAppraisePresenter);

        mToolbarView = new ToolbarView();
        mToolbarView.setPresenter(mToolbarPresenter);
        transaction.add(R.id.lc_p_fragment_toolbar, mToolbarView);

        mWhiteboardControlView = new WhiteboardControlView(this, mGroupManager);
        mWhiteboardControlView.setPresenter(mWhiteboardControlPresenter);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Recomputes screen sizes and sets the portrait video placeholder and the toolbar container to
     * the same video height. It also keeps the float layout that picture-in-picture hides.
     */
    private void initLayout() {
        Logger.i(TAG, "initLayout");
        AppScreen.update(this, true);
        View portraitLayout = findViewById(R.id.lc_p_main_video_ph);
        ViewUtils.setHeight(portraitLayout, AppScreen.videoHeight);
        View toolbar = findViewById(R.id.lc_p_fragment_toolbar);
        ViewUtils.setHeight(toolbar, AppScreen.videoHeight);
        mFloatLayout = findViewById(R.id.float_layout);
    }

    /**
     * Fetches services and components from EduManager, looking each component up by ComponentType
     * and casting it, then builds every presenter. Several components are shared by several
     * presenters. Nothing here attaches a view; the attach methods bind these presenters later.
     */
    private void initPresenters() {
        Logger.d(TAG, "initPresenters begin");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        MediaService mediaService = mEduManager.getMediaService();
        CourseService courseService = mEduManager.getCourseService();

        SuiteService suiteService = mEduManager.getSuiteService();
        InteractiveService interactiveService = mEduManager.getInteractiveService();
        WhiteboardService whiteboardService = mEduManager.getWhiteboardService();
        ClassRoomService classRoomService = mEduManager.getClassRoomService();

        EduLauncher launcher = mEduManager.getLauncher();
        MessageService messageService = mEduManager.getMessageService();

        MicComponent micComponent = (MicComponent) mEduManager.getComponent(ComponentType.Mic);
        DiscussManager discussManager = (DiscussManager) mEduManager.getComponent(ComponentType.RoomChat);
        ChatManager chatManager = (ChatManager) mEduManager.getComponent(ComponentType.Assistant);
        ConversationComponent conversationComponent = (ConversationComponent) mEduManager.getComponent(ComponentType.Conversation);
        NoticeComponent noticeComponent = (NoticeComponent) mEduManager.getComponent(ComponentType.Notice);
        CameraComponent cameraComponent = (CameraComponent) mEduManager.getComponent(ComponentType.Camera);
        AnswerCardComponent answerCardComponent = (AnswerCardComponent) mEduManager.getComponent(ComponentType.AnswerCard);
        ViewStateComponent viewStateComponent = (ViewStateComponent) mEduManager.getComponent(ComponentType.ViewState);
        WhiteboardComponent whiteboardComponent = (WhiteboardComponent) mEduManager.getComponent(ComponentType.Whiteboard);
        SignalComponent signalComponent = (SignalComponent) mEduManager.getComponent(ComponentType.Signal);
        GoodsComponent goodsComponent = (GoodsComponent) mEduManager.getComponent(ComponentType.Goods);
        MediaConfig mediaConfigComponent = (MediaConfig) mEduManager.getComponent(ComponentType.Quality);
        AdComponent adComponent = (AdComponent) mEduManager.getComponent(ComponentType.Ad);
        ShareComponent shareComponent = (ShareComponent) mEduManager.getComponent(ComponentType.Share);
        RankComponent rankComponent = (RankComponent) mEduManager.getComponent(ComponentType.Rank);
        CoursewareComponent coursewareComponent = (CoursewareComponent) mEduManager.getComponent(ComponentType.Courseware);
        TeacherInfoComponent teacherInfoComponent = (TeacherInfoComponent) mEduManager.getComponent(ComponentType.TeacherInfo);
        // Requires the component lookup to return a TeacherInfoComponent; the teacher tab setting
        // comes straight from the launcher.
        teacherInfoComponent.setTeacherTabEnable(mEduManager.getLauncher().getTeacherTabEnable());

        // The mic and camera components share the activity's group session with the presenter
        // views.
        micComponent.setGroup(mGroupManager);
        cameraComponent.setGroup(mGroupManager);

        // Portrait
        mTabBarPresenter = new TabBarPresenter(courseService, viewStateComponent, discussManager, teacherInfoComponent, noticeComponent);
        mDiscussPresenter = new DiscussPresenter(launcher, discussManager, viewStateComponent, suiteService, interactiveService, goodsComponent, chatManager);
        mConsultPresenter = new ConsultPresenter(this, launcher, chatManager, conversationComponent, viewStateComponent);
        mTeacherInfoPresenter = new TeacherInfoPresenter(launcher, teacherInfoComponent, viewStateComponent);
        mTeacherAppraisePresenter = new TeacherAppraisePresenter();
        mToolbarPresenter = new ToolbarPresenter(signalComponent, courseService);
        mNoticePresenter = new NoticePresenter(noticeComponent, viewStateComponent);
        mWhiteboardControlPresenter = new WhiteboardControlPresenter();
        mTextInputPresenter = new TextInputPresenter(messageService, discussManager);

        // Landscape
        mActionBarPresenter = new ActionBarPresenter(suiteService, goodsComponent, chatManager);
        mWhiteboardThumbPresenter = new WhiteboardThumbPresenter(suiteService, whiteboardService);
        mTitlePresenter = new TitlePresenter(courseService, noticeComponent, signalComponent, coursewareComponent, launcher);
        mGesturePresenter = new GesturePresenter(this);

        mInteractPresenter = new InteractPresenter(interactiveService, courseService, launcher);
        mSubmitPresenter = new SubmitPresenter(interactiveService, courseService, launcher);
        mAssistPresenter = new AssistPresenter(suiteService, launcher, this, mGroupManager);
        mPollPresenter = new PollPresenter(suiteService, launcher, courseService);
        mLotteryPresenter = new LotteryPresenter(interactiveService, launcher);
        // The banner ad presenter gets the launcher's app token at construction.
        mAdBannerPresenter = new AdPresenter(adComponent, launcher.getAppToken());
        mTeamPresenter = new TeamPresenter(interactiveService);
        mShareInfoPresenter = new ShareInfoPresenter(shareComponent);
        mLinkPresenter = new LinkPresenter(suiteService, noticeComponent, goodsComponent);
        mSlidePresenterHolder = new SlideControlPresenterImpl();
        mSlidePresenter = new SlidePresenterImpl(mEduManager.getLauncher(), discussManager, suiteService, chatManager);
        mFailHandlePresenter = new FailHandlePresenter(interactiveService, suiteService, whiteboardService, classRoomService);
        mAdPresenter = new AdPresenterImpl();
        mAnswerCardPresenter = new AnswerCardPresenter(answerCardComponent, rankComponent);
        mSignalPresenter = new SignalPresenterImpl();
        mBrowserPresenter = new BrowserPresenter();

        mQualityPresenter = new QualityPresenter(interactiveService, launcher.getAppUsername());

        mWhiteboardPresenter = new WhiteboardPresenter(suiteService, whiteboardService, courseService);
        mDeskSharePresenter = new DeskSharePresenter(suiteService);
        mPreviewPresenter = new PreviewPresenter(courseService, cameraComponent, micComponent, mediaService, suiteService, mEduManager.getLauncher().getFaceUrl());
        // Gets the same AppManager that attachAppViews registers app views with.
        mAppControlPresenter = new AppControlPresenter(mAppManager);
        mTeacherCameraPresenter = new TeacherCameraPresenter(mediaService, courseService, suiteService);
        mStudentCameraPresenter = new StudentCameraPresenter(mediaService, courseService, suiteService);
        mCoursePresenter = new CoursePresenter(mEduManager.getLauncher(), courseService, suiteService);
        mFeedbackPresenter = new FeedbackPresenter();
        mRankPresenter = new ToolbarMorePresenter();
        mMeetingPresenter = new GuidePresenterImpl(mEduManager.getLauncher());

        transaction.commit();
        Logger.d(TAG, "initPresenters end");
    }

    /**
     * Reports the foreground state to metrics, only for an initialized session.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!mInited) {
            return;
        }
        // 记录应用进入前台
        MetricsReporter.getInstance()
                .category("Environment")
                .put(Constants.EnvironmentInfo.key(), "foreground")
                .report();
    }

    /**
     * mStopped is cleared before the init check. An initialized session then posts RESUME,
     * notifies the plugin, finishes any pending overlay permission request and lifts the
     * background mute.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mStopped = false;
        if (!mInited) {
            return;
        }
        Logger.d(TAG, "onResume");
        de.greenrobot.event.EventBus.getDefault().post(new LifecycleEvent(LifecycleState.RESUME));
        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin != null) {
            livePlugin.onActivityResume(this);
        }
        // Runs when coming back from the overlay settings for an app URL. If permission was
        // granted, the URL is opened with a floating window, which also finishes this activity; if
        // not, the service started when the dialog was confirmed is stopped.
        if (mWaitingFloatPermission && mCurrentUrl.startsWith("app://")) {
            if (PermissionUtils.canDrawOverlays(EduActivity.this)) {
                openAppActivity(mCurrentUrl, true);
            } else {
                stopFloatWindowService();
            }
            Logger.d(TAG, "onResume : " + mCurrentUrl);
            mWaitingFloatPermission = false;
        }

        // Unmutes only when background muting is enabled and onPause actually muted, then clears
        // the flag so the unmute happens once.
        if (mEduManager.getLauncher().getBackgroundMuteEnable() && mBackgroundMuted) {
            mEduManager.stopAllRemoteAudioStream(false);
            mBackgroundMuted = false;
        }
    }

    /**
     * After release, nothing is posted or muted. Otherwise PAUSE is posted and, if the launcher
     * enables background mute, remote audio is muted once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!mInited) {
            return;
        }
        Logger.d(TAG, "onPause");
        if (!mReleased) {
            de.greenrobot.event.EventBus.getDefault().post(new LifecycleEvent(LifecycleState.PAUSE));

            if (mEduManager.getLauncher().getBackgroundMuteEnable() && !mBackgroundMuted) {
                mEduManager.stopAllRemoteAudioStream(true);
                mBackgroundMuted = true;
            }
        }
    }

    /**
     * Sets mStopped for the picture-in-picture callback, reports the background state and posts
     * STOP unless already released.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!mInited) {
            return;
        }
        mStopped = true;
        // 记录应用进入后台
        MetricsReporter.getInstance()
                .category("Environment")
                .put(Constants.EnvironmentInfo.key(), "background")
                .report();

        Logger.d(TAG, "onStop");
        if (!mReleased) {
            de.greenrobot.event.EventBus.getDefault().post(new LifecycleEvent(LifecycleState.STOP));
        }
    }

    /**
     * Teardown happens before the plugin is told about the destroy; a session that never
     * initialized skips both.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mInited) {
            return;
        }
        Logger.d(TAG, "onDestroy");
        releaseAll();

        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin != null) {
            livePlugin.onActivityDestroy(this);
        }
    }

    /**
     * Screen sizes are recomputed and the orientation is worked out from the new configuration,
     * and the view sets are updated with forceUpdate true. Any exception is logged and swallowed
     * so a failed switch does not crash the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (mReleased) {
                return;
            }
            Logger.i(TAG, "onConfigurationChanged " + newConfig.orientation);
            AppScreen.update(EduActivity.this, false);
            // Example: a picture-in-picture window on a supported ROM can report a portrait
            // configuration, yet the orientation is still set to Landscape here.
            Orientation orientation = Orientation.Portrait;
            // 画中画模式下，旋转屏幕，切换为横屏状态
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    (isRomSupported() && isInPictureInPictureMode())){
                orientation = Orientation.Landscape;
            }

            // forceUpdate true also attaches presenter and app views and posts
            // ScreenOrientationChangedEvent.
            updateScreenOrientation(orientation, true);
        } catch (Exception e) {
            Logger.e(TAG, "onConfigurationChanged with exception: " + e.getMessage());
        }
    }

    /**
     * The current session ends without logging out and the new intent starts a fresh activity
     * instead of being applied to this one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        finishWithoutQuit();
        startActivity(intent);
    }

    /**
     * Whether the side slide was showing when picture-in-picture began; cleared when the matching
     * switch back runs.
     */
    private boolean mSlideShownBeforePip;

    /**
     * Back never finishes directly; it always goes through the quit confirmation.
     */
    @Override
    public void onBackPressed() {
        Logger.d(TAG, "onBackPressed");
        showQuitDialog();
    }

    /**
     * Builds the cancelable quit dialog on the first call and shows the same instance later.
     * Confirming runs quitClass(true), which logs out and finishes after a delay.
     */
    private void showQuitDialog() {
        if (mFullscreenQuitDialog == null) {
            mFullscreenQuitDialog = new CommonDialogView.Builder(new Dialog(this, R.style.lc_dialog_fullscreen_dim))
                    .setLayout(R.layout.lc_dlg_common_5)
                    .setMessage("您是否要退出课堂？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.d(TAG, "did confirm quit class");
                            quitClass(true);
                        }
                    })
                    .setCancelable(true)
                    .show();
        } else {
            mFullscreenQuitDialog.show();
        }
    }

    /**
     * Removes and destroys every landscape view and clears its field. Presenters are destroyed
     * only when destroyPresenter is true, which releaseAll passes. An orientation switch passes
     * false so newly attached views reuse the same presenters. A failed commit is logged and
     * ignored so the remaining teardown still runs.
     */
    private void detachLandscapeViews(boolean destroyPresenter) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Landscape
        destroyAndRemoveView(mActionBarView, transaction);
        mActionBarView = null;
        if (destroyPresenter) {
            destroyPresenter(mActionBarPresenter);
            mActionBarPresenter = null;
        }

        destroyAndRemoveView(mWhiteboardThumbView, transaction);
        mWhiteboardThumbView = null;
        if (destroyPresenter) {
            destroyPresenter(mWhiteboardThumbPresenter);
            mWhiteboardThumbPresenter = null;
        }
        destroyAndRemoveView(mTitleView, transaction);
        mTitleView = null;
        if (destroyPresenter) {
            destroyPresenter(mTitlePresenter);
            mTitlePresenter = null;
        }

        destroyAndRemoveView(mSlideView, transaction);
        mSlideView = null;
        if (destroyPresenter) {
            destroyPresenter(mSlidePresenter);
            mSlidePresenter = null;
        }

        // The gesture view is not a fragment, so it is only destroyed.
        destroyAndRemoveView(gestureView, transaction);
        gestureView = null;
        if (destroyPresenter) {
            destroyPresenter(mGesturePresenter);
            mGesturePresenter = null;
        }

        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Portrait counterpart of detachLandscapeViews, with the same rule for presenters and the same
     * handling of a failed commit.
     */
    private void detachPortraitViews(boolean destroyPresenter) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Portrait
        destroyAndRemoveView(mTabBarView, transaction);
        mTabBarView = null;
        if (destroyPresenter) {
            destroyPresenter(mTabBarPresenter);
            mTabBarPresenter = null;
        }

        destroyAndRemoveView(mDiscussView, transaction);
        mDiscussView = null;
        if (destroyPresenter) {
            destroyPresenter(mDiscussPresenter);
            mDiscussPresenter = null;
        }

        destroyAndRemoveView(mNoticeView, transaction);
        mNoticeView = null;
        if (destroyPresenter) {
            destroyPresenter(mNoticePresenter);
            mNoticePresenter = null;
        }

        // The consult presenter has no view in the portrait set; on final release it is destroyed
        // here, leaving detachPresenterViews a null field.
        if (destroyPresenter) {
            destroyPresenter(mConsultPresenter);
            mConsultPresenter = null;
        }

        destroyAndRemoveView(mTeacherInfoView, transaction);
        mTeacherInfoView = null;
        if (destroyPresenter) {
            destroyPresenter(mTeacherInfoPresenter);
            mTeacherInfoPresenter = null;
        }

        destroyAndRemoveView(mTeacherAppraiseView, transaction);
        mTeacherAppraiseView = null;
        if (destroyPresenter) {
            destroyPresenter(mTeacherAppraisePresenter);
            mTeacherAppraisePresenter = null;
        }

        destroyAndRemoveView(mToolbarView, transaction);
        mToolbarView = null;
        if (destroyPresenter) {
            destroyPresenter(mToolbarPresenter);
            mToolbarPresenter = null;
        }

        destroyAndRemoveView(mWhiteboardControlView, transaction);
        mWhiteboardControlView = null;
        if (destroyPresenter) {
            destroyPresenter(mWhiteboardControlPresenter);
            mWhiteboardControlPresenter = null;
        }

        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragments are queued for removal in the given transaction and then destroyed; other views
     * are only destroyed. Returns false for null, with nothing done.
     */
    private boolean destroyAndRemoveView(DestroyableView view, FragmentTransaction transaction) {
        if (view != null) {
            if (view instanceof Fragment) {
                transaction.remove((Fragment) view);
                view.destroy();
            } else {
                view.destroy();
            }
            return true;
        }
        return false;
    }

    /**
     * Null-safe destroy; returns whether a presenter was there.
     */
    private boolean destroyPresenter(Destroyable presenter) {
        if (presenter != null) {
            presenter.destroy();
            return true;
        }
        return false;
    }

    /**
     * Destroys every view and presenter that is used in both orientations; it is called only from
     * releaseAll, so presenters are always destroyed.
     */
    private void detachPresenterViews() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        destroyAndRemoveView(mInteractView, transaction);
        mInteractView = null;
        destroyPresenter(mInteractPresenter);
        mInteractPresenter = null;

        destroyAndRemoveView(mSubmitView, transaction);
        mSubmitView = null;
        destroyPresenter(mSubmitPresenter);
        mSubmitPresenter = null;

        destroyPresenter(mAssistPresenter);
        mAssistPresenter = null;

        destroyAndRemoveView(mCoursewareViewHolder, transaction);
        mCoursewareViewHolder = null;
        // If detachPortraitViews(true) already destroyed this presenter, the field is null here
        // and the call does nothing.
        destroyPresenter(mConsultPresenter);
        mConsultPresenter = null;

        destroyAndRemoveView(mPollView, transaction);
        mPollView = null;
        destroyPresenter(mPollPresenter);
        mPollPresenter = null;

        destroyAndRemoveView(mLotteryView, transaction);
        mLotteryView = null;
        destroyPresenter(mLotteryPresenter);
        mLotteryPresenter = null;

        destroyAndRemoveView(mAdBannerView, transaction);
        mAdBannerView = null;
        destroyPresenter(mAdBannerPresenter);
        mAdBannerPresenter = null;

        destroyAndRemoveView(mTeamView, transaction);
        mTeamView = null;
        destroyPresenter(mTeamPresenter);
        mTeamPresenter = null;

        destroyAndRemoveView(mShareInfoView, transaction);
        mShareInfoView = null;
        destroyPresenter(mShareInfoPresenter);
        mShareInfoPresenter = null;

        destroyAndRemoveView(mLinkView, transaction);
        mLinkView = null;
        destroyPresenter(mLinkPresenter);
        mLinkPresenter = null;

        // The slide control widget and its presenter are torn down as a pair, after which the
        // picture-in-picture slide switch can no longer run.
        destroyAndRemoveView(mSlideControlWidget, transaction);
        mSlideControlWidget = null;
        destroyPresenter(mSlidePresenterHolder);
        mSlidePresenterHolder = null;

        destroyAndRemoveView(mFailHandleView, transaction);
        mFailHandleView = null;
        destroyPresenter(mFailHandlePresenter);
        mFailHandlePresenter = null;

        destroyAndRemoveView(mAdView, transaction);
        mAdView = null;
        destroyPresenter(mAdPresenter);
        mAdPresenter = null;

        destroyAndRemoveView(mAnswerCardView, transaction);
        mAnswerCardView = null;
        destroyPresenter(mAnswerCardPresenter);
        mAnswerCardPresenter = null;

        destroyAndRemoveView(mSignalView, transaction);
        mSignalView = null;
        destroyPresenter(mSignalPresenter);
        mSignalPresenter = null;

        destroyAndRemoveView(mBrowserView, transaction);
        mBrowserView = null;
        destroyPresenter(mBrowserPresenter);
        mBrowserPresenter = null;

        destroyAndRemoveView(mQualityView, transaction);
        mQualityView = null;
        destroyPresenter(mQualityPresenter);
        mQualityPresenter = null;

        destroyAndRemoveView(mTextInputView, transaction);
        mTextInputView = null;
        destroyPresenter(mTextInputPresenter);
        mTextInputPresenter = null;

        destroyAndRemoveView(mFeedbackView, transaction);
        mFeedbackView = null;
        destroyPresenter(mFeedbackPresenter);
        mFeedbackPresenter = null;

        destroyAndRemoveView(mRankView, transaction);
        mRankView = null;
        destroyPresenter(mRankPresenter);
        mRankPresenter = null;

        destroyAndRemoveView(mMeetingView, transaction);
        mMeetingView = null;
        destroyPresenter(mMeetingPresenter);
        mMeetingPresenter = null;

        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the app views and their presenters, then releases the AppManager they were
     * registered with.
     */
    private void detachAppViews() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        destroyAndRemoveView(mWhiteboardView, transaction);
        mWhiteboardView = null;
        destroyPresenter(mWhiteboardPresenter);
        mWhiteboardPresenter = null;

        destroyAndRemoveView(mDeskShareView, transaction);
        mDeskShareView = null;
        destroyPresenter(mDeskSharePresenter);
        mDeskSharePresenter = null;

        destroyAndRemoveView(mPreviewView, transaction);
        mPreviewView = null;
        destroyPresenter(mPreviewPresenter);
        mPreviewPresenter = null;

        destroyAndRemoveView(mAppControlView, transaction);
        mAppControlView = null;
        destroyPresenter(mAppControlPresenter);
        mAppControlPresenter = null;

        destroyAndRemoveView(mTeacherCameraView, transaction);
        mTeacherCameraView = null;
        destroyPresenter(mTeacherCameraPresenter);
        mTeacherCameraPresenter = null;

        destroyAndRemoveView(mStudentCameraView, transaction);
        mStudentCameraView = null;
        destroyPresenter(mStudentCameraPresenter);
        mStudentCameraPresenter = null;

        destroyAndRemoveView(mCourseView, transaction);
        mCourseView = null;
        destroyPresenter(mCoursePresenter);
        mCoursePresenter = null;

        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Released only after every view registered with it has been destroyed.
        mAppManager.release();
    }

    /**
     * Runs from the delayed init-screen message. After release it does nothing. Otherwise it
     * attaches the views used in both orientations and the app views for the current orientation,
     * announces the orientation and logs in.
     */
    public void onScreenReady() {
        if (mReleased) {
            return;
        }

        attachPresenterViews();
        attachAppViews(mScreenOrientation);
        de.greenrobot.event.EventBus.getDefault().post(new ScreenOrientationChangedEvent(mScreenOrientation));
        mEduManager.login();

        // 竖屏且未展示过指南时展示指南
        if (mScreenOrientation == Orientation.Portrait && !mMeetingPresenter.hasShownGuide()) {
            // The guide is shown only in portrait and only until its presenter reports it has been
            // shown.
            mMeetingView.showGuide();
        }
    }

    /**
     * An exit request from elsewhere uses the same confirmation as the back button.
     */
    public void onEventMainThread(ExitClassEvent event) {
        showQuitDialog();
    }

    /**
     * Requests the platform orientation and saves it; initLiveClass reads the saved value on the
     * next launch. Only the portrait branch clears EduGlobals.landscape here. Always returns true.
     */
    private boolean setScreenOrientation(Orientation target) {
        Logger.d(TAG, "setScreenOrientation " + target);
        if (target == Orientation.Landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            EduGlobals.landscape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 保存横竖屏状态
        EduGlobals.saveOrientation(this, target);
        return true;
    }

    /**
     * Only exact pairs match. Example: Landscape with SCREEN_ORIENTATION_UNSPECIFIED returns
     * false, and None never matches.
     */
    private boolean isOrientationMatched(Orientation raw, int requestedOrientation) {
        if (raw == Orientation.Portrait &&
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return true;
        }
        if (raw == Orientation.Landscape &&
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /**
     * Each app view is created once, added to the apps container and registered with AppManager
     * under its AppType; preview and student camera are both registered as Student. The
     * orientation is pushed after all registrations.
     */
    private void attachAppViews(Orientation targetOrientation) {
        ViewGroup wrap = findViewById(R.id.lc_liveclass_apps);
        if (mWhiteboardView == null) {
            mWhiteboardView = new WhiteboardView(this);
            mWhiteboardView.setPresenter(mWhiteboardPresenter);
            wrap.addView(mWhiteboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAppManager.addApp(AppType.Other, mWhiteboardView);
        }
        if (mDeskShareView == null) {
            mDeskShareView = new DeskShareView(this);
            mDeskShareView.setPresenter(mDeskSharePresenter);
            wrap.addView(mDeskShareView);
            mAppManager.addApp(AppType.Other, mDeskShareView);
        }
        if (mPreviewView == null) {
            mPreviewView = new PreviewView(this);
            mPreviewView.setPresenter(mPreviewPresenter);
            wrap.addView(mPreviewView);
            mAppManager.addApp(AppType.Student, mPreviewView);
        }
        if (mTeacherCameraView == null) {
            mTeacherCameraView = new TeacherCameraView(this);
            mTeacherCameraView.setAppType(AppType.Teacher);
            mTeacherCameraView.setPresenter(mTeacherCameraPresenter);
            wrap.addView(mTeacherCameraView);
            mAppManager.addApp(AppType.Teacher, mTeacherCameraView);
        }
        if (mStudentCameraView == null) {
            mStudentCameraView = new StudentCameraView(this);
            mStudentCameraView.setAppType(AppType.Student);
            mStudentCameraView.setPresenter(mStudentCameraPresenter);
            wrap.addView(mStudentCameraView);
            mAppManager.addApp(AppType.Student, mStudentCameraView);
        }
        if (mAppControlView == null) {
            mAppControlView = new AppControlView(this);
            mAppControlView.setPresenter(mAppControlPresenter);
            wrap.addView(mAppControlView);
            mAppManager.addApp(AppType.Control, mAppControlView);
        }
        if (mCourseView == null) {
            mCourseView = new CourseView(this);
            mCourseView.setPresenter(mCoursePresenter);
            wrap.addView(mCourseView);
            mAppManager.addApp(AppType.Course, mCourseView);
        }
        mAppManager.setOrientation(targetOrientation);
    }

    /**
     * The same target returns early; in picture-in-picture it first pushes the orientation to
     * AppManager again. Otherwise it records the target, swaps the portrait and landscape view
     * sets while keeping presenters, and updates the screen size settings and the platform metric.
     * When forced, it also attaches the views used in both orientations and the app views, and
     * posts the change.
     */
    private void updateScreenOrientation(Orientation target, boolean forceUpdate) {
        Logger.d(TAG, "updateScreenOrientation " + target);
        if (mScreenOrientation == target) {
            if (isRomSupported() && isInPictureInPictureMode()) {
                mAppManager.setOrientation(target);
            }
            return;
        }

        mScreenOrientation = target;
        OrientationHelper.setOrientation(target);

        // A target that is neither Portrait nor Landscape skips both branches and reports an empty
        // platform.
        String platform = "";
        if (target == Orientation.Portrait) {
            // Example: going from None to Portrait finds every landscape field null, so this
            // detach does nothing before the portrait set is attached.
            detachLandscapeViews(false);
            attachPortraitViews();
            DevSettingInfo.getInstance().setScreenWidth(AppScreen.portraitWidth);
            DevSettingInfo.getInstance().setScreenHeigh(AppScreen.portraitHeight);
            platform = "portrait";
        }
        if (target == Orientation.Landscape) {
            detachPortraitViews(false);
            attachLandscapeViews();
            DevSettingInfo.getInstance().setScreenWidth(AppScreen.landscapeWidth);
            DevSettingInfo.getInstance().setScreenHeigh(AppScreen.landscapeHeight);
            platform = "landscape";
        }
        MetricsReporter.getInstance()
                .category("Environment")
                .put(Constants.SystemInfo.Platform.key(), platform)
                .report();
        if (forceUpdate) {
            attachPresenterViews();
            attachAppViews(target);
            de.greenrobot.event.EventBus.getDefault().post(new ScreenOrientationChangedEvent(target));
        }
        // 更新埋点横竖屏状态
        if (mLiveEventModel != null) {
            mLiveEventModel.isFullScreen = mScreenOrientation == Orientation.Landscape;
        }
    }

    /**
     * Only requests the orientation here, and the view swap follows from the resulting
     * configuration change. A click analytics event is sent with the full-screen or portrait
     * button name.
     */
    public void onEventMainThread(ShowControlEvent event) {
        setScreenOrientation(event.getOrientation());
        sendLiveEvent("LiveRoomClick",
                EduActivity.this.getString(R.string.event_belong_seat_live),
                event.getOrientation() == Orientation.Landscape ? EduActivity.this.getString(R.string.event_button_live_full)
                        : EduActivity.this.getString(R.string.event_button_live_protrait), null);
    }

    /**
     * Seat type from the last OpenUrlEvent; openAppActivity maps 1 and 2 to their own seat labels
     * and any other value to a third.
     */
    private int mBelongSeatType;
    /**
     * Starts empty rather than null so the prefix check in onResume is always safe to call.
     */
    private String mCurrentUrl = "";
    /**
     * app URLs open in picture-in-picture when the ROM supports it. Otherwise they open with a
     * floating window when overlays are allowed, or after a permission prompt. The course shop URL
     * is turned into an OpenShopEvent. Any other URL is only stored.
     */
    public void onEventMainThread(OpenUrlEvent event) {
        mCurrentUrl = event.url;
        mBelongSeatType = event.seatType;
        if (mCurrentUrl.startsWith("app://")) {
            if (isRomSupported()) {

                // Landscape is switched back to portrait first, through the same event the
                // on-screen control uses.
                if (mScreenOrientation == Orientation.Landscape) {
                    de.greenrobot.event.EventBus.getDefault().post(new ShowControlEvent(Orientation.Portrait));
                }
                PictureInPictureParams params = new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(16, 9))
                        .build();
                // Group dialogs, the team view and the signal indicator are reset before the
                // window shrinks to 16:9 picture-in-picture.
                mGroupManager.dismissAll();
                if (mTeamPresenter != null) {
                    mTeamPresenter.close();
                }
                if (mSignalPresenter != null) {
                    mSignalPresenter.showGoodSignal();
                }
                de.greenrobot.event.EventBus.getDefault().post(new AfterClosePassport());
                enterPictureInPictureMode(params);
                // In picture-in-picture no floating window is needed, so showFloat is false.
                openAppActivity(mCurrentUrl, false);
            } else {
                if (PermissionUtils.canDrawOverlays(EduActivity.this)) {
                    openAppActivity(mCurrentUrl, true);
                } else {
                    showFloatWindowPermissionDialog();
                }
            }
        } else if(mCurrentUrl.startsWith("hqclasssdk://open_course_shop")){
            de.greenrobot.event.EventBus.getDefault().post(new OpenShopEvent());
        }
    }

    /**
     * Ends this session without logging out, then asks the plugin to open the course center.
     */
    public void onEventMainThread(OpenCourseCenterEvent event) {
        Logger.d(TAG, "OpenCourseCenterEvent");
        finishWithoutQuit();
        openCourseCenter();
    }

    /**
     * Returns the plugin's result, or -1 when no plugin is set.
     */
    public final int openCourseCenter() {
        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin == null) {
            return -1;
        }
        int ret = livePlugin.openCourseCenter(this);
        Logger.d(TAG, "onOpenCourseCenter result: " + ret);
        return ret;
    }

    /**
     * Sends the exit analytics event in both cases. With logout, it shows a loading dialog, logs
     * out and finishes after 2000 ms. Without logout, it finishes at once. The tracker is detached
     * either way.
     */
    private void quitClass(boolean logout) {
        Logger.d(TAG, "quitClass");

        sendLiveEvent("LiveRoomClick",
                EduActivity.this.getString(R.string.event_belong_seat_live),
                EduActivity.this.getString(R.string.event_button_live_exit), null);

        if (logout) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(EduActivity.this);
            }
            mLoadingDialog.show();
            if (mEduManager != null) {
                mEduManager.logout();
            }
            // 延时结束页面
            if(mHandler != null){
                // Skipped once releaseAll has cleared the handler; otherwise any earlier pending
                // finish is replaced, so the 2000 ms count starts again.
                mHandler.removeMessages(MessageHandler.MSG_FINISH_ACTIVITY);
                mHandler.sendEmptyMessageDelayed(MessageHandler.MSG_FINISH_ACTIVITY, 2000);
            }
        } else {
            finish();
        }

        EduTracker.detach();
    }

    /**
     * Finishes without logging out, then has the manager restart with the event's sid, subSid and
     * lesson id.
     */
    public void onEventMainThread(ReenterClassEvent event) {
        Logger.d(TAG, "ReenterClassEvent");
        finishWithoutQuit();
        mEduManager.restart(EduActivity.this, event.getSid(), event.getSubSid(), event.getLessonId());
    }

    /**
     * A server-side or component quit always logs out.
     */
    public void onEventMainThread(QuitClassEvent event) {
        Logger.d(TAG, "QuitClassEvent");
        quitClass(true);
    }

    /**
     * The requester chooses whether to log out.
     */
    public void onEventMainThread(QuitRequestEvent event) {
        quitClass(event.isLogout());
    }

    /**
     * Only FINISH acts here; this activity itself posts RESUME, PAUSE and STOP.
     */
    public void onEventMainThread(LifecycleEvent lifecycle) {
        if (lifecycle.getState() == LifecycleState.FINISH) {
            finish();
        }
    }

    public void onEventMainThread(DiscussMessageEvent event) {
    }

    /**
     * Forwards a button click from any component to the shared analytics path.
     */
    public void onEventMainThread(ButtonClickEvent event) {
        sendLiveEvent(event.eventName, event.belongSeat, event.buttonName, event.cardType);
    }

    /**
     * Shows a toast when no plugin is set. An empty event name sends nothing. Otherwise the four
     * fields of the shared model are overwritten, so a null cardType clears the previous value,
     * and the model is passed to the plugin.
     */
    private void sendLiveEvent(String eventName, String belongSeat, String button, String cardType) {
        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin == null) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT).show();
            return;
        }

        //容错处理，防止无效埋点
        if(!StringUtils2.isEmpty(eventName)){
            // Relies on initLiveEventModel having run at the end of initLiveClass.
            mLiveEventModel.eventName = eventName;
            mLiveEventModel.belongSeat = belongSeat;
            mLiveEventModel.buttonName = button;
            mLiveEventModel.cardType = cardType;
            livePlugin.onLiveEvent(this, mLiveEventModel);
        }
    }

    /**
     * Passes the event's data to the plugin unchanged; without a plugin, a toast is shown.
     */
    public void onEventMainThread(PluginCallEvent event) {
        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin == null) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT).show();
            return;
        }
        livePlugin.handlePluginCall(this, event.data);
    }

    /**
     * Wraps the arguments with a fixed source tag and returns the plugin's result, or -1 after a
     * toast when there is no plugin.
     */
    public final int goWechatPay(String appId, String userName, String path, String miniProgramType, String subSid, String sid, String schoolId) {
        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin == null) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT)
                    .show();
            return -1;
        }
        WechatPayParams wechatPayParams = new WechatPayParams(appId, userName, path, miniProgramType,subSid, sid, schoolId, "from_live_class_sdk");
        int ret = livePlugin.goWechatPay(this, wechatPayParams);
        Logger.d(TAG, "goWechatPay result: " + ret);
        return ret;
    }

    /**
     * Passes the order through and returns the plugin's result, or -1 after a toast when there is
     * no plugin.
     */
    public final int goAlipay(String order) {
        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin == null) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT)
                    .show();
            return -1;
        }
        int ret = livePlugin.goAlipay(this, order);
        Logger.d(TAG, "goAlipay result: " + ret);
        return ret;
    }

    /**
     * The app id always comes from the launcher, replacing whatever the caller set. A missing
     * thumbnail is filled from a bundled raw resource for mini programs, or from the share image
     * for the launcher's app id otherwise.
     */
    public final int goWechatShare(WechatShareParams params) {
        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin == null) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT)
                .show();
            return -1;
        }
        params.setAppId(mEduManager.getLauncher().getWechatAppId());
        if (params.getThumb() == null) {
            if (params.getMedia().getType() == ShareMedia.Type.MiniProgram) {
                params.setThumb(FileUtils.readRaw(this, R.raw.lc_class_share));
            } else {
                params.setThumb(ShareImageUtils.loadShareImage(this, mEduManager.getLauncher().getAppId()));
            }
        }
        int ret = livePlugin.goWechatShare(this, params);
        Logger.d(TAG, "goWechatShare result: " + ret);
        return ret;
    }

    /**
     * With showFloat, the floating window service is started and this activity is told to finish
     * before the plugin opens the page. The URL gets referral parameters for the current lesson,
     * class, seat and page. Returns the plugin's result, or -1 with no plugin.
     */
    private int openAppActivity(String action, boolean showFloat) {
        if(showFloat && action.startsWith("app://")) {
            startFloatWindowService();
            finishWithoutQuit();
        }

        LivePlugin livePlugin = mEduManager.getLivePlugin();
        if (livePlugin == null) {
            return -1;
        }

        long referCourselessonID = getLessonId();
        String referCourselessonName = mEduManager.getLauncher().getLessonName();
        long referclassID = mEduManager.getLauncher().getRoomid();
        String referclassName = mEduManager.getLauncher().getCourseName();
        // Example: seat type 2 selects the second label, and 0 or 3 fall through to the third.
        String belongSeat = mBelongSeatType == 1 ? "购物袋" : mBelongSeatType == 2 ? "秒杀闪购" : "走马灯";
        final String newAction = action + "&referCourselessonID="+referCourselessonID
                + "&referCourselessonName=" + referCourselessonName
                + "&referclassID=" + referclassID
                + "&referclassName=" + referclassName
                + "&belongSeat=" + belongSeat
                + "&belongPage=" + "直播间"
                + "&seatNum=1";
        int ret = livePlugin.openAppActivity(this, newAction);
        Logger.d(TAG, "onOpenAppActivity action: " + newAction);
        return ret;
    }

    /**
     * From initPresenters until releaseAll, every touch the activity receives goes to the gesture
     * presenter and its answer is returned; otherwise the touch is reported unhandled.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mGesturePresenter != null) {
            return mGesturePresenter.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Results reach the consult view only while it is showing; otherwise they are dropped here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCoursewareViewHolder != null && mCoursewareViewHolder.isShowing()) {
            mCoursewareViewHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permission results follow the same rule as activity results: only a showing consult view
     * receives them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mCoursewareViewHolder != null && mCoursewareViewHolder.isShowing()) {
            mCoursewareViewHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Hands the token update straight to the manager.
     */
    public final void updateEduToken(boolean hasJoined, String sessionToken) {
        mEduManager.updateEduToken(hasJoined, sessionToken);
    }


    /**
     * This and the other id getters read the current launcher, which must be set.
     */
    public final long getRoomId() {
        return mEduManager.getLauncher().getRoomid();
    }

    public final long getLessonId() {
        return mEduManager.getLauncher().getLessonId();
    }

    public final long getSid() {
        return mEduManager.getLauncher().getSid();
    }

    public final long getSubSid() {
        return mEduManager.getLauncher().getSubSid();
    }

}
