package com.lorlanex.android.wechatsale.presenter;

import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * Loads the sale teacher of a live lesson.
 */
public interface SaleInfoPresenter extends PresenterLifecycle<SaleInfoView> {
    void getSaleInfo(String token, long liveLessonId);
}
