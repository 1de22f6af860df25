/*
 * Declares the presenter and view interfaces of a topic-set page. The presenter loads topics for a
 * goods and category, optionally narrowed by section id or by tag. The view receives the result,
 * the study path data, category stats, or load, save and check errors.
 */
package com.zaltenex.newclass.cspro.activity;

import com.zaltenex.newclass.cspro.model.StudyPathModel;
import com.lorlanex.android.platform.PageContract;
import com.lorlanex.android.platform.Startable;

public interface CSProTopicSetContract {

    interface CSProTopicSetPresenter extends Startable {

        void loadTopics(String token, int goodsId, long categoryId);

        /**
         * Section and tag loads add one filter to the same token, goodsId and categoryId as
         * loadTopics.
         */
        void loadTopicsBySection(String token, int goodsId, long categoryId, long sectionId);

        void loadTopicsByTag(String token, int goodsId, long categoryId, String tag);
    }

    interface CSProTopicSetView extends PageContract<CSProTopicSetPresenter> {

        void showResult(Boolean result);

        void showLoadError(Throwable error);

        void showSaveError(Throwable error);

        void showData(StudyPathModel data);

        void showCheckError(Throwable error);

        void showCategoryStats(int categoryId, long userId, long btId);

    }
}
