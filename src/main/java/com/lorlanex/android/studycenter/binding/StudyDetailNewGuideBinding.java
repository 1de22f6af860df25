/*
 * Binds the study detail new-user guide layout: a root ConstraintLayout holding a GuideLayout from
 * a shared widget library and an ImageView. inflate delegates to bind, which resolves the two
 * children in order and throws at the first missing one, naming it in the message.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

/**
 * {@link StudyDetailNewGuideBinding} 学习详情新手引导 ViewBinding
 */
public final class StudyDetailNewGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * GuideLayout comes from an external widget package; this binding only holds the reference.
     */
    @NonNull
    public final GuideLayout guideLayout;

    @NonNull
    public final ImageView guideImage;

    private StudyDetailNewGuideBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull GuideLayout guideLayout,
                                      @NonNull ImageView guideImage) {
        this.rootView = rootView;
        this.guideLayout = guideLayout;
        this.guideImage = guideImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyDetailNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyDetailNewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. If attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.study_center_study_detail_layout_new_guide_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyDetailNewGuideBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        missingId:
        {
            GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
            if (guideLayout == null) {
                missingId = "guideLayout";
                break missingId;
            }
            // The local and the reported name follow the ID iv_guide1, while the value is stored
            // in the guideImage field.
            ImageView ivGuide1 = rootView.findViewById(R.id.iv_guide1);
            if (ivGuide1 == null) {
                missingId = "ivGuide1";
                break missingId;
            }
            // Runs only after both lookups succeed. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new StudyDetailNewGuideBinding((ConstraintLayout) rootView,
                    guideLayout, ivGuide1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
