/*
 * Lifecycle-bound presenter for searching users within a topic and topics filtered by type ids and
 * channel type.
 */
package com.zaltenex.newclass.discover.presenter;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface TopicSearchPresenter<V extends BaseView> extends PresenterLifecycle<V> {
    void searchUsers(long topicId, String query);

    void searchTopics(Long[] typeFilter, String query, int channelType);
}
