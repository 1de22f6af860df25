package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface TopicContract {

    /**
     * View side of the topic contract; it receives the whole topic list in one call.
     */
    interface TopicView extends BaseView {
        void onGetTopicListSuccess(List<DiscoverTopic> topicList);
    }

    /**
     * Presenter bound to a TopicView through PresenterLifecycle; it records topic clicks by id and
     * name.
     */
    interface TopicPresenter<V extends TopicView> extends PresenterLifecycle<V> {
        /**
         * 话题点击记录
         * @param topic_id
         * @param topic_name
         */
        void recordTopicClick(String topic_id, String topic_name);

        /** The topics whose names hold keyword, offered while writing a post. */
        void loadPublishTopics(String articleType, String keyword);
    }
}
