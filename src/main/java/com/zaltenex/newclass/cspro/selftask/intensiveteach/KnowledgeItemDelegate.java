/*
 * Draws one knowledge-point row in the intensive-teach tree. The row shows the name, the mastery
 * requirement, a colored mastery-rate label, a study-status badge, and questions and material
 * buttons. Vertical margins come from the brotherIndex and brotherSize values that
 * IntensiveTeachDialog sets, so a run of sibling rows is spaced as one block. Button taps,
 * throttled to one per two seconds, go to the KnowledgeActionListener installed through
 * setListener. getItemType returns 1, matching the view type the dialog gives non-root nodes.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.velrono.data.server.cspro.response.CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class KnowledgeItemDelegate extends AdapterItem<KnowledgeItemDelegate.KnowledgeViewHolder> {

    /**
     * May be null; button taps are dropped until setListener is called.
     */
    private KnowledgeActionListener listener;
    @Override
    public int getLayoutId() {
        return R.layout.cspro_self_task_knowledge;
    }

    public void setListener(KnowledgeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public KnowledgeViewHolder createViewHolder(View view) {
        return new KnowledgeViewHolder(view);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public void bindViewHolder(KnowledgeViewHolder holder, int position, TreeNode node) {
        KnowledgeListBean knowledge=(KnowledgeListBean) node.getContent();
        holder.nameView.setText(knowledge.getObjName());
        holder.masteryRateView.setText(knowledge.getMasteryRateStr());
        holder.masteryRequirement.setText(knowledge.getkMasterName());
        // The rate and divider are hidden when the rate string is empty or equals the first
        // literal. Otherwise they are shown in one of three colors: two fixed literals each get
        // their own color, and any other string falls to the last one.
        if (!TextUtils.isEmpty(knowledge.getMasteryRateStr())&&!"未学习".equals(knowledge.getMasteryRateStr())) {
            holder.masteryRateView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            if ("未掌握".equals(knowledge.getMasteryRateStr())) {
                holder.masteryRateView.setTextColor(Color.parseColor("#F5A623"));
            } else if ("待加强".equals(knowledge.getMasteryRateStr())) {
                holder.masteryRateView.setTextColor(Color.parseColor("#2A2C34"));
            } else {
                holder.masteryRateView.setTextColor(Color.parseColor("#82849D"));
            }
        }else{
            holder.masteryRateView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        // The cast holds because RecyclerView's item layout params extend MarginLayoutParams. The
        // margins are in dp (top/bottom). A single row gets 16/16. Two rows get 16/0 for the first
        // and 8/16 for the second. Three or more get 16/8 for the first, 0/8 for the rows
        // isInMiddle reports as middle, and 0/16 for the rest. For three siblings the gaps are 16,
        // 8, 8, 16 around the block.
        ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if(knowledge.getBrotherSize()==1){
            layoutParams.topMargin= DensityUtils.dpToPx(16);
            layoutParams.bottomMargin= DensityUtils.dpToPx(16);
        }else if(knowledge.getBrotherSize()==2){
            if(knowledge.getBrotherIndex()==0){
                layoutParams.topMargin= DensityUtils.dpToPx(16);
                layoutParams.bottomMargin= 0;
            }else{
                layoutParams.topMargin= DensityUtils.dpToPx(8);
                layoutParams.bottomMargin= DensityUtils.dpToPx(16);
            }
        }else{
            if(knowledge.getBrotherIndex()==0){
                layoutParams.topMargin= DensityUtils.dpToPx(16);
                layoutParams.bottomMargin= DensityUtils.dpToPx(8);
            }else if(knowledge.isInMiddle()){
                layoutParams.topMargin= 0;
                layoutParams.bottomMargin= DensityUtils.dpToPx(8);
            }else{
                layoutParams.topMargin= 0;
                layoutParams.bottomMargin= DensityUtils.dpToPx(16);
            }
        }

        // The questions button appears only for knowledge points that report questions.
        if(knowledge.isHasQuestions()){
            holder.homeworkButton.setVisibility(View.VISIBLE);
        }else{
            holder.homeworkButton.setVisibility(View.GONE);
        }
        // The material button needs a file URL to appear at all. Its label depends only on whether
        // a local download path is already recorded.
        if(TextUtils.isEmpty(knowledge.getFileResourceUrl())){
            holder.downloadButton.setVisibility(View.GONE);
        }else{
            holder.downloadButton.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(knowledge.getMaterialDownloadFilePath())){
            holder.downloadButton.setText("下载讲义");
        }else{
            holder.downloadButton.setText("查看讲义");
        }
        applyCompletionState(holder, knowledge.getIsComplete());
        // Each bind subscribes again and captures this bind's knowledge. throttleFirst passes the
        // first tap and drops repeats within the next two seconds.
        RxView.clicks(holder.downloadButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(listener!=null){
                            listener.onMaterialClicked(knowledge);
                        }
                    }
                });
        RxView.clicks(holder.homeworkButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(listener!=null){
                            listener.onQuestionsClicked(knowledge);
                        }
                    }
                });
    }

    /**
     * Hides the badge first, then shows it with matching text and icon only for status 1 or 0. Any
     * other value, such as 2, leaves the badge hidden, and a recycled row does not keep a stale
     * badge.
     */
    private void applyCompletionState(KnowledgeViewHolder holder, int status) {
        holder.statusGroup.setVisibility(View.GONE);
        if (status == 1) {
            holder.statusGroup.setVisibility(View.VISIBLE);
            holder.statusText.setText("已学完");
            holder.statusIcon.setImageResource(R.mipmap.cspro_ic_task_study_finish);
        }
        if(status==0){
            holder.statusGroup.setVisibility(View.VISIBLE);
            holder.statusText.setText("学习中");
            holder.statusIcon.setImageResource(R.mipmap.cspro_ic_task_learning);
        }
    }


    /**
     * Caches the row's child views once per holder, so bindViewHolder does no view lookups.
     */
    public static class KnowledgeViewHolder extends AdapterItem.BaseViewHolder2 {

        TextView nameView;
        TextView masteryRequirementLabel;
        TextView masteryRequirement;
        TextView masteryLabel;
        TextView masteryRateView;
        View divider;
        TextView homeworkButton;
        TextView downloadButton;
        Group statusGroup;
        TextView statusText;
        ImageView statusIcon;

        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tv_name);
            masteryRequirementLabel=itemView.findViewById(R.id.tv_mastery_requirement_label);
            masteryRequirement=itemView.findViewById(R.id.tv_mastery_requirement);
            masteryLabel=itemView.findViewById(R.id.tv_mastery_label);
            masteryRateView=itemView.findViewById(R.id.tv_mastery_rate);
            divider=itemView.findViewById(R.id.line_1);
            homeworkButton=itemView.findViewById(R.id.tv_enter_homework);
            downloadButton=itemView.findViewById(R.id.tv_live_download_material);
            statusGroup=itemView.findViewById(R.id.group_cspro_study_status);
            statusText=itemView.findViewById(R.id.tv_cspro_study_status);
            statusIcon=itemView.findViewById(R.id.iv_cspro_study_status);

            itemView.setOnClickListener(v ->{

            });
        }
    }

    /**
     * Row button callbacks; IntensiveTeachDialog maps them onto its ItemClickListener.
     */
    public interface KnowledgeActionListener {

        void onQuestionsClicked(KnowledgeListBean knowledgeListBean);

        void onMaterialClicked(KnowledgeListBean knowledgeListBean);

    }

}
