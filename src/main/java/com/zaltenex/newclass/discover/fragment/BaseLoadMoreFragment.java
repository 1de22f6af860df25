/*
 * Base fragment for paged lists: a subclass names the presenter type P, the server bean type T and
 * the list model type M, and supplies createPresenter. onCreateView reads the uid argument, builds
 * the refresh layout, adapter and presenter, runs the initListeners hook, then asks the presenter
 * for the first list. The ListView2 callbacks showData, showMoreData, onError, onNoData and
 * onNoMoreData update the adapter, refresh layout and status view. They turn each bean into a
 * model by reflection on the subclass's type arguments unless convertToModels is overridden.
 * onDestroy detaches the presenter.
 */
package com.zaltenex.newclass.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.discover.adapter.LoadMorelAdapter;
import com.zaltenex.newclass.discover.base.DiscoverBaseFragment;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.yy.android.educommon.log.Logger;
import com.lorlanex.android.platform.utils.NetworkUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 支持分页加载的fragment基类,itemview自定义
 *
 * @param <M> model
 * @param <T> 平台server bean
 */
public abstract class BaseLoadMoreFragment<P extends BaseLoadMorePresenter, T, M extends ListItem> extends DiscoverBaseFragment implements ListView2<T> {
    private static final String TAG = "BaseLoadMoreFragment";
    protected long userId;
    protected HqwxRefreshLayout refreshLayout;
    protected LoadMorelAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Created and attached in initView, detached in onDestroy.
     */
    P presenter;

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingStatusView = view.findViewById(R.id.status_view);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                requestData(false);
            }
        });

        // Pull and load-more stay off until showData turns them on, so no gesture reaches the
        // presenter before the first list arrives.
        refreshLayout.setRefreshListeners(refreshListener);
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setPushEnabled(false);

        // createItemDecoration is called once for the check and again for the instance added; the
        // default null adds nothing.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // The presenter is created after readArguments has run, so subclasses can hand userId to
        // its constructor.
        presenter = createPresenter();
        presenter.onAttach(this);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * 显示错误视图，子类可覆盖
     *
     * @param throwable throwable
     */
    protected void showErrorView(Throwable throwable) {
        mLoadingStatusView.showErrorViewByThrowable(throwable);
    }


    @NotNull
    protected LoadMorelAdapter createAdapter() {
        return new LoadMorelAdapter(getActivity());
    }


    protected void initListeners() {
    }

    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // getLong gives 0 when the key is missing.
            userId = arguments.getLong("intent_uid");
        }
    }

    @Override
    public boolean isActive() {
        // Reports the fragment as active only while it is added to an activity.
        return isAdded();
    }

    /**
     * 记住先更新数据，再finishLoading
     */
    protected void finishLoading(boolean hasMore) {
        // true calls setRefreshActive(true) and false calls setLoadMoreEnabled(true); showData
        // passes true after an initial load, while showMoreData with init and onNoMoreData pass
        // false.
        if (hasMore) {
            refreshLayout.setRefreshActive(true);
        } else {
            refreshLayout.setLoadMoreEnabled(true);
        }
    }

    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onLoadMore(final HqwxRefreshLayout refreshLayout) {
            // Offline, no page is requested: a toast is shown and the indicator is stopped.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                presenter.getNextPageList(false);
            } else {
                ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onRefresh(final HqwxRefreshLayout refreshLayout) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // A pull reloads here through requestData, which asks for the refresh list, while
                // load-more fetches the next page.
                requestData(false);
            } else {
                ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available));
                refreshLayout.completeRefresh();
            }
        }
    };

    protected abstract P createPresenter();

    /**
     * init goes straight to the presenter; onCreateView, a status view tap and a pull all pass
     * false.
     */
    public void requestData(boolean init) {
        presenter.getRefreshList(init);
    }

    @Override
    public void showData(final List<T> beanList, final boolean init) {
        // A refresh result replaces the whole list and enables pull and load-more, which initView
        // left off.
        mLoadingStatusView.setVisibility(View.GONE);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.finishRefresh();
        refreshLayout.setPushEnabled(true);
        adapter.setData(convertToModels(beanList));
        adapter.notifyDataSetChanged();
        if (init) {
            finishLoading(true);
        }
    }

    @Override
    public void showMoreData(List<T> beanList, boolean init) {
        // Appends the converted page; with init it goes through finishLoading(false), otherwise it
        // only stops the load-more indicator.
        adapter.addData(convertToModels(beanList));
        adapter.notifyDataSetChanged();
        if (init) {
            finishLoading(false);
        } else {
            refreshLayout.completeRefresh();
        }
    }

    protected void setTopMargin(int topMargin) {
        if (recyclerView != null) {
            // The layout params are cast to MarginLayoutParams, and full-size params are made when
            // none are set yet; before initView sets recyclerView the call does nothing.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.topMargin = topMargin;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 倒推法，保证model必须继承自ListItem
     *
     * @param clazz
     * @return
     */
    public Class findModelClass(Class clazz) {
        // Only the type arguments of clazz's direct superclass are checked, and a
        // non-parameterized superclass gives null. For DiscoverAttentionTopicFragment they are
        // DiscoverAttentionTopicListPresenter, DiscoverTopic and DiscoverAttentionTopicModel, and
        // the first one assignable to ListItem, DiscoverAttentionTopicModel, is returned.
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] ts = ((ParameterizedType) type).getActualTypeArguments();
            int len = ts.length;
            for (int i = 0; i < len; ++i) {
                if (ListItem.class.isAssignableFrom((Class) ts[i])) {
                    return (Class) ts[i];
                }
            }
        }
        return null;
    }

    /**
     * 倒推法，保证bean 不继承自ListItem，也不继承presenter
     *
     * @param clazz
     * @return
     */
    public Class findBeanClass(Class clazz) {
        // Returns the first type argument that is neither a ListItem nor a BaseLoadMorePresenter;
        // in the same example P and M are skipped and DiscoverTopic is returned.
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] ts = ((ParameterizedType) type).getActualTypeArguments();
            int len = ts.length;
            for (int i = 0; i < len; ++i) {
                if (!ListItem.class.isAssignableFrom((Class) ts[i])
                        && !BaseLoadMorePresenter.class.isAssignableFrom((Class) ts[i])) {
                    return (Class) ts[i];
                }
            }
        }
        return null;
    }

    protected List<ListItem> convertToModels(final List<T> data) {
        // A null or empty page gives null, not an empty list.
        if (data != null && data.size() > 0) {
            List<ListItem> list = new ArrayList<>();

            Class<M> modelClass = null;
            Class<T> beanClass = null;
            Constructor<M> constructor = null;
            for (T bean : data) {
                try {
                    // The class lookups run on the first bean and are reused for the rest of the
                    // page.
                    if (modelClass == null) {
                        modelClass = findModelClass(getClass());
                    }
                    if (beanClass == null) {
                        beanClass = findBeanClass(getClass());
                        // The model needs a constructor whose single parameter is exactly the bean
                        // class; setAccessible lets a non-public one be used.
                        constructor = modelClass.getDeclaredConstructor(beanClass);
                        constructor.setAccessible(true);
                    }
                    Object model = constructor.newInstance(bean);
                    if (model instanceof ListItem) {
                        list.add((ListItem) model);
                    }
                } catch (Exception e) {
                    // A bean whose model can't be built is logged and skipped; if the constructor
                    // lookup itself fails, every bean is skipped and the list comes back empty.
                    Logger.error(this, "BaseLoadMoreFragment onGetListVisitableData exception", e);
                }
            }
            return list;
        } else {
            return null;
        }
    }

    protected void showEmptyContent() {
        mLoadingStatusView.showEmptyView("暂无内容");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_common_fragment_base_load_more, null);
        // readArguments runs before initView so createPresenter sees userId, and initListeners
        // runs after it so subclasses find adapter already set.
        readArguments(getArguments());
        initView(view);
        initListeners();
        requestData(false);
        return view;
    }

    @Override
    public void onDestroy() {
        // presenter is still null if the view was never created.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onError(boolean isRefresh, Throwable throwable) {
        // isRefresh is true for a failed refresh and false for a failed load-more. In either case a
        // list that already holds items keeps them, and only a toast is shown.
        refreshLayout.finishRefreshing(isRefresh);
        if (isRefresh) {
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                ToastUtil.showSimpleMessage(getActivity(), "刷新失败，请重试");
            } else {
                showErrorView(throwable);
            }
        } else {
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                ToastUtil.showSimpleMessage(getActivity(), "加载更多失败，请重试");
            } else {
                showErrorView(throwable);
            }
        }
    }

    @Override
    public void onNoData() {
        // Marks that no further page exists, then shows the empty text in the status view.
        refreshLayout.markNoMoreData();
        showEmptyContent();
    }

    @Override
    public void onNoMoreData() {
        finishLoading(false);
    }

    @Override
    public void showLoadingView() {
        // The full loading view appears only while nothing is loaded, so a refresh does not cover
        // items already on screen.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }


}
