package com.zaltenex.newclass.mall.goodsdetail.entity;

import com.velrono.data.server.entity.GoodsEvaluateListBean;

/**
 * What a goods detail page shows below its header: the schedule (from GoodsDetailCourseInfoModel)
 * and the goods' evaluations.
 */
public class BaseGoodsDetailInfoModel extends GoodsDetailCourseInfoModel {

    public GoodsEvaluateListBean commentListBean;

    public boolean hasComments() {
        return commentListBean != null && commentListBean.commentList != null && !commentListBean.commentList.isEmpty();
    }
}
