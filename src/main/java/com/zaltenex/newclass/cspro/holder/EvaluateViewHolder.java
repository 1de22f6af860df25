/*
 * Shows one evaluation record as a card with its name, a type-specific background, a completion
 * status, a start or report button and a row of stars. bindData stores the record and the matched
 * evaluation type in fields. The button's click handler, wired once in the constructor, reads
 * those fields to choose between starting a test and opening the report, so a click acts on the
 * most recently bound record.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProEvaluateRecordBean;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType;
import com.zaltenex.newclass.cspro.studyplan.EvaluateRecordItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class EvaluateViewHolder extends BaseRecycleViewHolder<EvaluateRecordItem> {

    private CSProEvaluateType type;
    private CSProEvaluateRecordBean record;
    private TextView nameView;
    private TextView statusView;
    private LinearLayout starContainer;
    private Button beginButton;

    public EvaluateViewHolder(View itemView, OnEvaluateClickListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_evaluate_name);
        statusView = itemView.findViewById(R.id.tv_status);
        starContainer = itemView.findViewById(R.id.ll_importance_container);
        beginButton = itemView.findViewById(R.id.btn_begin_test);
        beginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Before any record has been bound, or when a fresh holder's type matched none of
                // the four known values, the click is ignored.
                if (listener == null || record == null || type == null) {
                    return;
                }
                if (record.isEvalateComplete()) {
                    listener.onViewReport(type, record.getUserAnswerId());
                } else {
                    listener.onStartTest(type);
                }
            }
        });
    }

    @Override
    public void bindData(Context context, EvaluateRecordItem data) {
        // A null item or record returns early, so a recycled holder keeps the texts and stored
        // record of its previous binding.
        if (data == null || data.record == null) {
            return;
        }
        record = data.record;
        nameView.setText(record.getTypeName());
        // The numeric type is compared with each enum constant's value; a value that matches none
        // leaves type and background as the previous binding left them.
        int evaluateType = record.getType();
        if (evaluateType == CSProEvaluateType.TYPE_BASIC.getType()) {
            type = CSProEvaluateType.TYPE_BASIC;
            itemView.setBackgroundResource(R.mipmap.cspro_bg_basic_test);
        } else if (evaluateType == CSProEvaluateType.TYPE_STUDY_PREFERENCE.getType()) {
            type = CSProEvaluateType.TYPE_STUDY_PREFERENCE;
            itemView.setBackgroundResource(R.mipmap.cspro_bg_learn_preference_test);
        } else if (evaluateType == CSProEvaluateType.TYPE_STUDY_STYLE.getType()) {
            type = CSProEvaluateType.TYPE_STUDY_STYLE;
            itemView.setBackgroundResource(R.mipmap.cspro_bg_study_style_test);
        } else if (evaluateType == CSProEvaluateType.TYPE_BASIC_SUBJCET.getType()) {
            type = CSProEvaluateType.TYPE_BASIC_SUBJCET;
            itemView.setBackgroundResource(R.mipmap.cspro_bg_subject_basic_test);
        }
        // Completion sets the status text's enabled state and the button's selected state together
        // with their texts. Completed cards show a finished status and a view-report label, and
        // the others show a pending status and a start-test label.
        if (record.isEvalateComplete()) {
            statusView.setText("已完成");
            statusView.setEnabled(false);
            beginButton.setText("查看报告");
            beginButton.setSelected(true);
        } else {
            statusView.setText("未完成");
            statusView.setEnabled(true);
            beginButton.setText("开始测试");
            beginButton.setSelected(false);
        }
        int recommendation = record.getRecommendation();
        // Stars are cleared before they are rebuilt, because a recycled holder would otherwise
        // keep the previous card's stars. A recommendation of 3 adds three star images, each with
        // a 5dp left margin, and zero or less leaves the row empty.
        starContainer.removeAllViews();
        if (recommendation > 0) {
            for (int i = 0; i < recommendation; ++i) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dp2px(5.0F);
                imageView.setImageResource(R.mipmap.cspro_ic_star);
                imageView.setLayoutParams(params);
                starContainer.addView(imageView);
            }
        }
    }


    /**
     * Receives the button's click: onStartTest for incomplete records, and onViewReport with the
     * record's user answer id for completed ones.
     */
    public interface OnEvaluateClickListener {

        void onStartTest(CSProEvaluateType type);

        void onViewReport(CSProEvaluateType type, String userAnswerId);
    }
}
