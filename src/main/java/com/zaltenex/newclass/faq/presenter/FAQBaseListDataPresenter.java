package com.zaltenex.newclass.faq.presenter;

import android.content.Context;

import com.velrono.data.server.faq.entity.FAQQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * A page-by-page list of FAQ questions: a subclass loads page pageNum of pageSize questions into
 * dataList and tells the view.
 */
public abstract class FAQBaseListDataPresenter {
    protected Context context;
    protected int pageNum = 1;
    protected int pageSize = 12;
    protected List<FAQQuestion> dataList = new ArrayList<>();
    protected ListDataCallback view;

    public FAQBaseListDataPresenter(Context context) {
        this.context = context;
    }

    public void setListDataCallback(ListDataCallback callback) {
        this.view = callback;
    }

    /**
     * Starts again from the first page.
     */
    public void refreshListData() {
        pageNum = 1;
        dataList.clear();
        loadData(true, true);
    }

    /**
     * Asks for the page after the last one loaded.
     */
    public void loadMore() {
        pageNum++;
        loadData(false, false);
    }

    public int getCurrentPage() {
        return pageNum;
    }

    protected abstract void loadData(boolean isClearData, boolean isRefresh);

    public interface ListDataCallback {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onError(Throwable throwable);

        void onNoData();

        void onNoMoreData();

        void onRefreshListData(List<FAQQuestion> data, int total);

        void onGetMoreListData(List<FAQQuestion> data);
    }
}
