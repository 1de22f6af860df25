/*
 * Adapter for a list of stage groups. Each row shows the group name and a nested
 * StageDetailAdapter list of its stages, plus a last-learned marker placed beside the stage that
 * matches the last video log. Stage selections from the nested list and the elective dialog's
 * action are relayed to stageListener. setLastVideoLog stores the log and rebinds all rows so the
 * marker follows it.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.zaltenex.newclass.studycenter.categorylist.widget.LineItemDecoration;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;

import org.jetbrains.annotations.Nullable;

public class StageGroupListAdapter extends AbstractBaseRecycleViewAdapter<StageGroupInfo> {

    /**
     * getItemViewType returns this for every position, and onCreateViewHolder builds a
     * StageViewHolder for it.
     */
    public static final int VIEW_TYPE_STAGE = 2;

    private boolean showHeader = false;
    /**
     * Copied into each nested StageDetailAdapter when a StageViewHolder is created. Calling
     * setMode after holders exist does not reach their adapters.
     */
    private int mode;

    public StageClickListener stageListener;

    private boolean showTips;

    private boolean showLastLearned;
    private SCLastUserVideoLogBean lastVideoLog;


    public StageGroupListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemCount() {
        // The count is one optional header row plus the data size. Null or empty data counts as
        // zero.
        int headerCount = showHeader ? 1 : 0;
        int dataCount = mDatas != null && mDatas.size() != 0 ? mDatas.size() : 0;
        return headerCount + dataCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders bind nothing. Stage rows take mDatas at the same adapter position.
        if (holder instanceof PrivateHeaderHolder) {
        } else if (holder instanceof StageViewHolder) {
            ((StageViewHolder) holder).bind(mDatas.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_STAGE:
                return new StageViewHolder(inflateItemView(parent, R.layout.item_study_goods_detail));
        }
        return null;
    }

    public void setShowLastLearned(boolean showLastLearned) {
        this.showLastLearned = showLastLearned;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStageListener(StageClickListener listener) {
        stageListener = listener;
    }

    /**
     * The rebind happens only when there is data, so a log set before data arrives is simply
     * stored until rows are bound.
     */
    public void setLastVideoLog(SCLastUserVideoLogBean videoLogBean) {
        this.lastVideoLog = videoLogBean;
        if (mDatas != null && mDatas.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Formats the string resource with diff, then colors the characters from index 8 onward for as
     * many characters as diff has digits. This relies on the number starting at index 8 of the
     * formatted text. For example, diff = 123 colors characters 8 to 10 (end index 11, exclusive).
     */
    private void setDistanceDays(TextView tvDistanceDays, long diff) {
        tvDistanceDays.setText(mContext
                .getResources()
                .getString(R.string.user_goods_detail_distance_end_days, diff));
        int start = 8;
        int end = start + countDigits(diff);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                tvDistanceDays.getText().toString());
        ForegroundColorSpan lastExamDayTextColorSpan = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.new_course_frg_last_exam_day_text_color));
        spannableStringBuilder.setSpan(lastExamDayTextColorSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDistanceDays.setText(spannableStringBuilder);
    }

    /**
     * Counts decimal digits by repeated division. 123 goes 12 (count 2), then 1 (count 3), then 0,
     * returning 3. Zero and any negative value return 1.
     */
    private int countDigits(long number) {
        int count = 1;
        while (true) {
            number = number / 10;
            if (number > 0)
                count++;
            else
                return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_STAGE;
    }

    /**
     * Acts as the nested stage adapter's listener and forwards each event to the outer
     * stageListener. That listener is read at event time, so one set after the holder was created
     * still receives events.
     */
    private class StageViewHolder extends RecyclerView.ViewHolder implements StageClickListener {
        private TextView nameView;
        private TextView electiveView;
        private View firstTipsView;
        private View firstUpTipsView;
        private TextView firstUpTipsTitle;
        private TextView firstTipsTitle;

        private RecyclerView recyclerView;
        private StageDetailAdapter stageAdapter;
        private StageGroupInfo stageGroup;

        public StageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            firstTipsView = itemView.findViewById(R.id.first_tips_view);
            firstUpTipsView = itemView.findViewById(R.id.first_up_tips_view);
            firstTipsTitle = firstTipsView.findViewById(R.id.text_title);
            firstUpTipsTitle = firstUpTipsView.findViewById(R.id.text_title);
            electiveView = itemView.findViewById(R.id.elective_course_view);
            firstTipsTitle.setText("上次学到");
            firstUpTipsTitle.setText("上次学到");
            firstTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            firstUpTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            firstTipsView.setVisibility(View.GONE);
            firstUpTipsView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new LineItemDecoration());
            stageAdapter = new StageDetailAdapter();
            // The nested adapter's mode is fixed here, once per holder.
            stageAdapter.setMode(mode);
            recyclerView.setAdapter(stageAdapter);
            stageAdapter.setListener(this);
            electiveView.setOnClickListener((view) -> {
                showElectiveDialog();
            });
        }

        /**
         * Only the right button has an action, which calls onGoToLearn. The left button's handler
         * does nothing itself.
         */
        private void showElectiveDialog() {
            new CommonDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage("选修课是上一年度的精选班次，您可以自主选择是否进行学习")
                    .setLeftButton("知道了", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {

                        }
                    })
                    .setRightButton("去操作", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(@Nullable CommonDialog dialog, int which) {
                            onGoToLearn();
                        }
                    })
                    .show();
        }

        @Override
        public void onGoToLearn() {
            StageClickListener listener = stageListener;
            if (listener != null) {
                listener.onGoToLearn();
            }
        }

        /**
         * Rows are recycled, so both tip views are hidden first and re-shown only on a match.
         * selectIndex ends at the last stage whose id equals lastVideoLog.stageId, since the loop
         * does not break. A match on stage 0 with the name hidden uses the upper tip view. Any
         * other match uses the lower one with top margin selectIndex × 56dp − 42dp / 2. At density
         * 1, index 2 gives 112 − 21 = 91px, while index 0 with the name visible gives margin 0.
         */
        public void bind(StageGroupInfo group) {
            stageGroup = group;
            if (TextUtils.isEmpty(group.getName())) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setText(group.getName());
                electiveView.setText(group.getName());
                nameView.setVisibility(View.VISIBLE);
            }
            electiveView.setVisibility(View.GONE);

            // The nested adapter gets this group and its stages on every bind, followed by a full
            // refresh.
            stageAdapter.setData(group, group.getStages());
            stageAdapter.notifyDataSetChanged();

            firstTipsView.setVisibility(View.GONE);
            firstUpTipsView.setVisibility(View.GONE);
            if (group.getStages() != null && lastVideoLog != null) {
                int selectIndex = -1;
                for (int i = 0; i < group.getStages().size(); i++) {
                    if (group.getStages().get(i) != null && lastVideoLog.stageId == group.getStages().get(i).getStageId()) {
                        selectIndex = i;
                    }
                }
                if (selectIndex != -1) {
                    firstTipsView.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstTipsView.getLayoutParams();
                    int marginTop = 0;
                    if (selectIndex == 0 && nameView.getVisibility() == View.GONE) {
                        firstUpTipsView.setVisibility(View.VISIBLE);
                        firstTipsView.setVisibility(View.GONE);
                    } else {
                        firstUpTipsView.setVisibility(View.GONE);
                        firstTipsView.setVisibility(View.VISIBLE);
                        if (selectIndex > 0) {
                            marginTop = selectIndex * DensityUtils.dpToPx(mContext, 56.0F) - DensityUtils.dpToPx(mContext, 42.0F) / 2;
                        }
                    }
                    layoutParams.topMargin = marginTop;
                    firstTipsView.setLayoutParams(layoutParams);
                }
            }
        }

        @Override
        public void onStageSelected(StageGroupInfo stageGroup, StageDetailInfo stage) {
            StageClickListener listener = stageListener;
            if (listener != null) {
                listener.onStageSelected(stageGroup, stage);
            }
        }
    }

    private class PrivateHeaderHolder extends RecyclerView.ViewHolder {
        private ImageView privateEnterView;
        private ImageView privateDefaultView;

        public PrivateHeaderHolder(View itemView) {
            super(itemView);
            privateEnterView = itemView.findViewById(R.id.study_goods_bean_header_private_enter_view);
            privateDefaultView = itemView.findViewById(R.id.study_goods_bean_header_private_default_view);
        }
    }

    /**
     * Callbacks for a chosen stage within its group and for the go-to-learn action.
     */
    public interface StageClickListener {
        void onStageSelected(StageGroupInfo stageGroup, StageDetailInfo stage);

        void onGoToLearn();
    }
}
