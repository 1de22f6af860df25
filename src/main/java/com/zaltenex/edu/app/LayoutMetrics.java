/*
 * Computes pixel sizes and offsets for the classroom's app panels from the display metrics and
 * keeps them in static fields that every caller shares. update must run before any getter, because
 * every size starts at zero. Portrait sizes come from the screen's short side and landscape sizes
 * from its long side, so a pure rotation needs no recomputation. getLayout maps an orientation, a
 * slot and the number of active apps to an AppLayout of width, height, top and left. In landscape
 * it also reads EduGlobals for full-screen and video visibility.
 */
package com.zaltenex.edu.app;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.R;
import lib.android.core.app.AppHolder;
import lib.live.base.model.Orientation;

/**
 * 布局大小尺寸
 */
public class LayoutMetrics {

    // portrait
    public static int portraitTop; // px
    /**
     * Used as the left offset that puts a panel flush with the right edge, shortSide minus
     * panelWidth; for example 1080 − 372 = 708 at density 3.
     */
    public static int portraitRightWidth; // px
    public static int portraitVideoHeight;
    public static int portraitChatHeight;
    public static int portraitBottomHeight;
    public static int shortSide; // 屏幕短边
    public static int longSide; // 屏幕长边

    public static int panelWidth;
    public static int panelHeight;
    public static int controlMargin;
    public static int controlHeight;
    public static int controlMarginEnd;

    public static int thirdWidth;
    public static int thirdTop;

    // landscape
    public static int landscapeWidth; // 全屏宽
    public static int landscapeHeight; // 全屏高
    public static int landscapeMainWidth; // 全屏主宽
    public static int landscapeSideWidth; // 全屏右侧宽
    public static int sideBarWidth; // 全屏右侧宽
    public static int minorVideoHeight;
    public static int videoThreeWidth;
    public static int videoThreeHeight;

    public static int screenWidth;
    public static int screenHeight;

    /**
     * When true, every portrait side panel and the control strip move down by floatOffset (113dp);
     * update with reset set to true clears it.
     */
    public static boolean isFloating;
    private static int floatOffset;

    /**
     * reset only clears isFloating; if the display's sides are unchanged, the early return below
     * still skips every size computation.
     */
    public static void update(Context ctx, boolean reset) {
        if (reset) {
            // reset status
            isFloating = false;
        }
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // Using the short and long sides makes every size below independent of the current
        // rotation. A pure rotation hits the early return, but screenWidth and screenHeight are
        // updated before it.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The first call goes on because both cached sides start at zero, unless the display
        // itself reports zero size.
        if (min == shortSide && max == longSide) {
            return;
        }
        shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // 16:9 video across the short side; for example 1080 × 9 / 16 = 607.5, truncated to 607.
        portraitVideoHeight = (int)(shortSide * 9f / 16f);
        // The chat area is whatever remains of the long side below the video and the tab bar; the
        // bottom area below keeps the tab bar's height.
        portraitChatHeight = longSide - portraitVideoHeight -
                dimenToPx(ctx, R.dimen.lc_portrait_tabbar_height);
        portraitBottomHeight = longSide - portraitVideoHeight;
        panelWidth = dpToPx(ctx, 124f);
        panelHeight = dpToPx(ctx, 94f);
        portraitRightWidth = shortSide - panelWidth;
        // Portrait side panels start just below the video and the tab bar.
        portraitTop = portraitVideoHeight + dimenToPx(ctx, R.dimen.lc_portrait_tabbar_height);
        floatOffset = dpToPx(ctx, 113f);
        // Left offset of a panel placed directly left of the right-edge panel; for example 708 −
        // 372 = 336.
        thirdWidth = portraitRightWidth - panelWidth;
        thirdTop = portraitTop;

        controlMargin = dpToPx(ctx, 12f);
        controlHeight = panelHeight;
        controlMarginEnd = dpToPx(ctx, 12f);

        landscapeWidth = longSide;
        landscapeHeight = shortSide;
        landscapeSideWidth = dimenToPx(ctx, R.dimen.lc_landscape_side_width);
        // The main area in landscape leaves room for the right-hand side column.
        landscapeMainWidth = landscapeWidth - landscapeSideWidth;

        sideBarWidth = landscapeSideWidth;
        minorVideoHeight = dimenToPx(ctx, R.dimen.lc_landscape_video_minor_height);
        videoThreeWidth = dimenToPx(ctx, R.dimen.lc_landscape_video_3_width);
        videoThreeHeight = dimenToPx(ctx, R.dimen.lc_landscape_video_3_height);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public static AppLayout getLandscapeLayout() {
        return new AppLayout(landscapeWidth, landscapeHeight, 0, 0);
    }

    public static AppLayout getPortraitLayout() {
        return new AppLayout(shortSide, longSide, 0, 0);
    }

    /**
     * FixedMain is laid out like Main. Any combination not matched below, such as slot None, or
     * Control in landscape, gets an empty AppLayout; in landscape full screen overrides every
     * slot.
     */
    public static AppLayout getLayout(Orientation direction, AppSlot slot, int total) {
        if (slot == AppSlot.FixedMain) {
            slot = AppSlot.Main;
        }
        if (direction == Orientation.Portrait) {
            if (slot == AppSlot.Main) {
                return new AppLayout(shortSide, portraitVideoHeight, 0, 0);
            } else if (slot == AppSlot.Second) {
                return new AppLayout(panelWidth, panelHeight,
                        portraitTop + (isFloating ? floatOffset : 0), portraitRightWidth);
            } else if (slot == AppSlot.Third) {
                // With exactly two apps the Third slot takes the right-edge position of Second;
                // otherwise it sits one panel width to its left, at thirdWidth.
                if (total == 2) {
                    return new AppLayout(panelWidth, panelHeight,
                            portraitTop + (isFloating ? floatOffset : 0), portraitRightWidth);
                }
                return new AppLayout(panelWidth, panelHeight,
                        portraitTop + (isFloating ? floatOffset : 0), thirdWidth);
            } else if (slot == AppSlot.Control) {
                if (total == 2) {
                    return new AppLayout(controlMargin, controlHeight,
                            portraitTop + (isFloating ? floatOffset : 0), shortSide - controlMargin);
                }
                return new AppLayout(controlMargin, controlHeight,
                        portraitTop + (isFloating ? floatOffset : 0), shortSide - controlMargin);
            }
        }
        if (direction == Orientation.Landscape) {
            // Full screen uses screenWidth and screenHeight, which follow the current rotation,
            // unlike the side-based sizes.
            if (EduGlobals.isFullScreen) {
                return new AppLayout(screenWidth, screenHeight, 0, 0);
            }
            boolean hasVideo = EduGlobals.isVideoVisible(AppHolder.get());
            if (slot == AppSlot.Main) {
                if (!hasVideo) {
                    // video hide, main full screen
                    return new AppLayout(landscapeWidth, landscapeHeight, 0, 0);
                }
                return new AppLayout(landscapeMainWidth, landscapeHeight, 0, 0);
            } else {
                // video show
                int sideOffset = landscapeWidth - sideBarWidth;
                if (slot == AppSlot.Second) {
                    // With two apps the minor app fills the side column's width; with more, Second
                    // and Third use the videoThree size and sit side by side, Third one
                    // videoThreeWidth further right.
                    if (total == 2) {
                        return new AppLayout(sideBarWidth, minorVideoHeight, 0, sideOffset);
                    } else {
                        return new AppLayout(videoThreeWidth, videoThreeHeight, 0, sideOffset);
                    }
                } else if (slot == AppSlot.Third) {
                    if (total == 2) {
                        return new AppLayout(sideBarWidth, minorVideoHeight, 0, sideOffset);
                    }
                    return new AppLayout(videoThreeWidth, videoThreeHeight, 0,
                            sideOffset + videoThreeWidth);
                }
            }
        }
        return new AppLayout();
    }

    /**
     * Same position as the portrait Control slot, but with controlMarginEnd as its width; it
     * ignores orientation.
     */
    public static AppLayout getControlLayout() {
        return new AppLayout(controlMarginEnd, panelHeight,
                portraitTop + (isFloating ? floatOffset : 0), shortSide - controlMarginEnd);
    }

    /**
     * Rounds to the nearest pixel; for example 124dp at density 3 gives 372 + 0.5, which truncates
     * to 372.
     */
    private static int dpToPx(Context ctx, float value) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * The framework converts the resource dimension to a whole pixel size.
     */
    private static int dimenToPx(Context ctx, int id) {
        return ctx.getResources().getDimensionPixelSize(id);
    }

}
