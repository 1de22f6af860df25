/*
 * Lists the study records for one category and product as self-task rows, taking its ids and names
 * from the arguments written by newInstance. onCreate reads them and creates the presenter once.
 * Each onCreateView binds the views, attaches the presenter, wires the refresh layout's two
 * callbacks, builds the adapter from createParams, and starts with reloadData, which clears the
 * rows and calls refreshReviewList. Results come back through showReviewList, showEmpty and
 * showNoMore. onDestroyView detaches the presenter so a recreated view can attach it again.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReviewListItemBean;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.presenter.CSProReviewListContract;
import com.zaltenex.newclass.cspro.presenter.CSProReviewListPresenter;
import com.zaltenex.newclass.cspro.selftask.list.CSProSelfTaskAdapter;
import com.zaltenex.newclass.cspro.studyplan.SelfTaskNodeItem;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

import java.util.List;

public class CSProKnowledgeListFragment extends AppBaseFragment implements
        CSProReviewListContract.ReviewListView {

    /**
     * Argument keys shared by newInstance and onCreate; both sides must use the same key and value
     * type.
     */
    private static final String KEY_GOODS_ID = "intent_goods_id";
    private static final String KEY_GOODS_NAME = "intent_goods_name";
    private static final String KEY_CATEGORY_ID = "intent_category_id";
    private static final String KEY_SECOND_CATEGORY_ID = "intent_second_category_id";
    private static final String KEY_SECOND_CATEGORY_NAME = "intent_second_category_name";
    private static final String KEY_PRODUCT_ID = "intent_product_id";
    private static final String KEY_RESOURCE_TYPE = "intent_resource_type";
    private LoadingDataStatusView statusView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private CSProSelfTaskAdapter adapter;

    private int categoryId;
    private int secondCategoryId;
    private int goodsId;
    private String goodsName;
    private String secondCategoryName;
    private long productId;
    private int resourceType;

    private CSProReviewListPresenter presenter;

    /**
     * goodsId is stored as a long here but read back as an int in onCreate.
     */
    public static CSProKnowledgeListFragment newInstance(long goodsId, String goodsName,
                                                         int categoryId, int secondCategoryId, String secondCategoryName,
                                                         long productId,
                                                         int resourceType) {
        CSProKnowledgeListFragment fragment = new CSProKnowledgeListFragment();
        Bundle arg = new Bundle();
        arg.putLong(KEY_GOODS_ID, goodsId);
        arg.putString(KEY_GOODS_NAME, goodsName);
        arg.putInt(KEY_CATEGORY_ID, categoryId);
        arg.putInt(KEY_SECOND_CATEGORY_ID, secondCategoryId);
        arg.putString(KEY_SECOND_CATEGORY_NAME, secondCategoryName);
        arg.putLong(KEY_PRODUCT_ID, productId);
        arg.putInt(KEY_RESOURCE_TYPE, resourceType);
        fragment.setArguments(arg);
        return fragment;
    }

    private void bindViews(View root) {
        statusView = root.findViewById(R.id.status_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.smart_refresh_layout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every id stays 0 and both names stay null.
        if (getArguments() != null) {
            categoryId = getArguments().getInt(KEY_CATEGORY_ID);
            // Narrowed to int, so a goodsId outside the int range wraps.
            goodsId = (int) getArguments().getLong(KEY_GOODS_ID);
            secondCategoryId = getArguments().getInt(KEY_SECOND_CATEGORY_ID);
            goodsName = getArguments().getString(KEY_GOODS_NAME);
            secondCategoryName = getArguments().getString(KEY_SECOND_CATEGORY_NAME);
            productId = getArguments().getLong(KEY_PRODUCT_ID);
            // The default of 1 applies only when the key is absent; newInstance always writes it.
            resourceType = getArguments().getInt(KEY_RESOURCE_TYPE, 1);
        }
        // One presenter per fragment instance, reused across views.
        presenter = new CSProReviewListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cspro_record_list, container, false);
        bindViews(root);
        // Attached with each view, as onDestroyView detaches it.
        presenter.onAttach(this);

        refreshLayout.t(false);
        // When online, the first callback calls loadReviewList with the same three values
        // reloadData uses, and the second clears the rows and reloads. When offline, each shows a
        // toast and ends with a call on the layout instead of reaching the presenter.
        refreshLayout.a(new e() {
            @Override
            public void a(@NonNull j layout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    refreshLayout.f();
                } else {
                    presenter.loadReviewList(categoryId, productId, resourceType);
                }
            }

            @Override
            public void b(@NonNull j layout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    refreshLayout.c();
                } else {
                    reloadData();
                }
            }
        });

        // createParams reads fields set in onCreate, so the adapter sees the argument values.
        adapter = new CSProSelfTaskAdapter(getActivity(), createParams());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        bindRetryClick();
        // Every new view starts from an empty list and a full loading view.
        reloadData();
        return root;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroyView();
    }

    private void bindRetryClick() {
        statusView.setOnClickListener(v -> reloadData());
    }

    /**
     * Clearing first means the rows from refreshReviewList replace the old ones. The progress view
     * stays until showReviewList with rows, showEmpty or hideLoadingView hides it.
     */
    private void reloadData() {
        adapter.clearData();
        statusView.showLoadingProgressBarView();
        presenter.refreshReviewList(categoryId, productId, resourceType);
    }

    /**
     * Only shows the message as a toast; the rows and the status view are left as they are.
     */
    @Override
    public void showError(Throwable throwable) {
        ToastUtil.showMessage(getActivity(), throwable.getMessage());
    }

    /**
     * Appends rows and never clears, so both refresh and load results add to whatever reloadData
     * left. Each entry becomes a SelfTaskNodeItem with type 1000, the study-log flag, its
     * completion state, and its place in this batch: for a batch of 3, the indices are 0, 1 and 2,
     * each with size 3. A null or empty list only calls f() on the layout.
     */
    @Override
    public void showReviewList(List<CSProReviewListItemBean> reviewList) {
        refreshLayout.f();
        if (reviewList != null && reviewList.size() > 0) {
            statusView.hide();
            for (int i = 0; i < reviewList.size(); i++) {
                SelfTaskNodeItem item = new SelfTaskNodeItem(true);
                CSProReviewListItemBean reviewListItemBean = reviewList.get(i);
                CSProSelfTskItemBean selfTaskItem = CSProSelfTskItemBean.getCSProSelfTskItemBeanFromReviewListItemBean(reviewListItemBean);
                selfTaskItem.setIsComplete(reviewListItemBean.getIsComplete());
                selfTaskItem.setStudyLog(true);
                selfTaskItem.setSelfTaskType(1000);
                selfTaskItem.setBrotherIndex(i);
                selfTaskItem.setBrotherSize(reviewList.size());
                item.setTask(selfTaskItem);
                adapter.addData(item);
            }
            adapter.notifyDataSetChanged();

            // Checked after the rows are added, so the end-of-list state follows the latest batch.
            if (!presenter.hasMore()) {
                showNoMore();
            }
        }
    }

    /**
     * Hides the loading view, makes the same layout calls as showNoMore, then shows the empty
     * image and text.
     */
    @Override
    public void showEmpty() {
        statusView.hide();
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
        showEmptyView();
    }

    @Override
    public void showNoMore() {
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
    }

    /**
     * Page type 4 with edit mode off; the category, goods and second-category values come from the
     * arguments.
     */
    protected CSProParams createParams() {
        CSProParams params = new CSProParams();
        params.setCategoryId(categoryId);
        params.setGoodsId(goodsId);
        params.setGoodsName(goodsName);

        params.setSecondCategoryId(secondCategoryId);
        params.setSecondCategoryName(secondCategoryName);

        params.setPageType(4);

        params.setEditMode(false);
        return params;
    }


    private void showEmptyView() {
        statusView.showEmptyView(R.mipmap.cspro_study_report_empty, "暂无内容");
    }

    /**
     * Besides the base loading view, also hides the statusView that this fragment binds itself.
     */
    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        statusView.hide();
    }
}
