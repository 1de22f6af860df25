/*
 * Binds the cspro_paper_report_share_content_layout layout, a ConstraintLayout root holding
 * thirteen required children, into one object of final, typed references. The children are a
 * RelativeLayout, a LinearLayout, a CircleImageView, two ImageViews and eight TextViews. Both
 * inflate overloads inflate without letting the inflater attach, add the view to the parent when
 * asked, and call bind. bind looks up the children by ID in a fixed order inside a labeled block.
 * At the first null it breaks out and throws a NullPointerException naming that view; otherwise it
 * builds the binding through the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

/**
 * 试卷成绩页-分享图
 */
public final class PaperReportShareContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Declared as RelativeLayout, so the view under cl_container must be a RelativeLayout or a
     * subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout clContainer;

    @NonNull
    public final LinearLayout headerLayoutView;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final ImageView ivMonoLogo;

    @NonNull
    public final TextView rightRateTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView totalCountTv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvCategoryName;

    @NonNull
    public final TextView tvCompleteTheExerciseDesc;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvUsername;

    /**
     * Private, so every instance comes from bind with all thirteen children already checked for
     * null.
     */
    private PaperReportShareContentBinding(@NonNull ConstraintLayout root,
            @NonNull RelativeLayout clContainer, @NonNull LinearLayout headerLayoutView,
            @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCode,
            @NonNull ImageView ivMonoLogo, @NonNull TextView rightRateTv,
            @NonNull TextView timeTv, @NonNull TextView totalCountTv, @NonNull TextView tv1,
            @NonNull TextView tvCategoryName, @NonNull TextView tvCompleteTheExerciseDesc,
            @NonNull TextView tvDesc1, @NonNull TextView tvUsername) {
        this.root = root;
        this.clContainer = clContainer;
        this.headerLayoutView = headerLayoutView;
        this.ivAvatar = ivAvatar;
        this.ivCode = ivCode;
        this.ivMonoLogo = ivMonoLogo;
        this.rightRateTv = rightRateTv;
        this.timeTv = timeTv;
        this.totalCountTv = totalCountTv;
        this.tv1 = tv1;
        this.tvCategoryName = tvCategoryName;
        this.tvCompleteTheExerciseDesc = tvCompleteTheExerciseDesc;
        this.tvDesc1 = tvDesc1;
        this.tvUsername = tvUsername;
    }

    /**
     * The same object that was passed to bind, cast to ConstraintLayout.
     */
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
    public static PaperReportShareContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperReportShareContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout params be built for that parent while the inflater
        // still does not attach. The addView below does that when asked, and it requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.cspro_paper_report_share_content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PaperReportShareContentBinding.bind(root);
    }

    @NonNull
    public static PaperReportShareContentBinding bind(@NonNull View rootView) {
        // Each lookup records its view's name so that a missing view can be reported.
        String missingId;
        // For example, if R.id.tv_desc1 is missing, the eleven lookups before it succeed,
        // missingId becomes "tvDesc1", and tv_username is never looked up. The message then reads
        // "Missing required view with ID: tvDesc1".
        missingId: {
            missingId = "clContainer";
            RelativeLayout clContainer = rootView.findViewById(R.id.cl_container);
            if (clContainer == null) {
                break missingId;
            }

            missingId = "headerLayoutView";
            LinearLayout headerLayoutView = rootView.findViewById(R.id.header_layout_view);
            if (headerLayoutView == null) {
                break missingId;
            }

            missingId = "ivAvatar";
            CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            missingId = "ivCode";
            ImageView ivCode = rootView.findViewById(R.id.iv_code);
            if (ivCode == null) {
                break missingId;
            }

            missingId = "ivMonoLogo";
            ImageView ivMonoLogo = rootView.findViewById(R.id.iv_mono_logo);
            if (ivMonoLogo == null) {
                break missingId;
            }

            missingId = "rightRateTv";
            TextView rightRateTv = rootView.findViewById(R.id.right_rate_tv);
            if (rightRateTv == null) {
                break missingId;
            }

            missingId = "timeTv";
            TextView timeTv = rootView.findViewById(R.id.time_tv);
            if (timeTv == null) {
                break missingId;
            }

            missingId = "totalCountTv";
            TextView totalCountTv = rootView.findViewById(R.id.total_count_tv);
            if (totalCountTv == null) {
                break missingId;
            }

            missingId = "tv1";
            TextView tv1 = rootView.findViewById(R.id.tv1);
            if (tv1 == null) {
                break missingId;
            }

            missingId = "tvCategoryName";
            TextView tvCategoryName = rootView.findViewById(R.id.tv_category_name);
            if (tvCategoryName == null) {
                break missingId;
            }

            missingId = "tvCompleteTheExerciseDesc";
            TextView tvCompleteTheExerciseDesc = rootView.findViewById(R.id.tv_complete_the_exercise_desc);
            if (tvCompleteTheExerciseDesc == null) {
                break missingId;
            }

            missingId = "tvDesc1";
            TextView tvDesc1 = rootView.findViewById(R.id.tv_desc1);
            if (tvDesc1 == null) {
                break missingId;
            }

            missingId = "tvUsername";
            TextView tvUsername = rootView.findViewById(R.id.tv_username);
            if (tvUsername == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even
            // after all lookups have succeeded.
            return new PaperReportShareContentBinding((ConstraintLayout) rootView, clContainer,
                    headerLayoutView, ivAvatar, ivCode, ivMonoLogo, rightRateTv, timeTv,
                    totalCountTv, tv1, tvCategoryName, tvCompleteTheExerciseDesc, tvDesc1,
                    tvUsername);
        }
        // Reached only through a break, so missingId names the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
