/*
 * Shows a paged list of commission records for one tab, where tapping a record opens a dialog
 * activity to update the bank card tied to it. The tab index travels from newInstance through the
 * fragment arguments into tabPosition, and createPresenter hands that field to
 * CommissionListPresenter. Each loaded page is appended bean by bean in addData. Between
 * onCreateView and onDestroyView the fragment is registered on the default EventBus, so a bank
 * card update event reloads the list.
 */
package com.lorlanex.android.distribution.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.holder.CommissionViewHolder;
import com.lorlanex.android.distribution.presenter.CommissionListPresenter;
import com.lorlanex.android.distribution.data.bean.DistributionCommissionBean;
import com.lorlanex.android.distribution.ui.activity.DistributionUpdateBankCardIdDialogActivity;
import com.lorlanex.android.distribution.ui.adapter.CommissionListAdapter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.mvp.page.BasePageDataFragment;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import de.greenrobot.event.EventBus;

public class DistributionCommissionListFragment extends BasePageDataFragment<DistributionCommissionBean> {

    /**
     * Stays 0 when the arguments carry no tab index; this is the value createPresenter passes if
     * it runs before onBindingCreated.
     */
    private int tabPosition = 0;

    /**
     * The "extra_tab_position" key must match the one read back in onBindingCreated, or every
     * instance falls back to tab 0.
     */
    public static DistributionCommissionListFragment newInstance(int tabPosition) {
        Bundle args = new Bundle();
        args.putInt("extra_tab_position", tabPosition);
        DistributionCommissionListFragment fragment = new DistributionCommissionListFragment();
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
    public void onError(boolean isFromReload, Throwable e) {
        // The base class handles the error first; the throwable is then only logged, not shown.
        super.onError(isFromReload, e);
        Logger.error(this, "  onError ", e);
    }

    @Override
    protected PagedPresenterContract<? super ListView2<DistributionCommissionBean>> createPresenter() {
        return new CommissionListPresenter<>(tabPosition);
    }

    @Override
    protected void onBindingCreated() {
        super.onBindingCreated();
        // Reads back the tab index stored by newInstance, defaulting to 0 when the key is absent.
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
                // above. Two neighbouring cards are therefore 12dp apart (12 below the upper one
                // plus 0 above the lower one), and the list starts 12dp from the top.
                int halfSpace = DensityUtils.dp2px(parent.getContext(), 12);
                int margin = DensityUtils.dp2px(parent.getContext(), 16);
                // The default implementation zeroes outRect, so the fields set below are the only
                // offsets.
                super.getItemOffsets(outRect, view, parent, state);
                // A view whose adapter position is unknown reports NO_POSITION (-1) and takes the
                // else branch, with no top offset.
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
    protected void addData(List<DistributionCommissionBean> data) {
        // Items are appended one at a time to the end of the adapter's current data, so a later
        // page follows the earlier ones.
        for (DistributionCommissionBean bean : data) {
            adapter.addData(bean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A recreated view calls onCreateView again, and the check stops the same fragment from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops loadData from running on events that
        // arrive with no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    /**
     * EventBus delivers to this method on the main thread because of its onEventMainThread name.
     * Only ON_UPDATE_BANK_CARD reloads the list; other keys are ignored.
     */
    public void onEventMainThread(EventData bean) {
        if (bean.key == EventType.ON_UPDATE_BANK_CARD) {
            loadData();
        }
    }

    @Override
    protected AbstractMultiRecycleViewAdapter<? super ListItem> getListAdapter() {
        // Each card's click passes the record's card id and request id to the update dialog
        // activity, which is started from this fragment's activity.
        return new CommissionListAdapter(getActivity(), new CommissionViewHolder.CommissionClickListener() {
            @Override
            public void onCommissionClick(DistributionCommissionBean bean) {

                DistributionUpdateBankCardIdDialogActivity.start(
                        getActivity(),
                        bean.getCardId(),
                        bean.getRequestId()
                );
            }
        });
    }
}
