package com.lorlanex.android.platform.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * 直接操作items
 *
 */
public abstract class BasePagedPresenter<T, V extends ListView2<T>> extends BasePresenter<V>
        implements PagedPresenterContract<V> {
    /**
     * Page size used until setPageSize is called; getPageCount and getCurrentPage divide by it, so
     * a page size of zero makes them throw ArithmeticException.
     */
    public static final int DEFAULT_PAGE_SIZE = 12;

    protected List<T> items = new ArrayList<>();

    //总共加载的个数
    protected int loadedCount = 0;
    protected int nextPageSize = DEFAULT_PAGE_SIZE;
    protected int pageSize = DEFAULT_PAGE_SIZE;

    @Override
    public void reset() {
        loadedCount = 0;
        items.clear();
        nextPageSize = pageSize;
    }

    @Override
    public void refresh() {
        // Starts again from the first page, whose rows replace those held; the list is forced into
        // its loading state only when nothing is held yet.
        boolean nothingHeld = items.isEmpty();
        reset();
        notifyListView(nothingHeld, true);
    }

    @Override
    public void loadMore() {
        // Requests the page after the rows held and appends it, e.g. 12 held with a page size of 12
        // asks from the 13th row on (page 2).
        loadedCount = items.size();
        nextPageSize = pageSize;
        notifyListView(false, false);
    }

    public int getPageCount() {
        // Integer division plus one, e.g. 24 items of 12 per page gives 3 and no items gives 1.
        return items.size() / pageSize + 1;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return The current page number. First page starts from 1.
     */
    protected int getCurrentPage() {
        // For example, 30 loaded at 12 per page gives page 3.
        return loadedCount < pageSize ? 1 : 1 + loadedCount / pageSize;
    }

    protected int getPageSize() {
        return pageSize;
    }

    protected abstract void notifyListView(boolean forceLoading, boolean forceReload);


    public void handleCallBackWithDataList(List<T> dataList, boolean isRefresh) {
        if (dataList != null && dataList.size() > 0) {
            items.addAll(dataList);
            if (getMvpView() != null) {
                // Only a short page marks the end. A full last page needs one more load, which
                // comes back empty and reaches onNoMoreData.
                boolean haveReachedEnd = dataList.size() < pageSize ? true : false;
                if (isRefresh) {
                    getMvpView().showData(dataList, haveReachedEnd);
                } else {
                    getMvpView().showMoreData(dataList, haveReachedEnd);
                }
            }
        } else {
            if (getMvpView() != null) {
                // A null or empty result gives onNoMoreData when rows are already held, otherwise
                // onNoData.
                if (items.size() > 0) {
                    getMvpView().onNoMoreData();
                } else {
                    getMvpView().onNoData();
                }
            }
        }
    }
}
