/*
 * Lists a fixed set of invited or purchased users in a RecyclerView inside a refresh layout with
 * both gestures turned off. newInstance packs the type and bean list into arguments. onCreateView
 * reads them back, builds the list, adapter and spacing decoration, then calls initData. initData
 * wraps each bean as an InvitedModel or a BoughtModel, or asks the adapter for its empty state.
 */
package com.zaltenex.newclass.ui.invite;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.invite.entity.InvitedBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.binding.InvitedFragmentBinding;
import com.zaltenex.newclass.ui.invite.adapter.InvitedAndBoughtAdapter;
import com.zaltenex.newclass.ui.invite.model.BoughtModel;
import com.zaltenex.newclass.ui.invite.model.InvitedModel;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InvitedOrBoughtFragment extends AppBaseFragment {
    /**
     * Values for newInstance's type; any type other than TYPE_INVITED is rendered with
     * BoughtModel.
     */
    public static int TYPE_INVITED = 1;//已邀请
    public static int TYPE_BOUGHT = 2;//已购买
    private HqwxRefreshLayout refreshLayout;
    private int type;
    private ArrayList<InvitedBean> invitedBeans;
    private InvitedAndBoughtAdapter adapter;

    /**
     * The argument keys here must match the ones onCreateView reads; the list travels as a
     * Serializable ArrayList.
     */
    public static InvitedOrBoughtFragment newInstance(int type, ArrayList<InvitedBean> datas) {
        Bundle args = new Bundle();
        InvitedOrBoughtFragment fragment = new InvitedOrBoughtFragment();
        args.putInt("extra_type", type);
        args.putSerializable("extra_datas", datas);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs adapter to be set first, so it runs at the end of onCreateView. A null or empty list
     * goes straight to showEmptyState without calling setData.
     */
    private void initData() {
        List<ListItem> data = new ArrayList<>();
        if (null != invitedBeans && invitedBeans.size() > 0) {
            int size = invitedBeans.size();
            if (type == TYPE_INVITED) {
                for (int i = 0; i < size; i++) {
                    data.add(new InvitedModel(invitedBeans.get(i)));
                }
            } else {
                for (int i = 0; i < size; i++) {
                    data.add(new BoughtModel(invitedBeans.get(i)));
                }
            }
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.showEmptyState();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        InvitedFragmentBinding binding = InvitedFragmentBinding.inflate(inflater);
        refreshLayout = binding.refreshLayout;
        // Both gestures are off because the list is built once from the arguments.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setPushEnabled(false);
        // A missing type falls back to TYPE_INVITED; a missing list leaves invitedBeans null,
        // which initData treats as empty.
        type = getArguments().getInt("extra_type", TYPE_INVITED);
        invitedBeans = (ArrayList<InvitedBean>) getArguments().getSerializable("extra_datas");
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InvitedAndBoughtAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Spacing in dp by position: a lone item gets 15 top and 25 bottom. Otherwise the first
        // item gets 15 top, the last gets 10 top and 20 bottom, and the rest get 10 on each side.
        // With three items, positions 0, 1 and 2 get 15/0, 10/10 and 10/20.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Checked first so that a single item, which is both first and last, gets its own
                // spacing instead of the first-item case.
                if (null != parent.getAdapter() && parent.getAdapter().getItemCount() == 1) {
                    // 只有一条数据
                    outRect.top = DensityUtils.dip2px(parent.getContext(), 15.0F);
                    outRect.bottom = DensityUtils.dip2px(parent.getContext(), 25.0F);
                    return;
                }
                if (position == 0) {
                    // 头部
                    outRect.top = DensityUtils.dip2px(parent.getContext(), 15.0F);
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    // 尾部
                    outRect.top = DensityUtils.dip2px(parent.getContext(), 10.0F);
                    outRect.bottom = DensityUtils.dip2px(parent.getContext(), 20.0F);
                } else {
                    outRect.top = DensityUtils.dip2px(parent.getContext(), 10.0F);
                    outRect.bottom = DensityUtils.dip2px(parent.getContext(), 10.0F);
                }
            }
        });
        initData();
        return binding.getRoot();

    }


}
