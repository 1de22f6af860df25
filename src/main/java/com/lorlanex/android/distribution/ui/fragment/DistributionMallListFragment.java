/*
 * Shows a paged list of goods groups for one second-level category on a light grey background. The
 * category id goes into the arguments in newInstance, is read back in onBindingCreated and is
 * given to GoodsGroupListPresenter by createPresenter. Each loaded page is appended one bean at a
 * time to DistributionMallListAdapter.
 */
package com.lorlanex.android.distribution.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.presenter.GoodsGroupListPresenter;
import com.lorlanex.android.distribution.data.bean.DistributionGoodsGroupListBean;
import com.lorlanex.android.distribution.ui.adapter.DistributionMallListAdapter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.mvp.page.BasePageDataFragment;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

import java.util.List;

public class DistributionMallListFragment extends BasePageDataFragment<DistributionGoodsGroupListBean> {
    /**
     * The category id handed to the presenter; it stays 0 when no arguments were set.
     */
    int secondCategoryId;

    public static DistributionMallListFragment newInstance(int secondCategoryId) {
        Bundle args = new Bundle();
        args.putInt("extra_second_category_id", secondCategoryId);
        DistributionMallListFragment fragment = new DistributionMallListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.platform_ic_empty_content;
    }

    @Override
    protected PagedPresenterContract<? super ListView2<DistributionGoodsGroupListBean>> createPresenter() {
        return new GoodsGroupListPresenter<>(secondCategoryId);
    }

    @Override
    protected void onBindingCreated() {
        super.onBindingCreated();
        // If the arguments are null, secondCategoryId keeps its previous value (0 on a new
        // instance) and no exception is thrown.
        Bundle args = getArguments();
        if (args != null) {
            secondCategoryId = args.getInt("extra_second_category_id", 0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.getRoot().setBackgroundColor(Color.parseColor("#F5F6FA"));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only vertical spacing is added here, with no side margins: 12dp above the first
                // item and 12dp below every item, so neighbouring items are 12dp apart.
                int spaceSize = DensityUtils.dp2px(parent.getContext(), 12);
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spaceSize;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = spaceSize;
            }
        });
    }

    @Override
    protected void addData(List<DistributionGoodsGroupListBean> data) {
        // The loop variable is typed as the base GoodsGroupListBean, so the adapter receives each
        // item through that wider type.
        for (GoodsGroupListBean bean : data) {
            adapter.addData(bean);
        }
    }

    @Override
    protected AbstractMultiRecycleViewAdapter<? super ListItem> getListAdapter() {
        // The adapter gets no click listener here.
        return new DistributionMallListAdapter(getActivity());
    }

    @Override
    protected String getEmptyMessage() {
        return "";
    }
}
