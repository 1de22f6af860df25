/*
 * Shows a choice game view as a cover over the lesson video. onPlay hands the paragraph to the
 * game view and forwards answer and back taps to other receivers as numeric events with no
 * arguments. Playing sets the shared "game_show" flag to true, and resetting sets it to false, so
 * anything reading the shared values can tell whether the game is showing. onCreate must run
 * before any resume, pause or play call, because the bound view field is null until then and again
 * after onDestroy.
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
import com.zaltenex.newclass.interactivelesson.widget.ChoiceGameView;

public class ChoiceGameCover extends BaseCover implements CoverStateListener {

    /**
     * Filled from R.id.game_view when onCreate binds, and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.game_view)
    ChoiceGameView mChoiceGameView;
    VideoParagraphItem paragraph;

    private Unbinder unbinder;

    public ChoiceGameCover(Context context) {
        super(context);
    }

    @Override
    public void onResume() {
        mChoiceGameView.resumeGame();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public int getCoverType() {
        return coverType(1);
    }

    @Override
    public void onPause() {
        mChoiceGameView.pauseGame();
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        mChoiceGameView.setEventListener(new ChoiceGameView.EventListener() {
            @Override
            public void onAnswerEnd() {
                // choice game answered
                notifyReceiverEvent(-3011, null);
            }

            @Override
            public void onBackClick() {
                // back clicked
                notifyReceiverEvent(-100, null);
            }
        });
        // Uses whatever paragraph was last set, including null if setParagraph was never called,
        // so call setParagraph before play.
        mChoiceGameView.setChoiceData(paragraph);
        getSharedValues().putBoolean("game_show", true);
    }

    @Override
    protected void onReset() {
        super.onReset();
        getSharedValues().putBoolean("game_show", false);
    }

    @Override
    protected View createCoverView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.interative_lesson_cover_choice_game, null);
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
