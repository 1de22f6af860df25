/*
 * List item for review knowledge data, reporting the cspro_item_report_knowledge layout id as its
 * type. One ReviewKnowledge goes to BaseItemModel through the constructor, while a separate list
 * of entries and a click listener are set on their own.
 */
package com.zaltenex.newclass.cspro.model;

import android.view.View;

import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;
import com.lorlanex.android.platform.model.BaseItemModel;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class ReviewKnowledgeItem extends BaseItemModel<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> {

    /**
     * Independent of the single entry given to the constructor; null until setKnowledgeList runs.
     */
    private List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> knowledgeList;

    /**
     * Public as well as reachable through its getter and setter, so code may assign it either way.
     */
    public View.OnClickListener clickListener;

    public static final int LAYOUT_ID = R.layout.cspro_item_report_knowledge;

    public ReviewKnowledgeItem(CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge data) {
        super(data);
    }

    public void setKnowledgeList(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> getKnowledgeList() {
        return knowledgeList;
    }

    @Override
    public int type() {
        return LAYOUT_ID;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
