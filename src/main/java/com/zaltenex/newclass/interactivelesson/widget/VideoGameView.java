/*
 * Shows a game as swipeable pages of pictures with titles, one page per material of the game info,
 * while the game's audio plays. The caller sets the listener and the game info, then calls
 * startGame, which loads the pages and the audio. The audio button toggles the audio through
 * pauseGame and resumeGame, and the continue label steps through the pages until the last one
 * reports onGameFinish. The page listener and the continue handler both keep the label matching
 * the current page.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.zaltenex.newclass.binding.InteractiveLessonPhotoVideoBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture game of an interactive lesson: the game's pictures page by page with their words and
 * the game's audio. "继续" moves to the next picture; on the last one it finishes the game.
 */
public class VideoGameView extends FrameLayout {

    public interface EventListener {
        void onGameFinish();

        void onBackClick();
    }

    private final InteractiveLessonPhotoVideoBinding binding;
    /**
     * Copy of the game's materials taken at startGame; the adapter and the page checks read this
     * list, so later changes to the game info show only after another startGame.
     */
    private final List<InteractiveGameInfo.GameMaterial> materials = new ArrayList<>();
    private EventListener eventListener;
    private InteractiveGameInfo gameInfo;
    private MediaPlayer audioPlayer;

    public VideoGameView(Context context) {
        this(context, null);
    }

    public VideoGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = InteractiveLessonPhotoVideoBinding.inflate(LayoutInflater.from(context), this);
        binding.backButton.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onBackClick();
            }
        });
        binding.audioButton.setOnClickListener(v -> {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                pauseGame();
            } else {
                resumeGame();
            }
        });
        binding.continueText.setOnClickListener(v -> onContinue());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateContinueText();
            }
        });
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setGameInfo(InteractiveGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /** Shows the first picture and plays the game's audio from its start. */
    public void startGame() {
        materials.clear();
        if (gameInfo != null && gameInfo.getMaterialList() != null) {
            materials.addAll(gameInfo.getMaterialList());
        }
        // A new adapter on each start makes the pager rebuild its pages from the refreshed list.
        binding.viewPager.setAdapter(new MaterialAdapter());
        binding.viewPager.setCurrentItem(0, false);
        // Set directly rather than left to the page listener, so the label fits page 0 at once.
        updateContinueText();
        // The previous game's audio is released before a new player is made, so only one audio
        // player exists at a time.
        releaseAudio();
        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.getAudioUrl())) {
            audioPlayer = new MediaPlayer();
            try {
                audioPlayer.setDataSource(gameInfo.getAudioUrl());
                // prepareAsync returns at once; the audio starts when preparation completes.
                audioPlayer.setOnPreparedListener(MediaPlayer::start);
                audioPlayer.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // On a bad URL or player failure the game runs without audio, and the audio button
                // then finds no player and does nothing.
                releaseAudio();
            }
        }
    }

    public void pauseGame() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    public void resumeGame() {
        if (audioPlayer != null && !audioPlayer.isPlaying()) {
            try {
                audioPlayer.start();
            } catch (IllegalStateException e) {
                // still preparing: it starts once prepared
            }
        }
    }

    /** The index of the picture shown. */
    public int getCurrentIndex() {
        return binding.viewPager.getCurrentItem();
    }

    private void onContinue() {
        // With 3 materials on index 1, next is 2 and the pager moves; on index 2, next is 3, so
        // the audio pauses and the game finishes. With no materials the first tap finishes the
        // game.
        int next = binding.viewPager.getCurrentItem() + 1;
        if (next < materials.size()) {
            binding.viewPager.setCurrentItem(next);
        } else {
            pauseGame();
            if (eventListener != null) {
                eventListener.onGameFinish();
            }
        }
    }

    private void updateContinueText() {
        // The last-page label shows once the index reaches size minus 1; with no materials, 0 >=
        // -1, so it shows at once.
        boolean last = binding.viewPager.getCurrentItem() >= materials.size() - 1;
        binding.continueText.setText(last ? "完成" : "继续");
    }

    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach stops the audio when the view leaves the window; a later startGame
        // creates a new player.
        releaseAudio();
    }

    private class MaterialAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return materials.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            InteractiveGameInfo.GameMaterial material = materials.get(position);
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            ImageView picture = new ImageView(container.getContext());
            // Height 0 with weight 1 gives the picture all the height the title does not take.
            page.addView(picture, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            TextView title = new TextView(container.getContext());
            title.setText(material.getTitle());
            title.setTextColor(android.graphics.Color.WHITE);
            title.setGravity(android.view.Gravity.CENTER);
            page.addView(title);
            Glide.with(container.getContext()).load(material.getUrl()).into(picture);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
