package com.lorlanex.android.service.locator;

import android.content.Context;

/**
 * 功能开关查询接口
 *
 */
public interface FeatureGate {

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(Context context);
    /**
     * 检查功能是否可用
     *
     * @return 功能是否可用
     */
    boolean isAvailable();

    /**
     * 检查用户是否有权限使用该功能
     *
     * @return 用户是否有权限使用功能
     */
    boolean isUnlocked();

    /**
     * 检查功能是否准备就绪
     *
     * @return 功能是否准备就绪
     */
    boolean isReady();

    /**
     * 检查功能是否启用
     *
     * @return 功能是否启用
     */
    boolean isEnabled();

    /**
     * 检查功能是否可见
     *
     * @return 功能是否可见
     */
    boolean isVisible();

    /** Whether taps on gated content are held back: while the feature is off. */
    default boolean isIntercepted() {
        return !isEnabled();
    }

    /** Whether gated footers are hidden: while the feature is not shown. */
    default boolean shouldHideFooter() {
        return !isVisible();
    }

    /** Whether gated icons are hidden: while the feature is not shown. */
    default boolean shouldHideIcon() {
        return !isVisible();
    }
}
