/*
 * Base fragment for a paged list on a pull-refresh layout. Subclasses supply the presenter, and
 * this fragment acts as its ListView2, turning each page of T into ListItem rows by reflection.
 * onCreateView reads arguments, builds the views, attaches a fresh presenter and asks for the
 * first page. The presenter then answers through showData, showMoreData, onNoData or onError. Pull
 * and push gestures stay off until the first page arrives, and both check the network before
 * calling the presenter. The row class M must declare a constructor taking one T, found from the
 * subclass's type arguments.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.adapter.CSProLoadMorelAdapter;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.studycenter.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import base.common.android.util.network.NetworkStateUtils;
import com.yy.android.educommon.log.Logger;

@SuppressWarnings("rawtypes")
public abstract class BaseLoadMoreFragment<P extends BaseLoadMorePresenter, T, M extends ListItem> extends AppBaseFragment implements ListView2<T> {

    private static final String TAG = "BaseLoadMoreFragment";
    protected RecyclerView recyclerView;
    protected HqwxRefreshLayout refreshLayout;
    protected CSProLoadMorelAdapter adapter;
    protected long userId;
    /**
     * Package-private; replaced each time initView runs, and the old one is detached first.
     */
    P presenter;
    /**
     * Shared by the pull-to-refresh and load-more gestures. When offline, it shows a toast and
     * ends the gesture on the layout instead of calling the presenter.
     */
    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            if (NetworkStateUtils.isConnected(getActivity())) {
                // 刷新
                loadData(false);
            } else {
                ToastUtil.showMessage(getActivity(), getString(R.string.network_not_available));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {
            if (NetworkStateUtils.isConnected(getActivity())) {
                // 加载更多
                presenter.getNextPageList(false);
            } else {
                ToastUtil.showMessage(getActivity(), getString(R.string.network_not_available));
                // When offline, load-more ends with completeRefresh, the same call
                // handleNoMoreData makes after a later page with nothing after it.
                refreshLayout.completeRefresh();
            }
        }
    };

    protected abstract P createPresenter();

    /**
     * Hook for subclasses; the default null adds no decoration.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected void onPreInit() {

    }

    /**
     * Must run before the first loadData, as every later callback uses the listener, adapter and
     * presenter set up here.
     */
    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();

        mLoadingStatusView = view.findViewById(R.id.status_view);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        refreshLayout.setRefreshListeners(refreshListener);
        // Both gestures stay off until showData turns them on, so no pull or push can reach the
        // presenter before the first page is shown.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setPushEnabled(false);

        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // A presenter from an earlier view of this fragment is detached before a new one is
        // attached to this view.
        if (presenter != null) {
            presenter.onDetach();
        }
        presenter = createPresenter();
        presenter.onAttach(this);
    }

    protected void showLoadError(Throwable throwable) {
        mLoadingStatusView.showErrorViewByThrowable(throwable);
    }

    @NotNull
    protected CSProLoadMorelAdapter createAdapter() {
        return new CSProLoadMorelAdapter(getActivity());
    }

    /**
     * Called with getArguments(), not saved state. A null bundle leaves userId unchanged, and a
     * bundle without intent_uid yields 0.
     */
    protected void loadArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong("intent_uid");
        }
    }

    /**
     * true sets the refresh-active flag after a first page with more to come. false, used after
     * later pages and by onNoMoreData, re-enables load-more.
     */
    protected void setRefreshing(boolean refreshing) {
        if (refreshing) {
            refreshLayout.setRefreshActive(true);
        } else {
            refreshLayout.setLoadMoreEnabled(true);
        }

    }

    /**
     * Reads the type arguments of the subclass's direct generic superclass and returns the first
     * that is neither a ListItem nor a BaseLoadMorePresenter, which is T. For a subclass declared
     * as BaseLoadMoreFragment<FooPresenter, Foo, FooItem>, it returns Foo. It returns null when
     * that superclass is not parameterized, as with a deeper subclass, and each argument must be a
     * plain class for the cast to hold.
     */
    public Class getPresenterClass(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type t : types) {
                if (!ListItem.class.isAssignableFrom((Class<?>) t) &&
                        !BaseLoadMorePresenter.class.isAssignableFrom((Class<?>) t)) {
                    return (Class) t;
                }
            }
        }
        return null;
    }

    /**
     * Called when a page arrives with nothing after it; isRefresh tells a first page from a later one.
     */
    protected void handleNoMoreData(boolean isRefresh) {
        // A first page with no more data changes nothing here; after a later page, completeRefresh
        // is called on the layout.
        if (!isRefresh) {
            refreshLayout.completeRefresh();
        }
    }

    /**
     * Despite its name, isMore is passed straight to getRefreshList; every call in this class
     * passes false.
     */
    public void loadData(boolean isMore) {
        presenter.getRefreshList(isMore);
    }


    @Override
    public void showData(List<T> data, boolean hasMore) {
        // Hides the status view and ends any pull in progress before replacing the rows with the
        // new page.
        mLoadingStatusView.setVisibility(View.GONE);

        refreshLayout.setRefreshEnabled(true);
        refreshLayout.finishRefresh();
        refreshLayout.setPushEnabled(true);

        List<ListItem> tempData = convertToVisitables(data);
        adapter.setData(tempData);
        adapter.notifyDataSetChanged();
        if (hasMore) {
            setRefreshing(true);
        } else {
            handleNoMoreData(true);
        }
    }

    /**
     * Appends the converted page to the rows already shown. hasMore true re-enables load-more;
     * false goes to handleNoMoreData(false).
     */
    @Override
    public void showMoreData(List<T> data, boolean hasMore) {
        List<ListItem> tempData = convertToVisitables(data);
        adapter.addData(tempData);
        adapter.notifyDataSetChanged();
        if (hasMore) {
            setRefreshing(false);
        } else {
            handleNoMoreData(false);
        }

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    protected void setListTopMargin(int topMargin) {
        if (recyclerView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            if (lp == null)
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = topMargin;
        }
    }

    /**
     * Builds one M per element by calling M's declared one-argument constructor with that element,
     * for example new FooItem(foo) for each Foo. The classes and the constructor are looked up on
     * the first element and reused. An element whose construction throws is logged and dropped, so
     * the result can be shorter than the input. A null or empty input returns null, not an empty
     * list.
     */
    protected List<ListItem> convertToVisitables(List<T> data) {
        List<ListItem> listData = null;
        if (data != null && data.size() > 0) {
            listData = new ArrayList<>();
            Class entityClass = null;
            Class presenterClass = null;
            Constructor constructor = null;
            for (T value : data) {
                try {
                    if (entityClass == null) {
                        entityClass = getEntityClass(this.getClass());
                    }
                    if (presenterClass == null) {
                        presenterClass = getPresenterClass(this.getClass());
                        constructor = entityClass.getDeclaredConstructor(presenterClass);
                        constructor.setAccessible(true);
                    }
                    Object o = constructor.newInstance(value);
                    if (o instanceof ListItem) {
                        listData.add((ListItem) o);
                    }
                } catch (Exception e) {
                    Logger.error(this, "BaseLoadMoreFragment onGetListVisitableData exception", e);
                }
            }

        }
        return listData;
    }

    protected void showEmptyView() {
        mLoadingStatusView.showEmptyView("暂无内容");
    }

    /**
     * Order matters. Arguments are read before initView so userId is set, and the first load comes
     * after onPreInit so subclass setup is in place before the presenter is called.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View root = inflater.inflate(R.layout.fragment_base_load_more, null);
        loadArguments(getArguments());
        initView(root);
        onPreInit();
        loadData(false);
        return root;
    }

    /**
     * The presenter is detached here, when the fragment itself is destroyed, rather than with each
     * view.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Marks the layout as having no more data and replaces the list with the empty view.
     */
    @Override
    public void onNoData() {
        refreshLayout.markNoMoreData();
        showEmptyView();
    }

    @Override
    public void onNoMoreData() {
        setRefreshing(false);
    }

    /**
     * The full-screen loading view appears only when no rows are shown, so a refresh over existing
     * rows keeps them visible.
     */
    @Override
    public void showLoadingView() {
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    /**
     * Returns the first type argument of the direct generic superclass that is a ListItem, which
     * is M, or null in the same cases as getPresenterClass.
     */
    public Class getEntityClass(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type t : types) {
                if (ListItem.class.isAssignableFrom((Class<?>) t)) {
                    return (Class) t;
                }
            }
        }
        return null;
    }

    /**
     * With rows already shown, a failure only shows a toast, so the list stays. With no rows, the
     * status view shows an error built from the throwable; isRefresh only picks the toast text.
     */
    @Override
    public void onError(boolean isRefresh, Throwable error) {
        refreshLayout.finishRefreshing(isRefresh);
        if (isRefresh) {
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                ToastUtil.showMessage(getActivity(), "刷新失败，请重试");
            } else {
                showLoadError(error);
            }
        } else {
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                ToastUtil.showMessage(getActivity(), "加载更多失败，请重试");
            } else {
                showLoadError(error);
            }
        }

    }
}
