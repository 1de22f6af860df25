/*
 * Maps each exam-service list item kind to the layout resource it is drawn with, through one
 * shared instance reached by getInstance. The three item models call into it from type(), so the
 * int an item returns is a layout id. Each lookup ignores its argument and returns a fixed
 * constant.
 */
package com.zaltenex.newclass.studycenter.examservice.factory;

import com.zaltenex.newclass.mall.goodsdetail.layout.GoodsDetailItemBase;
import com.zaltenex.newclass.studycenter.examservice.model.ExamServiceItem;
import com.zaltenex.newclass.studycenter.examservice.model.KefuItem;
import com.zaltenex.newclass.studycenter.examservice.model.ServiceTipItem;
import com.lorlanex.android.studycenter.R;

public class ExamServiceLayouts extends GoodsDetailItemBase {

    public static final int LAYOUT_EXAM_SERVICE = R.layout.sc_item_layout_exam_service;
    public static final int LAYOUT_GOODS_NAME = R.layout.sc_item_layout_goods_name;
    public static final int LAYOUT_KEFU = R.layout.sc_item_layout_kefu_layout;

    /**
     * Holder class defers creating the shared instance until getInstance first reads it, and class
     * initialization runs that creation once.
     */
    private static class SingletonHolder {
        private static ExamServiceLayouts INSTANCE = new ExamServiceLayouts();
    }

    public static ExamServiceLayouts getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public int getExamServiceLayout(ExamServiceItem data) {
        return LAYOUT_EXAM_SERVICE;
    }

    public int getTipLayout(ServiceTipItem data) {
        return LAYOUT_GOODS_NAME;
    }

    public int getKefuLayout(KefuItem data) {
        return LAYOUT_KEFU;
    }
}
