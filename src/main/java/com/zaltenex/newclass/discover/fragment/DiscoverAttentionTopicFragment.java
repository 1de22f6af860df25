/*
 * Lists the topics a user follows, using the paging of BaseLoadMoreFragment. It supplies the topic
 * adapter, the presenter and a click handler, and leaves conversion to the base class, which
 * builds each DiscoverAttentionTopicModel from a DiscoverTopic through the model's DiscoverTopic
 * constructor, found from this class's type arguments.
 */
package com.zaltenex.newclass.discover.fragment;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.adapter.DiscoverAttentionTopicAdapter;
import com.zaltenex.newclass.discover.adapter.LoadMorelAdapter;
import com.zaltenex.newclass.discover.model.DiscoverAttentionTopicModel;
import com.zaltenex.newclass.discover.presenter.DiscoverAttentionTopicListPresenter;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.service.RouterNavigator;

/**
 * 分页加载2 -- 我关注的Fragment
 */

public class DiscoverAttentionTopicFragment extends BaseLoadMoreFragment<DiscoverAttentionTopicListPresenter,
        DiscoverTopic, DiscoverAttentionTopicModel> {

    @NonNull
    @Override
    protected LoadMorelAdapter createAdapter() {
        return new DiscoverAttentionTopicAdapter(getActivity());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setBaseOnItemClickListener(new AbstractBaseRecycleViewAdapter.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(final ListItem listItem, final int position) {
                // Taps on items that aren't topic models, or that hold no data, are ignored.
                if (listItem != null && listItem instanceof DiscoverAttentionTopicModel) {
                    DiscoverAttentionTopicModel topicModel = (DiscoverAttentionTopicModel) listItem;
                    if (topicModel.getData() != null) {
                        // The topic's id opens the topic detail page.
                        RouterNavigator.openStudyModuleWithTitle(getActivity(), ((DiscoverTopic) topicModel.getData()).getId(), "关注页", "我关注的话题");
                    }
                }
            }
        });
    }

    @Override
    protected DiscoverAttentionTopicListPresenter createPresenter() {
        // userId has already been read from the intent_uid argument when initView calls this.
        return new DiscoverAttentionTopicListPresenter(userId, false);
    }


}
