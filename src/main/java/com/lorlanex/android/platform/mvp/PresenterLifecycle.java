package com.lorlanex.android.platform.mvp;

/**
 * MVP Presenter的生命周期
 *
 */
public interface PresenterLifecycle<VIEW extends BaseView> {

    /**
     * 绑定View
     */
    void onAttach(VIEW view);

    /**
     * 解绑View
     */
    void onDetach();

}
