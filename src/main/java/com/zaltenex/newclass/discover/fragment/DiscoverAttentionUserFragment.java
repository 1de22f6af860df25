/*
 * Lists the users a user follows, on top of BaseLoadMoreFragment. It builds each
 * DiscoverAttentionUserModel straight from its bean instead of using the base class's reflective
 * lookup. It also supplies the user adapter and an AttentionUserDataSource as presenter, and opens
 * an author's detail page when a row is tapped.
 */
package com.zaltenex.newclass.discover.fragment;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.zaltenex.newclass.discover.adapter.DiscoverAttentionUserAdapter;
import com.zaltenex.newclass.discover.adapter.LoadMorelAdapter;
import com.zaltenex.newclass.discover.model.DiscoverAttentionUserModel;
import com.zaltenex.newclass.discover.presenter.AttentionUserDataSource;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.service.RouterNavigator;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAttentionUserFragment extends BaseLoadMoreFragment<AttentionUserDataSource,
        DiscoverAttentionUserBean, DiscoverAttentionUserModel> {

    @NonNull
    @Override
    protected LoadMorelAdapter createAdapter() {
        return new DiscoverAttentionUserAdapter(getActivity());
    }

    @Override
    protected List<ListItem> convertToModels(final List<DiscoverAttentionUserBean> data) {
        // As in the base class, a null or empty page gives null; otherwise each bean becomes one
        // model, in the same order.
        if (data != null && data.size() > 0) {
            List<ListItem> list = new ArrayList<>();
            for (DiscoverAttentionUserBean user : data) {
                list.add(new DiscoverAttentionUserModel(user));
            }
            return list;
        } else {
            return null;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setBaseOnItemClickListener(new AbstractBaseRecycleViewAdapter.OnItemClickListener<ListItem>() {
            @Override
            public void onItemClick(final ListItem listItem, final int position) {
                // Only user models that hold data open anything, and the bean's uid picks the
                // author.
                if (listItem != null && listItem instanceof DiscoverAttentionUserModel) {
                    DiscoverAttentionUserModel userModel = (DiscoverAttentionUserModel) listItem;
                    if (userModel.getData() != null) {
                        RouterNavigator.openAuthorDetail(getActivity(), ((DiscoverAttentionUserBean) userModel.getData()).getUid());
                    }
                }
            }
        });
    }

    @Override
    protected AttentionUserDataSource createPresenter() {
        // userId comes from the intent_uid argument, read before initView calls this.
        return new AttentionUserDataSource(userId);
    }
}
