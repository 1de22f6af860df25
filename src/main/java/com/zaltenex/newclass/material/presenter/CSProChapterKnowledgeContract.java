/*
 * Contract between the chapter-knowledge screen and its presenter. The presenter receives a load
 * request with user, category, period, exam type and chapter, and answers through
 * showChapterKnowledge with the list or through showError with the failure.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface CSProChapterKnowledgeContract {

    interface View2 extends BaseView {

        void showChapterKnowledge(List<CSProChapterKnowledge> list);

        void showError(Throwable e);

        void onError(Throwable throwable);
    }

    interface Presenter<V extends CSProChapterKnowledgeContract.View2> extends PresenterLifecycle<V> {
        void loadChapterKnowledge(String userId, long categoryId, long periodId, int examType, long chapterId);
    }
}
