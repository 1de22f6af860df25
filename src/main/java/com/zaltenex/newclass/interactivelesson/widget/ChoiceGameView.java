/*
 * Runs a two-choice quiz for one lesson paragraph. setChoiceData checks the item, and initViewData
 * loads both answer images, sets the answer time and calls startGame. startGame shows the ready
 * icon and plays media; when the media completes, or one second after an IOException, goGameChoice
 * shows the go icon for a second and then showAnswerView. From there TimeHandler ticks once a
 * second to drain the countdown bar, calls showAnswerResult when time is up, and three seconds
 * later reports onAnswerEnd to the EventListener. pauseGame and resumeGame share isPause and
 * isMediaPause with the handler to stop and restart either the media or the tick chain.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.velrono.data.server.interactivelesson.entity.VideoParagraphItem;
import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;

import java.io.IOException;

/**
 * 二选一游戏界面
 */
public class ChoiceGameView extends ConstraintLayout {

    @BindView(R.id.controller_back_btn)
    ImageView mBackIcon;
    @BindView(R.id.view_answer1)
    FrameLayout mAnswer1;
    @BindView(R.id.image_answer1)
    ImageView mAnswerImage1;
    @BindView(R.id.answer_result1)
    ImageView mAnswerResult1;
    @BindView(R.id.view_answer2)
    FrameLayout mAnswer2;
    @BindView(R.id.image_answer2)
    ImageView mAnswerImage2;
    @BindView(R.id.answer_result2)
    ImageView mAnswerResult2;
    @BindView(R.id.icon_ready)
    ImageView mReadyImage;
    @BindView(R.id.icon_go)
    ImageView mGoImage;
    @BindView(R.id.time_progress)
    CountDownProgressBar mProgressBar;
    @BindView(R.id.progress_icon)
    ImageView mProgressIcon;

    /**
     * Set only after setChoiceData has checked that the item has extra info with at least two
     * extra items, so initViewData and showAnswerResult read indices 0 and 1 without further
     * checks.
     */
    VideoParagraphItem mParagraphItem;
    private EventListener mEventListener;//事件监听器

    /**
     * Seconds allowed for answering; initViewData replaces the 15 default with the item's end
     * point minus its start point, and TimeHandler compares it with whole elapsed seconds.
     */
    private int answerTime = 15;//答题时间
    /**
     * Seconds the right and wrong marks stay visible; showAnswerResult multiplies it by 1000, so
     * onAnswerEnd comes 3000 ms after the result appears.
     */
    private int answerShowTime = 3;//结果展示时间
    /**
     * Wall-clock millis at which the countdown began; 0 means no countdown has started, which
     * resumeGame checks before restarting the tick, and initViewData resets it for each new item.
     */
    private long startTime;

    /**
     * A tick that arrives while this is true returns without rescheduling, which ends the tick
     * chain until resumeGame posts a new tick.
     */
    private boolean isPause = false;//是否暂停
    MediaPlayer mMediaPlayer;
    /**
     * True only when pauseGame paused media that was playing; resumeGame then restarts the media
     * instead of the countdown.
     */
    private boolean isMediaPause = false;//媒体是否暂停

    private Unbinder unbinder;
    private TimeHandler mTimeHandler;
    private RoundedCornerTransform mRoundedCornersTransformation;

    public interface EventListener {
        void onBackClick();

        void onAnswerEnd();
    }

    public ChoiceGameView(@NonNull Context context) {
        this(context, null);
    }

    public ChoiceGameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceGameView(@NonNull Context context,
                          @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.interative_lesson_choice_game, this, true);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The detach handler unbinds and nulls unbinder, so a view that is added to a window again
        // binds its fields here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The media and pending ticks are stopped before the unbind, so no completion or tick
        // reaches the view after its bound fields become null.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
            mTimeHandler.stop();
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.controller_back_btn, R.id.view_answer1, R.id.view_answer2})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.controller_back_btn:
                if (mEventListener != null) {
                    mEventListener.onBackClick();
                }
                break;
            case R.id.view_answer1:
                // The first tap on either answer locks the choice: once one view is selected, taps
                // on both are ignored until initViewData clears the selection.
                if (!mAnswer1.isSelected() && !mAnswer2.isSelected()) {
                    mAnswer1.setSelected(true);
                }
                break;
            case R.id.view_answer2:
                if (!mAnswer1.isSelected() && !mAnswer2.isSelected()) {
                    mAnswer2.setSelected(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 暂停互动游戏
     */
    public void pauseGame() {
        isPause = true;
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                isMediaPause = true;
            }

        }

    }

    /**
     * 继续互动游戏
     */
    public void resumeGame() {
        if (!isPause) {
            return;
        }
        // If pauseGame stopped the media, restarting it is enough, because its completion listener
        // carries the flow on; otherwise a countdown that has begun (startTime > 0) gets a fresh
        // tick after 100 ms in place of the one that returned while paused.
        if (isMediaPause) {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
            isMediaPause = false;
        } else if (mTimeHandler != null && startTime > 0) {
            mTimeHandler.sendSignalMessageDelayed(mTimeHandler.obtainMessage(0), 100);
        }
        isPause = false;
    }

    /**
     * 设置二选一数据
     *
     * @param paragraphItem
     */
    public void setChoiceData(VideoParagraphItem paragraphItem) {
        // Items with no extra info or fewer than two extra items are ignored, and the view keeps
        // whatever it showed before.
        if (paragraphItem == null || paragraphItem.getChoiceGameExtraInfo() == null
                || paragraphItem.getChoiceGameExtraInfo().getExtraList() == null
                || paragraphItem.getChoiceGameExtraInfo().getExtraList().size() < 2) {
            return;
        }
        this.mParagraphItem = paragraphItem;
        initViewData();
    }


    /**
     * 初始化View数据显示
     */
    private void initViewData() {
        if (mParagraphItem != null) {
            // Both answer images share one transform with 20 dp rounded corners; index 0 fills the
            // first slot and index 1 the second.
            mRoundedCornersTransformation = new RoundedCornerTransform(getContext(), DensityUtils.dp2px(20.0f), 0);
            Glide.with(getContext()).load(mParagraphItem.getChoiceGameExtraInfo().getExtraList().get(0).getUrl())
                    .transform(mRoundedCornersTransformation)
                    .into(mAnswerImage1);
            Glide.with(getContext()).load(mParagraphItem.getChoiceGameExtraInfo().getExtraList().get(1).getUrl())
                    .transform(mRoundedCornersTransformation)
                    .into(mAnswerImage2);

            // Example: a start point of 30 and an end point of 45 give 15 seconds to answer.
            answerTime = mParagraphItem.getEndPoint() - mParagraphItem.getStartPoint();
            mAnswer1.setSelected(false);
            mAnswer2.setSelected(false);
            startTime = 0;
            // Pending ticks and end messages from the previous item are removed before the handler
            // is replaced, so an old countdown cannot end this item.
            if (mTimeHandler != null) {
                mTimeHandler.removeMessages(0);
                mTimeHandler.removeMessages(1);
            }
            mTimeHandler = new TimeHandler(this);
            startGame();
        }
    }

    private void showAnswerView() {
        mAnswer1.setVisibility(VISIBLE);
        mAnswer2.setVisibility(VISIBLE);

        mProgressBar.setVisibility(VISIBLE);
        mProgressIcon.setVisibility(VISIBLE);

        mAnswerResult1.setVisibility(GONE);
        mAnswerResult2.setVisibility(GONE);

        // The first tick fires about one second after startTime is stamped, so its elapsed time is
        // already 1.
        mTimeHandler.sendSignalMessageDelayed(mTimeHandler.obtainMessage(0), 1000);

        startTime = System.currentTimeMillis();
    }


    /**
     * 跳转到游戏选择
     */
    private void goGameChoice() {
        // Returns if a detach has unbound the view, because the bound fields are then null; the
        // delayed runnable checks again for the same reason.
        if (mReadyImage == null) {
            return;
        }
        mReadyImage.setVisibility(GONE);
        mGoImage.setVisibility(VISIBLE);
        mGoImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGoImage == null) {
                    return;
                }
                mGoImage.setVisibility(GONE);
                showAnswerView();
            }
        }, 1000);
    }


    private void showAnswerResult() {
        // The correct answer is matched against the id of the first extra item, and any other
        // value marks the second as correct. If nothing was picked, the correct side is selected
        // for the user, so a selection is shown either way.
        if (mParagraphItem.getChoiceGameExtraInfo().getAnswer() == mParagraphItem.getChoiceGameExtraInfo().getExtraList().get(0).getId()) {
            mAnswerResult1.setImageResource(R.mipmap.interactive_lesson_choic_game_right);
            mAnswerResult2.setImageResource(R.mipmap.interactive_lesson_choic_game_wrong);
            if (!mAnswer1.isSelected() && !mAnswer2.isSelected()) {
                //如果没有选择答案则自动为第一个答案
                mAnswer1.setSelected(true);
            }
        } else {
            mAnswerResult1.setImageResource(R.mipmap.interactive_lesson_choic_game_wrong);
            mAnswerResult2.setImageResource(R.mipmap.interactive_lesson_choic_game_right);
            if (!mAnswer1.isSelected() && !mAnswer2.isSelected()) {
                //如果没有选择答案则自动为第二个答案
                mAnswer2.setSelected(true);
            }
        }

        mAnswerResult1.setVisibility(VISIBLE);
        mAnswerResult2.setVisibility(VISIBLE);

        // Message 1 makes TimeHandler call onAnswerEnd after the result has been shown for
        // answerShowTime seconds.
        mTimeHandler.sendSignalMessageDelayed(mTimeHandler.obtainMessage(1), answerShowTime * 1000);

    }


    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void startGame() {
        if (mReadyImage == null) {
            return;
        }
        mReadyImage.setVisibility(VISIBLE);

        // One player is reused across items, and reset returns it to the idle state before a new
        // data source is set.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource("");
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    goGameChoice();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mReadyImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGameChoice();
                }
            }, 1000);
        }

    }


    /**
     * Runs the countdown tick (what 0) and the end callback (what 1) against the ChoiceGameView
     * given to its constructor.
     */
    private static class TimeHandler extends WeakHandler<ChoiceGameView> {

        public TimeHandler(ChoiceGameView owner) {
            super(owner);
        }

        @Override
        protected void handleMessage(ChoiceGameView owner, Message msg) {
            switch (msg.what) {
                case 0:
                    if (owner.isPause) {
                        return;
                    }
                    // Whole seconds elapsed since showAnswerView stamped startTime; integer
                    // division truncates them.
                    int useTime = (int) ((System.currentTimeMillis() - owner.startTime) / 1000);
                    // This check comes before the division below, so an answerTime of zero or less
                    // goes straight to the result and never divides by zero.
                    if (useTime >= owner.answerTime) {
                        owner.mProgressBar.setProgress(0);
                        owner.showAnswerResult();
                    } else {
                        // Remaining share of the bar's max, in integer math: with answerTime 15,
                        // max 100 and 1 second used, (15 - 1) * 100 / 15 = 93.
                        int progress = (owner.answerTime - useTime) * owner.mProgressBar.getMax() / owner.answerTime;
                        owner.mProgressBar.setProgress(progress);
                        // Each tick schedules the next one, so the chain ends when time runs out
                        // or when a tick finds the game paused.
                        sendSignalMessageDelayed(obtainMessage(0), 1000);
                    }
                    break;
                case 1:
                    if (owner.mEventListener != null) {
                        owner.mEventListener.onAnswerEnd();
                    }
                    break;
                default: {
                }
            }
        }
    }

}
