/*
 * Drives the article detail title bar (a RelativeLayout) from nested scrolling of the page's list
 * inside a CoordinatorLayout. For every nested scroll it finds the RecyclerView, reads the
 * ArticleInfo stored as the CoordinatorLayout's tag, and checks whether the list's header view
 * still reaches the top of the screen. That check decides which title-bar views are shown. The
 * behavior never consumes any scroll distance; it only changes visibility and then defers to the
 * default handling.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.discover.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 文章详情页title区域的变化逻辑。
 * coordinatorLayout中，状态改变以recyclerView滚动为准
 * 根据header_view的bottom与屏幕top距离，确定title的显示状态
 */
public class ArticleDetailTitleBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    public ArticleDetailTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull RelativeLayout child, @NonNull View dependency) {
        // Matches the refresh wrapper as well as a bare RecyclerView, because either can be the
        // scrolling content.
        return dependency instanceof SmartRefreshLayout || dependency instanceof RecyclerView;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepting every nested scroll, whatever the axis, makes onNestedPreScroll run on each
        // scroll step.
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull RelativeLayout child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        RecyclerView recyclerView = null;
        // When the scroll comes from the refresh wrapper, the list is looked up inside it by its
        // recycler_view id.
        if (target instanceof SmartRefreshLayout) {
            recyclerView = ((SmartRefreshLayout) target).findViewById(R.id.recycler_view);
        } else if (target instanceof RecyclerView) {
            recyclerView = (RecyclerView) target;
        }

        // The parent's tag must hold the loaded ArticleInfo. Until it does, scrolling leaves the
        // title bar untouched.
        if (!(parent.getTag() instanceof ArticleInfo)) {
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
            return;
        }
        ArticleInfo articleInfo = (ArticleInfo) parent.getTag();
        // 标题状态随着recyclerView滚动变化
        if (recyclerView != null) {
            View tool_view = child.findViewById(R.id.view_tool_title);
            View titleBackgroundView = child.findViewById(R.id.title_background);
            if (tool_view == null || titleBackgroundView == null) {
                super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
                return;
            }
            View header_view = recyclerView.findViewById(R.id.discover_header_view);
            // 没有header_view时按已滚出屏幕处理
            boolean top_visible = false;
            if (header_view != null) {
                Rect rect = new Rect();
                header_view.getGlobalVisibleRect(rect);
                // The header still counts as on screen while its visible bottom edge is at or
                // below the top of the screen (bottom >= 0).
                top_visible = rect.bottom >= 0;
            }

            ImageView mBackImg = parent.findViewById(R.id.icon_back);
            // Articles with contentType 2 keep the title background and back icon hidden, whatever
            // the scroll position.
            if (articleInfo.contentType == 2) {
                titleBackgroundView.setVisibility(View.GONE);
                mBackImg.setVisibility(View.GONE);
            } else {
                if (top_visible) {
                    // Once the header is visible again, only the tool row is hidden. The
                    // background and back icon keep whatever visibility they were last given.
                    tool_view.setVisibility(View.INVISIBLE);
                } else {
                    tool_view.setVisibility(View.VISIBLE);
                    titleBackgroundView.setVisibility(View.VISIBLE);
                    mBackImg.setVisibility(View.VISIBLE);
                    mBackImg.setImageResource(R.mipmap.common_back);
                }
            }
        }

        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }
}
