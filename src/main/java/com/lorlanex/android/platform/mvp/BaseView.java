package com.lorlanex.android.platform.mvp;

/**
 * MVP的View角色接口的最顶层接口
 * <p>
 * 1. show loading 事件
 * 2. hide loading 事件
 *
 */
public interface BaseView {

    /**
     * RxHelper callbacks and BaseLoadMorePresenter results are skipped while this is false.
     */
    boolean isActive();

    // 单独处理状态分页功能
    void showLoadingView();

    void hideLoadingView();

    void showLoading();

    void hideLoading();
}
