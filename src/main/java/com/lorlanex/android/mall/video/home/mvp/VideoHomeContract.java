package com.lorlanex.android.mall.video.home.mvp;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * Presenter calls for the video home screen. Neither submit reports a result back to the view.
 */
public interface VideoHomeContract<V extends BaseView> extends PresenterLifecycle<V> {
    /**
     * 批量提交 id
     *
     * @param ids    需要提交的 id
     * @param source 来源
     * @param type   类型
     */
    void submitBatch(Long[] ids, String source, int type);

    /**
     * 提交单个 id
     */
    void submitSingle(long id, String source);
}
