/*
 * A CoordinatorLayout behavior for a TitleBar that fades the bar and the status bar as a list
 * scrolls. On each nested pre-scroll it finds the header view inside the RecyclerView target,
 * whether that target is used directly or wrapped in PullLoadMoreRecyclerView. It compares the
 * header's on-screen bottom edge with the largest bottom edge seen so far and with the status bar
 * height to choose an alpha, and applyTitleBarAlpha turns that alpha into the background, icon,
 * text, divider and status bar styling. maxBottom is the only state carried from one scroll to the
 * next.
 */
package com.zaltenex.newclass.integration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

public class IntegrationTitleBarBehavior extends CoordinatorLayout.Behavior<TitleBar> {
    /**
     * Re-read from the title bar's height on every pre-scroll that finds the header.
     */
    private int toolbarHeight;
    private boolean headerVisible = false;
    private Context context;

    /**
     * header 底部出现过的最大位置
     */
    int maxBottom = 0;

    public IntegrationTitleBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is kept for resources and the status bar height, and for window access when
        // it is an Activity.
        this.context = context;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TitleBar child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts every nested scroll on any axis, so onNestedPreScroll runs for all scrolling of
        // the dependent list.
        return true;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull TitleBar child, @NonNull View dependency) {
        // Makes the bar depend on any RecyclerView or PullLoadMoreRecyclerView sibling in the
        // CoordinatorLayout.
        return dependency instanceof RecyclerView || dependency instanceof PullLoadMoreRecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull TitleBar child, @NonNull View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull TitleBar child, @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
    }

    /**
     * 滚动过程中根据 constraint_layout_header 在屏幕中的位置来设置 TitleBar 的透明度
     * case 1: maxBottom - header bottom <= statusBarHeight 时，直接设置 titlebar 完全透明
     * case 2: header bottom >= statusBarHeight + toolbarHeight 时，按 header bottom 与 maxBottom 的比例设置透明度
     * 其余情况以及找不到 header 时，titlebar 完全不透明
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TitleBar child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        ViewGroup recyclerView = null;

        // A PullLoadMoreRecyclerView is unwrapped to its inner RecyclerView; any other kind of
        // target leaves recyclerView null, and the alpha is left unchanged.
        if (target instanceof PullLoadMoreRecyclerView) {
            PullLoadMoreRecyclerView pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) target;
            recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        } else if (target instanceof RecyclerView) {
            recyclerView = (RecyclerView) target;
        }

        if (recyclerView != null) {
            View header = recyclerView.findViewById(R.id.constraint_layout_header);
            if (header == null) {
                applyTitleBarAlpha(child, 1);
            } else {
                int statusBarHeigh = DensityUtils.getStatusBarHeight(context);
                toolbarHeight = child.getHeight();
                Rect rect = new Rect();
                header.getGlobalVisibleRect(rect);
                // For example, with a status bar of 60, a toolbar of 150 and maxBottom 900: a
                // bottom of 880 differs by 20, so the bar is clear; a bottom of 450 gives an alpha
                // of 1 - 450/900 = 0.5; a bottom of 100 is below 210, so the bar is opaque.
                maxBottom = Math.max(rect.bottom, maxBottom);
                if (maxBottom - rect.bottom <= statusBarHeigh) {
                    applyTitleBarAlpha(child, 0);
                } else if (rect.bottom >= statusBarHeigh + toolbarHeight) {
                    applyTitleBarAlpha(child, (1 - (float) rect.bottom / (float) maxBottom));
                } else {
                    applyTitleBarAlpha(child, 1);
                }
            }
        }
        // The base call runs after the alpha update and consumes nothing, so the list still
        // receives the whole scroll.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TitleBar child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TitleBar child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    /**
     * Only an Activity context can change the status bar; with any other context, only the title
     * bar itself is restyled.
     */
    private void applyTitleBarAlpha(TitleBar titleBar, float alpha) {
        final Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }

        if (alpha >= 0) {
            titleBar.setBackgroundColor(blendColorAlpha(0xFFFFFFFF, alpha));
            // Above 0.5 the bar is mostly white, so it switches to the dark back drawable and
            // pressed text color and shows the bottom view; at 0.5 or below it uses white icons
            // and text.
            if (alpha > 0.5) {
                titleBar.setLeftTextBackground(R.drawable.selector_common_back);
                titleBar.setTitleTextColor(context.getResources().getColor(R.color.selector_common_header_txt_pressed));
                titleBar.setRightTextColor(context.getResources().getColor(R.color.selector_common_header_txt_pressed));
                titleBar.setBottomViewVisibility(View.VISIBLE);
            } else {
                titleBar.setLeftTextBackground(R.mipmap.common_back_white);
                titleBar.setTitleTextColor(0xffffffff);
                titleBar.setRightTextColor(0xffffffff);
                titleBar.setBottomViewVisibility(View.INVISIBLE);
            }
            // setStatusBarColor needs API 21; the layout flags are ORed into the existing flags so
            // that content can draw under the status bar without clearing other flags.
            if (activity != null && Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                int originalUiVisibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(originalUiVisibility | option);
                activity.getWindow().setStatusBarColor(blendColorAlpha(0xFFFFFFFF, alpha));
                StatusBarUtil.setStatusBarLightMode(activity, true);
            }
        } else {
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            titleBar.setLeftTextBackground(R.mipmap.common_back_white);
            titleBar.setTitleTextColor(0xffffffff);
            titleBar.setRightTextColor(0xffffffff);
            titleBar.setBottomViewVisibility(View.INVISIBLE);
            if (activity != null && Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                int originalUiVisibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(originalUiVisibility | option);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                StatusBarUtil.setStatusBarLightMode(activity, false);
            }
        }
    }

    private int blendColorAlpha(int color, float ratio) {
        // Scales only the alpha channel and keeps the RGB; for opaque white with a ratio of 0.5,
        // 255 * 0.5 = 127.5 rounds to 128.
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }
}
