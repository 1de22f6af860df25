package com.zaltenex.newclass.discover.presenter.view;

public interface NoDataView extends ArticleCommentView {

    /**
     * 显示空数据
     * @param isHideView
     */
    void showNoData(boolean isHideView);

    /**
     * 空数据页面显示
     */
    void showEmptyPage();

    /**
     * Separate from showNoData and showEmptyPage; the implementer decides how the three differ.
     */
    void onNoData();

    /** Ends the running refresh or load-more. */
    void finishLoading();

    /** Turns pulling up for the next page on or off. */
    void setPullEnabled(boolean enabled);
}
