/*
 * Adapts the study-plan view to the full-page layout. It expands the calendar, shows the stage
 * header, and gives several sections side margins and a white calendar background. After the base
 * class fills the task list, each item gets a background by position so the list reads as one
 * rounded block. Each batch of scheme data is merged into a map sorted by stage, and the stage
 * header row is rebuilt from that map. Other overrides adjust visibility and scroll position
 * around the base behaviour.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.cspro.studyplan.StudyPlanItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 描述：CS 学习计划
 */
public class CSProFullStudyPlanView extends CSProStudyPlanView {

    public CSProFullStudyPlanView(@NonNull Context context) {
        this(context, null);
    }

    public CSProFullStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProFullStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps stages 1 to 5 to their marker shapes. Any other stage gives null, and
     * updatePeroidLayoutview then leaves that stage out.
     */
    private Drawable getDrawableFromStage(int stage) {
        Drawable drawable = null;
        switch (stage) {
            case 1:
                drawable = getResources().getDrawable(R.drawable.shape_cs_period_one);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.shape_cs_period_two);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.shape_cs_period_three);
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.shape_cs_period_four);
                break;
            case 5:
                drawable = getResources().getDrawable(R.drawable.shape_cs_period_five);
                break;
            default:
                break;
        }
        return drawable;
    }

    @Override
    protected void initViews() {
        // The calendar starts expanded in this layout.
        mBinding.calendarLayout.expand();
        mBinding.llPeriodContainer.setVisibility(View.VISIBLE);
        mBinding.calendarDate.setVisibility(View.VISIBLE);
        mBinding.headerBg.setVisibility(View.VISIBLE);
        setMargin(mBinding.llPeriodContainer);
        setMargin(mBinding.calendarDate);
        setMargin(mBinding.calendarLayout);
        setMargin(mBinding.noStudyPlan);
        mBinding.calendarLayout.setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
    }

    /**
     * Applies platform_common_margin_size to both sides. The view's params must be
     * ConstraintLayout.LayoutParams or the cast throws. The params object is changed in place.
     */
    private void setMargin(View targetView) {
        Context context = getContext();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) targetView.getLayoutParams();
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
    }

    @Override
    protected int getTaskItemBgResourceId() {
        return R.drawable.cspro_shape_task_item_bg_study;
    }

    @Override
    public void refreshTodayTaskData(CSProStudyPlanRes.StudyPlan studyPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> studyPlanDetailList, String dateTime, int requestDayIndex, boolean isWeekend) {
        super.refreshTodayTaskData(studyPlan, studyPlanDetailList, dateTime, requestDayIndex, isWeekend);
        // Backgrounds are set after the base call fills the adapter. With three items, item 0 gets
        // the top-rounded shape, item 2 the bottom-rounded one and item 1 the flat color, while a
        // single item gets the fully rounded shape. Items that are not StudyPlanItem keep their
        // background but still count for positions.
        List<ListItem> dataList = mTaskAdapter.getDatas();
        if (dataList != null && dataList.size() > 0) {
            if (dataList.size() == 1) {
                ListItem listItem = dataList.get(0);
                if (listItem instanceof StudyPlanItem) {
                    StudyPlanItem studyPlanItem = (StudyPlanItem) listItem;
                    studyPlanItem.setPosition(R.drawable.cspro_shape_f8_round_5);
                }
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    ListItem listItem = dataList.get(i);
                    if (listItem instanceof StudyPlanItem) {
                        StudyPlanItem studyPlanItem = (StudyPlanItem) listItem;
                        if (i == 0) {
                            studyPlanItem.setPosition(R.drawable.cspro_shape_f8_top_5);
                        } else if (i == dataList.size() - 1) {
                            studyPlanItem.setPosition(R.drawable.cspro_shape_f8_bottom_5);
                        } else {
                            studyPlanItem.setPosition(R.color.private_school_item_video_color);
                        }
                    }

                }
            }
        }
        // Redraws even when the list is empty or null.
        mTaskAdapter.notifyDataSetChanged();
    }

    @Override
    protected void showStudyPlanView() {
        mBinding.llPeriodContainer.setVisibility(View.VISIBLE);
        mBinding.calendarLayout.setVisibility(View.VISIBLE);
        mBinding.taskOtherView.setVisibility(View.VISIBLE);
        mBinding.noStudyPlan.setVisibility(View.GONE);
    }

    @Override
    public void showNoStudyPlanView() {
        // Keeps the calendar on screen even when there is no plan.
        super.showNoStudyPlanView();
        mBinding.calendarLayout.setVisibility(View.VISIBLE);
    }



    /**
     * Stage number to stage name, sorted by stage. It is never cleared, so stages from earlier
     * loads stay in the header, and a repeated stage keeps the last name seen.
     */
    TreeMap<Integer, String> mTreeMap = new TreeMap<>();

    /**
     * Merges the list into mTreeMap and returns that same map. The list must not be null.
     */
    private TreeMap<Integer, String> getPeroidTreeMap(List<CSProStudyPlanRes.StudyPlan> schemeDataList) {
        for (int i = 0; i < schemeDataList.size(); i++) {
            CSProStudyPlanRes.StudyPlan plan = schemeDataList.get(i);
            mTreeMap.put(plan.getStage(), plan.getStageName());
        }
        return mTreeMap;
    }

    /**
     * Clears and rebuilds the header row with one label per stage, in ascending stage order.
     */
    private void updatePeroidLayoutview(TreeMap<Integer, String> treeMap) {
        try {
            mBinding.llPeriodContainer.removeAllViews();
            if (treeMap != null) {
                Set<Integer> setMap = treeMap.keySet();
                int setMapSize = setMap.size();
                for (Integer key : setMap) {
                    String value = treeMap.get(key);
                    TextView textView = new TextView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DensityUtils.dp2px(8.0F);
                    params.bottomMargin = DensityUtils.dp2px(8.0F);

                    // With more than four stages, labels share the width by weight 1 with an 8 dp
                    // gap. Otherwise each keeps its natural width after a 32 dp gap. Example:
                    // stages 1 to 5 give five weighted labels, while stages 1 to 3 give three
                    // spaced ones.
                    if (setMapSize > 4) {
                        params.leftMargin = DensityUtils.dp2px(8.0F);
                        params.weight = 1;
                    } else {
                        params.leftMargin = DensityUtils.dp2px(32.0F);
                    }
                    textView.setText(value);
                    textView.setTextSize(10);
                    Drawable drawable = getDrawableFromStage(key);
                    // A stage without a marker shape gets no label at all.
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        textView.setCompoundDrawablePadding(DensityUtils.dp2px(8.0F));
                        textView.setTextColor(Color.parseColor("#9CB2CD"));
                        mBinding.llPeriodContainer.addView(textView, params);
                    }

                }
            }
        } catch (Exception e) {
            // Errors are logged and dropped. Labels added before the error stay in the row.
            Log.e("", "updatePeroidLayoutview try catch error", e);
        }
    }

    @Override
    protected void addSchemeData(List<CSProStudyPlanRes.StudyPlan> schemeDataList) {
        // The base class handles the data first, and then the header is rebuilt from the merged
        // stages.
        super.addSchemeData(schemeDataList);
        //更新头部的周期布局
        updatePeroidLayoutview(getPeroidTreeMap(schemeDataList));
    }

    @Override
    public void showDataLoadingView() {
        super.showDataLoadingView();
        // Returns the task list to its first item whenever loading starts.
        mBinding.taskRecycleView.scrollToPosition(0);
    }

    @Override
    public void refreshHeaderStudyData(CSProStudyPlanRes.StudyPlan studyPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> studyPlanDetailList, CSProTodayStudyData todayStudyData, String dateTime) {
        super.refreshHeaderStudyData(studyPlan, studyPlanDetailList, todayStudyData, dateTime);
        // The extra task section follows whatever visibility the base call gave the plan-lock
        // text.
        mBinding.taskOtherView.setVisibility(mBinding.textStudyPlanLock.getVisibility());
    }
}
