/*
 * Binds the study plan setting screen layout, whose RelativeLayout root contains many required
 * children, and exposes each of them as a final typed field. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up every child by resource id in the same order as
 * the fields, stops at the first absent one and throws NullPointerException naming it, so a
 * constructed binding never holds a null field. Only after every lookup succeeds is the root cast
 * to RelativeLayout and the binding built.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

@SuppressWarnings("all")
public final class StudyPlanSettingBinding3 implements ViewBinding {

    /**
     * Returned by getRoot; it is typed RelativeLayout because bind casts the inflated root to that
     * class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bottomLayout and the other ConstraintLayout fields below are containers inside the root,
     * found by id like any other child.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout daysChoosedLayout;

    @NonNull
    public final ConstraintLayout effectiveTimeLayout;

    @NonNull
    public final ConstraintLayout studyLengthLayout;

    /**
     * A ConstraintLayout Group helper; it is looked up like any other view, and changing its
     * visibility applies to the views it references.
     */
    @NonNull
    public final Group topLabelGroup;

    /**
     * Declared as plain View rather than a more specific type, so only View methods are available
     * on guideLine1 and guideLine2 without a cast.
     */
    @NonNull
    public final View guideLine1;

    @NonNull
    public final View guideLine2;

    /**
     * iconBackView, progressIcon and resultStatusIcon are ImageViews, so image methods can be
     * called on them directly.
     */
    @NonNull
    public final ImageView iconBackView;

    @NonNull
    public final ImageView progressIcon;

    @NonNull
    public final ImageView resultStatusIcon;

    @NonNull
    public final ConstraintLayout dataLayout;

    @NonNull
    public final ConstraintLayout resultLayout;

    /**
     * The TextView fields from here on are listed in the same order as the lookups in bind and the
     * parameters of the constructor.
     */
    @NonNull
    public final TextView completeText;

    @NonNull
    public final TextView effectiveImmediatelyText;

    @NonNull
    public final TextView effectiveNextweekText;

    @NonNull
    public final TextView effectiveTimeLabelText;

    @NonNull
    public final TextView hourLabelText;

    @NonNull
    public final TextView modeNameText;

    @NonNull
    public final TextView perweekStudyDaysText;

    @NonNull
    public final TextView perweekStudyDaysLabelText;

    @NonNull
    public final TextView planPreviewLabelText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView resultStatusText;

    @NonNull
    public final TextView resultTipsText;

    @NonNull
    public final TextView settingLabelText;

    @NonNull
    public final TextView studyLengthText;

    @NonNull
    public final TextView studyLengthLabelText;

    @NonNull
    public final TextView studyPlanNameText;

    @NonNull
    public final TextView toHomePanelText;

    @NonNull
    public final TextView toStudyPlanText;

    @NonNull
    public final TextView tooFewDaysText;

    @NonNull
    public final TextView totalStudyLengthText;

    @NonNull
    public final TextView totalStudyLengthLabelText;

    /**
     * Private, so bindings come only from bind. Most parameters share the TextView type, so the
     * compiler cannot catch a reordered argument in the call at the end of bind; the parameter
     * order and that call must change together.
     */
    private StudyPlanSettingBinding3(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout daysChoosedLayout,
            @NonNull ConstraintLayout effectiveTimeLayout,
            @NonNull ConstraintLayout studyLengthLayout, @NonNull Group topLabelGroup,
            @NonNull View guideLine1, @NonNull View guideLine2, @NonNull ImageView iconBackView,
            @NonNull ImageView progressIcon, @NonNull ImageView resultStatusIcon,
            @NonNull ConstraintLayout dataLayout, @NonNull ConstraintLayout resultLayout,
            @NonNull TextView completeText, @NonNull TextView effectiveImmediatelyText,
            @NonNull TextView effectiveNextweekText, @NonNull TextView effectiveTimeLabelText,
            @NonNull TextView hourLabelText, @NonNull TextView modeNameText,
            @NonNull TextView perweekStudyDaysText, @NonNull TextView perweekStudyDaysLabelText,
            @NonNull TextView planPreviewLabelText, @NonNull TextView resetText,
            @NonNull TextView resultStatusText, @NonNull TextView resultTipsText,
            @NonNull TextView settingLabelText, @NonNull TextView studyLengthText,
            @NonNull TextView studyLengthLabelText, @NonNull TextView studyPlanNameText,
            @NonNull TextView toHomePanelText, @NonNull TextView toStudyPlanText,
            @NonNull TextView tooFewDaysText, @NonNull TextView totalStudyLengthText,
            @NonNull TextView totalStudyLengthLabelText) {
        // Each field is assigned exactly once here and, being final, cannot be pointed at another
        // view later.
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.daysChoosedLayout = daysChoosedLayout;
        this.effectiveTimeLayout = effectiveTimeLayout;
        this.studyLengthLayout = studyLengthLayout;
        this.topLabelGroup = topLabelGroup;
        this.guideLine1 = guideLine1;
        this.guideLine2 = guideLine2;
        this.iconBackView = iconBackView;
        this.progressIcon = progressIcon;
        this.resultStatusIcon = resultStatusIcon;
        this.dataLayout = dataLayout;
        this.resultLayout = resultLayout;
        this.completeText = completeText;
        this.effectiveImmediatelyText = effectiveImmediatelyText;
        this.effectiveNextweekText = effectiveNextweekText;
        this.effectiveTimeLabelText = effectiveTimeLabelText;
        this.hourLabelText = hourLabelText;
        this.modeNameText = modeNameText;
        this.perweekStudyDaysText = perweekStudyDaysText;
        this.perweekStudyDaysLabelText = perweekStudyDaysLabelText;
        this.planPreviewLabelText = planPreviewLabelText;
        this.resetText = resetText;
        this.resultStatusText = resultStatusText;
        this.resultTipsText = resultTipsText;
        this.settingLabelText = settingLabelText;
        this.studyLengthText = studyLengthText;
        this.studyLengthLabelText = studyLengthLabelText;
        this.studyPlanNameText = studyPlanNameText;
        this.toHomePanelText = toHomePanelText;
        this.toStudyPlanText = toStudyPlanText;
        this.tooFewDaysText = tooFewDaysText;
        this.totalStudyLengthText = totalStudyLengthText;
        this.totalStudyLengthLabelText = totalStudyLengthLabelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The covariant return gives callers the RelativeLayout type without casting.
        return rootView;
    }

    @NonNull
    public static StudyPlanSettingBinding3 inflate(@NonNull LayoutInflater inflater) {
        // A convenience form with no parent: the root is not attached, and the inflater has no
        // container to base its layout parameters on.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyPlanSettingBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left out of this call because LayoutInflater would then return the parent
        // instead of the inflated root, and bind must receive the root.
        View root = inflater.inflate(R.layout.cspro_activity_study_plan_setting, parent, false);
        if (attachToParent) {
            // parent is dereferenced only here, so attachToParent true with a null parent throws
            // NullPointerException; with false, parent only informs the layout parameters.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyPlanSettingBinding3 bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        String missingId;
        missingId: {
            // This is the first lookup. If bottom_layout is absent, missingId still holds
            // "bottomLayout" when the break runs, and the message is "Missing required view with
            // ID: bottomLayout". If a view with this id exists but is not a ConstraintLayout, the
            // typed assignment throws ClassCastException instead.
            missingId = "bottomLayout";
            ConstraintLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            // The recorded strings are not the field names: this one is
            // "constraintlayoutDaysChoosed" while the field is daysChoosedLayout, so a failure
            // message names the id in this form.
            missingId = "constraintlayoutDaysChoosed";
            ConstraintLayout daysChoosedLayout = rootView.findViewById(R.id.constraintlayout_days_choosed);
            if (daysChoosedLayout == null) {
                break missingId;
            }

            missingId = "constraintlayoutEffectiveTime";
            ConstraintLayout effectiveTimeLayout = rootView.findViewById(R.id.constraintlayout_effective_time);
            if (effectiveTimeLayout == null) {
                break missingId;
            }

            missingId = "constraintlayoutStudyLength";
            ConstraintLayout studyLengthLayout = rootView.findViewById(R.id.constraintlayout_study_length);
            if (studyLengthLayout == null) {
                break missingId;
            }

            missingId = "groupTopLabel";
            Group topLabelGroup = rootView.findViewById(R.id.group_top_label);
            if (topLabelGroup == null) {
                break missingId;
            }

            missingId = "guideLine1";
            // guide_line_1 and guide_line_2 are each required separately, and the message tells
            // which of the two is missing.
            View guideLine1 = rootView.findViewById(R.id.guide_line_1);
            if (guideLine1 == null) {
                break missingId;
            }

            missingId = "guideLine2";
            View guideLine2 = rootView.findViewById(R.id.guide_line_2);
            if (guideLine2 == null) {
                break missingId;
            }

            // Each image lookup is required, so a layout that drops icon_back, for instance, fails
            // with "iconBack" rather than leaving the field null.
            missingId = "iconBack";
            ImageView iconBackView = rootView.findViewById(R.id.icon_back);
            if (iconBackView == null) {
                break missingId;
            }

            missingId = "ivProgress";
            ImageView progressIcon = rootView.findViewById(R.id.iv_progress);
            if (progressIcon == null) {
                break missingId;
            }

            missingId = "ivResultStatus";
            ImageView resultStatusIcon = rootView.findViewById(R.id.iv_result_status);
            if (resultStatusIcon == null) {
                break missingId;
            }

            // Only the first missing view is reported: a layout lacking both layout_data and
            // tv_reset throws with "layoutData", because the later tv_reset lookup never runs.
            missingId = "layoutData";
            ConstraintLayout dataLayout = rootView.findViewById(R.id.layout_data);
            if (dataLayout == null) {
                break missingId;
            }

            missingId = "layoutResult";
            ConstraintLayout resultLayout = rootView.findViewById(R.id.layout_result);
            if (resultLayout == null) {
                break missingId;
            }

            // The remaining lookups are all TextViews, taken in the order the fields are declared.
            missingId = "tvComplete";
            TextView completeText = rootView.findViewById(R.id.tv_complete);
            if (completeText == null) {
                break missingId;
            }

            missingId = "tvEffectiveImmediately";
            TextView effectiveImmediatelyText = rootView.findViewById(R.id.tv_effective_immediately);
            if (effectiveImmediatelyText == null) {
                break missingId;
            }

            missingId = "tvEffectiveNextweek";
            TextView effectiveNextweekText = rootView.findViewById(R.id.tv_effective_nextweek);
            if (effectiveNextweekText == null) {
                break missingId;
            }

            missingId = "tvEffectiveTimeLabel";
            TextView effectiveTimeLabelText = rootView.findViewById(R.id.tv_effective_time_label);
            if (effectiveTimeLabelText == null) {
                break missingId;
            }

            missingId = "tvHourLabel";
            TextView hourLabelText = rootView.findViewById(R.id.tv_hour_label);
            if (hourLabelText == null) {
                break missingId;
            }

            missingId = "tvModeName";
            TextView modeNameText = rootView.findViewById(R.id.tv_mode_name);
            if (modeNameText == null) {
                break missingId;
            }

            missingId = "tvPerweekStudyDays";
            TextView perweekStudyDaysText = rootView.findViewById(R.id.tv_perweek_study_days);
            if (perweekStudyDaysText == null) {
                break missingId;
            }

            missingId = "tvPerweekStudyDaysLabel";
            TextView perweekStudyDaysLabelText = rootView.findViewById(R.id.tv_perweek_study_days_label);
            if (perweekStudyDaysLabelText == null) {
                break missingId;
            }

            missingId = "tvPlanPreviewLabel";
            TextView planPreviewLabelText = rootView.findViewById(R.id.tv_plan_preview_label);
            if (planPreviewLabelText == null) {
                break missingId;
            }

            // With tv_reset missing but every earlier view present, the earlier locals have been
            // assigned, yet none of them reach a binding, because the break skips the return.
            missingId = "tvReset";
            TextView resetText = rootView.findViewById(R.id.tv_reset);
            if (resetText == null) {
                break missingId;
            }

            missingId = "tvResultStatus";
            TextView resultStatusText = rootView.findViewById(R.id.tv_result_status);
            if (resultStatusText == null) {
                break missingId;
            }

            missingId = "tvResultTips";
            TextView resultTipsText = rootView.findViewById(R.id.tv_result_tips);
            if (resultTipsText == null) {
                break missingId;
            }

            missingId = "tvSettingLabel";
            TextView settingLabelText = rootView.findViewById(R.id.tv_setting_label);
            if (settingLabelText == null) {
                break missingId;
            }

            // tv_study_length and tv_study_length_label are distinct ids; removing either from the
            // layout fails at its own step with its own name.
            missingId = "tvStudyLength";
            TextView studyLengthText = rootView.findViewById(R.id.tv_study_length);
            if (studyLengthText == null) {
                break missingId;
            }

            missingId = "tvStudyLengthLabel";
            TextView studyLengthLabelText = rootView.findViewById(R.id.tv_study_length_label);
            if (studyLengthLabelText == null) {
                break missingId;
            }

            missingId = "tvStudyPlanName";
            TextView studyPlanNameText = rootView.findViewById(R.id.tv_study_plan_name);
            if (studyPlanNameText == null) {
                break missingId;
            }

            // tv_to_home_panel and tv_to_study_plan are looked up one after the other; the message
            // tells them apart as "tvToHomePanel" or "tvToStudyPlan".
            missingId = "tvToHomePanel";
            TextView toHomePanelText = rootView.findViewById(R.id.tv_to_home_panel);
            if (toHomePanelText == null) {
                break missingId;
            }

            missingId = "tvToStudyPlan";
            TextView toStudyPlanText = rootView.findViewById(R.id.tv_to_study_plan);
            if (toStudyPlanText == null) {
                break missingId;
            }

            missingId = "tvTooFewDays";
            TextView tooFewDaysText = rootView.findViewById(R.id.tv_too_few_days);
            if (tooFewDaysText == null) {
                break missingId;
            }

            missingId = "tvTotalStudyLength";
            TextView totalStudyLengthText = rootView.findViewById(R.id.tv_total_study_length);
            if (totalStudyLengthText == null) {
                break missingId;
            }

            // This is the last lookup; passing it means every required child exists, so control
            // falls through to the return and never reaches the throw.
            missingId = "tvTotalStudyLengthLabel";
            TextView totalStudyLengthLabelText = rootView.findViewById(R.id.tv_total_study_length_label);
            if (totalStudyLengthLabelText == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only now, after every lookup has succeeded, so a
            // root of another type throws ClassCastException instead of naming a missing view.
            return new StudyPlanSettingBinding3((RelativeLayout) rootView, bottomLayout,
                    daysChoosedLayout, effectiveTimeLayout, studyLengthLayout, topLabelGroup,
                    guideLine1, guideLine2, iconBackView, progressIcon, resultStatusIcon,
                    dataLayout, resultLayout, completeText, effectiveImmediatelyText,
                    effectiveNextweekText, effectiveTimeLabelText, hourLabelText, modeNameText,
                    perweekStudyDaysText, perweekStudyDaysLabelText, planPreviewLabelText,
                    resetText, resultStatusText, resultTipsText, settingLabelText, studyLengthText,
                    studyLengthLabelText, studyPlanNameText, toHomePanelText, toStudyPlanText,
                    tooFewDaysText, totalStudyLengthText, totalStudyLengthLabelText);
        }
        // Reached only through a break; missingId holds the name of the lookup that failed,
        // because each name is set just before its check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
