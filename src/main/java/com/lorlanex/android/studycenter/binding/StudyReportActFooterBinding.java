/*
 * Binds the study_report_act_footer_layout footer, a LinearLayout root holding two required
 * LinearLayout children. bind looks up layout_share_bottom and then study_report_share_view,
 * throwing a NullPointerException labelled with the first one missing. Otherwise it stores both
 * children with the cast root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * include_ids
 *  layout_share_bottom [LinearLayout]
 *  study_report_share_view [LinearLayout]
 */
public final class StudyReportActFooterBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root to be a LinearLayout or the cast throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutShareBottom;

    @NonNull
    public final LinearLayout studyReportShareView;

    private StudyReportActFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutShareBottom, @NonNull LinearLayout studyReportShareView) {
        this.rootView = rootView;
        this.layoutShareBottom = layoutShareBottom;
        this.studyReportShareView = studyReportShareView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyReportActFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyReportActFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens through
        // addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.study_report_act_footer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyReportActFooterBinding bind(@NonNull View rootView) {
        // name holds the binding name of the view being looked up and is reported if it is missing
        String name;
        missingId: {
            // If both children are absent, the message names "layoutShareBottom", because that
            // lookup runs first and breaks before the second.
            name = "layoutShareBottom";
            LinearLayout layoutShareBottom = rootView.findViewById(R.id.layout_share_bottom);
            if (layoutShareBottom == null) {
                break missingId;
            }

            name = "studyReportShareView";
            LinearLayout studyReportShareView = rootView.findViewById(R.id.study_report_share_view);
            if (studyReportShareView == null) {
                break missingId;
            }

            // Only reached with both children found, so neither public field is ever null.
            return new StudyReportActFooterBinding((LinearLayout) rootView, layoutShareBottom,
                    studyReportShareView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
