package com.lorlanex.android.service.community;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

/**
 * 转场动画启动器接口
 *
 */

public interface TransitionLauncher {

    /**
     * 启动带有转场动画的页面
     *
     * @param activity 当前上下文
     * @param shareContent 传递的内容数据
     */
    public void startTransition(Context activity, Parcelable shareContent);

    /**
     * 启动带有转场动画的页面，并支持回调
     *
     * @param activity 当前上下文
     * @param shareContent 传递的内容数据
     * @param callback 转场动画回调
     */
    void startTransitionWithCallback(Context activity, Parcelable shareContent, ViewCallback callback);

    /**
     * 转场动画的ViewCallback接口
     */
    public interface ViewCallback {
        /**
         * 转场所用的View就绪时回调
         *
         * @param decorView 转场所用的View
         */
        void onTransitionViewReady(View decorView);
    }
}
