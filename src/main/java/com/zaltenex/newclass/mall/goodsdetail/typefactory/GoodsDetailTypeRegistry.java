/*
 * Maps each model of the main goods detail list to its view type, which is the id of the layout
 * that draws it, through one getType overload per model class. Extending GoodsDetailItemBase puts
 * the shared DIVIDER and NO_DATA types beside the goods-detail ones. Overloads are chosen at
 * compile time by the argument's static type, so a caller holding a model as a more general type
 * does not reach these methods.
 */
package com.zaltenex.newclass.mall.goodsdetail.typefactory;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.AllInfoViewModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsCommentModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsIntroduceModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsRecommendGoodsItemModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsTeacherModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GrayItemDividerModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemDataExceptionModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemTitleModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ScheduleCategoryModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ScheduleCourseModel;
import com.zaltenex.newclass.mall.goodsdetail.layout.GoodsDetailItemBase;

/**
 * The goods detail list's view types: each model's layout id.
 */
public class GoodsDetailTypeRegistry extends GoodsDetailItemBase {

    public static final int INTRODUCE = R.layout.mall_goods_detail_item_introduce;
    public static final int TITLE = R.layout.mall_goods_detail_item_title;
    public static final int SCHEDULE_CATEGORY = R.layout.mall_goods_detail_item_schedule_category;
    public static final int SCHEDULE_COURSE = R.layout.mall_goods_detail_item_schedule_course;
    public static final int ALL_INFO = R.layout.mall_goods_detail_item_all_info;
    public static final int COMMENT = R.layout.mall_goods_detail_item_comment;
    public static final int TEACHER = R.layout.mall_goods_detail_item_teacher;
    public static final int RECOMMEND = R.layout.mall_goods_detail_item_recommend;
    public static final int DATA_EXCEPTION = R.layout.mall_goods_detail_item_data_exception;
    public static final int COURSE_SCHEDULE = R.layout.mall_goods_detail_item_course_schedule;

    /**
     * Created eagerly and holds no state, so every caller can share it.
     */
    private static final GoodsDetailTypeRegistry INSTANCE = new GoodsDetailTypeRegistry();

    public static GoodsDetailTypeRegistry getInstance() {
        return INSTANCE;
    }

    public int getType(GoodsIntroduceModel item) {
        return INTRODUCE;
    }

    public int getType(ItemTitleModel item) {
        return TITLE;
    }

    public int getType(ScheduleCategoryModel item) {
        return SCHEDULE_CATEGORY;
    }

    public int getType(ScheduleCourseModel item) {
        return SCHEDULE_COURSE;
    }

    public int getType(AllInfoViewModel item) {
        return ALL_INFO;
    }

    public int getType(GoodsCommentModel item) {
        return COMMENT;
    }

    public int getType(GoodsTeacherModel item) {
        return TEACHER;
    }

    /**
     * The gray divider reuses the shared DIVIDER layout rather than a type of its own, so it draws
     * exactly like any other DIVIDER row.
     */
    public int getType(GrayItemDividerModel item) {
        return DIVIDER;
    }

    public int getType(GoodsRecommendGoodsItemModel item) {
        return RECOMMEND;
    }

    /**
     * Data-exception rows get their own layout, separate from the inherited NO_DATA type that
     * ItemNoDataModelDefault maps to.
     */
    public int getType(ItemDataExceptionModel item) {
        return DATA_EXCEPTION;
    }
}
