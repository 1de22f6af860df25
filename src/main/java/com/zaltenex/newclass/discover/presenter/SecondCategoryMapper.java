/*
 * Stateless Rx map step shared through INSTANCE: for a successful goods response it sets each
 * group's second-category name from ServiceStringUtil's string for that group's second category,
 * then returns the same response object.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.response.ArticleAuthorGoodsRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.discover.util.ServiceStringUtil;

import java.util.List;

import rx.functions.Func1;

public final class SecondCategoryMapper implements Func1<ArticleAuthorGoodsRes, ArticleAuthorGoodsRes> {
    public static final SecondCategoryMapper INSTANCE = new SecondCategoryMapper();

    private SecondCategoryMapper() {
    }

    @Override
    public final ArticleAuthorGoodsRes call(ArticleAuthorGoodsRes result) {
        // Failed responses and null data pass through untouched, leaving the status for
        // GoodsListPresenterImpl to report.
        if (result.isSuccessful()) {
            List<GoodsGroupListBean> data = result.data;
            if (data != null) {
                for (GoodsGroupListBean goodsGroupListBean: data) {
                    goodsGroupListBean.setSecondCategoryName(ServiceStringUtil.getServiceString(goodsGroupListBean.getSecondCategory()));
                }
            }
        }
        return result;
    }
}
