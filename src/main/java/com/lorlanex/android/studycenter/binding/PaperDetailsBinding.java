/*
 * Binds the cspro_item_paper_details layout, whose root is a ConstraintLayout, to eighteen child
 * references. Most of them are TextViews, and the rest are a RatingBar, a ConstraintLayout Group,
 * two plain Views and a nested ConstraintLayout. The inflate overloads inflate the layout and
 * delegate to bind, and bind can also wrap a view inflated elsewhere. bind looks up every child by
 * ID in the same order as the constructor parameters and throws NullPointerException naming the
 * first absent one. The constructor is private and only bind calls it, so each instance holds all
 * eighteen views.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class PaperDetailsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ID under the root. If the root itself carries cspro_cl_paper_details_root,
     * findViewById returns the root, and this field and rootView are then the same object.
     */
    @NonNull
    public final ConstraintLayout csproClPaperDetailsRoot;

    @NonNull
    public final View csproVCenterBg;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references. Toggling this
     * one shows or hides those views together rather than each one separately.
     */
    @NonNull
    public final Group groupTwoBt;

    /**
     * A RatingBar child. Its value and star count are set by the layout or by callers.
     */
    @NonNull
    public final RatingBar scRbDiff;

    @NonNull
    public final TextView scTvExamDetailsCenter;

    @NonNull
    public final TextView scTvExamDetailsLeft;

    @NonNull
    public final TextView scTvExamDetailsRight;

    @NonNull
    public final TextView scTvExamDiff;

    @NonNull
    public final TextView scTvExamFraction;

    @NonNull
    public final TextView scTvExamRecordCount;

    @NonNull
    public final TextView scTvExamTime;

    @NonNull
    public final TextView scTvExamType;

    @NonNull
    public final TextView scTvExamYear;

    @NonNull
    public final TextView scTvFractionUnit;

    @NonNull
    public final TextView scTvTimeUnit;

    @NonNull
    public final View scVCenterLine;

    @NonNull
    public final TextView tvCsproPaperDetailScore;

    @NonNull
    public final TextView tvCsproPaperDetailTime;

    /**
     * This constructor only stores references. Every argument has already been checked as non-null
     * by bind, which is the only caller.
     */
    private PaperDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout csproClPaperDetailsRoot, @NonNull View csproVCenterBg,
            @NonNull Group groupTwoBt, @NonNull RatingBar scRbDiff,
            @NonNull TextView scTvExamDetailsCenter, @NonNull TextView scTvExamDetailsLeft,
            @NonNull TextView scTvExamDetailsRight, @NonNull TextView scTvExamDiff,
            @NonNull TextView scTvExamFraction, @NonNull TextView scTvExamRecordCount,
            @NonNull TextView scTvExamTime, @NonNull TextView scTvExamType,
            @NonNull TextView scTvExamYear, @NonNull TextView scTvFractionUnit,
            @NonNull TextView scTvTimeUnit, @NonNull View scVCenterLine,
            @NonNull TextView tvCsproPaperDetailScore, @NonNull TextView tvCsproPaperDetailTime) {
        this.rootView = rootView;
        this.csproClPaperDetailsRoot = csproClPaperDetailsRoot;
        this.csproVCenterBg = csproVCenterBg;
        this.groupTwoBt = groupTwoBt;
        this.scRbDiff = scRbDiff;
        this.scTvExamDetailsCenter = scTvExamDetailsCenter;
        this.scTvExamDetailsLeft = scTvExamDetailsLeft;
        this.scTvExamDetailsRight = scTvExamDetailsRight;
        this.scTvExamDiff = scTvExamDiff;
        this.scTvExamFraction = scTvExamFraction;
        this.scTvExamRecordCount = scTvExamRecordCount;
        this.scTvExamTime = scTvExamTime;
        this.scTvExamType = scTvExamType;
        this.scTvExamYear = scTvExamYear;
        this.scTvFractionUnit = scTvFractionUnit;
        this.scTvTimeUnit = scTvTimeUnit;
        this.scVCenterLine = scVCenterLine;
        this.tvCsproPaperDetailScore = tvCsproPaperDetailScore;
        this.tvCsproPaperDetailTime = tvCsproPaperDetailTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so that attaching stays under this method's control. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.cspro_item_paper_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaperDetailsBinding bind(@NonNull View rootView) {
        String missingId;
        // Each of the eighteen steps sets missingId to the field name, looks up the view, and
        // breaks out on null. For example, if sc_tv_exam_type is absent, the first eleven lookups
        // pass, missingId is "scTvExamType", and the throw after the block reports it.
        missingId: {
            missingId = "csproClPaperDetailsRoot";
            // findViewById searches the root and its descendants. Its generic return type is
            // inferred from the local variable's declared type, so a view of another class under
            // this ID throws ClassCastException here.
            ConstraintLayout csproClPaperDetailsRoot = rootView.findViewById(R.id.cspro_cl_paper_details_root);
            if (csproClPaperDetailsRoot == null) {
                break missingId;
            }

            missingId = "csproVCenterBg";
            View csproVCenterBg = rootView.findViewById(R.id.cspro_v_center_bg);
            if (csproVCenterBg == null) {
                break missingId;
            }

            missingId = "groupTwoBt";
            // A Group is a ConstraintLayout helper, so it can only be found this way when the
            // layout declares it with this ID.
            Group groupTwoBt = rootView.findViewById(R.id.group_two_bt);
            if (groupTwoBt == null) {
                break missingId;
            }

            missingId = "scRbDiff";
            RatingBar scRbDiff = rootView.findViewById(R.id.sc_rb_diff);
            if (scRbDiff == null) {
                break missingId;
            }

            missingId = "scTvExamDetailsCenter";
            TextView scTvExamDetailsCenter = rootView.findViewById(R.id.sc_tv_exam_details_center);
            if (scTvExamDetailsCenter == null) {
                break missingId;
            }

            missingId = "scTvExamDetailsLeft";
            TextView scTvExamDetailsLeft = rootView.findViewById(R.id.sc_tv_exam_details_left);
            if (scTvExamDetailsLeft == null) {
                break missingId;
            }

            missingId = "scTvExamDetailsRight";
            TextView scTvExamDetailsRight = rootView.findViewById(R.id.sc_tv_exam_details_right);
            if (scTvExamDetailsRight == null) {
                break missingId;
            }

            missingId = "scTvExamDiff";
            TextView scTvExamDiff = rootView.findViewById(R.id.sc_tv_exam_diff);
            if (scTvExamDiff == null) {
                break missingId;
            }

            missingId = "scTvExamFraction";
            TextView scTvExamFraction = rootView.findViewById(R.id.sc_tv_exam_fraction);
            if (scTvExamFraction == null) {
                break missingId;
            }

            missingId = "scTvExamRecordCount";
            TextView scTvExamRecordCount = rootView.findViewById(R.id.sc_tv_exam_record_count);
            if (scTvExamRecordCount == null) {
                break missingId;
            }

            missingId = "scTvExamTime";
            TextView scTvExamTime = rootView.findViewById(R.id.sc_tv_exam_time);
            if (scTvExamTime == null) {
                break missingId;
            }

            missingId = "scTvExamType";
            TextView scTvExamType = rootView.findViewById(R.id.sc_tv_exam_type);
            if (scTvExamType == null) {
                break missingId;
            }

            missingId = "scTvExamYear";
            TextView scTvExamYear = rootView.findViewById(R.id.sc_tv_exam_year);
            if (scTvExamYear == null) {
                break missingId;
            }

            missingId = "scTvFractionUnit";
            TextView scTvFractionUnit = rootView.findViewById(R.id.sc_tv_fraction_unit);
            if (scTvFractionUnit == null) {
                break missingId;
            }

            missingId = "scTvTimeUnit";
            TextView scTvTimeUnit = rootView.findViewById(R.id.sc_tv_time_unit);
            if (scTvTimeUnit == null) {
                break missingId;
            }

            missingId = "scVCenterLine";
            View scVCenterLine = rootView.findViewById(R.id.sc_v_center_line);
            if (scVCenterLine == null) {
                break missingId;
            }

            missingId = "tvCsproPaperDetailScore";
            TextView tvCsproPaperDetailScore = rootView.findViewById(R.id.tv_cspro_paper_detail_score);
            if (tvCsproPaperDetailScore == null) {
                break missingId;
            }

            missingId = "tvCsproPaperDetailTime";
            TextView tvCsproPaperDetailTime = rootView.findViewById(R.id.tv_cspro_paper_detail_time);
            if (tvCsproPaperDetailTime == null) {
                break missingId;
            }

            // This line runs only when every lookup has returned non-null. The root cast then
            // requires a ConstraintLayout root.
            return new PaperDetailsBinding((ConstraintLayout) rootView, csproClPaperDetailsRoot,
                                           csproVCenterBg, groupTwoBt, scRbDiff,
                                           scTvExamDetailsCenter, scTvExamDetailsLeft,
                                           scTvExamDetailsRight, scTvExamDiff, scTvExamFraction,
                                           scTvExamRecordCount, scTvExamTime, scTvExamType,
                                           scTvExamYear, scTvFractionUnit, scTvTimeUnit,
                                           scVCenterLine, tvCsproPaperDetailScore,
                                           tvCsproPaperDetailTime);
        }
        // This line is reached only through a break. The message names the field, such as
        // "scRbDiff", rather than the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
