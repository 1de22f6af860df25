/*
 * Binds the cspro_activity_study_plan_setting_bakcup layout, whose root is a ConstraintLayout, to
 * ten child views. These are three nested ConstraintLayouts, a TitleBar and six TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves every child by ID
 * in the order of the constructor parameters and throws NullPointerException naming the first one
 * missing. The constructor is private, so every instance has all ten references set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * 学习计划设置页
 */
public final class StudyPlanSettingBinding2 implements ViewBinding {
    /**
     * The ConstraintLayout root that getRoot returns, taken from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * One of three nested ConstraintLayouts found by ID under the root. Callers reach the group's
     * container through it rather than through its individual children.
     */
    @NonNull
    public final ConstraintLayout constraintlayoutDaysChoosed;

    @NonNull
    public final ConstraintLayout constraintlayoutEffectiveTime;

    @NonNull
    public final ConstraintLayout constraintlayoutStudyLength;

    /**
     * The TitleBar is found by the title_bar ID like the other children. A view of a different
     * class under that ID throws ClassCastException at the lookup.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvEffectiveTime;

    @NonNull
    public final TextView tvEffectiveTimeLabel;

    @NonNull
    public final TextView tvStudyLength;

    @NonNull
    public final TextView tvStudyLengthLabel;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTotalStudyLength;

    /**
     * This constructor stores the eleven references as given. bind, its only caller, has already
     * confirmed that each lookup returned non-null.
     */
    private StudyPlanSettingBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintlayoutDaysChoosed,
            @NonNull ConstraintLayout constraintlayoutEffectiveTime,
            @NonNull ConstraintLayout constraintlayoutStudyLength, @NonNull TitleBar titleBar,
            @NonNull TextView tvEffectiveTime, @NonNull TextView tvEffectiveTimeLabel,
            @NonNull TextView tvStudyLength, @NonNull TextView tvStudyLengthLabel,
            @NonNull TextView tvSure, @NonNull TextView tvTotalStudyLength) {
        this.rootView = rootView;
        this.constraintlayoutDaysChoosed = constraintlayoutDaysChoosed;
        this.constraintlayoutEffectiveTime = constraintlayoutEffectiveTime;
        this.constraintlayoutStudyLength = constraintlayoutStudyLength;
        this.titleBar = titleBar;
        this.tvEffectiveTime = tvEffectiveTime;
        this.tvEffectiveTimeLabel = tvEffectiveTimeLabel;
        this.tvStudyLength = tvStudyLength;
        this.tvStudyLengthLabel = tvStudyLengthLabel;
        this.tvSure = tvSure;
        this.tvTotalStudyLength = tvTotalStudyLength;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyPlanSettingBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller then typically passes getRoot to
        // whatever hosts the screen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyPlanSettingBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is not asked to attach, so that the attachment below can be done only on
        // request. attachToParent true with a null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.cspro_activity_study_plan_setting_bakcup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyPlanSettingBinding2 bind(@NonNull View rootView) {
        String missingId;
        // The labeled block runs the ten lookups in order. Any null breaks to the throw with
        // missingId set to that field's name. For example, if tv_sure is absent, the eight lookups
        // before it succeed and "tvSure" is reported.
        missingId: {
            missingId = "constraintlayoutDaysChoosed";
            ConstraintLayout constraintlayoutDaysChoosed = rootView.findViewById(R.id.constraintlayout_days_choosed);
            if (constraintlayoutDaysChoosed == null) {
                break missingId;
            }

            missingId = "constraintlayoutEffectiveTime";
            ConstraintLayout constraintlayoutEffectiveTime = rootView.findViewById(R.id.constraintlayout_effective_time);
            if (constraintlayoutEffectiveTime == null) {
                break missingId;
            }

            missingId = "constraintlayoutStudyLength";
            ConstraintLayout constraintlayoutStudyLength = rootView.findViewById(R.id.constraintlayout_study_length);
            if (constraintlayoutStudyLength == null) {
                break missingId;
            }

            missingId = "titleBar";
            // findViewById searches the root and all its descendants. With duplicate IDs, only the
            // first match is bound.
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "tvEffectiveTime";
            TextView tvEffectiveTime = rootView.findViewById(R.id.tv_effective_time);
            if (tvEffectiveTime == null) {
                break missingId;
            }

            missingId = "tvEffectiveTimeLabel";
            TextView tvEffectiveTimeLabel = rootView.findViewById(R.id.tv_effective_time_label);
            if (tvEffectiveTimeLabel == null) {
                break missingId;
            }

            missingId = "tvStudyLength";
            TextView tvStudyLength = rootView.findViewById(R.id.tv_study_length);
            if (tvStudyLength == null) {
                break missingId;
            }

            missingId = "tvStudyLengthLabel";
            TextView tvStudyLengthLabel = rootView.findViewById(R.id.tv_study_length_label);
            if (tvStudyLengthLabel == null) {
                break missingId;
            }

            missingId = "tvSure";
            // tvSure is the second-to-last check, so a missing tv_total_study_length is reported
            // only when every earlier view exists.
            TextView tvSure = rootView.findViewById(R.id.tv_sure);
            if (tvSure == null) {
                break missingId;
            }

            missingId = "tvTotalStudyLength";
            TextView tvTotalStudyLength = rootView.findViewById(R.id.tv_total_study_length);
            if (tvTotalStudyLength == null) {
                break missingId;
            }

            // This line is reached only when all ten children were found. The cast requires the
            // root to be a ConstraintLayout.
            return new StudyPlanSettingBinding2((ConstraintLayout) rootView,
                                                constraintlayoutDaysChoosed,
                                                constraintlayoutEffectiveTime,
                                                constraintlayoutStudyLength, titleBar,
                                                tvEffectiveTime,
                                                tvEffectiveTimeLabel, tvStudyLength,
                                                tvStudyLengthLabel, tvSure,
                                                tvTotalStudyLength);
        }
        // This line runs only after a break. The message carries the field name held in missingId,
        // not the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
