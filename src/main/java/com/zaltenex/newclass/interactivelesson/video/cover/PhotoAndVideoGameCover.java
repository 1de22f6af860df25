/*
 * Shows a photo and video game view as a cover over the lesson video. On play it sets a listener
 * that forwards game completion and back taps to other receivers as numeric events. Then, if a
 * paragraph has been set, it passes the paragraph's interactive game info to the view and starts
 * the game. Resume and pause go straight to the bound view, so onCreate must bind it first. Reset
 * only defers to the base class and leaves shared values alone.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.data.server.interactivelesson.entity.VideoParagraphItem;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.video.receiver.BaseCover;
import com.zaltenex.newclass.interactivelesson.video.receiver.CoverStateListener;
import com.zaltenex.newclass.interactivelesson.widget.VideoGameView;

/**
 * 拍照和录像交互型游戏Cover
 */
public class PhotoAndVideoGameCover extends BaseCover implements CoverStateListener {

    @BindView(R.id.game_view)
    VideoGameView mVideoGameView;

    private Unbinder unbinder;
    /**
     * Stays null until setParagraph receives a non-null item, and onPlay skips configuring and
     * starting the game while it is null.
     */
    private VideoParagraphItem paragraph;

    public PhotoAndVideoGameCover(Context context) {
        super(context);
    }

    @Override
    public void onResume() {
        mVideoGameView.resumeGame();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public int getCoverType() {
        // Returns the same cover type value as ConnectionGameCover.
        return coverType(2);
    }

    @Override
    public void onPause() {
        mVideoGameView.pauseGame();
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        mVideoGameView.setEventListener(new VideoGameView.EventListener() {
            @Override
            public void onGameFinish() {
                // photo and video game finished
                notifyReceiverEvent(-3012, null);
            }

            @Override
            public void onBackClick() {
                // back clicked
                notifyReceiverEvent(-100, null);
            }
        });
        if (paragraph != null) {
            mVideoGameView.setGameInfo(paragraph.getInteractiveGameInfo());
            mVideoGameView.startGame();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    @Override
    protected View createCoverView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.interactive_lesson_layout_cover_photo_and_video_game, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onPlayerEvent(int event, Bundle args) {

    }

    @Override
    public void onErrorEvent(int event, Bundle args) {

    }

    @Override
    public void onReceiverEvent(int event, Bundle args) {

    }

    public void setParagraph(VideoParagraphItem paragraph) {
        // A null argument is ignored rather than clearing the field, so the previous paragraph
        // stays in place for the next play.
        if (paragraph == null) {return;}
        this.paragraph = paragraph;
    }
}
