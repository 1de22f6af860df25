/*
 * Lazily created singleton that turns each study plan row class into its layout resource id
 * through one typeOf overload per class. Each row's type() passes this, and Java chooses the
 * overload at compile time from the argument's static type, so the row class alone picks the
 * layout.
 */
package com.zaltenex.newclass.cspro.studyplan.type;

import com.zaltenex.newclass.cspro.studyplan.EvaluateRecordItem;
import com.zaltenex.newclass.cspro.studyplan.ImageTitleItem;
import com.zaltenex.newclass.cspro.studyplan.KnowledgeDetailItem;
import com.zaltenex.newclass.cspro.studyplan.LearnPatternItem;
import com.zaltenex.newclass.cspro.studyplan.ReviewListItem;
import com.zaltenex.newclass.cspro.studyplan.SimpleCardItem;
import com.zaltenex.newclass.cspro.studyplan.TitleItem;
import com.zaltenex.newclass.mall.goodsdetail.type.BaseTypeMapper;
import com.lorlanex.android.studycenter.R;

/**
 * 学习计划
 */
public class StudyPlanTypeMapper extends BaseTypeMapper {
    private static StudyPlanTypeMapper instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static StudyPlanTypeMapper getInstance() {
        if (instance == null) {
            instance = new StudyPlanTypeMapper();
        }
        return instance;
    }

    public static final int LAYOUT_LEARN_PATTERN = R.layout.layout_item_cs_pro_learn_pattern; // 学习卡片列表项
    public static final int LAYOUT_TITLE = R.layout.layout_item_cs_pro_title;
    public static final int LAYOUT_IMAGE_TITLE = R.layout.layout_item_cs_pro_image_title;
    public static final int LAYOUT_SIMPLE_CARDVIEW = R.layout.layout_item_cs_pro_simple_cardview;
    public static final int LAYOUT_EVALUATE_TEST = R.layout.layout_item_cs_pro_evaluate_test;
    public static final int LAYOUT_KNOWLEDGE_DETAIL = R.layout.layout_item_cs_pro_knowledge_detail;
    /**
     * This is the same layout id as SelfTaskNodeItem.LAYOUT_SECOND_NODE, so ReviewListItem rows
     * and self task node rows share one view type and bind against the same layout.
     */
    public static final int LAYOUT_SELF_TASK_SECOND_NODE = R.layout.cspro_item_self_task_second_node;

    public int typeOf(LearnPatternItem learnPattern) {
        return LAYOUT_LEARN_PATTERN;
    }

    public int typeOf(TitleItem title) {
        return LAYOUT_TITLE;
    }

    public int typeOf(ImageTitleItem imageTitle) {
        return LAYOUT_IMAGE_TITLE;
    }

    public int typeOf(SimpleCardItem simpleCard) {
        return LAYOUT_SIMPLE_CARDVIEW;
    }

    public int typeOf(EvaluateRecordItem evaluateRecord) {
        return LAYOUT_EVALUATE_TEST;
    }

    public int typeOf(KnowledgeDetailItem knowledgeDetail) {
        return LAYOUT_KNOWLEDGE_DETAIL;
    }

    public int typeOf(ReviewListItem reviewList) {
        return LAYOUT_SELF_TASK_SECOND_NODE;
    }

}
