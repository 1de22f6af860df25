/*
 * Binds the cspro_layout_review_report_guide layout: a ConstraintLayout root with a Button, a
 * GuideLayout, a Guideline and an ImageView. inflate produces the tree and delegates to bind. bind
 * looks up the four children by id and builds the binding only if all of them are present;
 * otherwise it throws with the name of the first missing view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

public final class ReviewReportGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final GuideLayout guideLayout;

    /**
     * A ConstraintLayout Guideline is a helper that positions other views and draws nothing, yet
     * bind still requires it.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ImageView guideIcon;

    private ReviewReportGuideBinding(final ConstraintLayout rootView,
                                     final Button nextButton,
                                     final GuideLayout guideLayout, final Guideline guideLine,
                                     final ImageView guideIcon) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.guideLayout = guideLayout;
        this.guideLine = guideLine;
        this.guideIcon = guideIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewReportGuideBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewReportGuideBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, which is the view bind expects.
        // Attaching, when requested, goes through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.cspro_layout_review_report_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewReportGuideBinding bind(
            @NonNull
                    View rootView) {

        // @formatter:off
        // Each lookup records the name reported if that view is missing.
        String missingId;
        // Lookups run in the order btnNext, guideLayout, guideLine, ivGuide1. The first null
        // breaks out here and decides which name is reported.
        missingId: {
            missingId = "btnNext";
            Button nextButton = rootView.findViewById(R.id.btn_next);
            if (nextButton == null) {
                break missingId;
            }

            missingId = "guideLayout";
            GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
            if (guideLayout == null) {
                break missingId;
            }

            missingId = "guideLine";
            Guideline guideLine = rootView.findViewById(R.id.guide_line);
            if (guideLine == null) {
                break missingId;
            }

            missingId = "ivGuide1";
            ImageView guideIcon = rootView.findViewById(R.id.iv_guide1);
            if (guideIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ReviewReportGuideBinding((ConstraintLayout) rootView, nextButton, guideLayout,
                    guideLine, guideIcon);
        }
        // Example: a missing iv_guide1 gives the message Missing required view with ID: ivGuide1,
        // after the other three lookups have succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // @formatter:on
}
