package com.lorlanex.android.platform.mvp;

import java.util.List;

/**
 * 通用列表View
 *
 */
public interface ListView2<T> extends BaseView {

    // 基于Mvp的分页数据请求错误
    void onError(boolean isRefresh, Throwable throwable);

    // 基于Mvp的分页数据请求中的第一页或者刷新后显示数据
    void showData(List<T> data, boolean isLastPage);

    // 无更多数据
    void onNoMoreData();

    // 数据为空
    void onNoData();

    // 基于Mvp的分页数据请求中，加载更多显示数据
    void showMoreData(List<T> newData, boolean isLastPage);
}
