package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.CommentBean;
import com.velrono.data.server.discover.entity.CommentDetailBean;

import java.util.List;

/**
 * Adds the first page, more-data paging and its end to CommentView.
 */
public interface CommentDetailView extends CommentView {

    /**
     * 获取更多回调
     * @param comments
     */
    void onGetMoreListData(List<CommentBean> comments);

    /**
     * 获取数据完成
     */
    void onGetCommentDetail(CommentDetailBean detail, int commentCount);

    void onGetCommentDetailFailure(boolean isRefresh, Throwable error);

    void onNoMoreData();
}
