/*
 * Declares the contract between a chapter knowledge page and its presenter: the presenter loads
 * chapter knowledge in one of three ways, and the view shows the list, an error or a loading
 * state.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.lorlanex.android.platform.PageContract;
import com.lorlanex.android.platform.Startable;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface CSProChapterKnowledgeContract {

    interface View2 extends PageContract<CSProChapterKnowledgeContract.Presenter> {

        /**
         * Gives a presenter a container owned by the view in which to register its request
         * subscriptions.
         */
        CompositeSubscription getCompositeSubscription();

        void showChapterKnowledge(List<CSProChapterKnowledge> list);

        void showKnowledgeError(Throwable e);

        void setLoadingVisible(boolean b);
    }

    interface Presenter extends Startable {

        void loadChapterKnowledge(long goodsId, long packageId);

        void loadChapterKnowledgeWithRefresh(long goodsId, long stageId, boolean refresh);

        void loadChapterKnowledgeForPaper(String className, long goodsId, int childClassId, int type, long scheduleId);
    }

}
