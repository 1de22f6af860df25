/*
 * Shows a paged review list through the load-more flow it inherits. Arguments are parsed in
 * loadArguments, and createPresenter and createAdapter then build a ReviewListPresenter and a
 * CSProChapterAdapter from those fields, so both depend on loadArguments running first.
 * convertToVisitables turns each page of CSProReviewListItemBean into SelfTaskNodeItem rows.
 * handleNoMoreData turns off further loading and appends a NoMoreItem footer once the list holds
 * at least five items.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.util.Log;

import com.velrono.data.server.cspro.entity.CSProReviewListItemBean;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.zaltenex.newclass.cspro.adapter.CSProChapterAdapter;
import com.zaltenex.newclass.cspro.adapter.CSProLoadMorelAdapter;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.model.NoMoreItem;
import com.zaltenex.newclass.cspro.presenter.ReviewListPresenter;
import com.zaltenex.newclass.cspro.studyplan.ReviewListItem;
import com.zaltenex.newclass.cspro.studyplan.SelfTaskNodeItem;
import com.lorlanex.android.platform.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CSProReviewListFragment extends BaseLoadMoreFragment<ReviewListPresenter, CSProReviewListItemBean, ReviewListItem> {
    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private String goodsName;
    private long productId;

    public static CSProReviewListFragment newInstance(int categoryId, String categoryName,
                                                        int secondCategoryId, String secondCategoryName,
                                                        int goodId, String goodName, long productId) {
        // These keys must match the ones read in loadArguments.
        CSProReviewListFragment fragment = new CSProReviewListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_category_id", categoryId);
        bundle.putString("intent_category_name", categoryName);
        bundle.putInt("intent_second_category_id", secondCategoryId);
        bundle.putString("intent_second_category_name", secondCategoryName);
        bundle.putInt("intent_goods_id", goodId);
        bundle.putString("intent_goods_name", goodName);
        bundle.putLong("intent_product_id", productId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        // A null bundle leaves every field at its default. Missing keys give 0 for the ids and
        // null for the names.
        if (bundle != null) {
            categoryId = bundle.getInt("intent_category_id", 0);
            categoryName = bundle.getString("intent_category_name");
            secondCategoryId = bundle.getInt("intent_second_category_id", 0);
            secondCategoryName = bundle.getString("intent_second_category_name");
            goodsId = bundle.getInt("intent_goods_id", 0);
            goodsName = bundle.getString("intent_goods_name");
            productId = bundle.getLong("intent_product_id", 0L);
        }
    }

    @Override
    protected ReviewListPresenter createPresenter() {
        return new ReviewListPresenter(categoryId, goodsId, productId);
    }

    @NotNull
    @Override
    protected CSProLoadMorelAdapter createAdapter() {
        // The adapter receives every id and name through createParams, so these fields must
        // already be loaded when it is created.
        return new CSProChapterAdapter(getActivity(), createParams());
    }

    @NotNull
    private CSProParams createParams() {
        CSProParams csProParams = new CSProParams();
        csProParams.setCategoryId(categoryId);
        csProParams.setGoodsId(goodsId);
        csProParams.setProductId(productId);

        csProParams.setGoodsName(goodsName);
        csProParams.setCategoryName(categoryName);
        csProParams.setSecondCategoryId(secondCategoryId);
        csProParams.setSecondCategoryName(secondCategoryName);

        // The source type is always 3 for this list, whatever the arguments are.
        csProParams.setSourceType(3);
        return csProParams;
    }

    @Override
    protected void handleNoMoreData(boolean isRefresh) {
        // The layout and the adapter are guarded separately, so a missing adapter does not stop
        // the layout from being updated.
        if (refreshLayout != null) {
            refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
            refreshLayout.setPushEnabled(false);
            // Further loading is switched off with setPushEnabled(false), while the layout's own
            // no-more-data flag is left false.
            refreshLayout.setNoMoreData(false);
        }
        // The footer row is added only when the adapter already holds 5 or more items. For
        // example, 3 items get no footer, while 7 get a NoMoreItem appended after them.
        if (adapter != null
                && adapter.getDatas() != null && adapter.getDatas().size() >= 5) {
            Log.e("TAG", "CSProReviewListFragment handleNoMoreData:");
            adapter.addData(new NoMoreItem());
        }
    }

    @Override
    protected List<ListItem> convertToVisitables(List<CSProReviewListItemBean> csProItemBeanList) {
        // A null or empty page returns null, not an empty list.
        if (csProItemBeanList != null && csProItemBeanList.size() > 0) {
            ArrayList<ListItem> dataList = new ArrayList<>();
            for (int i =0; i < csProItemBeanList.size(); i ++) {
                SelfTaskNodeItem selfTaskNodeItem = new SelfTaskNodeItem();
                // Each bean is converted, then tagged with self-task type 1000, its index in this
                // page and the page's size. For example, the third of 8 items gets index 2 and
                // size 8.
                CSProSelfTskItemBean selfTskItemBean = CSProSelfTskItemBean.getCSProSelfTskItemBeanFromReviewListItemBean(csProItemBeanList.get(i));
                selfTskItemBean.setSelfTaskType(1000);
                selfTskItemBean.setBrotherIndex(i);
                selfTskItemBean.setBrotherSize(csProItemBeanList.size());
                selfTaskNodeItem.setTask(selfTskItemBean);
                dataList.add(selfTaskNodeItem);
            }
            return dataList;
        }
        return  null;
    }
}
