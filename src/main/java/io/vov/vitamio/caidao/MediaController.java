/*
 * Three runnables on the view's own message queue drive the controller over time. mHideRunnable
 * hides the bars 5 s after the last show. mProgressRunnable refreshes the position every second
 * and reposts itself only while the video plays. mUploadRunnable calls the screen's upload hook
 * every two minutes. The screen supplies the VideoView and three listeners through setters, and
 * every path checks them for null first. onDestroy removes all three runnables.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlanex.android.player.R;
import com.velrono.data.server.entity.Paragraph;

import java.util.List;
import java.util.Locale;

import base.IVideoPlayer;
import io.vov.vitamio.widget.IVideoTipsBehavior;
import io.vov.vitamio.widget.VideoView;

/**
 * The video player's control layer over the Vitamio video view (act_video_player): title and
 * actions on top, play/pause, progress, next, speed, definition and play list below, the tips layer
 * (loading, no network, gesture adjustments), key-point markers, paragraph homework points on the
 * progress bar, the lecture notes and the pause tips that lead into the next video or the homework.
 * Taps show and hide the bars; drags change brightness, volume and position (BaseMediaController).
 */
public class MediaController extends BaseMediaController implements IVideoPlayer.OnBufferingUpdateListener {
    /**
     * Each show() restarts this delay, so repeated taps or drags keep the bars up.
     */
    private static final long SHOW_TIMEOUT = 5000L;
    /**
     * This is also how often the paragraph homework listener is asked whether to prompt.
     */
    private static final long PROGRESS_INTERVAL = 1000L;
    /** How often the play log goes up while a video plays. */
    private static final long UPLOAD_INTERVAL = 120000L;
    /**
     * The speed button steps through these in order and wraps from the last back to the first:
     * index 3 becomes (3 + 1) % 4 = 0, that is 2.0 back to 1.0.
     */
    private static final float[] RATES = {1.0f, 1.25f, 1.5f, 2.0f};

    /**
     * mPauseTipsType remembers which pause tip is open, because one confirm button serves all
     * three and must call the matching dismiss callback.
     */
    private static final int TIPS_NONE = 0;
    private static final int TIPS_ENTER_VIDEO = 1;
    private static final int TIPS_NEXT_VIDEO = 2;
    private static final int TIPS_ENTER_HOMEWORK = 3;

    private VideoView mVideoView;
    private OnClickListener mMCOnClickListener;
    private VideoPauseTipsViewEvent mVideoPauseTipsViewEvent;
    private ParagraphHomeworkListener mParagraphHomeworkListener;

    private View mTopBar;
    private View mBottomBar;
    private TextView mTitle;
    private View mModeView;
    private View mKeyPointsBtn;
    private View mQuestionBtn;
    private View mDownloadBtn;
    private TextView mPower;
    private ImageView mPlayPause;
    private View mNextBtn;
    private SeekBar mSeekBar;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private TextView mSpeed;
    private TextView mDefinition;
    private View mPlayListBtn;
    private ListView mPlayList;
    private DefinitionView mDefinitionView;
    private LectureView mLectureView;
    private ControllerTipsView mTipsView;
    private FrameLayout mVideoTipsView;
    private FrameLayout mParagraphPoints;
    private View mPauseTips;
    private TextView mPauseTipsTitle;
    private TextView mPauseTipsContent;

    private boolean mShowing;
    /**
     * While the seek bar is being dragged, hide() and updateProgress() do nothing, so neither the
     * bars nor the thumb under the finger change.
     */
    private boolean mDragging;
    /**
     * This index into RATES backs both the speed label and getRate.
     */
    private int mRateIndex;
    private int mPauseTipsType = TIPS_NONE;
    /**
     * The flag makes startUploadVideoHandler post the upload loop only once.
     */
    private boolean mUploading;

    private final Runnable mHideRunnable = this::hide;

    /**
     * The chain stops on the first tick where the video is not playing; updatePausePlay(true) or
     * sendUpdataProgressMsg starts it again.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mVideoView != null && mVideoView.isPlaying()) {
                if (mParagraphHomeworkListener != null) {
                    mParagraphHomeworkListener.judeShowParagraphHomework();
                }
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * The loop keeps reposting until onDestroy removes it, and ticks that fall while the video is
     * paused call nothing.
     */
    private final Runnable mUploadRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMCOnClickListener != null && mVideoView != null && mVideoView.isPlaying()) {
                mMCOnClickListener.onUploadByIntervalHandler();
            }
            postDelayed(this, UPLOAD_INTERVAL);
        }
    };

    public MediaController(Context context) {
        super(context);
        initViews(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this view, so the findViewById calls below find its children;
        // every id must exist in that layout or the listeners below throw.
        LayoutInflater.from(context).inflate(R.layout.widget_media_controller, this, true);
        mTopBar = findViewById(R.id.rlyt_controller_top);
        mBottomBar = findViewById(R.id.rlyt_controller_bottom);
        mTitle = findViewById(R.id.tv_controller_title);
        mModeView = findViewById(R.id.llyt_mode_view);
        mKeyPointsBtn = findViewById(R.id.tv_key_points);
        mQuestionBtn = findViewById(R.id.tv_ask_question);
        mDownloadBtn = findViewById(R.id.tv_download);
        mPower = findViewById(R.id.tv_power);
        mPlayPause = findViewById(R.id.iv_play_pause);
        mNextBtn = findViewById(R.id.iv_next);
        mSeekBar = findViewById(R.id.sbar_controller);
        mCurrentTime = findViewById(R.id.tv_current_time);
        mTotalTime = findViewById(R.id.tv_total_time);
        mSpeed = findViewById(R.id.tv_speed);
        mDefinition = findViewById(R.id.tv_definition);
        mPlayListBtn = findViewById(R.id.tv_play_list);
        mPlayList = findViewById(R.id.lv_play_list);
        mDefinitionView = findViewById(R.id.definition_view);
        mLectureView = findViewById(R.id.lecture_view);
        mTipsView = findViewById(R.id.controller_tips_view);
        mVideoTipsView = findViewById(R.id.flyt_video_tips);
        mParagraphPoints = findViewById(R.id.flyt_paragraph_points);
        mPauseTips = findViewById(R.id.llyt_pause_tips);
        mPauseTipsTitle = findViewById(R.id.tv_pause_tips_title);
        mPauseTipsContent = findViewById(R.id.tv_pause_tips_content);
        // The label starts at the first rate, matching mRateIndex 0.
        mSpeed.setText(rateLabel(RATES[0]));

        // Taps on the controller surface toggle the bars.
        setOnClickListener(v -> {
            if (mShowing) {
                hide();
            } else {
                show();
            }
        });
        findViewById(R.id.iv_controller_back).setOnClickListener(v -> {
            if (mMCOnClickListener != null) {
                mMCOnClickListener.onBackClick(v);
            }
        });
        // show() after the toggle restarts the 5 s hide timer; the icon changes only through
        // updatePausePlay.
        mPlayPause.setOnClickListener(v -> {
            if (mVideoView == null) {
                return;
            }
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
            show();
        });
        mNextBtn.setOnClickListener(v -> {
            if (mMCOnClickListener != null) {
                mMCOnClickListener.onNextClick(v);
            }
        });
        mKeyPointsBtn.setOnClickListener(v -> {
            if (mMCOnClickListener != null) {
                mMCOnClickListener.onKeyPointsBtnClick(v);
            }
        });
        mQuestionBtn.setOnClickListener(v -> {
            // 0 lets the question be asked; the player answers -1 (with its own notice) otherwise
            if (mMCOnClickListener != null && mMCOnClickListener.onAskQuestionClick(v) == 0
                    && mParagraphHomeworkListener != null) {
                mParagraphHomeworkListener.onClickAskQuestion();
            }
        });
        mDownloadBtn.setOnClickListener(v -> {
            if (mMCOnClickListener != null) {
                // The download status decides which toast to show.
                showDownloadResult(mMCOnClickListener.onDownloadClick(v));
            }
        });
        findViewById(R.id.tv_feedback).setOnClickListener(v -> {
            if (mMCOnClickListener != null) {
                mMCOnClickListener.onClickFeedback();
            }
        });
        findViewById(R.id.tv_mode_video).setOnClickListener(v -> {
            if (mMCOnClickListener != null) {
                mMCOnClickListener.onVideoOrTextClick(v, true);
            }
        });
        findViewById(R.id.tv_mode_text).setOnClickListener(v -> {
            // Text mode opens the lecture view itself, but the video button leaves it visible, and
            // hideLectureView closes it.
            mLectureView.setVisibility(VISIBLE);
            if (mMCOnClickListener != null) {
                mMCOnClickListener.onVideoOrTextClick(v, false);
            }
        });
        // Each tap flips the play list between visible and gone.
        mPlayListBtn.setOnClickListener(v -> mPlayList.setVisibility(mPlayList.getVisibility() == VISIBLE ? GONE : VISIBLE));
        mSpeed.setOnClickListener(v -> {
            mRateIndex = (mRateIndex + 1) % RATES.length;
            mSpeed.setText(rateLabel(RATES[mRateIndex]));
            if (mVideoView != null) {
                mVideoView.setRate(RATES[mRateIndex]);
            }
        });
        mDefinition.setOnClickListener(v -> mDefinitionView.showOrHideDependence(v));
        // A pick closes the list, relabels the button, and then passes the chosen type to the
        // screen.
        mDefinitionView.setOnDefinitionClickListener(type -> {
            mDefinitionView.hide();
            mDefinition.setText(definitionLabel(type));
            if (mMCOnClickListener != null) {
                mMCOnClickListener.onDefinitionChanged(type);
            }
        });
        // Confirming clears the open tip and calls the dismiss callback for its type.
        findViewById(R.id.btn_pause_tips_confirm).setOnClickListener(v -> dismissPauseTips());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the time text here; updateProgress sets it when the bar
                // moves by code.
                if (fromUser) {
                    mCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Removing the pending hide keeps the bars visible through the whole drag.
                mDragging = true;
                removeCallbacks(mHideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared first so that the updateProgress inside show() is not
                // skipped.
                mDragging = false;
                if (mVideoView != null) {
                    mVideoView.seekTo(seekBar.getProgress());
                }
                show();
            }
        });
    }

    private String rateLabel(float rate) {
        // Float.toString gives labels such as 1.0X, 1.25X, 1.5X and 2.0X.
        return Float.toString(rate) + "X";
    }

    /**
     * Any type other than ultra or standard is labelled high.
     */
    private String definitionLabel(int type) {
        if (type == DefinitionView.DEF_ULTRA) {
            return getContext().getString(com.zaltenex.newclass.R.string.video_definition_ultra);
        } else if (type == DefinitionView.DEF_STANDARD) {
            return getContext().getString(com.zaltenex.newclass.R.string.video_definition_standard);
        }
        return getContext().getString(com.zaltenex.newclass.R.string.video_definition_high);
    }

    /** The player's answer to a download click: 0 started, 1 downloading, 2 done, 3 and 4 not allowed. */
    private void showDownloadResult(int status) {
        // Statuses other than 0 through 4, such as -1, show no toast.
        int message;
        switch (status) {
            case 0:
                message = com.zaltenex.newclass.R.string.video_download_started;
                break;
            case 1:
                message = com.zaltenex.newclass.R.string.video_download_running;
                break;
            case 2:
                message = com.zaltenex.newclass.R.string.video_download_done;
                break;
            case 3:
            case 4:
                message = com.zaltenex.newclass.R.string.video_download_not_allowed;
                break;
            default:
                return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Negative input counts as zero. For example, 65000 ms gives 01:05, and 3725000 ms, which is
     * 3725 s, gives 1:02:05 with minutes taken mod 60.
     */
    static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Called by the video view it controls. */
    public void setVideoView(VideoView videoView) {
        mVideoView = videoView;
    }

    public void setMCOnClickListener(OnClickListener listener) {
        mMCOnClickListener = listener;
    }

    public void setVideoPauseTipsViewEvent(VideoPauseTipsViewEvent event) {
        mVideoPauseTipsViewEvent = event;
    }

    public void setParagraphHomeworkListener(ParagraphHomeworkListener listener) {
        mParagraphHomeworkListener = listener;
    }

    public void setTipsNoNetListener(IVideoTipsBehavior.OnNoNetClickListener listener) {
        mTipsView.setOnNetDisconnectListener(listener);
    }

    public ControllerTipsView getTipsView() {
        return mTipsView;
    }

    public ViewGroup getVideoTipsView() {
        return mVideoTipsView;
    }

    public ListView getLv() {
        return mPlayList;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setPower(int percent) {
        mPower.setText(percent + "%");
    }

    /**
     * The bars show, the position is refreshed, and the hide timer starts again from 5 s.
     */
    public void show() {
        mShowing = true;
        mTopBar.setVisibility(VISIBLE);
        mBottomBar.setVisibility(VISIBLE);
        updateProgress();
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, SHOW_TIMEOUT);
    }

    /**
     * A hide during a drag is ignored, so an expired timer cannot close the bars under the finger;
     * hide also closes the play list and the definition list.
     */
    public void hide() {
        if (mDragging) {
            return;
        }
        mShowing = false;
        mTopBar.setVisibility(GONE);
        mBottomBar.setVisibility(GONE);
        mPlayList.setVisibility(GONE);
        mDefinitionView.hide();
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Removing before posting keeps at most one progress chain running, however often this is
     * called.
     */
    public void sendUpdataProgressMsg() {
        removeCallbacks(mProgressRunnable);
        post(mProgressRunnable);
    }

    /**
     * The seek bar works in milliseconds cast to int; while the duration is 0 or less, only the
     * current time text changes.
     */
    private void updateProgress() {
        if (mVideoView == null || mDragging) {
            return;
        }
        long position = mVideoView.getCurrentPosition();
        long duration = mVideoView.getDuration();
        if (duration > 0) {
            mSeekBar.setMax((int) duration);
            mSeekBar.setProgress((int) position);
            mTotalTime.setText(formatTime(duration));
        }
        mCurrentTime.setText(formatTime(position));
    }

    /**
     * Passing false does not stop the progress loop directly; the loop ends on its next tick
     * because the video no longer plays.
     */
    public void updatePausePlay(boolean playing) {
        mPlayPause.setImageResource(playing ? com.zaltenex.newclass.R.drawable.videov1_ic_pause
                : com.zaltenex.newclass.R.drawable.videov1_ic_play);
        mPlayPause.setContentDescription(getContext().getString(playing ? com.zaltenex.newclass.R.string.video_controller_pause
                : com.zaltenex.newclass.R.string.video_controller_play));
        if (playing) {
            sendUpdataProgressMsg();
        }
    }

    /**
     * After the first call nothing more is posted, so later calls do not speed up the uploads.
     */
    public void startUploadVideoHandler() {
        if (!mUploading) {
            mUploading = true;
            postDelayed(mUploadRunnable, UPLOAD_INTERVAL);
        }
    }

    /**
     * The duration goes to the base class and the seek bar, with a negative value clamped to 0;
     * the loading and no-network tips are cleared once the video is ready.
     */
    public void onPrepared(IVideoPlayer player) {
        long duration = player.getDuration();
        setTotalTime(duration);
        mSeekBar.setMax((int) Math.max(duration, 0));
        mTotalTime.setText(formatTime(duration));
        mTipsView.hideLoadingView();
        mTipsView.hideNoNetView();
        updatePausePlay(player.isPlaying());
    }

    /** The controller for the next video: position, times and paragraph points cleared. */
    public void reset() {
        // Clearing the secondary progress too keeps the previous video's buffered range from
        // showing.
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mCurrentTime.setText(formatTime(0));
        mTotalTime.setText(formatTime(0));
        updatePausePlay(false);
        clearParagrapHomeworPoints();
    }

    public void setTipsLoading() {
        mTipsView.showLoadingView();
    }

    /**
     * The no-network tip replaces the loading tip instead of stacking on it.
     */
    public void setTipsNoNet() {
        mTipsView.hideLoadingView();
        mTipsView.showNoNetView();
    }

    public void hideLoadingView() {
        mTipsView.hideLoadingView();
    }

    public void setDefinitionData(String ultra, String high, String standard, int current) {
        mDefinitionView.setData(ultra, high, standard, current);
        // The button label follows the current type, using the same mapping as a pick in the list.
        mDefinition.setText(definitionLabel(current));
    }

    public float getRate() {
        return RATES[mRateIndex];
    }

    /** The length of the video in whole seconds. */
    public int getCurrentVideoSecondsLength() {
        // Integer division drops the fraction, so 125900 ms gives 125.
        return mVideoView == null ? 0 : (int) (mVideoView.getDuration() / 1000L);
    }

    public void showKeyPointsBtn() {
        mKeyPointsBtn.setVisibility(VISIBLE);
    }

    public void hideKeyPointsBtn() {
        mKeyPointsBtn.setVisibility(GONE);
    }

    public void hideDownloadIcon() {
        mDownloadBtn.setVisibility(GONE);
    }

    public void hideQuestionBtn() {
        mQuestionBtn.setVisibility(GONE);
    }

    public void hideLlyModeView() {
        mModeView.setVisibility(GONE);
    }

    public void showPlayListBtn() {
        mPlayListBtn.setVisibility(VISIBLE);
    }

    public void hidePlayListBtn() {
        // Hiding the button also closes the list, so it cannot stay open without a way to close
        // it.
        mPlayListBtn.setVisibility(GONE);
        mPlayList.setVisibility(GONE);
    }

    public void showNextBtn() {
        mNextBtn.setVisibility(VISIBLE);
    }

    public void hideNextBtn() {
        mNextBtn.setVisibility(GONE);
    }

    /** The lecture notes of the lesson; an empty text shows the no-notes view. */
    public void setLectureContent(String content) {
        mLectureView.setContentViewByType(content, false);
    }

    public boolean isShowingLectureView() {
        return mLectureView.getVisibility() == VISIBLE;
    }

    public void hideLectureView() {
        mLectureView.setVisibility(GONE);
    }

    /**
     * Points are placed from the strip's width, which is 0 before layout; in that case, or with no
     * duration, the old points are cleared and none are drawn.
     */
    public void showParagraphHomeworkPoints(List<Paragraph> paragraphs, long durationMillis) {
        clearParagrapHomeworPoints();
        int width = mParagraphPoints.getWidth();
        if (durationMillis <= 0 || width <= 0) {
            return;
        }
        // The dots are square, with sides equal to the strip's layout height.
        int size = mParagraphPoints.getLayoutParams().height;
        for (final Paragraph paragraph : paragraphs) {
            View point = new View(getContext());
            point.setBackgroundResource(com.zaltenex.newclass.R.drawable.shape_circle_orag_bg);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            // The point is taken as seconds and scaled to milliseconds: 30 s in a 120000 ms video
            // on a 1000 px strip gives 30000 × 1000 / 120000 = 250 px, and a point at the very end
            // is capped at 1000 minus the dot size so the dot stays inside.
            params.leftMargin = (int) Math.min(width - size, paragraph.point * 1000L * width / durationMillis);
            // Each dot keeps its own paragraph for the click callback.
            point.setOnClickListener(v -> {
                if (mParagraphHomeworkListener != null) {
                    mParagraphHomeworkListener.onClickParhgraphHomework(paragraph);
                }
            });
            mParagraphPoints.addView(point, params);
        }
    }

    public void clearParagrapHomeworPoints() {
        mParagraphPoints.removeAllViews();
    }

    public void showEnterVideoTipsView(String title, String content) {
        showPauseTips(TIPS_ENTER_VIDEO, title, content);
    }

    public void showNextVideoTipsView(String title, String content) {
        showPauseTips(TIPS_NEXT_VIDEO, title, content);
    }

    public void showEnterHomeworkTipsView(String title, String content) {
        showPauseTips(TIPS_ENTER_HOMEWORK, title, content);
    }

    /**
     * Only one tip is open at a time; showing another replaces the text and the type, so only the
     * later tip's dismiss callback fires.
     */
    private void showPauseTips(int type, String title, String content) {
        mPauseTipsType = type;
        mPauseTipsTitle.setText(title);
        mPauseTipsContent.setText(content);
        mPauseTips.setVisibility(VISIBLE);
    }

    private void dismissPauseTips() {
        // The type is read and reset before the callbacks run, so a callback that opens a new tip
        // keeps it.
        int type = mPauseTipsType;
        mPauseTipsType = TIPS_NONE;
        mPauseTips.setVisibility(GONE);
        if (mVideoPauseTipsViewEvent == null) {
            return;
        }
        if (type == TIPS_ENTER_VIDEO) {
            mVideoPauseTipsViewEvent.onEnterVideoTipsViewDismiss();
        } else if (type == TIPS_NEXT_VIDEO) {
            mVideoPauseTipsViewEvent.onNextVideoTipsViewDismiss();
        } else if (type == TIPS_ENTER_HOMEWORK) {
            mVideoPauseTipsViewEvent.onEnterHomeworkTipsviewDismiss();
        }
    }

    @Override
    public void onBufferStart() {
        mTipsView.showLoadingView();
    }

    @Override
    public void onBufferEnd() {
        mTipsView.hideLoadingView();
    }

    @Override
    public void onBufferingUpdate(IVideoPlayer player, int percent) {
        // Buffering is scaled to the seek bar's range: with a maximum of 600000 and 25 percent,
        // the secondary progress is 150000.
        mSeekBar.setSecondaryProgress(mSeekBar.getMax() * percent / 100);
    }

    /**
     * The base class reads this as the starting point of a horizontal drag.
     */
    @Override
    protected long getCurrentProgress() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }

    @Override
    protected void onProgressChanged(long progress, boolean isStop) {
        long duration = mVideoView == null ? 0 : mVideoView.getDuration();
        // The target is clamped to the video: -3000 becomes 0, and 700000 with a 600000 duration
        // becomes 600000.
        long target = Math.max(0, Math.min(progress, duration));
        mTipsView.showAdjustView();
        mTipsView.adjustProgress(target, duration);
        // During the drag only the tip moves; the video seeks once, when the gesture stops.
        if (isStop) {
            seekTo(target);
            mTipsView.hideAdjustView();
        }
    }

    @Override
    protected void onBrightnessChanged(float brightness) {
        mTipsView.showAdjustView();
        // The value is truncated to an int for the tip.
        mTipsView.adjustBrightness((int) brightness);
    }

    @Override
    protected void onVolumeChanged(float volume) {
        mTipsView.showAdjustView();
        mTipsView.adjustVolume((int) volume);
    }

    @Override
    protected void onChangeCompleted() {
        mTipsView.hideAdjustView();
    }

    @Override
    protected void seekTo(long position) {
        if (mVideoView != null) {
            mVideoView.seekTo(position);
        }
    }

    @Override
    public void onDestroy() {
        // Removing all three runnables keeps none of them touching views or listeners after
        // destruction.
        removeCallbacks(mHideRunnable);
        removeCallbacks(mProgressRunnable);
        removeCallbacks(mUploadRunnable);
        // The lecture web view is destroyed before the base class cleans up.
        mLectureView.destroyWebView();
        super.onDestroy();
    }

    /** What the player screen does on the controller's buttons. */
    public interface OnClickListener {
        /** Answers 0 when a download was started or linked, 1 running, 2 done, 3 or 4 not allowed, -1 nothing. */
        int onDownloadClick(View view);

        /** Answers 0 when a question may be asked. */
        int onAskQuestionClick(View view);

        void onBackClick(View view);

        void onNextClick(View view);

        /**
         * This receives the DefinitionView type that was picked.
         */
        void onDefinitionChanged(int index);

        void onClickFeedback();

        /**
         * This receives true from the video button and false from the text button.
         */
        void onVideoOrTextClick(View view, boolean planVideo);

        void onBuyClick(View view);

        void onKeyPointsBtnClick(View view);

        /**
         * This is called every two minutes while the video plays, once startUploadVideoHandler has
         * run.
         */
        void onUploadByIntervalHandler();
    }

    /** The pause tips that lead on: into the video, to the next video, into the homework. */
    public interface VideoPauseTipsViewEvent {
        /**
         * Only the callback matching the open tip's type is called when its confirm button is
         * pressed.
         */
        void onNextVideoTipsViewDismiss();

        void onEnterVideoTipsViewDismiss();

        void onEnterHomeworkTipsviewDismiss();
    }

    public interface ParagraphHomeworkListener {
        /**
         * This is called with the paragraph of the dot that was tapped.
         */
        void onClickParhgraphHomework(Paragraph paragraph);

        /**
         * This is called only after onAskQuestionClick answers 0.
         */
        void onClickAskQuestion();

        /** Asked every second while the video plays, to prompt at a paragraph's point. */
        void judeShowParagraphHomework();
    }
}
