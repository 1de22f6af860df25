/*
 * Binds the layout_item_my_integration layout to seven typed view fields under a ConstraintLayout
 * root. inflate builds the view tree, attaching it only on request, and hands the root to bind.
 * bind resolves the seven children before the private constructor stores them. Any instance
 * therefore has every field non-null, and getRoot returns the root already typed as
 * ConstraintLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class IntegrationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutHeader;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView textScore;

    @NonNull
    public final TextView textScoreLabel;

    @NonNull
    public final TextView textSeeDetail;

    @NonNull
    public final TextView tvEarnPoints;

    @NonNull
    public final TextView tvRule;

    /**
     * Five parameters in a row are TextView (textScore through tvRule), so the order used by bind
     * must match exactly, or views are silently assigned to the wrong fields.
     */
    private IntegrationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutHeader, @NonNull ImageView ivBack,
            @NonNull TextView textScore, @NonNull TextView textScoreLabel,
            @NonNull TextView textSeeDetail, @NonNull TextView tvEarnPoints,
            @NonNull TextView tvRule) {
        this.rootView = rootView;
        this.constraintLayoutHeader = constraintLayoutHeader;
        this.ivBack = ivBack;
        this.textScore = textScore;
        this.textScoreLabel = textScoreLabel;
        this.textSeeDetail = textSeeDetail;
        this.tvEarnPoints = tvEarnPoints;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntegrationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntegrationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that the returned view is the layout's own root;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.layout_item_my_integration, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // supply a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout because the return statement casts it; another root type
     * fails with ClassCastException only after all seven lookups pass.
     */
    @NonNull
    public static IntegrationItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            // The message uses field spelling, such as constraintLayoutHeader for the resource
            // constraint_layout_header.
            missingId = "constraintLayoutHeader";
            ConstraintLayout constraintLayoutHeader = rootView.findViewById(R.id.constraint_layout_header);
            if (constraintLayoutHeader == null) {
                break missingId;
            }

            missingId = "ivBack";
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "textScore";
            TextView textScore = rootView.findViewById(R.id.text_score);
            if (textScore == null) {
                break missingId;
            }

            missingId = "textScoreLabel";
            TextView textScoreLabel = rootView.findViewById(R.id.text_score_label);
            if (textScoreLabel == null) {
                break missingId;
            }

            missingId = "textSeeDetail";
            TextView textSeeDetail = rootView.findViewById(R.id.text_see_detail);
            if (textSeeDetail == null) {
                break missingId;
            }

            missingId = "tvEarnPoints";
            TextView tvEarnPoints = rootView.findViewById(R.id.tv_earn_points);
            if (tvEarnPoints == null) {
                break missingId;
            }

            missingId = "tvRule";
            TextView tvRule = rootView.findViewById(R.id.tv_rule);
            if (tvRule == null) {
                break missingId;
            }

            return new IntegrationItemBinding((ConstraintLayout) rootView, constraintLayoutHeader,
                    ivBack, textScore, textScoreLabel, textSeeDetail, tvEarnPoints, tvRule);
        }
        // Reached only through a break. For example, if text_score and tv_rule are both absent,
        // only textScore is reported, because lookup stops at the first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
