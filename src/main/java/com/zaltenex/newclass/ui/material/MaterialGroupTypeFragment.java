/*
 * Shows one type of material group as a pull-to-refresh list with load-more paging, handing
 * loading to a MaterialListPresenter and receiving results through the MaterialGroupView
 * callbacks. onCreateView wires the list, adapter and pull listener, initialises the presenter
 * with groupType and requests the first page; later pulls either reload from scratch or ask for
 * the next page. groupType comes from setGroupType and is carried across recreation in the saved
 * state, and the disk cache lives from the first view creation until onDestroy.
 */
package com.zaltenex.newclass.ui.material;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MaterialGroupTypeFragment extends AppBaseFragment implements
        MaterialGroupPresenter.MaterialGroupView {

    /**
     * Has to be set through setGroupType before the view is created, or restored from the saved
     * state, because onCreateView passes it to the presenter only once.
     */
    private int groupType;
    private PullLoadMoreRecyclerView pullList;
    private LoadingDataStatusView statusView;

    private MaterialGroupPresenter presenter;
    private MaterialGroupListAdapter adapter;

    private SimpleDiskLruCache diskCache;

    private PullLoadMoreRecyclerView.PullLoadListener loadListener =
            new PullLoadMoreRecyclerView.PullLoadListener() {
                @Override
                public void onLoadMore() {
                    // When this check fails, nothing is requested and the load-more indicator is
                    // cleared so it does not stay active; onRefresh below uses the same check and
                    // clears the refresh indicator instead.
                    if (o.v.a.a.b.c.e(getContext())) {
                        presenter.loadNextPage();
                    } else {
                        ToastUtil.showSimpleMessage(getActivity(),
                                getString(R.string.network_not_available_new));
                        pullList.setPullLoadMoreCompleted();
                    }
                }

                @Override
                public void onRefresh() {
                    if (o.v.a.a.b.c.e(getContext())) {
                        refreshGroups();
                    } else {
                        ToastUtil.showSimpleMessage(getActivity(),
                                getString(R.string.network_not_available_new));
                        pullList.setRefreshing(false);
                    }
                }
            };

    /**
     * Always passes true as the refresh flag, so the first load and pull-to-refresh take the same
     * path in loadPage.
     */
    private void requestPage() {
        presenter.loadPage(groupType, true);
    }

    private void refreshGroups() {
        // Pull-to-refresh resets the presenter and then requests again with the same group type.
        presenter.reset();
        requestPage();
    }

    @Override
    public void appendGroups(List<MaterialGroupBean> groups) {
        // Clears the load-more indicator and adds to the existing data, while showGroups replaces
        // it.
        pullList.setPullLoadMoreCompleted();
        adapter.addData(groups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMoreGroups() {
        pullList.setPullLoadMoreCompleted();
        pullList.setHasMore(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ToastUtil.showSimpleMessage(getContext(), "没有更多的资料组！");
    }

    @Override
    public void showNoMoreToast(boolean isFirstPage) {
        pullList.setPullLoadMoreCompleted();
        pullList.setHasMore(false);
        if (isFirstPage) {
            ToastUtil.showSimpleMessage(getContext(), "没有更多的资料组！");
        }
    }

    @Override
    public void showGroups(List<MaterialGroupBean> groups) {
        // A null or empty list shows the empty status view and keeps whatever the adapter already
        // holds.
        if (groups != null && groups.size() > 0) {
            statusView.setVisibility(View.GONE);
            adapter.setData(groups);
            adapter.notifyDataSetChanged();
        } else {
            statusView.showEmptyView(R.mipmap.ic_empty_material, "您还没有可下载的资料");
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        statusView.showEmptyView(R.mipmap.ic_empty_material, "您还没有可下载的资料");
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        pullList.setRefreshing(true);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // The field comes from AppBaseFragment.
        return mCompositeSubscription;
    }

    @Override
    public void hideLoading() {
        pullList.setRefreshing(false);
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores groupType only on recreation; on first creation the value from setGroupType
        // stays.
        if (savedInstanceState != null) {
            groupType = savedInstanceState.getInt("save_group_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.frg_item_material_group_type, null);
        pullList = (PullLoadMoreRecyclerView) view.findViewById(
                R.id.material_group_list_pull_recycler_view);
        statusView = (LoadingDataStatusView) view.findViewById(
                R.id.material_group_loading_status_view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        pullList.getRecyclerView().setLayoutManager(layoutManager);
        // 设置item分隔线
        pullList.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.other_list_divider));
        adapter = new MaterialGroupListAdapter(getActivity());
        adapter.setOnGroupClickListener(new MaterialGroupListAdapter.GroupClickListener() {
            @Override
            public void onGroupClick(MaterialGroupBean groupBean) {
                StatAgent2.onEvent(getContext(), "My_DownloadData_clickDataCard");
                MaterialDetailListActivity.startForGroup(getActivity(), groupBean.id, groupBean.isPublic);
            }
        });
        pullList.getRecyclerView().setAdapter(adapter);

        // The presenter is created and initialised before the pull listener is attached and before
        // the first request, so no pull reaches it uninitialised.
        presenter = new MaterialListPresenter(this);
        presenter.init(groupType);
        pullList.setOnPullLoadMoreListener(loadListener);
        // Created before requestPage so getDiskCache already returns it when the first page is
        // requested; a later onCreateView reuses the existing cache.
        if (diskCache == null) {
            diskCache = new SimpleDiskLruCache(getContext());
        }
        requestPage();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (diskCache != null) {
            // Closed here rather than in onDestroyView, so the cache outlives view recreation.
            diskCache.closeQuietly();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads.
        outState.putInt("save_group_type", groupType);
    }

    @Override
    public SimpleDiskLruCache getDiskCache() {
        return diskCache;
    }
}
