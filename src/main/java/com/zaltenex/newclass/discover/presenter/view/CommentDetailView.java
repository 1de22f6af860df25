package com.zaltenex.newclass.discover.presenter.view;

import com.velrono.data.server.discover.entity.CommentBean;
import com.velrono.data.server.discover.entity.CommentDetailBean;

import java.util.List;

/**
 * Adds more-data paging, detail completion and like refresh to CommentView. updateLikeView also
 * takes the list position to update.
 */
public interface CommentDetailView extends CommentView {

    /**
     * 获取更多回调
     * @param comments
     */
    void onGetMoreListData(List<CommentBean> comments);

    /**
     * 点赞成功跟新UI
     * @param position
     * @param detail
     */
    void updateLikeView(CommentDetailBean detail, int position);

    /**
     * 获取数据完成
     * @param hasData
     * @param e
     */
    void onGetDetailComplete(boolean hasData, Throwable e);

    /**
     * 刷新点赞
     */
    void refreshLike();
}
