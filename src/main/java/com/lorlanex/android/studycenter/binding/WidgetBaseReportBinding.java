/*
 * Binds a report screen layout with a LinearLayout root. It holds a TitleBar, a NestedScrollView,
 * three ConstraintLayout sections, an answer-card ConstraintLayout, a RecyclerView, two ImageViews
 * and seven TextViews. inflate builds the hierarchy from its layout resource, optionally attaches
 * it to a parent, and hands the root to bind. bind resolves all sixteen children by ID before the
 * private constructor runs, so every public field is non-null on a returned binding. A missing
 * child aborts with an exception naming it, and a root that is not a LinearLayout fails on the
 * final cast.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class WidgetBaseReportBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to LinearLayout. getRoot returns it with that type, so
     * callers need no further cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout answerCardView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView ivRobot;

    @NonNull
    public final ConstraintLayout middleLayout;

    /**
     * Only the view is bound here; no adapter or layout manager is set, so whoever uses the
     * binding must configure the list.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * bind checks only that each ID exists somewhere under the root, not how the views are nested.
     * This scroll view and the sections may sit at any depth.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final ImageView shadow;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvAnalyzeAll;

    @NonNull
    public final TextView tvAnswerCardLabel;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvWrong;

    private WidgetBaseReportBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout answerCardView, @NonNull ConstraintLayout bottomLayout,
            @NonNull ImageView ivRobot, @NonNull ConstraintLayout middleLayout,
            @NonNull RecyclerView recyclerView, @NonNull NestedScrollView rootScrollView,
            @NonNull ImageView shadow, @NonNull TitleBar titleBar,
            @NonNull ConstraintLayout topLayout, @NonNull TextView tv2,
            @NonNull TextView tvAnalyzeAll, @NonNull TextView tvAnswerCardLabel,
            @NonNull TextView tvRight, @NonNull TextView tvTips, @NonNull TextView tvTotalCount,
            @NonNull TextView tvWrong) {
        this.rootView = rootView;
        this.answerCardView = answerCardView;
        this.bottomLayout = bottomLayout;
        this.ivRobot = ivRobot;
        this.middleLayout = middleLayout;
        this.recyclerView = recyclerView;
        this.rootScrollView = rootScrollView;
        this.shadow = shadow;
        this.titleBar = titleBar;
        this.topLayout = topLayout;
        this.tv2 = tv2;
        this.tvAnalyzeAll = tvAnalyzeAll;
        this.tvAnswerCardLabel = tvAnswerCardLabel;
        this.tvRight = tvRight;
        this.tvTips = tvTips;
        this.tvTotalCount = tvTotalCount;
        this.tvWrong = tvWrong;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetBaseReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the returned root is detached and has no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetBaseReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only supplies layout params. The inflater is told not to
        // attach, so the method returns the inflated root, and addView below does any attaching.
        View root = inflater.inflate(R.layout.cspro_widget_base_report, parent, false);
        // attachToParent true with a null parent is not allowed, since addView is called on
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetBaseReportBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        // The sixteen lookups run in declaration order, and the first null ends the block. For
        // example, if only tv_right is missing, the twelve earlier lookups succeed, missingId
        // holds "tvRight", and the message is "Missing required view with ID: tvRight".
        missingId: {
            missingId = "answerCardView";
            ConstraintLayout answerCardView = rootView.findViewById(R.id.answer_card_view);
            if (answerCardView == null) {
                break missingId;
            }

            missingId = "bottomLayout";
            ConstraintLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            missingId = "ivRobot";
            ImageView ivRobot = rootView.findViewById(R.id.iv_robot);
            if (ivRobot == null) {
                break missingId;
            }

            missingId = "middleLayout";
            ConstraintLayout middleLayout = rootView.findViewById(R.id.middle_layout);
            if (middleLayout == null) {
                break missingId;
            }

            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "rootScrollView";
            NestedScrollView rootScrollView = rootView.findViewById(R.id.root_scroll_view);
            if (rootScrollView == null) {
                break missingId;
            }

            missingId = "shadow";
            ImageView shadow = rootView.findViewById(R.id.shadow);
            if (shadow == null) {
                break missingId;
            }

            missingId = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "topLayout";
            ConstraintLayout topLayout = rootView.findViewById(R.id.top_layout);
            if (topLayout == null) {
                break missingId;
            }

            missingId = "tv2";
            TextView tv2 = rootView.findViewById(R.id.tv2);
            if (tv2 == null) {
                break missingId;
            }

            missingId = "tvAnalyzeAll";
            TextView tvAnalyzeAll = rootView.findViewById(R.id.tv_analyze_all);
            if (tvAnalyzeAll == null) {
                break missingId;
            }

            missingId = "tvAnswerCardLabel";
            TextView tvAnswerCardLabel = rootView.findViewById(R.id.tv_answer_card_label);
            if (tvAnswerCardLabel == null) {
                break missingId;
            }

            missingId = "tvRight";
            TextView tvRight = rootView.findViewById(R.id.tv_right);
            if (tvRight == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            missingId = "tvTotalCount";
            TextView tvTotalCount = rootView.findViewById(R.id.tv_total_count);
            if (tvTotalCount == null) {
                break missingId;
            }

            missingId = "tvWrong";
            TextView tvWrong = rootView.findViewById(R.id.tv_wrong);
            if (tvWrong == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all sixteen lookups succeed, so a root
            // of another type passes every ID check and then throws ClassCastException. The
            // arguments follow the constructor's parameter order.
            return new WidgetBaseReportBinding((LinearLayout) rootView, answerCardView, bottomLayout, ivRobot, middleLayout, recyclerView, rootScrollView, shadow, titleBar, topLayout, tv2, tvAnalyzeAll, tvAnswerCardLabel, tvRight, tvTips, tvTotalCount, tvWrong);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
