/*
 * Shared base for the self-study task pages: it reads course identifiers from the fragment
 * arguments, creates a SelfTaskPresenterImpl, requests the task list and switches between loading,
 * empty, error and content states as the presenter calls back. Subclasses supply initViews,
 * renderData and refreshAdapter. showSelfTasks keeps the last non-empty result in taskList before
 * handing it to renderData. Pull-to-refresh, a tap on the status view and a local download-success
 * broadcast each trigger a reload. The receiver is registered in onCreateView and unregistered in
 * onDestroyView, so the two calls must stay paired.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.server.cspro.entity.CSProSelfTskBean;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.selftask.SelfTaskContract;
import com.zaltenex.newclass.cspro.selftask.SelfTaskPresenterImpl;
import com.zaltenex.newclass.cspro.widget.CSProLoadDataStatusView;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.BaseSelfTaskBinding;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class CSProBaseSelfTaskFragment extends AppBaseFragment implements SelfTaskContract.SelfTaskView {

    protected RecyclerView recyclerView;
    protected CSProLoadDataStatusView statusView;
    protected SelfTaskPresenterImpl presenter;
    /**
     * Like the other id and name fields, filled from the arguments in onCreateView; ints and longs
     * stay 0 and strings null when arguments or a key are missing.
     */
    protected int goodsId;
    protected String goodsName;
    protected int categoryId;
    protected String categoryName;
    protected int secondCategoryId;
    protected String secondCategoryName;
    protected long productId;
    protected long buyOrderId;
    protected int selfTaskType;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Becomes true once a non-empty result is shown; while it is false showLoading covers the list
     * with the loading view, afterwards reloads leave the current content visible.
     */
    private boolean dataLoaded;
    /**
     * Last non-empty result from the presenter; checkDownloadedResources writes file paths into
     * its items in place.
     */
    private List<CSProSelfTskBean> taskList;

    /**
     * Reloads only for the success action with a positive id extra, and passes false as the last
     * flag where loadData passes true.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("download.intent.action.SUCCESS") && intent.getIntExtra("id", 0) > 0) {
                if (presenter != null) {
                    presenter.loadSelfTasks(getActivity(), AccountHelper.getToken(), categoryId, productId, selfTaskType, false);
                }
            }
        }
    };

    /**
     * The database query and the matching run on the io scheduler; the outcome is delivered on the
     * main thread, where refreshAdapter is called only if some item changed. A non-positive id
     * does nothing.
     */
    private void checkDownloadedResources(final long downloadId) {
        if (downloadId > 0) {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    DBManager manager = DBManager.getInstance();
                    List<DBCSProMaterial> list = manager.csProMaterialDao()
                            .queryBuilder()
                            .where(DBCSProMaterialDao.Properties.DownloadId.eq(Long.valueOf(downloadId)))
                            .list();
                    boolean update = false;
                    if (list != null && !list.isEmpty()) {
                        for (DBCSProMaterial material : list) {
                            MyDownloadInfo info = com.halzhang.android.download.c.a(getContext()).c(material.getDownloadId());
                            // Materials without download info are skipped and leave update
                            // untouched.
                            if (info == null) {
                                continue;
                            }

                            // Only materials whose toKind result equals 5 get their path applied
                            // to the list.
                            if (DownloadItem.toKind(info.j, info.i_3) == 5) {
                                String path = info.e;
                                // Example: a material with belongResourceId 42 and resourceId 7
                                // updates the list item whose resourceId is 42; with
                                // belongResourceId 0 it would match the item with 7.
                                long resourceId = 0;
                                if (material.getBelongResourceId() > 0) {//比如题目附件等，他的resourceId是本身这个附件，他的belongResourceId代表的才是这个附件所属的那个视频等资源,这个资源才是这个页面列表里要展示数据
                                    resourceId = material.getBelongResourceId();
                                } else {
                                    resourceId = material.getResourceId();
                                }
                                // The break only leaves the item loop, so within each bean the
                                // first item with that resource id receives the path, and matching
                                // items in later beans are still updated.
                                if (taskList != null && taskList.size() > 0) {
                                    for (CSProSelfTskBean bean : taskList) {
                                        List<CSProSelfTskItemBean> taskItems = bean.getResult();
                                        for (CSProSelfTskItemBean item : taskItems) {
                                            if (item.getResourceId() == resourceId) {
                                                item.setMaterialDownloadFilePath(path);
                                                update = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Exactly one value is emitted before completion, so onNext runs once per
                    // call.
                    subscriber.onNext(update);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, e);
                        }

                        @Override
                        public void onNext(Boolean update) {
                            if (update) {
                                refreshAdapter();
                            }
                        }
                    });
        }
    }

    /**
     * The order matters: views, arguments, refresh listener, initViews, presenter, first load,
     * then receiver registration.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseSelfTaskBinding binding = BaseSelfTaskBinding.inflate(inflater);
        recyclerView = binding.recycleView;
        // Only adapter position 0 gets a top offset of the common margin, giving the list a gap
        // above its first row; every other row is reset to zero because outRect may be reused.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, getResources().getDimensionPixelOffset(R.dimen.platform_common_margin_size), 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        statusView = binding.statusView;
        // Tapping the status view, shown for loading, empty and error states, runs the same load
        // as the first request.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Read before the presenter is created, since loadData and the receiver send categoryId,
        // productId and selfTaskType to it.
        if (getArguments() != null) {
            goodsId = getArguments().getInt("intent_goods_id");
            goodsName = getArguments().getString("intent_goods_name");
            categoryId = getArguments().getInt("intent_category_id");
            categoryName = getArguments().getString("intent_category_name");
            secondCategoryId = getArguments().getInt("intent_second_category_id");
            secondCategoryName = getArguments().getString("intent_second_category_name");
            productId = getArguments().getLong("intent_product_id");
            buyOrderId = getArguments().getLong("intent_buy_order_id");
            selfTaskType = getArguments().getInt("intent_self_task_type");
        }

        refreshLayout = binding.swipeRefreshLayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                loadData();
            }
        });
        // Runs before the presenter exists and before any data is requested, so subclasses can set
        // up views here but have no task list yet.
        initViews();
        presenter = new SelfTaskPresenterImpl();
        presenter.onAttach(this);
        loadData();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("download.intent.action.SUCCESS");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, intentFilter);

        // Reset for each new view so a recreated view starts again from the full loading state.
        dataLoaded = false;
        return binding.getRoot();
    }

    protected abstract void initViews();

    /**
     * Shared by the first load, pull-to-refresh and the status view retry; does nothing until the
     * presenter has been created.
     */
    private void loadData() {
        if (presenter != null) {
            presenter.loadSelfTasks(getActivity(), AccountHelper.getToken(), categoryId, productId, selfTaskType, true);
        }
    }

    /**
     * Hides the list so only the status view with its empty image and two text lines remains.
     */
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        statusView.showEmptyView(R.mipmap.cspro_study_plan_nothing_to_study, "暂无学习内容");
        statusView.setSecondText("先学习其它内容吧");
    }

    @Override
    public void hideLoading() {
        statusView.hide();
    }

    public void showErrorView() {
        recyclerView.setVisibility(View.GONE);
        statusView.showErrorView();
    }

    /**
     * The presenter is detached and the receiver unregistered before the superclass tears down the
     * view, so later broadcasts no longer start reloads.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDetach();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver); //反注册
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        if (!dataLoaded) {
            statusView.showLoadingProgressBarView();
        }
    }

    public void showContentView() {
        recyclerView.setVisibility(View.VISIBLE);
        statusView.hide();
    }

    @Override
    public void showLoadError(Throwable error, int selectTaskType) {
        refreshLayout.setRefreshing(Boolean.FALSE);
        showErrorView();
    }

    @Override
    public void showSelfTasks(List<CSProSelfTskBean> result, int selfTaskType) {
        refreshLayout.setRefreshing(false);
        if (result == null || result.size() <= 0) {
            showEmptyView();
        } else {
            this.taskList = result;
            showContentView();
            dataLoaded = true;
            renderData(result, selfTaskType);
        }
    }

    protected abstract void renderData(List<CSProSelfTskBean> result, int selfTaskType);

    /**
     * Copies the argument values into a new CSProParams with source type 1; buyOrderId and
     * selfTaskType are not part of it.
     */
    @NotNull
    protected CSProParams buildParams() {
        CSProParams params = new CSProParams();
        params.setCategoryId(categoryId);
        params.setCategoryName(categoryName);
        params.setGoodsId(goodsId);
        params.setGoodsName(goodsName);
        params.setProductId(productId);
        params.setSecondCategoryId(secondCategoryId);
        params.setSecondCategoryName(secondCategoryName);
        params.setSourceType(1);
        return params;
    }

    /**
     * Called on the main thread after checkDownloadedResources has written new paths into items of
     * taskList.
     */
    protected abstract void refreshAdapter();

}
