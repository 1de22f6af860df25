/*
 * Lists topics in pages and handles a tap on a topic in one of two ways, chosen by the arguments
 * given to newInstance. In select mode the tapped topic is posted on EventBus and the host
 * activity closes. Otherwise the topic's page is opened. The isAll flag is read in onCreate and
 * passed to the presenter when it is created.
 */
package com.zaltenex.newclass.discover.fragment;

import android.os.Bundle;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.adapter.DiscoverAllTopicAdapter;
import com.zaltenex.newclass.discover.adapter.LoadMorelAdapter;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.zaltenex.newclass.discover.model.DiscoverAllTopicModel;
import com.zaltenex.newclass.discover.presenter.DiscoverAttentionTopicListPresenter;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.service.RouterNavigator;

import org.jetbrains.annotations.NotNull;

import de.greenrobot.event.EventBus;

/**
 * 话题-全部话题列表
 *
 */
public class DiscoverTopicAllFragment
        extends BaseLoadMoreFragment<DiscoverAttentionTopicListPresenter, DiscoverTopic, DiscoverAllTopicModel> {

    /**
     * isAll goes to the presenter, and isToSelect decides what a tap does. Both stay false unless
     * the arguments set them.
     */
    private boolean isAll;
    private boolean isToSelect;

    /**
     * The flags travel in the arguments Bundle, so they are available again when the fragment is
     * recreated.
     */
    public static DiscoverTopicAllFragment newInstance(boolean isAll, boolean isToSelect) {
        Bundle args = new Bundle();
        args.putBoolean("args_is_all", isAll);
        args.putBoolean("args_is_to_select", isToSelect);
        DiscoverTopicAllFragment fragment = new DiscoverTopicAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    protected LoadMorelAdapter createAdapter() {
        return new DiscoverAllTopicAdapter(getActivity());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setBaseOnItemClickListener(new AbstractBaseRecycleViewAdapter.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(ListItem listItem, int position) {
                if (listItem != null && listItem instanceof DiscoverAllTopicModel){
                    BaseModel<DiscoverTopic> model = (DiscoverAllTopicModel) listItem;
                    DiscoverTopic dataBean = model.getData();
                    if (dataBean != null) {
                        // Select mode hands the topic to whoever listens for
                        // "discover_select_topic" and closes the host activity. The null check
                        // covers a fragment that is no longer attached.
                        if (isToSelect) {
                            EventBus.getDefault().post(NamedValueHolder.of("discover_select_topic", dataBean));
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            // Browse mode opens the topic by its id, with the page and source
                            // labels used for this list.
                            RouterNavigator.openStudyModuleWithTitle(getActivity(), ((DiscoverAllTopicModel)model).getData().getId(), "话题页", "全部话题");
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments both flags keep their default of false.
        if (bundle != null) {
            this.isAll = bundle.getBoolean("args_is_all", false);
            this.isToSelect = bundle.getBoolean("args_is_to_select", false);
        }
    }

    @Override
    protected DiscoverAttentionTopicListPresenter createPresenter() {
        // isAll must already be read from the arguments here; if this runs before onCreate sets
        // it, false is passed.
        return new DiscoverAttentionTopicListPresenter(userId, isAll);
    }



}
