/*
 * Chooses which list video auto-plays in a RecyclerView and remembers where each article's video
 * stopped. When scrolling goes idle, calculateAndPlay collects the item video views that are at
 * least half visible and picks one. On Wi‑Fi with auto-play enabled, it starts that view after 300
 * ms and pauses the previously playing view. playPositions, keyed by the article id in each view's
 * tag, is written on pause, failure or surface loss, cleared on completion, and read to resume
 * playback. Playing hides the item's default_video_view group, and showing that group again hides
 * the player.
 */
package com.zaltenex.newclass.discover.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ListVideoPlayItem;
import base.VideoDefinition;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.playercontroller.ListVideoItemView;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class ScrollCalculatorHelper {

    private Context context;
    /**
     * Maps article id to last playback position. An entry is removed once its video plays to the
     * end, so a replay starts from 0.
     */
    private HashMap<Long, Long> playPositions = new HashMap<>();
    /**
     * Cleared and refilled on every calculateAndPlay, so it holds only views from the latest pass.
     */
    ArrayList<ListVideoItemView> visibleVideoViews = new ArrayList<>();
    /**
     * The view last chosen to play; it is reset to null only when no view is visible enough.
     */
    private ListVideoItemView currentPlayView;

    public ScrollCalculatorHelper(Context context) {
        this.context = context;
    }

    public boolean isMostlyVisible(View view) {
        Rect r = new Rect();
        view.getLocalVisibleRect(r);
        int halfHeight = view.getHeight() / 2;
        if (r.top == 0 && r.bottom < halfHeight) {
            return true;
        }
        if (r.top > halfHeight && r.bottom == view.getHeight()) {
            return true;
        }
        return false;
    }


    public boolean isViewVisibleEnough(View view) {
        // Views that are not laid out or are collapsed count as not visible.
        if (view.getHeight() <= 0) {
            return false;
        }
        Rect r = new Rect();
        view.getLocalVisibleRect(r);
        int halfHeight = view.getHeight() / 2;
        int viewHeight = view.getHeight();
        // Two cases pass: the top edge is on screen with at least half the height showing, or the
        // bottom edge is on screen with at most half clipped from the top. For height 400: visible
        // rect 0–250 passes, 0–150 fails, 180–400 passes, 250–400 fails.
        if (r.top == 0 && r.bottom >= halfHeight) {
            return true;
        }
        if (r.top <= halfHeight && r.bottom == viewHeight) {
            return true;
        }
        return false;
    }

    public void calculateAndPlay(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        visibleVideoViews.clear();
        // Assumes a LinearLayoutManager; its children are only the attached, laid-out rows.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Captured before the scan so the old player can still be paused after currentPlayView
        // changes.
        ListVideoItemView previousView = currentPlayView;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            int target = R.id.item_video_view;
            View view = layoutManager.getChildAt(i);
            // Rows without an item_video_view are skipped.
            if (view == null || view.findViewById(target) == null) {
                continue;
            }

            ListVideoItemView videoItemView = (ListVideoItemView) view.findViewById(target);
            // 视频可见时按视频本身计算，否则按封面图计算
            View visibilityView;
            if (videoItemView.getVisibility() == View.VISIBLE) {
                visibilityView = videoItemView;
            } else {
                visibilityView = view.findViewById(R.id.item_discover_recommend_img);
            }
            if (isViewVisibleEnough(visibilityView)) {
                visibleVideoViews.add(videoItemView);
            }
        }
        ListVideoItemView mostVisibleView = null;
        // Two or more candidates are narrowed by getMostCentralView; a single candidate is used
        // directly.
        if (visibleVideoViews.size() > 1) {
            mostVisibleView = getMostCentralView(visibleVideoViews);
        } else if (visibleVideoViews.size() == 1) {
            mostVisibleView = visibleVideoViews.get(0);
        }
        if (mostVisibleView == null) {
            // When nothing is visible enough, the previous view is paused (its position saved) and
            // forgotten.
            if (previousView != null) {
                pauseVideo(previousView);
                currentPlayView = null;
            }

        } else {
            // Off Wi‑Fi or with auto-play disabled, nothing is started or paused, and
            // currentPlayView keeps its old value.
            if (NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.WIFI
                    && ServiceLocator.getAppService().isAutoPlayEnabled()) {
                playWithDelay(mostVisibleView);
                currentPlayView = mostVisibleView;
                // Play items are compared by reference, so the previous view is not paused when
                // the chosen view still holds the same item.
                if (previousView != null && previousView.getPlayListItem() != currentPlayView.getPlayListItem()) {
                    pauseVideo(previousView);
                }
            }
        }
    }

    private void pauseVideo(@NotNull final ListVideoItemView previousView) {
        // Only a playing view is paused and saved; any other view is left as it is.
        if (previousView.isPlaying()) {
            previousView.pausePlayback();
            saveAndHide(previousView);
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public void onScrollIdle(RecyclerView recyclerView, int newState) {
        // Selection runs only once scrolling settles, not on each scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            calculateAndPlay(recyclerView);
        }
    }

    /**
     * Estimates each view's vertical midpoint as its global visible bottom minus half its height.
     * Starting from half the screen height, a view wins when its midpoint is at or above the
     * current best. The result is the candidate with the smallest midpoint not below center, with
     * ties going to the later view; if none is at or above center, index 0 is returned. Example:
     * with center 1000 and midpoints 1200, 700, 400, the third view wins. An empty list throws on
     * get(0); calculateAndPlay only calls this with two or more views.
     */
    public <T extends View> T getMostCentralView(ArrayList<T> views) {
        int centerHeight = DensityUtils.getScreenHeight(context) / 2;
        int lastCenterLeft = centerHeight;
        int winner = 0;
        for (int i = 0; i < views.size(); i++) {
            View temp = views.get(i);
            Rect rect = new Rect();
            temp.getGlobalVisibleRect(rect);

            int bottom = rect.bottom - temp.getHeight() / 2;

            if (bottom <= lastCenterLeft) {
                lastCenterLeft = bottom;
                winner = i;
            }
        }
        return views.get(winner);
    }

    /**
     * Shared by every view this helper starts, and attached in playWithDelay just before playback.
     */
    private ListVideoItemView.VideoEventListener playerListener = new ListVideoItemView.VideoEventListener() {

        @Override
        public void onPlayCompleted(ListVideoItemView videoItemView) {
            // On completion, the cover is restored and the saved position dropped, so the next
            // play starts from the beginning.
            setDefaultVideoVisible(videoItemView, true);
            videoItemView.setVisibility(View.GONE);
            if (videoItemView.getTag() != null) {
                ArticleInfo articleInfo = (ArticleInfo) videoItemView.getTag();
                if (playPositions.containsKey(articleInfo.id)) {
                    playPositions.remove(articleInfo.id);
                }
            }
        }

        // Failure and surface loss both save the position if the view is still playing, then stop
        // the player.
        @Override
        public void onPlayFailed(ListVideoItemView videoItemView) {
            pauseAndSave(videoItemView);
        }

        @Override
        public void onSurfaceDestroyed(ListVideoItemView videoItemView) {
            pauseAndSave(videoItemView);
        }
    };

    private void playWithDelay(final ListVideoItemView view) {
        // A view that is already playing is left alone, so repeated idle passes do not restart it.
        if (!view.isPlaying()) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the 300 ms delay, the default cover group is hidden and the player is
                    // shown.
                    setDefaultVideoVisible(view, false);
                    view.setVisibility(View.VISIBLE);
                    if (view.getTag() == null) {
                        return;
                    }
                    ArticleInfo articleInfo = (ArticleInfo) view.getTag();
                    // Resumes from the position saved for this article id, or from 0 when none was
                    // saved.
                    long position = playPositions.containsKey(articleInfo.id) ? playPositions.get(articleInfo.id) : 0;
                    view.setPlayItem(buildPlayItem(articleInfo));
                    // An article with no playable URL is logged and not played, and the listener
                    // is not attached.
                    if (TextUtils.isEmpty(view.getPlayListItem().getPlayVideoUrl())) {
                        Logger.error("ListVideo", "url is empty!! " + articleInfo.id + " / " + articleInfo.title);
                        return;
                    }
                    view.setVideoEventListener(playerListener);
                    // The listener is attached before playFromPosition so completion and failure
                    // events reach this helper.
                    view.playFromPosition(position);
                }
            }, 300);

        }
    }


    private void pauseAndSave(ListVideoItemView videoItemView) {
        // The position is read in saveAndHide before stopPlayback runs.
        if (videoItemView.isPlaying()) {
            saveAndHide(videoItemView);
        }
        // Stops the player whether or not it was playing.
        videoItemView.stopPlayback();
    }

    public void stopCurrent() {
        // Pauses without clearing currentPlayView, so a later calculateAndPlay still compares
        // against it.
        if (currentPlayView != null) {
            pauseVideo(currentPlayView);
        }
    }

    /**
     * Adds one definition for each non-empty URL, checked in the order HD, SD, MD. The item name
     * is the article id as text.
     */
    private ListVideoPlayItem buildPlayItem(ArticleInfo articleInfo) {
        ListVideoPlayItem item = new ListVideoPlayItem();
        if (!TextUtils.isEmpty(articleInfo.getHdUrl())) {
            item.addSupportVideoDefinition(new VideoDefinition(1, articleInfo.getHdUrl()));
        }
        if (!TextUtils.isEmpty(articleInfo.getSdUrl())) {
            item.addSupportVideoDefinition(new VideoDefinition(3, articleInfo.getSdUrl()));
        }
        if (!TextUtils.isEmpty(articleInfo.getMdUrl())) {
            item.addSupportVideoDefinition(new VideoDefinition(2, articleInfo.getMdUrl()));
        }
        item.setName("" + articleInfo.id);
        return item;
    }

    private void saveAndHide(ListVideoItemView videoItemView) {
        // Shows the cover, hides the player, then records the current position under the article
        // id. A view without a tag is hidden, but nothing is stored.
        setDefaultVideoVisible(videoItemView, true);
        videoItemView.setVisibility(View.GONE);
        long position = videoItemView.getPlayPosition();
        if (videoItemView.getTag() != null) {
            ArticleInfo articleInfo = (ArticleInfo) videoItemView.getTag();
            playPositions.put(articleInfo.id, position);
        }
    }

    private void setDefaultVideoVisible(ListVideoItemView videoItemView, boolean visible) {
        // A detached view has no parent, so the group is left untouched.
        if (videoItemView.getParent() != null) {
            Group group = ((View) videoItemView.getParent()).findViewById(R.id.default_video_view);
            if (visible) {
                group.setVisibility(View.VISIBLE);
            } else {
                group.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns 0 when no position is stored for the id.
     */
    public long getSavedPosition(long id) {
        if (playPositions.containsKey(id)) {
            return playPositions.get(id);
        }
        return 0;
    }

    public void release() {

    }
}
