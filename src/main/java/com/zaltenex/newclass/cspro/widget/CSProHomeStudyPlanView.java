/*
 * Home study plan panel wrapping a CSProStudyPlanView with an adjust button, a self-study button
 * and an empty-state view. Taps and error retries go to one EventListener, checked for null at
 * each call so it can be attached later. showBaseStepNotStart hides the plan view and adjust
 * button and shows the empty view, while showContentView only makes the plan view visible again
 * and leaves the empty view and adjust button as they were.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CsproHomeStudyPlanBinding;

public class CSProHomeStudyPlanView extends ConstraintLayout implements View.OnClickListener {
    private CsproHomeStudyPlanBinding mBinding;
    private EventListener mEventListener;

    public CSProHomeStudyPlanView(@NonNull Context context) {
        this(context, null);
    }

    public CSProHomeStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProHomeStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * With attachToRoot true, inflate returns this view, which bind then searches for the
     * binding's children; both buttons share this class as their click handler.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cspro_home_study_plan, this, true);
        mBinding = CsproHomeStudyPlanBinding.bind(rootView);

        mBinding.adjustStudyPlan.setOnClickListener(this);
        mBinding.studySelf.setOnClickListener(this);
    }

    public CSProStudyPlanView getStudyPlanView() {
        return mBinding.studyPlanView;
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so views constrained to it stay in
     * place.
     */
    public void hideAdjustStudyPlanView() {
        mBinding.adjustStudyPlan.setVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Dispatches by view id: the adjust button maps to onCompleteStudyPlanClick and the self-study
     * button to onStudySelfClick; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.adjust_study_plan) {
            if (mEventListener != null) {
                mEventListener.onCompleteStudyPlanClick();
            }
        } else if (viewId == R.id.study_self) {
            if (mEventListener != null) {
                mEventListener.onStudySelfClick();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Hands the error display to the plan view along with a retry handler that reports
     * onErrorViewClick.
     */
    public void onGetTeacherPlanDetailInfoFailure() {
        mBinding.studyPlanView.showDataErrorView(v -> {
            if (mEventListener != null) {
                mEventListener.onErrorViewClick();
            }
        });
    }

    public void scrollToSomeday(String date) {
        mBinding.studyPlanView.scrollToSomeday(date);
    }

    public void scrollToTodayDay() {
        mBinding.studyPlanView.scrollToTodayDay();
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public void showAdjustStudyPlanView() {
        mBinding.adjustStudyPlan.setVisibility(VISIBLE);
    }

    /**
     * The tip falls back to a fixed message when the date is null or empty; otherwise the date
     * string is inserted as given, with no parsing or formatting. The empty view's button reuses
     * onStudySelfClick, so it acts like the self-study button.
     */
    public void showBaseStepNotStart(String baseStepStartDate) {
        hideAdjustStudyPlanView();

        String studyPlanTip = "规划路径暂未开启";
        if (!TextUtils.isEmpty(baseStepStartDate)) {
            studyPlanTip = "规划路径预计" + baseStepStartDate + "开启";
        }
        mBinding.noSettingStudyPlan.setEmptyImage(R.mipmap.cspro_study_plan_no_set_plan);
        mBinding.noSettingStudyPlan.setPrimaryText(studyPlanTip);
        mBinding.noSettingStudyPlan.setSecondText("请点击自主学习开始学习吧");
        mBinding.noSettingStudyPlan.setVisibility(View.VISIBLE);
        mBinding.noSettingStudyPlan.setEventListener(v -> {
            if (mEventListener != null) {
                mEventListener.onStudySelfClick();
            }
        });

        mBinding.studyPlanView.setVisibility(GONE);
    }

    public void showContentView() {
        mBinding.studyPlanView.setVisibility(View.VISIBLE);
    }

    public interface EventListener {
        void onErrorViewClick();
        void onCompleteStudyPlanClick();
        void onStudySelfClick();
    }
}
