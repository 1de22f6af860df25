/*
 * Implements a course video player's on-screen controller on top of a time-keeping base
 * controller. It inflates the portrait, landscape and locked-landscape control layouts, and routes
 * every button through one click dispatcher to optional listener interfaces. setPlayVideoPath is
 * the single load path: it takes the current play-list item, picks the URL for the saved
 * definition, may stop at a mobile-network notice, and resets the TimeKeeper before starting the
 * video. When the player is prepared, paragraph markers are drawn and a second-to-paragraph map is
 * built. The base class's getPlayerPosition hook then checks that map and a pending QR code on
 * each progress update. The inherited seekBar field is repointed among three bars by orientation
 * and lock state, and speed and definition choices persist in PrefStore.
 */
package com.zaltenex.newclass.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import base.IVideoPlayer;
import base.PlayListController;

import com.bumptech.glide.Glide;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.studylog.LogHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.playercontroller.BaseVideoPlayRecordDelegate;
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.CommonVideoController;
import com.lorlanex.android.playercontroller.CommonVideoView;
import com.lorlanex.android.playercontroller.CourseDetailMediaController;
import com.lorlanex.android.playercontroller.CourseVideoDefinitionView;
import com.lorlanex.android.playercontroller.CourseVideoPlaySpeedView;
import com.lorlanex.android.playercontroller.PlayFlow;
import com.lorlanex.android.playercontroller.TimeKeeperMediaController;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.platform.utils.NetworkUtils;

import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperBean;
import io.vov.vitamio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener: every control wired in initViews and the see-more button call
 * onClick, which dispatches on the view id.
 */
public class CSProMediaController extends TimeKeeperMediaController implements View.OnClickListener {
    private static final String TAG = "MediaController";
    private VideosPlayListAdapter playListAdapter; // 播放列表适配器
    private TextView titleView; // 视频标题
    private ImageView horizontalStartButton; // 横屏播放按钮
    private ImageView portraitPauseButton; // 竖屏暂停按钮
    private ImageView horizontalNextButton; // 播放下一个视频按钮
    private TextView speedView; // 倍速
    private TopToolbarClickListener topToolbarListener;
    private View playTipContentView;
    private BottomBarClickListener bottomBarListener;
    private TextView definitionTextView; // 清晰度
    private CourseVideoDefinitionView definitionView; // 视频清晰度布局
    private TextView horizontalCurrentTimeView; // 横屏当前播放时间
    private TextView horizontalTotalTimeView; // 横屏视频总时长
    private TextView portraitCurrentTimeView; // 竖屏当前播放时间
    private TextView portraitTotalTimeView; // 竖屏视频总时长
    /**
     * Holds the slim locked seek-bar layout shown in landscape while the screen lock is on;
     * lockedBottomView is its first child.
     */
    private RelativeLayout lockedBottomLayout;
    private View lockedBottomView;
    private SeekBar horizontalSeekBar;
    private SeekBar portraitSeekBar;

    private View bottomHorizontalView; // 横屏播放控制布局
    private View bottomVerticalView; // 竖屏播放控制布局
    private View backImageView; // 返回
    private View toggleScreenView; // 全屏、半屏切换布局
    private View videosListView; // 横屏播放视频列表的布局
    private View rightRootView; // 右侧布局(选集 等)
    private View speedRootView; // 右侧倍速布局
    private View definitionRootView; // 右侧清晰度布局
    private TextView homeworkView; // 视频下作业
    private RelativeLayout rightLayout;
    private RelativeLayout lockedRightLayout;
    private LinearLayout topLayout;
    private RelativeLayout bottomLayout;
    private View moreView;
    private View downloadView;
    private TextView evaluateView;
    private View castView;
    private TextView nextTaskView;
    private TextView faqView;
    private RelativeLayout contentLayout;
    private View completionView;
    private View homeworkEnterView;
    private View loadingErrorView;
    private View mobileNetNoticeView;
    private Button seeMoreButton;
    private boolean seeMoreShowing = false;
    private CheckBox lockCheckBox;

    private ImageView portraitReplayView;
    private ImageView horizontalReplayView;
    private SeekBar lockSeekBar;

    /**
     * Last paragraph reported through onParagraphSelected. It is cleared when a new path is set
     * and after a seek, so the paragraph at the new position is reported again even when it has
     * the same id.
     */
    private CSProParagraphInfo currentParagraph;
    private FrameLayout paragraphContainer;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private Switch bulletQuestionSwitch;
    private LinearLayout bulletQuestionLayout;
    public BulletQuestionListener bulletQuestionListener;
    private View pcClBarrage;//弹幕布局
    private ImageView barrageIcon; //弹幕图标
    private View horizontalBarrageClick;//沉浸式弹幕点击区域
    private View pcSendHorizontal;//发送弹幕
    private View horizontalTopPlayWindow; //顶部播放窗口按钮
    private View sendMessageView;
    private ImageView qrCodeImageView;
    private String qrCodeUrl;
    /**
     * Set by setQrCodeImageUrl and cleared as soon as the overlay is shown in getPlayerPosition,
     * so each URL given yields at most one display.
     */
    private boolean qrCodeRequested;
    private CountDownTimer qrCodeTimer;
    /**
     * Set when the QR countdown finishes; while it is true, closing the right panel no longer
     * fades the QR image back in.
     */
    private boolean qrCodeExpired;
    private CommonVideoView commonVideoView;
    private PlayListController<CSProPlayListItem> playListController;
    private boolean isLiveBack = false; // 是否直播回看
    public PlayerEventListener eventListener;
    /**
     * Starts at 1, but the constructor overwrites it from PrefStore through updateDefinitionText;
     * onClarityChanged keeps it in step with the saved setting.
     */
    private int clarity = 1;
    private String currentPlayUrl = ""; // 当前播放地址

    private Context context;
    private BaseVideoPlayRecordDelegate playerHelper;
    /**
     * Wall-clock milliseconds at which setPlayVideoPath last got past the mobile-network check; it
     * is exposed through getStartPlayTime.
     */
    private long startPlayTime;
    /**
     * Whole playback second at which a pending QR code appears. It is compared with position /
     * 1000, so any progress update from 25000 to 25999 ms matches.
     */
    private static final int QR_TRIGGER_SECOND = 25;
    // 二维码展示时长
    private static final long QR_COUNTDOWN_MS = 20001L;
    /**
     * While true, show() does nothing and paragraph selections are reported without being stored
     * in currentParagraph.
     */
    private boolean inPictureInPicture = false;
    /**
     * Passed unchanged as the second argument when the QR show count is read from and written to
     * PlayerPrefs.
     */
    private int qrCodeShowCount;
    /**
     * Handler message ids consumed in handleControllerMessage. Each message is first handed to the
     * base class's handler method as well.
     */
    private static final int MSG_HOMEWORK_TIPS_DISMISS = 1004;
    private static final int MSG_UPLOAD_BY_INTERVAL = 6;
    private static final int MSG_VIDEO_COMPLETED = 8;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private View.OnClickListener seeMoreClickListener;
    /**
     * Sets the see-more button GONE only when the slide-out ends, so the animation stays visible;
     * hideSeeMore only starts the animation.
     */
    private Animation.AnimationListener slideOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            seeMoreButton.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    // 视频播放章节点
    private Map<Integer, CSProParagraphInfo> paragraphMap = new HashMap<>();
    // 轮询上传间隔
    private static final long UPLOAD_INTERVAL_MS = 60000L;
    /**
     * Runs once the video is prepared, since marker positions need getDuration(). When the item
     * has no paragraphs, it clears both the second lookup and the drawn markers so the previous
     * video's markers do not linger.
     */
    private IVideoPlayer.OnPreparedListener preparedListener = new IVideoPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IVideoPlayer mp) {
            CSProPlayListItem playItem = getCurrentPlayListItem();
            if (playItem.getParagraphs() != null && playItem.getParagraphs().size() > 0) {
                showParagraphPoints(playItem.getParagraphs(), getDuration(), tipsClickListener);
            } else {
                paragraphMap.clear();
                paragraphContainer.removeAllViews();
            }
        }
    };
    /**
     * Rebuilt on each showParagraphPoints call; showHomeworkTipsView and dismissHomeworkTipsView
     * use it directly, so markers must have been drawn before either is called.
     */
    private VideoParagraphTipsWindow paragraphTipsWindow;

    /**
     * Reads the paragraph from the clicked view's tag (showParagraphTip tags the tip title with
     * it). It reports the paragraph as chosen by the user, then closes the popup.
     */
    private View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CSProParagraphInfo paragraphInfo = (CSProParagraphInfo) v.getTag();
            onParagraphSelected(paragraphInfo, true);
            dismissHomeworkTipsView();
        }
    };

    /**
     * Lets PlayRecordDelegate read the current item, duration and position back from this
     * controller when it saves or restores a play record.
     */
    private PlayRecordDelegate.PlayRecordProvider playerStateProvider = new PlayRecordDelegate.PlayRecordProvider() {
        @Override
        public CSProPlayListItem getPlayListItem() {
            return getCurrentPlayListItem();
        }

        @Override
        public long getDuration() {
            return CSProMediaController.this.getDuration();
        }

        @Override
        public long getCurrentPosition() {
            return CSProMediaController.this.getCurrentPosition();
        }
    };

    private CourseDetailMediaController.CastClickListener castListener;

    public CSProMediaController(Context context) {
        this(context, null);
    }

    /**
     * The order of steps matters here. lockedRightLayout must be found before initLockCheckBox
     * adds the checkbox to it, and the container layouts and seeMoreButton are needed by
     * initViews. initViews must find speedView and definitionTextView before updateSpeedText and
     * updateDefinitionText write to them. playerHelper is created last, so nothing may load a path
     * before construction finishes.
     */
    public CSProMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        playListController = new PlayListController<>();
        topLayout = (LinearLayout) findViewById(R.id.common_controller_top_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.common_controller_bottom_layout);
        lockedBottomLayout = (RelativeLayout) findViewById(R.id.common_controller_locked_bottom_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.common_controller_content_layout);
        lockedRightLayout = (RelativeLayout) findViewById(R.id.common_controller_locked_right_layout);
        initLockCheckBox();
        rightLayout = (RelativeLayout) findViewById(R.id.common_controller_right_layout);
        qrCodeImageView = (ImageView) findViewById(R.id.common_iv_qrcode);
        commonVideoView = (CommonVideoView) super.getCommonVideoView();
        commonVideoView.setSuitVideoSize(true);
        seeMoreButton = (Button) findViewById(R.id.btn_see_more);
        seeMoreButton.setOnClickListener(this);
        initViews();
        updateSpeedText();
        updateDefinitionText();
        initAnimations();
        playerHelper = new PlayRecordDelegate(context, playerStateProvider);
    }

    /**
     * 初始化锁屏按钮
     */
    private void initLockCheckBox() {
        // Built in code rather than taken from a layout. Its listener is the only place lock state
        // changes, and setVideoLockState also goes through it.
        lockCheckBox = new CheckBox(context);
        lockCheckBox.setChecked(false);
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton compoundButton, boolean checkSwitch) {
                // Each change notifies the host, swaps the active seek bar and lock layout, and
                // flips the label between the lock and unlock texts.
                if (eventListener != null) {
                    eventListener.onLockStateChanged(checkSwitch);
                }
                setBottomLayoutByLockState(checkSwitch);
                compoundButton.setText(checkSwitch ? "解锁" : "锁屏");
            }
        });
        // A transparent button drawable removes the default check mark, so only the selector
        // background and the label show.
        lockCheckBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        lockCheckBox.setText("锁屏");
        lockCheckBox.setBackground(context.getResources().getDrawable(R.drawable.video_lock_state_selector));
        lockedRightLayout.addView(lockCheckBox);
        //设置锁屏按钮的右边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lockCheckBox
                .getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = DensityUtils.dpToPx(context, 25.0F);
        lockCheckBox.setLayoutParams(layoutParams);
    }

    /**
     * Animates only when the image is VISIBLE, so calling it again while hidden does not replay
     * the fade.
     */
    private void fadeOutQrCode() {
        if (qrCodeImageView.getVisibility() != GONE && qrCodeImageView.getVisibility() != INVISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            qrCodeImageView.setAnimation(animation);
            animation.start();
            qrCodeImageView.setVisibility(GONE);
        }
    }

    /**
     * Has no visibility check; setRightViewVisible decides whether to call it by looking at
     * qrCodeExpired.
     */
    private void fadeInQrCode() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        qrCodeImageView.setAnimation(animation);
        animation.start();
        qrCodeImageView.setVisibility(VISIBLE);
    }

    /**
     * Copies the durations from the base class's top-bar animations, so the see-more button slides
     * in step with the toolbar.
     */
    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        slideInAnimation.setDuration(topInAnimation.getDuration());
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(),
                android.R.anim.slide_out_right);
        slideOutAnimation.setAnimationListener(slideOutListener);
        slideOutAnimation.setDuration(topOutAnimation.getDuration());
    }

    /**
     *
     * 初始化一键提问
     */
    private void initBulletQuestionSwitch() {
        // Forwards each toggle to bulletQuestionListener, which may be set later through
        // setBulletQuestionListener; with no listener the toggle only changes the switch.
        bulletQuestionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (bulletQuestionListener != null) {
                    bulletQuestionListener.onBulletQuestionToggled(isChecked);
                }
            }
        });
    }

    /**
     * Inflates the top, both bottom and locked layouts into their containers, plus the
     * more-settings tip into this view itself. Every findViewById below depends on these
     * inflations having happened first.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.pc_course_video_top_layout, topLayout, true);
        LayoutInflater.from(context).inflate(R.layout.discover_common_video_bottom_horizontal_layout, bottomLayout, true);
        LayoutInflater.from(context).inflate(R.layout.pc_course_video_bottom_vertial_layout, bottomLayout, true);
        LayoutInflater.from(context).inflate(R.layout.pc_locked_seekbar_layout, lockedBottomLayout, true);
        LayoutInflater.from(context).inflate(R.layout.cspro_play_more_setting_tip, this, true);
        playTipContentView = findViewById(R.id.play_tip_content_layout);
        lockedBottomView = lockedBottomLayout.getChildAt(0);
        lockSeekBar = (SeekBar) lockedBottomLayout.findViewById(R.id.lock_sbar_controller);
        lockSeekBar.setPadding(0, 0, 0, 0);
        lockSeekBar.setOnSeekBarChangeListener(seekBarListener);
        castView = findViewById(R.id.icon_portrait_controller_cast);
        downloadView = findViewById(R.id.icon_portrait_controller_download);
        moreView = findViewById(R.id.icon_portrait_controller_more);
        // Both bottom layouts go into bottomLayout with the horizontal one first, so child 0 is
        // landscape and child 1 is portrait; the count check guards those indices.
        if (bottomLayout.getChildCount() == 2) {
            bottomHorizontalView = bottomLayout.getChildAt(0);
            bottomVerticalView = bottomLayout.getChildAt(1);
        }
        backImageView = findViewById(R.id.icon_video_controller_back_img);
        titleView = (TextView) findViewById(R.id.icon_video_controller_title_view);
        toggleScreenView = findViewById(R.id.btn_toggle_screen);
        horizontalSeekBar = (SeekBar) findViewById(R.id.sbar_controller);
        horizontalSeekBar.setPadding(0, 0, 0, 0);
        horizontalSeekBar.setOnSeekBarChangeListener(seekBarListener);
        portraitSeekBar = (SeekBar) findViewById(R.id.sbar_portrait_controller);
        portraitSeekBar.setPadding(0, 0, 0, 0);
        portraitSeekBar.setOnSeekBarChangeListener(seekBarListener);
        horizontalCurrentTimeView = (TextView) findViewById(R.id.tv_horizontal_controller_current_time);
        horizontalTotalTimeView = (TextView) findViewById(R.id.tv_horizontal_controller_total_time);
        portraitCurrentTimeView = (TextView) findViewById(R.id.tv_portrait_controller_current_time);
        portraitTotalTimeView = (TextView) findViewById(R.id.tv_portrait_controller_total_time);
        speedView = (TextView) findViewById(R.id.tv_horizontal_controller_speed);
        definitionTextView = (TextView) findViewById(R.id.tv_horizontal_controller_definition);
        videosListView = findViewById(R.id.chk_horizontal_controller_videos);
        nextTaskView = (TextView) findViewById(R.id.text_nex_task);
        faqView = (TextView) findViewById(R.id.text_faq_question);
        horizontalStartButton = (ImageView) findViewById(R.id.chk_horizontal_controller_start);
        portraitPauseButton = (ImageView) findViewById(R.id.icon_portrait_pause_btn);
        horizontalNextButton = (ImageView) findViewById(R.id.chk_horizontal_controller_next_lesson);
        portraitReplayView = (ImageView) findViewById(R.id.portrait_controller_replay_view);
        horizontalReplayView = (ImageView) findViewById(R.id.horizontal_controller_replay_view);
        lockSeekBar = (SeekBar) lockedBottomView.findViewById(R.id.lock_sbar_controller);
        paragraphContainer = (FrameLayout) findViewById(R.id.paragraph_view);
        bulletQuestionSwitch = (Switch)findViewById(R.id.switch_bullet_question);
        bulletQuestionLayout = (LinearLayout)findViewById(R.id.ll_bullet_question);
        pcClBarrage = findViewById(R.id.pc_cl_barrage);
        barrageIcon = (ImageView) findViewById(R.id.iv_pc_horizontal_barrage);
        horizontalBarrageClick = findViewById(R.id.v_horizontal_barrage_click);
        pcSendHorizontal = findViewById(R.id.v_pc_send_horizontal);
        sendMessageView = findViewById(R.id.tv_send_msg_horizontal);
        horizontalTopPlayWindow = findViewById(R.id.icon_horizontal_top_play_window);
        // Starts in the portrait arrangement, then points seekBar at the bar for the real
        // orientation. A landscape start therefore drives horizontalSeekBar until
        // setMediaControllerOrientation(true) switches the views.
        setMediaControllerOrientation(false);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            seekBar = horizontalSeekBar;
        } else {
            seekBar = portraitSeekBar;
        }
        evaluateView = (TextView) findViewById(R.id.tv_horizontal_controller_evaluate);
        homeworkView = (TextView) findViewById(R.id.tv_horizontal_controller_homework);
        evaluateView.setOnClickListener(this);
        // 作业
        homeworkView.setOnClickListener(this);
        toggleScreenView.setOnClickListener(this);
        speedView.setOnClickListener(this);
        definitionTextView.setOnClickListener(this);
        videosListView.setOnClickListener(this);
        nextTaskView.setOnClickListener(this);
        faqView.setOnClickListener(this);
        horizontalStartButton.setOnClickListener(this);
        portraitPauseButton.setOnClickListener(this);
        horizontalNextButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        portraitReplayView.setOnClickListener(this);
        horizontalReplayView.setOnClickListener(this);
        // The top and bottom bars stay hidden until the base controller shows them.
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        castView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        playTipContentView.setVisibility(GONE);
        horizontalBarrageClick.setOnClickListener(this);
        pcSendHorizontal.setOnClickListener(this);
        horizontalTopPlayWindow.setOnClickListener(this);
        showDownloadAndMore();
        initBulletQuestionSwitch();
    }

    /**
     * 设置锁屏状态
     *
     * @param booleanSwitch
     */
    private void setVideoLockState(boolean booleanSwitch) {
        // CompoundButton.setChecked does nothing when the state is unchanged; a real change goes
        // through the checkbox listener, which updates the host and the bottom layout.
        if (lockCheckBox != null) {
            lockCheckBox.setChecked(booleanSwitch);
        }
    }

    /**
     * 根据横竖屏切换控制器布局
     *
     * @param isLandscape
     */
    public void setMediaControllerOrientation(boolean isLandscape) {
        if (isLandscape) {
            if (isLockChecked()) {
                seekBar = lockSeekBar;
                lockedBottomView.setVisibility(VISIBLE);
            } else {
                seekBar = horizontalSeekBar;
                bottomHorizontalView.setVisibility(VISIBLE);
            }
            bottomVerticalView.setVisibility(GONE);
            setLockedRightLayoutVisible(true);
        } else {
            // Unlocking must come before the assignment below. Unchecking runs
            // setBottomLayoutByLockState, which sets seekBar to the horizontal bar, and the next
            // statement overrides that with the portrait bar.
            setVideoLockState(false);
            seekBar = portraitSeekBar;
            bottomVerticalView.setVisibility(VISIBLE);
            bottomHorizontalView.setVisibility(GONE);
            lockedBottomView.setVisibility(GONE);
            setRightViewVisible(false);
            setLockedRightLayoutVisible(false);
        }
        updateSeekBarProgress();
    }

    /**
     * True while the completion, loading-error or mobile-network overlay is showing; null means
     * that overlay was never inflated. Taps and double taps are ignored while one shows.
     */
    private boolean isOverlayVisible() {
        return (completionView != null && completionView.getVisibility() == VISIBLE)
                || (loadingErrorView != null && loadingErrorView.getVisibility() == VISIBLE)
                || (mobileNetNoticeView != null && mobileNetNoticeView.getVisibility() == VISIBLE);
    }

    /**
     * Same rule as isLocalPath. A non-empty string not beginning with http gives 1 (local), and
     * anything else, including null or empty, gives 2. For example, a path such as /sdcard/a.mp4
     * gives 1, while any string starting with http gives 2.
     */
    private int urlType(String playUrl) {
        if (!TextUtils.isEmpty(playUrl) && !playUrl.startsWith("http")) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Resumes from the delegate's saved position when it is positive; otherwise it explicitly sets
     * 0, so a previous video's start position is not carried over.
     */
    private void applyStartPosition() {
        if (playerHelper.getSavedPosition() > 0) {
            setStartPosition(playerHelper.getSavedPosition());
        } else {
            setStartPosition(0);
        }
    }

    /**
     * Clears the old drawable so a stale code is not shown while Glide loads. The view is made
     * VISIBLE before setQrCodeImageHeight, which resizes only visible views. Any running countdown
     * is cancelled, so only one timer ever hides the image.
     */
    private void showQrCodeOverlay() {
        Log.d(TAG, "showQrCodeImage: ");
        qrCodeImageView.setImageDrawable(null);
        qrCodeImageView.setVisibility(VISIBLE);
        setQrCodeImageHeight(true);
        Glide.with(getContext())
                .load(qrCodeUrl)
                .into(qrCodeImageView);
        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
            qrCodeTimer = null;
        }
        // Ticks each second but acts only in onFinish, after about 20 s, by marking the code
        // expired and fading it out.
        CountDownTimer timer = new CountDownTimer(QR_COUNTDOWN_MS, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                qrCodeExpired = true;
                fadeOutQrCode();
            }
        };
        qrCodeTimer = timer;
        qrCodeExpired = false;
        timer.start();
    }

    /**
     * Turns a popup width or height into a measure spec: WRAP_CONTENT becomes UNSPECIFIED so the
     * content takes its natural size, and any other value is EXACTLY that size. For example, 300
     * px gives EXACTLY 300.
     */
    private static int measureSpecFor(int size) {
        final int mode;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    /**
     * Converts the position to whole seconds with long division; for example, 12999 ms becomes 12.
     * It reports the mapped paragraph only while playing and only when its id differs from
     * currentParagraph, so a paragraph spanning 10–20 s fires once on entry rather than on every
     * tick.
     */
    private boolean showParagraphForTime(long time) {
        if (commonVideoView.isPlaying() && paragraphMap.size() > 0) {
            int seconds = Math.round(time / 1000);
            CSProParagraphInfo prevParagraphInfo = currentParagraph;
            if (paragraphMap.containsKey(seconds)) {
                CSProParagraphInfo paragraphInfo = paragraphMap.get(seconds);
                if (prevParagraphInfo == null || prevParagraphInfo.getId() != paragraphInfo.getId()) {
                    onParagraphSelected(paragraphInfo, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置控制器布局
     *
     * @param isLocked
     */
    private void setBottomLayoutByLockState(boolean isLocked) {
        if (isLocked) {
            mIsLocked = true;
            seekBar = lockSeekBar;
            hideControllerImmediately();
            lockedBottomView.setVisibility(VISIBLE);
        } else {
            mIsLocked = false;
            seekBar = horizontalSeekBar;
            lockedBottomView.setVisibility(INVISIBLE);
            showControllerWhenLocked();
        }
    }

    public boolean isLockChecked() {
        return lockCheckBox != null && lockCheckBox.isChecked();
    }

    /**
     * Only forwards to bottomBarListener; choosing and loading the next item is left to the host.
     */
    public void playNextLesson() {
        if (bottomBarListener != null) {
            bottomBarListener.onNextLesson();
        }
    }

    public void playPreviousLesson() {
        if (bottomBarListener != null) {
            bottomBarListener.onPreviousLesson();
        }
    }

    /**
     * 显示视频结束布局
     */
    public void showCompletionView() {
        // Shown only for items with point ids, the same test that shows the homework button. The
        // first call inflates the overlay, which is visible as inflated, and later calls just show
        // it again.
        CSProPlayListItem playItem = playListController.getCurrentPlayItem();
        if (playItem != null && playItem.hasPointIds()) {
            if (completionView == null) {
                LayoutInflater.from(context).inflate(R.layout.cspro_video_play_completion_layout, contentLayout, true);
                completionView = contentLayout.findViewById(R.id.course_video_completion_root_view);
                // Also wires the homework entry once; the click goes to
                // eventListener.onHomeworkEnter.
                completionView.setBackground(null);
                homeworkEnterView = contentLayout.findViewById(R.id.course_video_completion_homework_enter_view);
                homeworkEnterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onHomeworkEnter();
                        }
                    }
                });
            } else {
                completionView.setVisibility(VISIBLE);
            }
            setContentViewVisible(true);
        }
    }

    /**
     * Showing only reveals the container, and callers make their own overlay visible. Hiding
     * collapses the container and every inflated overlay, so a later show does not bring back a
     * stale one.
     */
    public void setContentViewVisible(boolean visible) {
        if (contentLayout != null) {
            if (visible) {
                contentLayout.setVisibility(VISIBLE);
            } else {
                contentLayout.setVisibility(GONE);
                if (completionView != null) {
                    completionView.setVisibility(GONE);
                }
                if (loadingErrorView != null) {
                    loadingErrorView.setVisibility(GONE);
                }
                if (mobileNetNoticeView != null) {
                    mobileNetNoticeView.setVisibility(GONE);
                }
            }
        }
    }

    public void setEvaluateViewVisible(boolean visible) {
        if (evaluateView != null) {
            evaluateView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setIsInPictureInPictureMode(boolean inPictureInPicture) {
        this.inPictureInPicture = inPictureInPicture;
    }

    public void setLiveBack(boolean isLiveBack) {
        this.isLiveBack = isLiveBack;
    }

    public int getCurClarity() {
        return clarity;
    }

    /**
     * Pauses and drops the first-load indicator before showing the notice. The root swallows taps
     * so they do not reach the controls beneath it.
     */
    public void showMobileNetNotice() {
        pauseIfPlaying();
        hideFirstLoading();
        if (mobileNetNoticeView == null) {
            LayoutInflater.from(context).inflate(R.layout.pc_course_video_mobile_net_notice_layout, contentLayout, true);
            mobileNetNoticeView = contentLayout.findViewById(R.id.course_video_mobile_net_notice_root_view);
            mobileNetNoticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing 拦截OnClick事件
                }
            });
            contentLayout.findViewById(R.id.course_video_mobile_net_continue_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the permission makes the reload below pass the mobile-network check
                    // in setPlayVideoPath instead of landing on this notice again.
                    PrefStore.getInstance().setAllowMobileNetPlay(true);
                    setPlayVideoPath(true);
                }
            });
        }
        mobileNetNoticeView.setVisibility(VISIBLE);
        setContentViewVisible(true);
    }

    /**
     * Inflated once; on later calls the existing view is shown again. Retry reloads only when a
     * network is connected and otherwise shows a toast.
     */
    public void showLoadingError() {
        hideFirstLoading();
        if (loadingErrorView == null) {
            LayoutInflater.from(context).inflate(R.layout.pc_course_video_loading_error_layout, contentLayout, true);
            loadingErrorView = contentLayout.findViewById(R.id.course_video_loading_error_root_view);
            contentLayout.findViewById(R.id.course_video_loading_error_retry_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        setPlayVideoPath(true);
                    } else {
                        ToastUtil.showSimpleMessage(getContext(), "当前无网络！");
                    }
                }
            });
        } else {
            loadingErrorView.setVisibility(VISIBLE);
        }
        setContentViewVisible(true);
    }

    /**
     * 显示播放提示，2秒后隐藏
     */
    public void showPlayTip() {
        // Each call posts its own 2 s hide; earlier posts are not removed, so an earlier one can
        // hide a tip shown later.
        if (playTipContentView != null) {
            playTipContentView.setVisibility(VISIBLE);
            playTipContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playTipContentView.setVisibility(GONE);
                }
            }, 2000);
        }
    }

    /**
     * 显示视频列表
     */
    public void setVideoPlayListView(boolean isShow) {
        if (isShow) {
            videosListView.setVisibility(VISIBLE);
        } else {
            videosListView.setVisibility(GONE);
        }
    }

    /**
     * 显示或隐藏下载按钮
     */
    public void setDownloadShow(boolean isShow) {
        if (isShow) {
            downloadView.setVisibility(VISIBLE);
        } else {
            downloadView.setVisibility(GONE);
        }
    }

    /**
     * 显示或隐藏弹幕布局
     */
    public void setBarrageVisible(boolean isShow) {
        // After showing the barrage views, it syncs the icon and the send controls through base
        // helpers; hiding only collapses the outer barrage layout.
        if (isShow) {
            horizontalBarrageClick.setVisibility(VISIBLE);
            barrageIcon.setVisibility(VISIBLE);
            sendMessageView.setVisibility(VISIBLE);
            pcSendHorizontal.setVisibility(VISIBLE);
            pcClBarrage.setVisibility(VISIBLE);
            setBarrageStatus(barrageIcon);
            setBarrageVisibility(sendMessageView, pcSendHorizontal);
        } else {
            pcClBarrage.setVisibility(GONE);
        }
    }

    /**
     * 显示查看更多
     */
    public void showSeeMore() {
        // Starts the slide-in and shows the button at once; the flag mirrors the requested state.
        seeMoreShowing = true;
        seeMoreButton.startAnimation(slideInAnimation);
        seeMoreButton.setVisibility(VISIBLE);
    }

    /**
     * 隐藏查看更多
     */
    public void hideSeeMore() {
        seeMoreShowing = false;
        // Animates only when visible; the button becomes GONE in slideOutListener when the
        // animation ends.
        if (seeMoreButton.getVisibility() == VISIBLE) {
            seeMoreButton.startAnimation(slideOutAnimation);
        }
    }

    public void scheduleUploadMessage() { // 发起轮询上传请求
        // Starts a 60 s polling loop only if none is pending and a network is connected.
        // handleControllerMessage re-arms it on each tick, and it stops when a tick finds no
        // network or no eventListener, or when onDestroy clears the handler.
        if (handler != null && !handler.hasMessages(MSG_UPLOAD_BY_INTERVAL)) {
            if (NetworkUtils.isNetworkConnected(context)) {
                handler.sendSignalMessageDelayed(handler.obtainMessage(MSG_UPLOAD_BY_INTERVAL),
                        UPLOAD_INTERVAL_MS);
            }
        }
    }

    public boolean isCompletionShowing() {
        return completionView != null && completionView.getVisibility() == VISIBLE;
    }

    /**
     * 横屏时是否显示锁屏view
     *
     * @param visible
     */
    public void setLockedRightLayoutVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the lock button keeps its space in the layout.
        if (visible) {
            lockedRightLayout.setVisibility(VISIBLE);
        } else {
            lockedRightLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 下一课按钮
     */
    public void setNextTaskButton(boolean flag) {
        if (flag) {
            nextTaskView.setVisibility(VISIBLE);
        } else {
            nextTaskView.setVisibility(GONE);
        }
    }

    /**
     * 常见问题
     *
     * @param flag
     */
    public void setFQQQuestionText(boolean flag) {
    }

    public void applyFlags(boolean flag, boolean isAllByOneVideo) {
    }

    /**
     * 显示更多按钮和下载按钮
     */
    public void showDownloadAndMore() {
        downloadView.setVisibility(VISIBLE);
        moreView.setVisibility(VISIBLE);
    }

    @Override
    public void hideControllerImmediately() {
        super.hideControllerImmediately();
    }

    public boolean isVideoPlaying() {
        return commonVideoView != null && commonVideoView.isPlaying();
    }

    @Override
    protected void hideControlsAnimated() {
        super.hideControlsAnimated();
    }

    @Override
    protected void showControls() {
        super.showControls();
    }

    /**
     * 设置当前的播放状态
     */
    public void setPlayStatus(boolean isPlaying) {
        // Swaps the icon pair on both start buttons for the given state; callers pass the player's
        // state as read after toggling.
        if (isPlaying) {
            horizontalStartButton.setImageResource(R.mipmap.pc_horizontal_media_controller_play_icon);
            portraitPauseButton.setImageResource(R.mipmap.pc_vertical_media_controller_play_icon);
        } else {
            horizontalStartButton.setImageResource(R.mipmap.pc_horizontal_media_controller_pause_icon);
            portraitPauseButton.setImageResource(R.mipmap.pc_vertical_media_controller_pause_icon);
        }
    }

    /**
     * Run at the start of each load to clear overlays and the replay button and to slide out
     * see-more.
     */
    public void resetPlaybackViews() {
        setContentViewVisible(false);
        setReplayViewVisible(false);
        hideSeeMore();
    }

    public void resumeIfPaused() {
        if (commonVideoView != null && !commonVideoView.isPlaying()) {
            // togglePlayPause comes from the base class; the icon is then set from the player's
            // reported state rather than assumed.
            togglePlayPause();
            setPlayStatus(commonVideoView.isPlaying());
        }
    }

    public void pauseIfPlaying() {
        if (commonVideoView != null && commonVideoView.isPlaying()) {
            togglePlayPause();
            setPlayStatus(commonVideoView.isPlaying());
        }
    }

    /**
     * Unlocks so the ended video's controls are usable, shows replay in place of the start buttons
     * and keeps the controller shown.
     */
    public void onPlayComplete() {
        setReplayViewVisible(true);
        setVideoLockState(false);
        showControllerAfterPause();
    }

    public void resetPlayerHelper() {
        // Saves the current play record through the delegate; onClarityChanged calls this before
        // reloading the path.
        playerHelper.savePlayRecord();
    }

    public void refreshPlayerHelper() {
        // Clears the record only through the PlayRecordDelegate type, which is what the
        // constructor creates.
        if (playerHelper instanceof PlayRecordDelegate) {
            ((PlayRecordDelegate) playerHelper).clearPlayRecord();
        }
    }

    /**
     * 播放下一个视频按钮是否可见
     */
    public void setPlayNextButtonVisible(boolean visible) {
        if (visible) {
            horizontalNextButton.setVisibility(VISIBLE);
        } else {
            horizontalNextButton.setVisibility(GONE);
        }
    }

    /**
     * 当前正在播放的视频
     */
    public int getCurrentPlayListIndex() {
        return playListController.getCurrentPlayPosition();
    }

    /**
     * 重新设置当前播放的视频
     */
    public void setPlayVideoByPos(int playPosition) {
        // Moves the list cursor before loading, because setPlayVideoPath always reads the current
        // item; the right panel is closed afterwards.
        playListController.setCurrentPlayPosition(playPosition);
        setPlayVideoPath(true);
        setRightViewVisible(false);
    }

    public void updateNetSpeed() {
        definitionTextView.setVisibility(GONE);
    }

    /**
     * The single load path used by replay, retry, continue-on-mobile, clarity change and list
     * selection. It does nothing when there is no current item. The URL is chosen from the saved
     * definition setting before anything else.
     */
    public void setPlayVideoPath(boolean isShowLoading) {
        CSProPlayListItem playItem = playListController.getCurrentPlayItem();
        if (playItem != null) {
            String videoUrl = playItem.getPlayVideoUrl(PrefStore.getInstance().getPlayerVideoSetting());
            resetPlaybackViews();
            // 移动网络下播放在线视频，提醒用户是否继续播放
            if (contentLayout != null && NetworkUtils.isMobileNetwork(getContext()) && urlType(videoUrl) != 1 &&
                    !PrefStore.getInstance().isAllowMobileNetPlay()) {
                showMobileNetNotice();
                return;
            }
            titleView.setText(playItem.getName());
            startPlayTime = System.currentTimeMillis();
            applyStartPosition();
            // Reuses the existing TimeKeeper by resetting it and giving it a fresh bean for the
            // item's chapter id; one is created only on the first load.
            TimeKeeper timeKeeper = getTimeKeeper();
            if (timeKeeper == null) {
                // 新建时间回调对象
                TimeKeeper newTimeKeeper = new TimeKeeper(createTimeKeeperBean(playItem.getChapterId()));
                setTimeKeeper(newTimeKeeper);
            } else {
                LogHelper.info("CSProMediaController-setPlayVideoPath",
                        " timeKeeper.reset()---------");
                timeKeeper.reset();
                timeKeeper.setTimeKeeperBean(createTimeKeeperBean(playItem.getChapterId()));
            }
            hideController();
            // The URL is recorded before playback starts, so getCurPlayUrl reflects the requested
            // path even before it is prepared.
            currentPlayUrl = videoUrl;
            commonVideoView.setVideoPath(videoUrl);
            // The prepared listener draws this video's paragraph markers. currentParagraph is
            // cleared so the first paragraph of the new video is reported.
            commonVideoView.setOnPreparedListener(preparedListener);
            currentParagraph = null;
            // 按实际播放地址更新清晰度文字
            int definition = playItem.getVideoDefinitionByUrl(videoUrl);
            // Only positive values update the label; otherwise the previous definition text stays.
            if (definition > 0) {
                setCurrentPlayDefinitionViewText(definition);
            }
            // Reapplies the saved rate, so the new video plays at the chosen speed.
            updateSpeedText();
            if (isShowLoading) {
                showLoadingView();
            }
        }
    }

    /**
     * 获取当前播放地址
     */
    public String getCurPlayUrl() {
        return currentPlayUrl;
    }

    public void setOnBottomBarClickListener(BottomBarClickListener bottomBarListener) {
        this.bottomBarListener = bottomBarListener;
    }

    public void setOnTopToolbarClickListener(TopToolbarClickListener topToolbarListener) {
        this.topToolbarListener = topToolbarListener;
    }

    public void setOnCastViewClickListener(CourseDetailMediaController.CastClickListener castListener) {
        this.castListener = castListener;
    }

    public void setBulletQuestionListener(BulletQuestionListener bulletQuestionListener) {
        this.bulletQuestionListener = bulletQuestionListener;
    }

    public void setSeeMoreClickListener(View.OnClickListener seeMoreClickListener) {
        this.seeMoreClickListener = seeMoreClickListener;
    }

    /**
     * Opening the panel fades the QR code out. Closing it hides all three sub-panels and fades the
     * code back in unless its countdown has expired.
     */
    protected void setRightViewVisible(boolean isRightViewVisible) {
        if (isRightViewVisible) {
            rightLayout.setVisibility(VISIBLE);
            fadeOutQrCode();
        } else {
            rightLayout.setVisibility(GONE);
            if (speedRootView != null) {
                speedRootView.setVisibility(GONE);
            }
            if (definitionRootView != null) {
                definitionRootView.setVisibility(GONE);
            }
            if (rightRootView != null) {
                rightRootView.setVisibility(GONE);
            }
            if (!qrCodeExpired) {
                fadeInQrCode();
            }
        }
    }

    public void setPlayList(ArrayList<CSProPlayListItem> list) {
        this.playListController.setPlayList(list);
        // The adapter refresh runs only when one exists; homework visibility is then recomputed
        // from the current item of the new list.
        if (playListAdapter != null) {
            playListAdapter.setData(list);
            playListAdapter.notifyDataSetChanged();
        }
        updateHomeworkVisibility();
    }

    public List<CSProPlayListItem> getPlayList() {
        return playListController.getPlayList();
    }

    public CSProPlayListItem getCurrentPlayListItem() {
        return playListController.getCurrentPlayItem();
    }

    /**
     * Returns 0 when there is no video view; the same fallback applies to getDuration.
     */
    public long getCurrentPosition() {
        if (commonVideoView != null) {
            return commonVideoView.getCurrentPosition();
        }
        return 0;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    @Override
    public IVideoPlayer getVideoPlayer() {
        return commonVideoView != null ? commonVideoView.getMediaPlayer() : null;
    }

    public long getDuration() {
        if (commonVideoView != null) {
            return commonVideoView.getDuration();
        }
        return 0;
    }

    @Override
    protected void onPositionUpdated(long position) {
        // Writes only the label for the current orientation; the other label is not touched until
        // an update arrives in that orientation.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            horizontalCurrentTimeView.setText(StringUtils.generateTime(position));
        } else {
            portraitCurrentTimeView.setText(StringUtils.generateTime(position));
        }
    }

    @Override
    protected void setTotalDuration(long duration) {
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            horizontalTotalTimeView.setText(StringUtils.generateTime(duration));
        } else {
            portraitTotalTimeView.setText(StringUtils.generateTime(duration));
        }
    }

    /**
     * 创建时间回调对象
     *
     * @param lessonId 课程id
     */
    private TimeKeeperBean createTimeKeeperBean(int lessonId) {
        TimeKeeperBean timeKeeperBean = new TimeKeeperBean();
        timeKeeperBean.setCurrentPosition(0);
        timeKeeperBean.setTotalPlayTime(0);
        // 设置课程id
        timeKeeperBean.setLessonId(lessonId);
        return timeKeeperBean;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Most branches only forward to an optional listener and do
        // nothing when none is set.
        int id = v.getId();
        if (id == R.id.btn_toggle_screen) {
            // In landscape the lock is released before the host rotates. In portrait the lock
            // checkbox is created again if it is missing.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVideoLockState(false);
            } else if (lockCheckBox == null) {
                initLockCheckBox();
            }
            if (eventListener != null) {
                eventListener.onToggleScreenClick();
            }
        } else if (id == R.id.tv_horizontal_controller_speed) {
            // Hides the lock button and clears any open sub-panel by closing and then reopening
            // the right panel. The speed panel is built once, its root found by id after adding
            // it, and its selection preset from the saved rate index.
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            if (speedRootView == null) {
                BaseVideoPlaySpeedView speedPanel = new CourseVideoPlaySpeedView(context);
                rightLayout.addView(speedPanel);
                speedPanel.setOnCourseVideoSpeedItemClickListener(new BaseVideoPlaySpeedView.OnSpeedItemClickListener() {
                    @Override
                    public void onSpeedItemClick(float speed, String speedText) {
                        onSpeedSelected(speed, speedText);
                    }
                });
                speedPanel.setCurrentSelectedView(PrefStore.getInstance().getPlayerVideoRate());
                speedRootView = rightLayout.findViewById(R.id.course_horizontal_video_speed_root_view);
            }
            speedRootView.setVisibility(VISIBLE);
        } else if (id == R.id.tv_horizontal_controller_definition) {
            setLockedRightLayoutVisible(false);
            setRightViewVisible(false);
            setRightViewVisible(true);
            if (definitionRootView == null) {
                definitionView = new CourseVideoDefinitionView(context);
                rightLayout.addView(definitionView);
                definitionView.setOnCourseVideoDefinitionClickListener(new CourseVideoDefinitionView.DefinitionSelectListener() {
                    @Override
                    public void onDefinitionSelected(int definition) {
                        onClarityChanged(definition);
                    }
                });
                definitionRootView = rightLayout.findViewById(R.id.course_horizontal_definition_root_view);
            }
            // Definition URLs for settings 1, 2 and 3 are pushed on every open, since the current
            // item can change between opens.
            if (definitionView != null && playListController.getCurrentPlayItem() != null) {
                definitionView.setDefinitionUrls(playListController.getCurrentPlayItem().getVideoUrlByDefinition(1),
                        playListController.getCurrentPlayItem().getVideoUrlByDefinition(2),
                        playListController.getCurrentPlayItem().getVideoUrlByDefinition(3),
                        PrefStore.getInstance().getPlayerVideoSetting());
            }
            definitionRootView.setVisibility(VISIBLE);
        } else if (id == R.id.chk_horizontal_controller_videos) {
            if (bottomBarListener != null) {
                bottomBarListener.onVideosClick(v);
            }
        } else if (id == R.id.chk_horizontal_controller_start || id == R.id.icon_portrait_pause_btn) {
            togglePlayPause();
        } else if (id == R.id.chk_horizontal_controller_next_lesson) {
            playNextLesson();
        } else if (id == R.id.icon_video_controller_back_img) {
            if (eventListener != null) {
                eventListener.onBackClick();
            }
        } else if (id == R.id.portrait_controller_replay_view || id == R.id.horizontal_controller_replay_view) {
            // Reloading the path restarts the item from applyStartPosition's choice and hides the
            // replay buttons through resetPlaybackViews.
            setPlayVideoPath(true);
        } else if (id == R.id.btn_see_more) {
            if (seeMoreClickListener != null) {
                seeMoreClickListener.onClick(v);
            }
        } else if (id == R.id.text_nex_task) {
            if (eventListener != null) {
                eventListener.onNextTask();
            }
        } else if (id == R.id.text_faq_question) {
            if (eventListener != null) {
                eventListener.onFaqClick();
            }
        } else if (id == R.id.tv_horizontal_controller_evaluate) {
            if (eventListener != null) {
                eventListener.onEvaluate();
            }
        } else if (id == R.id.icon_portrait_controller_cast) {
            if (castListener != null) {
                castListener.onCastViewClicked(v);
            }
        } else if (id == R.id.icon_portrait_controller_download) {
            if (topToolbarListener != null) {
                topToolbarListener.onDownloadClick(v);
            }
        } else if (id == R.id.icon_portrait_controller_more) {
            if (topToolbarListener != null) {
                topToolbarListener.onMoreClick(v);
            }
        } else if (id == R.id.tv_horizontal_controller_homework) {
            if (bottomBarListener != null) {
                bottomBarListener.onHomeworkClick(v);
            }
        } else if (id == R.id.v_horizontal_barrage_click) {
            toggleBarrage(barrageIcon);
            setBarrageVisibility(sendMessageView, pcSendHorizontal);
        } else if (id == R.id.v_pc_send_horizontal) {
            // A send tap is ignored while barrage is closed in PlayerPrefs; barrageListener comes
            // from the base class.
            if (!PlayerPrefs.isBarrageOpen(context)) {
                return;
            }
            if (barrageListener != null) {
                barrageListener.onPlayerEvent();
            }
            setBarrageVisibility(sendMessageView, pcSendHorizontal);
        } else if (id == R.id.icon_horizontal_top_play_window) {
            if (bottomBarListener != null) {
                bottomBarListener.onFullscreenWindowClick();
            }
        }
    }

    @Override
    public boolean performClick() {
        // A tap under an overlay is consumed without the base behavior. An open right panel is
        // closed instead of toggling the controls.
        if (isOverlayVisible()) {
            return false;
        }
        if (rightLayout.getVisibility() == VISIBLE) {
            setRightViewVisible(false);
            return false;
        }
        return super.performClick();
    }

    @Override
    protected void performDoubleClick() {
        // Double taps toggle playback in the base class; the icons are then refreshed from the
        // player's state.
        if (!isOverlayVisible()) {
            super.performDoubleClick();
            setPlayStatus(commonVideoView.isPlaying());
        }
    }

    @Override
    public void show() {
        // Keeps the controller hidden in picture-in-picture mode.
        if (inPictureInPicture) {
            return;
        }
        super.show();
    }

    @Override
    protected void onSeekBarTouchEnd() {
        // Ending a seek drag removes the replay button, since playback is no longer at the end,
        // and hides the controller.
        setReplayViewVisible(false);
        this.hide();
    }

    /**
     * 设置重播按钮是否可见
     *
     * @param flag 重播按钮是否可见
     */
    public void setReplayViewVisible(boolean flag) {
        // The horizontal start button uses INVISIBLE to keep its slot in the bar, while the
        // portrait pause button uses GONE.
        if (flag) {
            horizontalReplayView.setVisibility(VISIBLE);
            horizontalStartButton.setVisibility(INVISIBLE);
            portraitReplayView.setVisibility(VISIBLE);
            portraitPauseButton.setVisibility(GONE);
        } else {
            horizontalStartButton.setVisibility(VISIBLE);
            horizontalReplayView.setVisibility(INVISIBLE);
            portraitPauseButton.setVisibility(VISIBLE);
            portraitReplayView.setVisibility(GONE);
        }
    }

    /**
     * Maps the label to a saved index 0–5, which updateSpeedText later uses as an index into
     * SPEED_TITLES and SPEED_VALUES. For example, "1.5X" gives index 4. An unknown label logs no
     * event and saves index 1.
     */
    public void onSpeedSelected(float speed, String speedText) {
        // Read before setRate, so the change event below records the old and new rate.
        float beforeSpeed = commonVideoView.getCurrentPlayRate(); // 播放前速度埋点
        int speedIndex;
        switch (speedText) {
            case "0.8X":
                speedIndex = 0;
                break;
            case "1.0X":
                speedIndex = 1;
                break;
            case "1.2X":
                speedIndex = 2;
                break;
            case "1.3X":
                speedIndex = 3;
                break;
            case "1.5X":
                speedIndex = 4;
                break;
            case "2.0X":
                speedIndex = 5;
                break;
            default:
                speedIndex = -1;
                break;
        }
        switch (speedIndex) {
            case 0:
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click0.8x");
                break;
            case 1:
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.0x");
                break;
            case 2:
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.2x");
                break;
            case 3:
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.3x");
                break;
            case 4:
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.5x");
                break;
            case 5:
                StatAgent2.onEvent(getContext(), "FullScreen_SpeedPlayback_click2.0x");
                break;
            default:
                speedIndex = 1;
        }
        // The rate is saved and applied, the panel closed, an immediate upload triggered, and the
        // before/after change recorded.
        PrefStore.getInstance().setPlayerVideoRate(speedIndex);
        commonVideoView.setRate(speed);
        speedView.setText(speedText);
        setRightViewVisible(false);
        if (eventListener != null) {
            eventListener.onUploadByIntervalHandler();
        } // 发起轮询请求上传数据
        onStatEventByStatus("播放速度切换", String.valueOf(beforeSpeed),
                String.valueOf(speed));
    }

    public void onClarityChanged(int definition) {
        // The previous setting is read before it is overwritten, so the change event gets both
        // labels; for example, going from 2 to 3 logs the labels for 2 and 3.
        int lastClarity = PrefStore.getInstance().getPlayerVideoSetting();
        setCurrentPlayDefinitionViewText(definition);
        PrefStore.getInstance().setPlayerVideoSetting(definition);
        clarity = definition;
        switch (definition) {
            case 1:
                StatAgent2.onEvent(getContext(), "FullScreen_VideoResolution_clickUltra");
                break;
            case 2:
                StatAgent2.onEvent(getContext(), "FullScreen_VideoResolution_clickHD");
                break;
            case 3:
                StatAgent2.onEvent(getContext(), "FullScreen_VideoResolution_clickSD");
                break;
        }
        int curClarity = clarity;
        onStatEventByStatus("清晰度切换", clarityLabel(lastClarity),
                clarityLabel(curClarity));
        // 切换清晰度时手动保存一次播放记录
        resetPlayerHelper();
        setPlayVideoPath(false);
        setRightViewVisible(false);
    }

    public boolean isLocalPath(String playUrl) {
        return !TextUtils.isEmpty(playUrl) && !playUrl.startsWith("http");
    }

    @Override
    protected void handleControllerMessage(CommonVideoController controller, Message msg) {
        // The base class handles every message first; these cases add behavior for this
        // controller's own ids.
        super.handleControllerMessage(controller, msg);
        switch (msg.what) {
            case MSG_UPLOAD_BY_INTERVAL: {
                // The next tick is scheduled only when connected and a listener exists; otherwise
                // the loop ends until scheduleUploadMessage starts it again.
                if (NetworkUtils.isNetworkConnected(context)) {
                    if (eventListener != null) {
                        eventListener.onUploadByIntervalHandler();
                        handler.sendSignalMessageDelayed(handler.obtainMessage(MSG_UPLOAD_BY_INTERVAL),
                                UPLOAD_INTERVAL_MS);
                    }
                }
                break;
            }
            case MSG_VIDEO_COMPLETED: {
                if (eventListener != null) {
                    eventListener.onVideoCompleted();
                }
                break;
            }
            case MSG_HOMEWORK_TIPS_DISMISS: {
                dismissHomeworkTipsView();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the QR countdown and removes every pending handler message, including the upload
        // loop and the tip auto-dismiss.
        super.onDestroy();
        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Base hook run on each progress update. It checks for a paragraph change, shows a pending QR
     * code once the position reaches second 25, and forwards the position to the host.
     */
    @Override
    protected long getPlayerPosition() {
        long position = super.getPlayerPosition();
        showParagraphForTime(position);
        Log.d(TAG, "preformUpdateProgress: " + position + "/" + qrCodeRequested + "/" + qrCodeUrl);
        // For example, 25480 ms gives 25 and matches. Clearing qrCodeRequested stops the next
        // updates within that second from showing it again, and the stored show count is increased
        // by one.
        if (position / 1000 == QR_TRIGGER_SECOND && qrCodeRequested && !TextUtils.isEmpty(qrCodeUrl)) {
            int showCount = PlayerPrefs.getQrCodeShowCount(context, qrCodeShowCount);
            PlayerPrefs.setQrCodeShowCount(context, qrCodeShowCount, showCount + 1);
            showQrCodeOverlay();
            qrCodeRequested = false;
        }
        if (eventListener != null) {
            eventListener.onProgress(position);
        }
        return position;
    }

    public void setOnEventListener(PlayerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Only 1 and 3 are explicit; 2 and every unknown value fall to the default label.
     */
    private String clarityLabel(int clarity) {
        String label;
        switch (clarity) {
            case 1:
                label = "超清";
                break;
            case 3:
                label = "标准";
                break;
            default:
                label = "高清";
                break;
        }
        return label;
    }

    /**
     * Defaults to index 1; a saved value outside 0–5 also falls back to index 1. Besides the
     * label, it applies the rate to the video view, both at construction and on each load.
     */
    private void updateSpeedText() {
        int speedSetting = PrefStore.getInstance().getPlayerVideoRate();
        String tipText = BaseVideoPlaySpeedView.SPEED_TITLES[1];
        float speed = BaseVideoPlaySpeedView.SPEED_VALUES[1];
        switch (speedSetting) {
            case 0: {
                tipText = BaseVideoPlaySpeedView.SPEED_TITLES[0];
                speed = BaseVideoPlaySpeedView.SPEED_VALUES[0];
                break;
            }
            case 1: {
                tipText = BaseVideoPlaySpeedView.SPEED_TITLES[1];
                speed = BaseVideoPlaySpeedView.SPEED_VALUES[1];
                break;
            }
            case 2: {
                tipText = BaseVideoPlaySpeedView.SPEED_TITLES[2];
                speed = BaseVideoPlaySpeedView.SPEED_VALUES[2];
                break;
            }
            case 3: {
                tipText = BaseVideoPlaySpeedView.SPEED_TITLES[3];
                speed = BaseVideoPlaySpeedView.SPEED_VALUES[3];
                break;
            }
            case 4: {
                tipText = BaseVideoPlaySpeedView.SPEED_TITLES[4];
                speed = BaseVideoPlaySpeedView.SPEED_VALUES[4];
                break;
            }
            case 5: {
                tipText = BaseVideoPlaySpeedView.SPEED_TITLES[5];
                speed = BaseVideoPlaySpeedView.SPEED_VALUES[5];
                break;
            }
        }
        commonVideoView.setRate(speed);
        speedView.setText(tipText);
    }

    private void updateDefinitionText() {
        clarity = PrefStore.getInstance().getPlayerVideoSetting();
        setCurrentPlayDefinitionViewText(clarity);
    }

    /**
     * Values other than 1–3 leave the current text unchanged.
     */
    private void setCurrentPlayDefinitionViewText(int definition) {
        switch (definition) {
            case 1:
                definitionTextView.setText("超清");
                break;
            case 2:
                definitionTextView.setText("高清");
                break;
            case 3:
                definitionTextView.setText("标清");
                break;
        }
    }

    /**
     * Measures the popup content first, since it has not been shown yet and has no measured size.
     * showAsDropDown places it below the anchor, so the negative yOff lifts it above. For example,
     * with a 20 px anchor, 200×60 content and 2 dp = 6 px, xOff = (20-200)/2 = -90 and yOff =
     * -(60+20+6) = -86.
     */
    public void showHomeworkTipsView(View v) {
        paragraphTipsWindow.getContentView().measure(
                measureSpecFor(paragraphTipsWindow.getWidth()), measureSpecFor(paragraphTipsWindow.getHeight()));
        int xOff = (v.getWidth() - paragraphTipsWindow.getContentView().getMeasuredWidth()) / 2;
        int yOff = -(paragraphTipsWindow.getContentView().getMeasuredHeight() + v.getHeight() +
                DensityUtils.dpToPx(getContext(), 2.0F));
        PopupWindowCompat.showAsDropDown(paragraphTipsWindow, v, xOff, yOff, Gravity.START);
        // Posts an auto-dismiss after 3 s; tapping the tip dismisses it sooner.
        handler.sendSignalMessageDelayed(handler.obtainMessage(MSG_HOMEWORK_TIPS_DISMISS), 3000);
    }

    public void dismissHomeworkTipsView() {
        // Skipped while this view is detached from a window.
        if (getWindowToken() != null) {
            paragraphTipsWindow.dismiss();
        }
    }

    public void setStartPosition(long startPosition) {
        if (commonVideoView != null) {
            commonVideoView.setPosition(startPosition);
        }
    }

    /**
     * Sizes a square from a 16:9 height of the screen width, and only while the image is visible.
     * For example, a 1080 px width gives 607 px, so the small size is 151 and the large is 242
     * (integer division).
     */
    public void setQrCodeImageHeight(boolean isSmall) {
        if (qrCodeImageView != null && qrCodeImageView.getVisibility() == VISIBLE) {
            // 按 16:9 计算视频区域高度
            int videoHeight = DensityUtils.getScreenWidth(context) * 9 / 16;
            if (videoHeight > 0) {
                ViewGroup.LayoutParams layoutParams = qrCodeImageView.getLayoutParams();
                if (layoutParams != null) {
                    if (isSmall) {
                        layoutParams.width = layoutParams.height = videoHeight * 1 / 4;
                    } else {
                        layoutParams.width = layoutParams.height = videoHeight * 2 / 5;
                    }
                    qrCodeImageView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public void setQrCodeImageUrl(String qrCodeUrl) {
        // Arms a single display; getPlayerPosition shows it when playback reaches the trigger
        // second.
        this.qrCodeUrl = qrCodeUrl;
        qrCodeRequested = true;
    }

    private void updateHomeworkVisibility() {
        CSProPlayListItem playItem = getCurrentPlayListItem();
        // Uses the same point-id test as showCompletionView.
        if (playItem != null && playItem.hasPointIds()) {
            homeworkView.setVisibility(VISIBLE);
        } else {
            homeworkView.setVisibility(GONE);
        }
    }

    public void startNetSpeedRefresh() {
        // Cancels the countdown and hides the code at once. qrCodeExpired is left unchanged, so
        // closing the right panel later can fade the code in again.
        if (qrCodeTimer != null) {
            qrCodeTimer.cancel();
            qrCodeTimer = null;
        }
        qrCodeImageView.setVisibility(GONE);
    }

    /**
     * Does nothing when the total is not positive, which keeps the old markers. Otherwise it
     * builds a new tips window and clears old markers and the map before adding each paragraph.
     */
    public void showParagraphPoints(List<CSProParagraphInfo> paragraphInfos, long total, View.OnClickListener listener) {
        if (total <= 0) {
            return;
        }
        paragraphTipsWindow = new VideoParagraphTipsWindow(getContext());
        paragraphTipsWindow.setOnTipsClickListener(listener);
        paragraphContainer.removeAllViews();
        int width = DensityUtils.getScreenWidth(getContext());
        if (paragraphInfos != null) {
            paragraphMap.clear();
            for (int i = 0; i < paragraphInfos.size(); i++) {
                CSProParagraphInfo paragraphInfo = paragraphInfos.get(i);
                // 构建秒数到章节的映射
                if (paragraphInfo.getEndPoint() > 0) {
                    // Maps every second from start to end inclusive; when end is not positive,
                    // only the start second is mapped. A paragraph later in the list overwrites
                    // earlier ones for overlapping seconds.
                    for (int j = paragraphInfo.getStartPoint(); j <= paragraphInfo.getEndPoint(); j++) {
                        paragraphMap.put(j, paragraphInfo);
                    }
                } else {
                    paragraphMap.put(paragraphInfo.getStartPoint(), paragraphInfo);
                }

                ImageView chapterPoint = (ImageView) LayoutInflater.from(getContext()).inflate(
                        R.layout.cspro_layout_paragraph_point_view, null);
                int pointWidth = getResources().getDimensionPixelSize(R.dimen.cspro_paragraph_point_view_width);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        pointWidth,
                        getResources().getDimensionPixelSize(R.dimen.cspro_paragraph_point_parent_view_height));
                // Marker left edge = startSeconds × screen width × 1000 / total ms. For example,
                // with start 120, width 1080 and total 600000 ms, it is 216 px.
                float startOffset = paragraphInfo.getStartPoint() * width * 1000L;
                float totalDuration = total;
                layoutParams.leftMargin = (int) (startOffset / totalDuration);
                paragraphContainer.addView(chapterPoint, layoutParams);
                chapterPoint.setTag(paragraphInfo);
                chapterPoint.setOnClickListener(v -> showParagraphTip((CSProParagraphInfo) v.getTag(), chapterPoint));
                // A range segment is added only when end is after start. It starts one point width
                // to the right and is one point width shorter; for example, 120–180 s gives 108 px
                // minus the point width.
                if (paragraphInfo.getEndPoint() > 0 && paragraphInfo.getEndPoint() - paragraphInfo.getStartPoint() > 0) {
                    ImageView durationPoint = (ImageView) LayoutInflater.from(getContext()).inflate(
                            R.layout.cspro_layout_paragraph_point_view, null);
                    durationPoint.setImageResource(0);
                    int dWidth = (int) ((paragraphInfo.getEndPoint() - paragraphInfo.getStartPoint()) * 1000f / totalDuration * width) - pointWidth;
                    FrameLayout.LayoutParams sectionParams = new FrameLayout.LayoutParams(dWidth,
                            getResources().getDimensionPixelSize(R.dimen.cspro_paragraph_point_parent_view_height));
                    sectionParams.leftMargin = (int) (paragraphInfo.getStartPoint() * width * 1000L / totalDuration) +
                            pointWidth;
                    paragraphContainer.addView(durationPoint, sectionParams);
                    durationPoint.setTag(paragraphInfo);
                    // Tapping the segment anchors the tip on the paragraph's start point, not on
                    // the segment.
                    durationPoint.setOnClickListener(v -> showParagraphTip((CSProParagraphInfo) v.getTag(), chapterPoint));
                }
            }
        }
    }

    private void showParagraphTip(CSProParagraphInfo paragraphInfo, View anchorView) {
        // Tags the tip title with the paragraph so the popup's click listener can read it back.
        paragraphTipsWindow.getTitleView().setTag(paragraphInfo);
        paragraphTipsWindow.showTips(paragraphInfo.getName());
        showHomeworkTipsView(anchorView);
    }

    @Override
    protected void onSeekApplied(long seekTo) {
        super.onSeekApplied(seekTo);
        // After any seek the paragraph at the new position is reported again, even if it is the
        // one reported before.
        currentParagraph = null;
    }

    /**
     * Same second lookup and id comparison as showParagraphForTime, but it does not require
     * playback and has no side effects.
     */
    public boolean hasParagraphAt(long time) {
        if (paragraphMap.size() > 0) {
            int seconds = Math.round(time / 1000);
            CSProParagraphInfo prevParagraphInfo = currentParagraph;
            if (paragraphMap.containsKey(seconds)) {
                CSProParagraphInfo paragraphInfo = paragraphMap.get(seconds);
                if (prevParagraphInfo == null || prevParagraphInfo.getId() != paragraphInfo.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onParagraphSelected(CSProParagraphInfo paragraphInfo, boolean clickedByUser) {
        // In picture-in-picture the paragraph is still reported but not stored, so
        // showParagraphForTime keeps reporting it on later ticks while inside it.
        if (!inPictureInPicture) {
            currentParagraph = paragraphInfo;
        }
        if (eventListener != null) {
            eventListener.onParagraphClick(paragraphInfo, clickedByUser);
        }
    }

    /**
     * Callbacks to the hosting screen; each call made from this class checks that a listener is
     * set first.
     */
    public interface PlayerEventListener {
        void onBackClick();

        void onToggleScreenClick();

        void onDefinitionChanged(int definition);

        void onClarityPicked(int definition);

        void onHomeworkEnter();

        void onNextTask();

        /**
         * needPlay receives true when the user picked the paragraph from the tip popup and false
         * when playback reached it.
         */
        void onParagraphClick(CSProParagraphInfo paragraphInfo, boolean needPlay);

        void onUploadByIntervalHandler();

        void onFaqClick();

        void onEvaluate();

        void onVideoCompleted();

        void onProgress(long progress);

        void onLockStateChanged(boolean isChecked);
    }

    /**
     * Bottom-bar actions forwarded to the host; the next and previous lesson calls come from
     * playNextLesson and playPreviousLesson.
     */
    public interface BottomBarClickListener {
        void onVideosClick(View videosListView);

        void onHomeworkClick(View v);

        void onNextLesson();

        void onPreviousLesson();

        void onFullscreenWindowClick();
    }

    /**
     * Top-toolbar download and more-button taps, each forwarded with the tapped view.
     */
    public interface TopToolbarClickListener {
        void onDownloadClick(View v);

        void onMoreClick(View v);
    }

    public interface BulletQuestionListener {
        void onBulletQuestionToggled(boolean isChecked);
    }
}
