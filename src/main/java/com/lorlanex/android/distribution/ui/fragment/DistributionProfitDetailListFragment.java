/*
 * Shows a paged list of profit detail records, one fragment per tab, on a light grey background.
 * newInstance stores the tab index in the arguments, onBindingCreated reads it into tabPosition,
 * and createPresenter turns that index into a type filter string for ProfitDetailPresenter. Each
 * loaded page is appended bean by bean in addData.
 */
package com.lorlanex.android.distribution.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.presenter.ProfitDetailPresenter;
import com.lorlanex.android.distribution.data.bean.DistributionProfitDetailBean;
import com.lorlanex.android.distribution.ui.adapter.DistributionProfitDetailListAdapter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.mvp.page.BasePageDataFragment;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

import java.util.List;

public class DistributionProfitDetailListFragment extends BasePageDataFragment<DistributionProfitDetailBean> {

    private int tabPosition = 0;

    public static DistributionProfitDetailListFragment newInstance(int tabPosition) {
        Bundle args = new Bundle();
        args.putInt("extra_tab_position", tabPosition);
        DistributionProfitDetailListFragment fragment = new DistributionProfitDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.platform_ic_empty_content;
    }

    @Override
    protected String getEmptyMessage() {
        return "";
    }

    @Override
    protected PagedPresenterContract<? super ListView2<DistributionProfitDetailBean>> createPresenter() {
        // Maps the tab to the record type filter; the first tab loads all types
        String type = null;
        // Tab 0, or any index above 3, leaves the type null. Tab 3 sends the comma-joined string
        // "3,4", so one list covers two record types.
        if (tabPosition == 1) {
            type = "2";
        } else if (tabPosition == 2) {
            type = "0";
        } else if (tabPosition == 3) {
            type = "3,4";
        }
        return new ProfitDetailPresenter<>(type);
    }

    @Override
    protected void onBindingCreated() {
        super.onBindingCreated();
        // Reads back the index stored by newInstance, defaulting to 0 so the unfiltered list is
        // shown.
        tabPosition = getArguments().getInt("extra_tab_position", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.getRoot().setBackgroundColor(Color.parseColor("#F5F6FA"));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Cards get 16dp on each side and 12dp below, and only the first card gets 12dp
                // above. Cards are therefore 12dp apart, and a view with no adapter position gets
                // no top offset.
                int halfSpace = DensityUtils.dp2px(parent.getContext(), 12);
                int margin = DensityUtils.dp2px(parent.getContext(), 16);
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = halfSpace;
                } else {
                    outRect.top = 0;
                }

                outRect.left = margin;

                outRect.right = margin;

                outRect.bottom = halfSpace;
            }
        });
    }

    @Override
    protected void addData(List<DistributionProfitDetailBean> data) {
        for (DistributionProfitDetailBean bean : data) {
            adapter.addData(bean);
        }
    }

    @Override
    protected AbstractMultiRecycleViewAdapter<? super ListItem> getListAdapter() {
        return new DistributionProfitDetailListAdapter(getActivity());
    }
}
