/*
 * Shows the detail page of one knowledge point: a title with a colored mastery-status tag, and a
 * list grouping the point's study resources under video, material and homework headings. launch
 * packs the ids and names into intent extras, and initParams reads the status and path id back;
 * knowledgeName, categoryId and the other ids used here are inherited fields. renderResources
 * turns the resource list into adapter rows. A row click goes through onItemClick2, which opens
 * the video player, the material viewer or the homework answer screen and forwards the same ids,
 * pathSource, planDate and pathId.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.zaltenex.newclass.cspro.activity.question.CSProKnowledgeReviewHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.cspro.studyplan.KnowledgeDetailItem;
import com.zaltenex.newclass.cspro.studyplan.TitleItem;
import com.zaltenex.newclass.cspro.widget.CSProTagSpan;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识学习详情
 */
public class CSProKnowledgeDetailActivity extends CSProStudyStyleActivity {
    /**
     * Shows the knowledge name, prefixed with a status tag when masterStatus is set; bound in
     * onPrepareData.
     */
    private TextView knowledgeNameView;
    // 掌握状态
    private String masterStatus;
    // 路径id
    private long pathId;
    /**
     * 开始出口
     * @param knowledgeId 知识点ID
     * @param knowledgeName 知识点名称
     * @param goodsId 商品ID
     * @param secondCategoryId 二级分类ID
     * @param productId 产品ID
     */
    public static void launch(Context context, String masterStatus, int knowledgeId, String knowledgeName, int goodsId, int categoryId, int secondCategoryId, long productId, int pathSource, String planDate, long pathId) {
        // The keys must match those read back on the receiving side, e.g. extra_master_status and
        // intent_path_id in initParams.
        Intent starter = new Intent(context, CSProKnowledgeDetailActivity.class);
        starter.putExtra("intent_knowledge_id", knowledgeId);
        starter.putExtra("intent_knowledge_name", knowledgeName);
        starter.putExtra("intent_goods_id", goodsId);
        starter.putExtra("intent_category_id", categoryId);
        starter.putExtra("intent_second_category_id", secondCategoryId);
        starter.putExtra("intent_product_id", productId);
        starter.putExtra("extra_master_status", masterStatus);
        // 路径来源
        starter.putExtra("path_source", pathSource);
        // 学习时间
        if (!TextUtils.isEmpty(planDate)) {
            starter.putExtra("plan_date", planDate);
        }
        // 路径id
        starter.putExtra("intent_path_id", pathId);
        context.startActivity(starter);
    }

    @Override
    protected void renderResources(List<CSProStudyResourceBean> studyResourceBeans) {
        // A null list leaves the adapter untouched, so the rows already shown stay; an empty list
        // goes through and clears the adapter.
        if (studyResourceBeans == null) {
            return;
        }
        // One listener is shared by all rows; it forwards to onItemClick2, which chooses the
        // screen by the bean's resource type.
        BaseModel.OnItemClickListener onItemClickListener = new BaseModel.OnItemClickListener<CSProStudyResourceBean>() {
            @Override
            public void onItemClick(CSProStudyResourceBean data, int position) {
                onItemClick2(data, position);
            }
        };

        // Rows are gathered per type first, so the final order is always videos, then materials,
        // then homework, whatever the input order; types other than 1, 2 and 3 are dropped.
        List<BaseModel> baseModels = new ArrayList<>();
        List<BaseModel> videoModels = new ArrayList<>();
        List<BaseModel> resourseModels = new ArrayList<>();
        CSProStudyResourceBean homeworkBean = null;
        for (CSProStudyResourceBean studyResourceBean : studyResourceBeans) {
            if ( studyResourceBean == null) {
                continue;
            }
            // 1: 视频, 2: 资料, 3: 课后作业
            if (studyResourceBean.getResourceType() == 1) {
                BaseModel<CSProStudyResourceBean> knowledgeDetailItem = new KnowledgeDetailItem(studyResourceBean);
                knowledgeDetailItem.setOnItemClickListener(onItemClickListener);
                videoModels.add(knowledgeDetailItem);
            } else if (studyResourceBean.getResourceType() == 2) {
                BaseModel<CSProStudyResourceBean> knowledgeDetailItem = new KnowledgeDetailItem(studyResourceBean);
                knowledgeDetailItem.setOnItemClickListener(onItemClickListener);
                resourseModels.add(knowledgeDetailItem);
            } else if (studyResourceBean.getResourceType() == 3) {
                // Homework entries collapse into the first one seen with a question list. Later entries' questions are
                // appended to that first bean's own list, which changes the bean passed in. For
                // example, three homework entries with 2, 3 and 1 questions give a single row with
                // 6.
                if (homeworkBean == null || homeworkBean.getQuestionList() == null) {
                    homeworkBean = studyResourceBean;
                } else if (studyResourceBean.getQuestionList() != null) {
                    homeworkBean.getQuestionList().addAll(studyResourceBean.getQuestionList());
                }
            }
        }
        // 渲染视频
        if (videoModels.size() > 0) {
            baseModels.add(new TitleItem("视频", true, R.mipmap.cspro_icon_video));
            baseModels.addAll(videoModels);
        }

        // 渲染资料
        if (resourseModels.size() > 0) {
            baseModels.add(new TitleItem("资料", true, R.mipmap.cspro_icon_resource));
            baseModels.addAll(resourseModels);
        }

        // 渲染课后作业
        if (homeworkBean != null && homeworkBean.getQuestionList() != null && homeworkBean.getQuestionList().size() > 0) {
            baseModels.add(new TitleItem("课后作业", true, R.mipmap.cspro_icon_question));
            BaseModel<CSProStudyResourceBean> knowledgeDetailItem = new KnowledgeDetailItem(homeworkBean);
            knowledgeDetailItem.setOnItemClickListener(onItemClickListener);
            baseModels.add(knowledgeDetailItem);
        }
        // The raw cast lets the BaseModel list reach the adapter; notifyDataSetChanged then
        // redraws every row.
        adapter.setData((List) baseModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initParams() {
        super.initParams();
        masterStatus = getIntent().getStringExtra("extra_master_status");
        // A missing status reads as null, which skips the tag in onPrepareData; a missing path id
        // reads as 0.
        pathId = getIntent().getLongExtra("intent_path_id", 0);
    }

    @Override
    protected void onPrepareData() {
        knowledgeNameView = findViewById(R.id.tv_knowledge_name);
        recyclerView.setBackground(null);
        shadowView.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);

        // Maps the four known status strings to a text color and a background color; any other
        // value, including null, falls to the default pair.
        int tagTextColor;
        int tagBgColor;
        if ("未学习".equals(masterStatus)) {
            tagTextColor = R.color.cspro_study_report_not_study_color1;
            tagBgColor = R.color.cspro_study_report_not_study_bg_color;
        } else if ("未掌握".equals(masterStatus)) {
            tagTextColor = R.color.cspro_study_report_not_master_color1;
            tagBgColor = R.color.cspro_study_report_not_master_bg_color;
        } else if ("待加强".equals(masterStatus)) {
            tagTextColor = R.color.cspro_study_report_improving_color;
            tagBgColor = R.color.cspro_study_report_improving_bg_color;
        } else if ("已掌握".equals(masterStatus)) {
            tagTextColor = R.color.cspro_study_report_mastery_color;
            tagBgColor = R.color.cspro_study_report_not_study_bg_color;
        } else {
            tagTextColor = R.color.cspro_study_report_not_study_color;
            tagBgColor = R.color.cspro_study_report_not_study_bg_color;
        }

        if (!TextUtils.isEmpty(masterStatus)) {
            // The status text is put before the name and the tag span covers exactly those
            // characters. For status 已掌握 (3 chars) the span runs from 0 to 3 and draws a rounded
            // tag there, with a 10 dp right margin, ahead of the name.
            SpannableString stringBuilder = new SpannableString(masterStatus + knowledgeName);
            RoundTagSpan imageSpan = new CSProTagSpan(this, tagBgColor, masterStatus, DensityUtils.dp2px(20.0F), tagTextColor, Color.WHITE);
            imageSpan.setRightMarginDpValue(10);
            stringBuilder.setSpan(imageSpan, 0, masterStatus.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            knowledgeNameView.setText(stringBuilder);
        } else {
            knowledgeNameView.setText(knowledgeName);
        }
        titleBar.setTitle("知识点详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cspro_knowledge_detail;
    }

    @Override
    protected void showEmptyState() {
        super.showEmptyState();
        // Replaces the inherited empty view's text with 暂无内容, colored over its whole length.
        SpannableString stringBuilder = new SpannableString("暂无内容");
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_title_text_color))
                , 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.showEmptyView(R.mipmap.ic_empty_content, stringBuilder);
    }

    @Override
    protected void onItemClick2(CSProStudyResourceBean data, int position) {
        if (data == null) {
            return;
        }

        // Clicks for which ClickUtils.isValidClick returns false are dropped before any screen is
        // opened.
        if (!ClickUtils.isValidClick()) {
            return;
        }

        if (data.getResourceType() == 1) {
            CSProVideoPlayActivity.startSimple(this, data.getDownloadFilePath(), data.getResourceId(), knowledgeId,
                    knowledgeName, categoryId, secondCategoryId, goodsId, productId, false, true, false, pathSource, planDate, pathId);
        } else if (data.getResourceType() == 2) {
            CSProMaterialStudyActivity.start(this, categoryId, secondCategoryId, data.getResourceId(),
                    data.getResourceType(), knowledgeId, knowledgeName,
                    CSProMaterialStudyActivity.SourceType.FROM_KNOWLEDGE_REVIEW, goodsId, productId, pathSource, planDate, pathId);
        } else if (data.getResourceType() == 3 && data.getQuestionList() != null) {
            CSProKnowledgeReviewHomeworkAnswerActivity.launchKnowledgeReview(this, (ArrayList) data.getQuestionList(), null, categoryId, secondCategoryId, knowledgeId, knowledgeName, goodsId, productId,pathSource, planDate, pathId);
        }
    }

}
