/*
 * DiscoverListView specialised to GoodsGroupListBean items, with no members of its own.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.base.DiscoverListView;

public interface GoodsGroupView extends DiscoverListView<GoodsGroupListBean> {
}
