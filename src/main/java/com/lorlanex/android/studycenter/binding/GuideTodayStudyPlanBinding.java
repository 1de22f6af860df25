/*
 * Binds the cspro_layout_guide_today_study_plan layout, a ConstraintLayout root holding a Button,
 * a GuideLayout, two ImageViews and a TextView, into one object. Both inflate overloads inflate
 * without attaching, add the view to the parent when asked, and pass it to bind. bind finds the
 * five children by ID in order and throws a NullPointerException naming the first one missing.
 * Otherwise it hands all of them to the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

/**
 * 提示布局
 */
public final class GuideTodayStudyPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button btnNext;

    /**
     * The assignment from findViewById casts to GuideLayout, so bind throws ClassCastException if
     * a view of another class carries the guide_layout ID.
     */
    @NonNull
    public final GuideLayout guideLayout;

    @NonNull
    public final ImageView imageView16;

    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final TextView tvChat;

    private GuideTodayStudyPlanBinding(@NonNull ConstraintLayout root, @NonNull Button btnNext,
            @NonNull GuideLayout guideLayout, @NonNull ImageView imageView16,
            @NonNull ImageView ivArrowUp, @NonNull TextView tvChat) {
        this.root = root;
        this.btnNext = btnNext;
        this.guideLayout = guideLayout;
        this.imageView16 = imageView16;
        this.ivArrowUp = ivArrowUp;
        this.tvChat = tvChat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout params are not built, and the caller must attach the
     * returned root itself.
     */
    @NonNull
    public static GuideTodayStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideTodayStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, the addView below does it, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.cspro_layout_guide_today_study_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GuideTodayStudyPlanBinding.bind(root);
    }

    @NonNull
    public static GuideTodayStudyPlanBinding bind(@NonNull View rootView) {
        // Each lookup records its view's name so that a missing view can be reported.
        String missingId;
        // For example, if btn_next is found but guide_layout is not, missingId is "guideLayout"
        // and bind throws before looking up imageView16, ivArrowUp or tvChat.
        missingId: {
            missingId = "btnNext";
            Button btnNext = rootView.findViewById(R.id.btn_next);
            if (btnNext == null) {
                break missingId;
            }

            missingId = "guideLayout";
            GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
            if (guideLayout == null) {
                break missingId;
            }

            missingId = "imageView16";
            ImageView imageView16 = rootView.findViewById(R.id.imageView16);
            if (imageView16 == null) {
                break missingId;
            }

            missingId = "ivArrowUp";
            ImageView ivArrowUp = rootView.findViewById(R.id.iv_arrow_up);
            if (ivArrowUp == null) {
                break missingId;
            }

            missingId = "tvChat";
            TextView tvChat = rootView.findViewById(R.id.tv_chat);
            if (tvChat == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new GuideTodayStudyPlanBinding((ConstraintLayout) rootView, btnNext, guideLayout,
                    imageView16, ivArrowUp, tvChat);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
