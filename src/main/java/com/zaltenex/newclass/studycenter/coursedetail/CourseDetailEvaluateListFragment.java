/*
 * Shows a paged list of evaluations for one handout in a pull-to-refresh list, and lets the user
 * open a dialog to submit an evaluation. onCreate reads the ids from the arguments, and
 * onCreateView builds the views and an EvaluateListPresenterImpl and then asks the presenter for
 * data. The presenter answers through the EvaluateListView callbacks, which fill the adapter,
 * update the loading view and end the refresh and load-more spinners. After most list changes, the
 * item count is pushed to the host activity if it implements IndexCallback. The setters that
 * reload use the presenter, so they must run only after onCreateView.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseEvaluateListAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.callback.IndexCallback;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.SCEvaluateCommitDialog;
import com.zaltenex.newclass.studycenter.coursedetail.evaluate.EvaluateListPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.evaluate.EvaluateListPresenterImpl;
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 评价列表页面
 */
public class CourseDetailEvaluateListFragment extends StudyCenterBaseFragment implements EvaluateListPresenter.EvaluateListView {

    /**
     * Values for mode, which starts at TYPE_IDLE and is replaced only through setEvaluateParams.
     */
    public static final int TYPE_IDLE = 0;
    public static final int TYPE_LOADING = 1;
    private int mode = TYPE_IDLE;

    /**
     * A handoutId of 0 means no handout is chosen: showCommitDialog rejects it, and onCreateView
     * starts a load only when it is above 0.
     */
    private int handoutId;
    private int productType;
    private int goodsId;
    private int productId;
    private String objName;
    private int source;
    private String subtitle;

    private LoadingDataStatusView loadingStatusView;
    private PullLoadMoreRecyclerView recyclerView;
    private CourseEvaluateListAdapter adapter;

    private EvaluateListPresenter presenter;

    /**
     * Set by showEvaluate; while it is non-null, the commit dialog is refused and onNoData keeps
     * the list instead of showing the empty placeholder.
     */
    private EvaluateBean evaluateBean;

    /**
     * Stays null unless the attaching context implements IndexCallback, in which case count
     * notifications are silently skipped.
     */
    private IndexCallback listener;
    private TextView evaluateView;


    /**
     * 通知宿主当前评价数量
     */
    private void notifyCountChanged() {
        // Reports 0 when the adapter or its data is missing, for example when onLoadFailed fires
        // before any page has arrived.
        if (listener != null) {
            int count = 0;
            if (adapter != null && adapter.getDatas() != null) {
                count = adapter.getDatas().size();
            }
            listener.onItemSelected(count);
        }
    }

    /**
     * 刷新数据
     */
    private void loadEvaluates(boolean isReset) {
        // Resets the presenter, then sends two requests for the same handout that differ in the
        // third argument, 1 then 2. Only the second passes isReset, and 2 is also the value
        // onLoadMore hands to loadPage.
        presenter.reset();
        presenter.requestEvaluates(handoutId, productType, 1, false, true);
        presenter.requestEvaluates(handoutId, productType, 2, isReset, true);
    }

    private void showCommitDialog() {
        // Checked first, so an unset handout shows a toast and never opens the dialog.
        if (handoutId == 0) {
            ToastUtil.showMessage(getActivity(), "当前所选讲信息无效！");
            return;
        }
        // An evaluation already delivered through showEvaluate blocks a second submission.
        EvaluateBean evaluateBean = getEvaluate();
        if (evaluateBean != null) {
            ToastUtil.showMessage(getActivity(), "无法重复评价！");
            return;
        }
        SCEvaluateCommitDialog evaluateCommitDialog = new SCEvaluateCommitDialog(getActivity());
        evaluateCommitDialog.setEvaluateParams(handoutId, productType, goodsId, productId, objName, 0, null, source);
        // Bars are set up on the dialog before it is shown; onDismiss destroys that ImmersionBar
        // instance for the same dialog.
        setupImmersionBar(evaluateCommitDialog);
        evaluateCommitDialog.showAtCenter(new SCEvaluateCommitDialog.EvaluateCommitListener() {
            @Override
            public void onDismiss(Dialog dialog) {
                ImmersionBar.destroy(getActivity(), dialog);
            }

            @Override
            public void onCommitSuccess() {
                // Reloads the list through the recycler view after a successful commit, so the new
                // evaluation can appear.
                recyclerView.refresh();
            }
        });
    }

    public EvaluateBean getEvaluate() {
        return evaluateBean;
    }

    @Override
    public void onLoadFailed(boolean isInit) {
        // isInit tells a failed first load, which gets the error view with a tap-to-retry full
        // reload, apart from a failed later page, which only gets a toast.
        if (isInit) {
            loadingStatusView.showErrorView();
            loadingStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadEvaluates(true);
                }
            });
            loadingStatusView.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showMessage(getContext(), "没有更多数据");
        }
        // Sent in both cases, so the host sees the current count, or 0 if nothing has loaded.
        notifyCountChanged();

    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }


    /**
     * Reloads at once, so setObjName, setProductType and setProductId should be called before this
     * if the reload is to use their new values.
     */
    public void setHandoutId(int handoutId) {
        this.handoutId = handoutId;
        loadEvaluates(false);
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Captured here, before onCreate, so the first count notification can already reach the
        // host.
        if (context instanceof IndexCallback) {
            listener = (IndexCallback) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Assumes the fragment was built by newInstance or given the same keys; with no arguments,
        // getArguments returns null and this line throws.
        handoutId = bundle.getInt("extra_handout_id");
        productType = bundle.getInt("extra_product_type");
        goodsId = bundle.getInt("extra_goods_id");
        productId = bundle.getInt("extra_product_id");
        objName = bundle.getString("extra_obj_name");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sc_course_detail_evaluate_list_frg, null);
        recyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.course_evaluate_list_recycler_view);
        loadingStatusView = (LoadingDataStatusView) rootView.findViewById(
                R.id.course_evaluate_list_act_loading_status);
        evaluateView = rootView.findViewById(R.id.evaluate_view);
        // Tapping the evaluate view goes through the handout and duplicate checks in
        // showCommitDialog.
        evaluateView.setOnClickListener(V-> showCommitDialog());
        presenter = new EvaluateListPresenterImpl(this);
        adapter = new CourseEvaluateListAdapter(getActivity());

        recyclerView.initLayoutManager();
        recyclerView.setAdapter(adapter);

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadListener() {
            @Override
            public void onLoadMore() {
                // The event is logged on every load-more attempt, even when offline.
                StatAgent2.onEvent(getContext(), "LessonsEvaluate_loading");
                // When offline, the load-more state is ended explicitly, so the list does not stay
                // stuck showing its loading footer.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // 加载下一页
                    presenter.loadPage(handoutId, productType, 2);
                } else {
                    ToastUtil.showMessage(getContext(), getString(R.string.network_not_available_new));
                    recyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // A pull refresh reloads without isReset, unlike a retry tap on the status
                    // view.
                    loadEvaluates(false);
                } else {
                    ToastUtil.showMessage(getContext(), getString(R.string.network_not_available_new));
                    recyclerView.setRefreshing(false);
                }
            }
        });

        // With no handout yet, loading waits for setHandoutId or setEvaluateParams.
        if (handoutId > 0) {
            loadEvaluates(false);
        }

        // Retry on the status view reloads with isReset true, the same action onLoadFailed
        // installs.
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEvaluates(true);
            }
        });

        return rootView;
    }

    @Override
    public void onNoData() {
        // With no evaluation from showEvaluate, the empty placeholder is shown; with one, the list
        // stays visible and paging is ended instead.
        if (evaluateBean == null) {
            loadingStatusView.showErrorView(R.mipmap.sc_evaluate_empty, "暂无评论~");
            loadingStatusView.setErrorViewMargin(20);
            loadingStatusView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setRefreshing(false);
            recyclerView.setPullLoadMoreCompleted();
            recyclerView.setHasMore(false);
        }
        // Both branches clear the adapter, so the count reported next is 0.
        if (adapter != null) {
            adapter.clearData();
        }
        notifyCountChanged();
    }

    @Override
    public void appendEvaluates(List<EvaluateBean> evaluateBeans) {
        // A null page means there is nothing more: spinners stop and load-more is switched off
        // without touching the adapter.
        loadingStatusView.setVisibility(View.GONE);
        if (evaluateBeans != null) {
            adapter.addData(evaluateBeans);
            adapter.notifyDataSetChanged();
            recyclerView.setPullLoadMoreCompleted();
            notifyCountChanged();
        } else {
            recyclerView.setRefreshing(false);
            recyclerView.setPullLoadMoreCompleted();
            recyclerView.setHasMore(false);
        }
    }

    public static CourseDetailEvaluateListFragment newInstance(int handoutId, int productType, int goodsId, int productId, String objName) {
        CourseDetailEvaluateListFragment f = new CourseDetailEvaluateListFragment();

        // Keys must match the ones onCreate reads.
        Bundle bundle = new Bundle(5);
        bundle.putInt("extra_handout_id", handoutId);
        bundle.putInt("extra_product_type", productType);
        bundle.putInt("extra_goods_id", goodsId);
        bundle.putInt("extra_product_id", productId);
        bundle.putString("extra_obj_name", objName);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void refreshEvaluates(List<EvaluateBean> evaluateBeans) {
        recyclerView.setRefreshing(false);
        // A page shorter than the presenter's page size ends paging: with a page size of 10, 7
        // items set hasMore to false, while exactly 10 keep it true, even if the next page then
        // turns out empty.
        if (evaluateBeans == null || evaluateBeans.size() < presenter.getPageSize()) {
            recyclerView.setHasMore(false);
        } else {
            recyclerView.setHasMore(true);
        }
        if (adapter != null) {
            // Replaces rather than appends, so a refresh drops any pages loaded before it.
            adapter.setData(evaluateBeans);
            adapter.notifyDataSetChanged();
        }
        notifyCountChanged();
    }

    private void setupImmersionBar(Dialog dialog) {
        // Landscape always hides the bars for the dialog; portrait does so only when
        // ImmersionBar.hasNavigationBar(this) is false.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape also turns off navigation bar handling for the dialog.
            ImmersionBar.with(getActivity(), dialog)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false)
                    .keyboardEnable(false)
                    .navigationBarEnable(false)
                    .init();
        } else {
            // In portrait on a device with a navigation bar, no bar setup runs for the dialog, yet
            // onDismiss still calls destroy for it.
            if (!ImmersionBar.hasNavigationBar(this)) {
                ImmersionBar.with(getActivity(), dialog)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .fitsSystemWindows(false)
                        .keyboardEnable(false)
                        .init();
            }
        }
    }

    /**
     * Stores every value, including source, which showCommitDialog later passes to the dialog, and
     * then reloads; like setHandoutId, this needs the presenter from onCreateView.
     */
    public void setEvaluateParams(int handoutId, int productType, String objName, int productId, int mode, String subtitle, int source) {
        this.handoutId = handoutId;
        this.productType = productType;
        this.objName = objName;
        this.productId = productId;
        this.mode = mode;
        this.subtitle = subtitle;
        this.source = source;
        loadEvaluates(false);
    }

    @Override
    public void showEvaluate(EvaluateBean bean) {
        // Stored even when null, which clears a previous evaluation and lets the commit dialog
        // open again; the status view is hidden only for a non-null bean.
        this.evaluateBean = bean;
        if (bean != null) {
            loadingStatusView.setVisibility(View.GONE);
        }
        adapter.setMyEvaluate(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadFinished(boolean success) {
        // Ends both spinners and disables load-more whether or not the load succeeded; a failure
        // only adds the toast.
        recyclerView.setRefreshing(false);
        recyclerView.setPullLoadMoreCompleted();
        recyclerView.setHasMore(false);
        if (!success) {
            ToastUtil.showMessage(getContext(), "没有更多数据");
        }
    }

}
