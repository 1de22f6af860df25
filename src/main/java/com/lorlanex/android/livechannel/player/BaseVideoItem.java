/*
 * Measures how much of a list item's view is on screen and forwards player callbacks to abstract
 * hooks that subclasses implement. a(View) fills the shared visibleRect, turns it into a
 * percentage and writes it to the holder's percent text. a(View, int) passes the stored provider
 * to a(d). b(View, int) wraps the duration and view in an a_2 and passes it, with the holder's
 * player view, to the three-argument a. a(View) and b read the VideoViewHolder from the view's
 * tag, so the tag must hold it before either runs.
 */
package com.lorlanex.android.livechannel.player;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.volokh.danylo.video_player_manager.g.d;
import com.volokh.danylo.video_player_manager.h.b;

public abstract class BaseVideoItem implements com.volokh.danylo.video_player_manager.g.c, o.s.a.a.b.a_2 {
    private static final boolean DEBUG = false;

    private static final String EMPTY = "";

    private final d<b> itemsProvider;

    /**
     * Reused by every a(View) call instead of allocating a new Rect; the two private checks read
     * it, so they only make sense right after getLocalVisibleRect has filled it.
     */
    private final Rect visibleRect = new Rect();

    protected BaseVideoItem(d<b> itemsProvider) {
        this.itemsProvider = itemsProvider;
    }

    public abstract VideoViewHolder createViewHolder(ViewGroup parent);

    public abstract void showPreview(int position, VideoViewHolder viewHolder, d itemsProvider);

    private void updateVisibilityText(View view, int visibilityPercents) {
        VideoViewHolder holder = (VideoViewHolder) view.getTag();
        String text = "Visibility percents: " + String.valueOf(visibilityPercents);

        holder.getPercentText().setText(text);
    }

    @Override
    public void a(View view, int visibilityPercents) {
        a(itemsProvider);
    }

    @Override
    public void b(View view, int videoDuration) {
        final VideoViewHolder holder = (VideoViewHolder) view.getTag();
        com.volokh.danylo.video_player_manager.h.a_2 currentItemMetaData =
                new com.volokh.danylo.video_player_manager.h.a_2(videoDuration, view);
        a(currentItemMetaData, holder.getVideoPlayerView(), itemsProvider);
    }

    @Override
    public int a(View view) {
        view.getLocalVisibleRect(visibleRect);
        int height = view.getHeight();
        int visibilityPercents = 100;
        if (isTopPartiallyHidden()) {
            int heightVisibleRect = visibleRect.top;
            // Top clipped: with height 400 and visibleRect.top 100 the result is (400 - 100) * 100
            // / 400 = 75; integer division truncates, so 33.3% becomes 33.
            visibilityPercents = (height - heightVisibleRect) * 100 / height;

        } else if (isBottomPartiallyVisible(height)) {
            // Bottom clipped: with height 400 and visibleRect.bottom 300 the result is 300 * 100 /
            // 400 = 75; a view clipped on neither side keeps 100.
            visibilityPercents = visibleRect.bottom * 100 / height;
        }
        updateVisibilityText(view, visibilityPercents);
        return visibilityPercents;
    }

    private boolean isBottomPartiallyVisible(int height) {
        return visibleRect.bottom > 0 && visibleRect.bottom < height;
    }

    private boolean isTopPartiallyHidden() {
        return visibleRect.top > 0;
    }
}
