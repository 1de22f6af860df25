/*
 * Renders the invite list in a RecyclerView, where each item's type() is a layout resource id that
 * also serves as the view type. getItemViewType reports the reserved type 9999 when the data list
 * is null or empty. onCreateViewHolder first offers every view type to createEmptyViewHolder,
 * which builds a transparent empty-state holder only for 9999. Otherwise it maps the two item
 * layouts to BoughtViewHolder or InvitedViewHolder. onBindViewHolder lets the base class bind the
 * empty holder and hands every other holder its item.
 */
package com.zaltenex.newclass.ui.invite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.InviteBoughtItemBinding;
import com.zaltenex.newclass.binding.ItemInviteInvitedBinding;
import com.zaltenex.newclass.ui.invite.viewholder.BoughtViewHolder;
import com.zaltenex.newclass.ui.invite.viewholder.InvitedViewHolder;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.expand.LoadingStatusViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widget.databinding.EmptyStateBinding;
import com.lorlanex.android.platform.widgets.AbstractEmptyViewholderWrapBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public class InvitedAndBoughtAdapter extends AbstractEmptyViewholderWrapBaseRecycleViewAdapter<ListItem> {


    public InvitedAndBoughtAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // 9999 is the view type that createEmptyViewHolder recognises, and position is not read in
        // this branch, so it need not index a real item.
        if (mDatas == null || mDatas.isEmpty()) {
            return 9999;
        } else {
            // Any other value comes from the item itself, so a list mixing BoughtModel and
            // InvitedModel yields item_invite_bought and item_invite_invited types for
            // onCreateViewHolder to switch on.
            return mDatas.get(position).type();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // A true result ends binding here; every other holder is cast to BaseRecycleViewHolder and
        // given getItem(position), so it must be one of the item holders.
        if (bindEmptyViewHolder(holder)) {
            return;
        }
        ((BaseRecycleViewHolder) holder).bind(mContext, getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Checked before the switch so the 9999 type never reaches the layout mapping.
        RecyclerView.ViewHolder holder = createEmptyViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        // Cases are the LAYOUT_RES ids that the models return from type(), so a new item model
        // needs a matching case here.
        switch (viewType) {
            case R.layout.item_invite_bought:
                return new BoughtViewHolder(InviteBoughtItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
            case R.layout.item_invite_invited:
                return new InvitedViewHolder(ItemInviteInvitedBinding.inflate(LayoutInflater.from(mContext), parent, false));
            default:
                return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 9999) {
            return new LoadingStatusViewHolder(EmptyStateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {

                @Override
                protected void applyLayoutParams(ViewGroup.MarginLayoutParams params) {
                    // The empty-state row takes the height of its content.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                @Override
                protected void showEmptyState(LoadingDataStatusView loadingDataStatusView) {
                    loadingDataStatusView.showEmptyView("暂时还没有邀请记录");
                    loadingDataStatusView.getIvErrorPage().setVisibility(View.GONE);
                    TextView tvErrorPageDesc = loadingDataStatusView.getTvErrorPageDesc();
                    ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) loadingDataStatusView.getLayoutParams();
                    // The status view itself is fixed at 150 dp, converted through DensityUtils
                    // for the adapter's context.
                    ll.height = DensityUtils.dpToPx(InvitedAndBoughtAdapter.this.mContext, 150.0f);
                    ViewGroup.LayoutParams layoutParams = tvErrorPageDesc.getLayoutParams();
                    // Margins are set only when the description's layout params support them;
                    // other params are left alone.
                    if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) tvErrorPageDesc.getLayoutParams();
                        ml.topMargin = DensityUtils.dpToPx(InvitedAndBoughtAdapter.this.mContext, 35.0f);
                        ml.bottomMargin = DensityUtils.dpToPx(InvitedAndBoughtAdapter.this.mContext, 84.0f);
                    }
                }

                @Override
                protected void onBindView(LoadingDataStatusView loadingDataStatusView) {
                    // A transparent background lets whatever is behind the list show through the
                    // empty state.
                    loadingDataStatusView.setLoadingBackgroundColor(loadingDataStatusView.getContext().getResources().getColor(android.R.color.transparent));
                }
            };
        }
        return null;

    }

}
