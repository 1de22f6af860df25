/*
 * Shows a connection game view as a cover over the lesson video. On play it sets a listener that
 * forwards back taps and game completion to other receivers as numeric events. It then loads the
 * paragraph's interactive game info into the view and starts the game. Unlike the choice game
 * cover, it writes no shared values. onCreate has to run before resume, pause or play, because
 * ButterKnife binds the view only then and unbind nulls it in onDestroy.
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
import com.zaltenex.newclass.interactivelesson.widget.ConnectionGameView;

public class ConnectionGameCover extends BaseCover implements CoverStateListener {

    @BindView(R.id.game_view)
    ConnectionGameView mGameView;
    VideoParagraphItem paragraph;

    private Unbinder unbinder;

    public ConnectionGameCover(Context context) {
        super(context);
    }

    @Override
    public void onResume() {
        mGameView.resumeGame();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public int getCoverType() {
        // Returns the same cover type value as PhotoAndVideoGameCover.
        return coverType(2);
    }

    @Override
    public void onPause() {
        mGameView.pauseGame();
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        mGameView.setEventListener(new ConnectionGameView.EventListener() {
            @Override
            public void onBackClick() {
                // back clicked
                notifyReceiverEvent(-100, null);
            }

            @Override
            public void onGameFinish() {
                // connection game finished
                notifyReceiverEvent(-3013, null);
            }
        });
        // With no paragraph set, the listener is still installed, but the game is neither given
        // its info nor started.
        if (paragraph != null) {
            mGameView.setGameInfo(paragraph.getInteractiveGameInfo());
            mGameView.startGame();
        }
    }

    @Override
    protected View createCoverView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.interative_lesson_cover_connection_game, null);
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
        this.paragraph = paragraph;
    }
}
