/*
 * Lists the user's past paper attempts for one goods, category and product, loading pages through
 * PaperRecordListPresenter and showing each attempt as a clickable card. onCreate reads the ids
 * and names that newInstance wrote and builds the presenter. onCreateView binds the views, wires
 * refresh and load-more, sets up the RecyclerView and starts the first load. The presenter reports
 * back through showRecords, showEmptyView and showNoMoreData. The adapter is cleared only in
 * loadData, so each load-more page is appended to what is already shown.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.cspro.entity.CSProPaperRecordListBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperDetailsActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.adapter.CSProPaperRecordListAdapter;
import com.zaltenex.newclass.cspro.model.EmptyItem;
import com.zaltenex.newclass.cspro.model.PaperRecordItem;
import com.zaltenex.newclass.cspro.presenter.PaperRecordContract;
import com.zaltenex.newclass.cspro.presenter.PaperRecordListPresenter;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class CSProPaperRecordListFragment extends AppBaseFragment implements PaperRecordContract.PaperRecordView {
    // view
    private LoadingDataStatusView statusView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    // 参数
    private int categoryId;
    private int goodsId;
    private long productId;
    private int secondCategoryId;
    private String goodsName;
    private String secondCategoryName;
    private String categoryName;

    private CSProPaperRecordListAdapter adapter;
    private PaperRecordContract.PaperRecordPresenter presenter;

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * These contract hooks are left empty; the presenter is built directly in onCreate rather than
     * passed in through setPresenter.
     */
    @Override
    public void setPresenter(PaperRecordContract.PaperRecordPresenter presenter) {

    }

    /**
     * 初始化Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every id stays 0 and every name stays null, and requests are still
        // sent with those values.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("intent_category_id");
            goodsId = getArguments().getInt("intent_goods_id");
            productId = getArguments().getLong("intent_product_id");
            secondCategoryId = getArguments().getInt("intent_second_category_id");
            goodsName = getArguments().getString("intent_goods_name");
            secondCategoryName = getArguments().getString("intent_second_category_name");
            categoryName = getArguments().getString("intent_category_name");
        }
        // This must be built here, before onCreateView, because the first loadData call there
        // already uses it.
        presenter = new PaperRecordListPresenter(this,
                DataApiFactory.getInstance().getProductApi());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_cspro_record_list, container, false);
        bindViews(rootView);

        refreshLayout.t(false);
        // The first callback requests the next page and the second reloads from scratch; each
        // first checks the network and, when it is unavailable, shows a toast, makes one call on
        // the refresh layout and returns without a request.
        refreshLayout.a(new e() {
            @Override
            public void a(@NonNull j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    CSProPaperRecordListFragment.this.refreshLayout.f();
                    return;
                }
                // The next page is requested for the same goods, category and product, and its
                // records arrive in showRecords, which appends them.
                presenter.loadMore(goodsId, categoryId, productId);
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    CSProPaperRecordListFragment.this.refreshLayout.c();
                    return;
                }
                // A full reload goes through loadData, so the list is cleared before the new first
                // page arrives.
                loadData();
            }
        });

        adapter = new CSProPaperRecordListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            /**
             * 设置item间距
             */
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets a 16dp margin, converted to pixels, on its left, top and right.
                // Only the item at the last adapter position also gets it at the bottom, so the
                // list ends with the same gap it starts with.
                int space = DensityUtils.dp2px(view.getContext(), 16.0F);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(space, space, space, space);
                } else {
                    outRect.set(space, space, space, 0);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The retry listener is bound before the first load, so a tap on the status view after
        // that load fails starts it again.
        bindRetryListener();
        loadData();
        return rootView;
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        statusView = view.findViewById(R.id.status_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showRecords(List<CSProPaperRecordListBean> paperRecordsList) {
        refreshLayout.f();
        // A null or empty list leaves the status view and adapter untouched; the empty state is
        // shown only through showEmptyView.
        if (paperRecordsList != null && paperRecordsList.size() > 0) {
            statusView.setVisibility(View.GONE);
            // Each bean becomes its own PaperRecordItem, and that item's click listener captures
            // the bean, so each card opens its own paper.
            for (CSProPaperRecordListBean bean : paperRecordsList) {
                PaperRecordItem item = new PaperRecordItem();
                item.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int paperId = Integer.valueOf(bean.getPaperId());
                        long answerId = Long.valueOf(bean.getAnswerId());
                        // This is a query object made of the paper id, source 5 and the current
                        // user's uid; the local database returns the cached answer records that
                        // match it.
                        DBQuestionRecord dbQuestionRecord = new DBQuestionRecord();
                        dbQuestionRecord.setPaperId(paperId);
                        dbQuestionRecord.setSource(5);
                        dbQuestionRecord.setUserId(ServiceLocator.getAccountService().getUid());
                        List<DBQuestionRecord> questionRecords = DataApiFactory.getInstance().getLocalDbApi().getQuestionRecords(dbQuestionRecord);
                        // A null result and an empty list both count as no local cache.
                        if (answerId > 0 && (questionRecords == null || questionRecords.size() <= 0)) {
                            // 该试卷有答题记录但是没有缓存答案 跳到答案解析页面
                            // 跳转
                            CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(v.getContext(), paperId, categoryId, secondCategoryId, productId, paperId, bean.getPaperName(), goodsId, answerId, null, 5, null, 0L, goodsName, secondCategoryName, categoryName);
                        } else {
                            // This branch runs when answerId is 0 or below, or when local records
                            // exist. The arguments are the same as in the other branch, including
                            // paperId passed twice and source 5.
                            CSProPaperDetailsActivity.Companion.start(v.getContext(), paperId, categoryId, secondCategoryId, productId, paperId, bean.getPaperName(), goodsId, answerId, null, 5, null, 0L, goodsName, secondCategoryName, categoryName);
                        }
                    }
                });
                item.setPaperRecord(bean);
                adapter.addData(item);
            }
            // A single notify is issued after the whole batch has been added, not one per item.
            adapter.notifyDataSetChanged();
            // When presenter.isPageFull() returns false after a batch, the no-more-data state is
            // applied at once rather than waiting for another load-more call.
            if (!presenter.isPageFull()) {
                showNoMoreData();
            }
        }
    }

    @Override
    public void showEmptyView() {
        // For an empty result, the status view is hidden and an EmptyItem placeholder row is shown
        // inside the list instead.
        statusView.hide();
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
        showEmptyData();
    }

    /**
     * This is called by the presenter and by showRecords. It only changes the refresh layout's
     * state and leaves the list contents as they are.
     */
    @Override
    public void showNoMoreData() {
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
    }

    private void showEmptyData() {
        statusView.setVisibility(View.GONE);
        // The placeholder is a normal list row, so it is appended to whatever the adapter holds.
        // Because loadData clears the adapter first, it stands alone after a refresh.
        EmptyItem emptyItem = new EmptyItem();
        adapter.addData(emptyItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The adapter is cleared before the loading state is shown, so old rows and any EmptyItem
        // do not remain under the results of the new request.
        adapter.clearData();
        statusView.showLoadingProgressBarView();
        presenter.refresh(goodsId, categoryId, productId);
    }

    /**
     * 加载失败，进行重试操作
     */
    private void bindRetryListener() {
        // The whole status view acts as the retry target, and any tap on it runs loadData again.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * 实例化fragment
     */
    public static CSProPaperRecordListFragment newInstance(int categoryId, int goodsId,
                                                           long productId, int secondCategoryId,
                                                           String goodsName, String secondCategoryName,
                                                           String categoryName) {
        CSProPaperRecordListFragment controlFragment = new CSProPaperRecordListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate, or the fields keep their defaults.
        bundle.putInt("intent_category_id", categoryId);
        bundle.putInt("intent_goods_id", goodsId);
        bundle.putLong("intent_product_id", productId);
        bundle.putInt("intent_second_category_id", secondCategoryId);
        bundle.putString("intent_goods_name", goodsName);
        bundle.putString("intent_second_category_name", secondCategoryName);
        bundle.putString("intent_category_name", categoryName);
        controlFragment.setArguments(bundle);
        return controlFragment;
    }
}
