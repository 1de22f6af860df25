/*
 * Hosts a line-matching game. setGameInfo hands the game data to the ConnectionGameDetailView and
 * listens for its finish and music callbacks. startGame fades a start icon out over two seconds
 * and then reveals the detail view, but it starts the detail game and the prompt audio at once.
 * The prompt audio uses one MediaPlayer prepared in the background, and the audio button replays
 * it from the start; isPause, isMediaPause, isAudioPrepared and isPauseByOtherMusic coordinate
 * pausing, preparing and making way for the detail view's own sound. Detaching releases the player
 * and unbinds the views.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.zaltenex.newclass.R;

import java.io.IOException;

/**
 * 连线游戏界面
 */
public class ConnectionGameView extends ConstraintLayout {
    /**
     * Injected by ButterKnife in init() and again on reattach, and set back to null on detach.
     */
    @BindView(R.id.controller_back_btn)
    ImageView mBackIcon;
    @BindView(R.id.controller_audio_btn)
    ImageView mAudioIcon;
    @BindView(R.id.start_icon)
    ImageView mStartIcon;
    @BindView(R.id.content_detail_view)
    ConnectionGameDetailView mGameContentDetailView;

    private EventListener mEventListener;//事件监听器

    private InteractiveGameInfo mInteractiveGameInfo;
    private MediaPlayer mAudioPlayer;
    /**
     * Set only when onPlayMusic paused audio that was playing, so onMusicPlayEnd resumes only
     * audio it silenced itself.
     */
    private boolean isPauseByOtherMusic = false;//播放其他音乐引起的暂停
    private boolean isPause = false;//是否暂停
    /**
     * Set when pauseGame() stopped audio that was actually playing, or when the audio became ready
     * while paused. resumeGame() restarts it only in that case.
     */
    private boolean isMediaPause = false;//媒体是否暂停
    /**
     * False until onPrepared runs; while it is false, playAudio ignores replays and releaseAudio
     * skips stop().
     */
    private boolean isAudioPrepared = false;


    public interface EventListener {
        void onBackClick();

        void onGameFinish();
    }

    private Unbinder unbinder;

    public ConnectionGameView(@NonNull Context context) {
        this(context, null);
    }

    public ConnectionGameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectionGameView(@NonNull Context context,
                              @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.interactive_lesson_layout_connection_game, this, true);
        rootView.setBackgroundColor(Color.parseColor("#191919"));
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            // Binds again, with the view as its own source, after a detach has unbound it.
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is released before the unbind, and releaseAudio resets isAudioPrepared so
        // that a later playAudio builds a new player.
        releaseAudio();
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.controller_back_btn, R.id.controller_audio_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.controller_back_btn:
                if (mEventListener != null) {
                    mEventListener.onBackClick();
                }
                break;
            case R.id.controller_audio_btn:
                // Taps while the prompt is playing are ignored; otherwise playAudio starts it or
                // rewinds it.
                if (mAudioPlayer != null) {
                    if (mAudioPlayer.isPlaying()) {
                        return;
                    }
                }
                playAudio();
                break;
            default: {

            }
        }
    }

    private void pauseAudio() {
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    /**
     * Does nothing without game info or an audio URL. The first call creates the player and
     * prepares it in the background, starting it once ready; later calls rewind the same player
     * and do nothing while it is still preparing.
     */
    private void playAudio() {
        if (mInteractiveGameInfo == null || mInteractiveGameInfo.getAudioUrl() == null) {
            return;
        }
        try {
            if (mAudioPlayer == null) {
                //初始化音频播放器
                mAudioPlayer = new MediaPlayer();
                mAudioPlayer.setDataSource(mInteractiveGameInfo.getAudioUrl());
                // prepareAsync() returns at once; playback starts in onPrepared().
                mAudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        isAudioPrepared = true;
                        // If the game was paused while the player was preparing, playback is left
                        // for resumeGame instead of starting now.
                        if (isPause) {
                            isMediaPause = true;
                        } else {
                            mp.start();
                        }
                    }
                });
                mAudioPlayer.prepareAsync();
                mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
                return;
            } else {
                if (!isAudioPrepared) {
                    return;
                }
                // Rewinds a prepared player so that each replay starts from the beginning.
                mAudioPlayer.pause();
                mAudioPlayer.seekTo(0);
            }
            mAudioPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }


    private void releaseAudio() {
        if (mAudioPlayer != null) {
            // MediaPlayer accepts stop() only after preparation, so it is skipped while
            // prepareAsync is still running.
            if (isAudioPrepared) {
                mAudioPlayer.stop();
            }
            mAudioPlayer.release();
            mAudioPlayer = null;
            isAudioPrepared = false;
        }
    }

    private void resumeAudio() {
        if (mAudioPlayer != null) {
            mAudioPlayer.start();
        }
    }

    /**
     * 暂停互动游戏
     */
    public void pauseGame() {
        isPause = true;
        // isMediaPause is set only when audio was playing, so resumeGame never starts audio that
        // had already finished or had not begun.
        if (mAudioPlayer != null) {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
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
        if (isMediaPause) {
            if (mAudioPlayer != null) {
                mAudioPlayer.start();
            }
            isMediaPause = false;
        }
        isPause = false;
    }


    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    /**
     * 设置游戏数据
     *
     * @param mInteractiveGameInfo 游戏数据
     */
    public void setGameInfo(InteractiveGameInfo mInteractiveGameInfo) {
        // The info is stored before it is checked, so playAudio can still use its audio URL even
        // when the material list is empty and the detail view is never set up.
        this.mInteractiveGameInfo = mInteractiveGameInfo;

        if (mInteractiveGameInfo == null || mInteractiveGameInfo.getMaterialList() == null || mInteractiveGameInfo.getMaterialList().size() == 0) {
            return;
        }

        // Bridges the detail view's callbacks: game over becomes onGameFinish, and the detail
        // view's own music pauses the prompt audio and later resumes it.
        mGameContentDetailView.setEventListener(new ConnectionGameDetailView.EventListener() {
            @Override
            public void onGameOver() {
                if (mEventListener != null) {
                    mEventListener.onGameFinish();
                }
            }

            @Override
            public void onPlayMusic() {
                if (mAudioPlayer != null) {
                    if (mAudioPlayer.isPlaying()) {
                        isPauseByOtherMusic = true;
                        pauseAudio();
                    }
                }
            }

            @Override
            public void onMusicPlayEnd() {
                if (isPauseByOtherMusic) {
                    resumeAudio();
                    isPauseByOtherMusic = false;
                }
            }
        });

        mGameContentDetailView.setGameData(mInteractiveGameInfo);
        mGameContentDetailView.addItems();
    }

    /**
     * 开始游戏
     */
    public void startGame() {
        mStartIcon.setVisibility(VISIBLE);
        // The detail view stays hidden during the two-second fade. onAnimationEnd reveals it and
        // first checks mStartIcon, because a detach during the fade nulls the bound fields.
        mGameContentDetailView.setVisibility(INVISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(mStartIcon, "alpha", 1, 0);
        animator.setDuration(2000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mStartIcon != null) {
                    mStartIcon.setVisibility(GONE);
                    mGameContentDetailView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        // The detail game and the audio start right away, not after the fade.
        mGameContentDetailView.startGame();
        playAudio();
    }

}
