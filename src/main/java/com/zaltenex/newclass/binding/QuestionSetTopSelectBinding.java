/*
 * Binds the item_question_set_top_select layout, whose root must be a ConstraintLayout, exposing
 * an ImageView, three TextViews and a plain View. Either inflate overload creates the tree and
 * passes it to bind, which looks up the five children by id in order and throws naming the first
 * one absent. bind also accepts a tree inflated elsewhere.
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

public final class QuestionSetTopSelectBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot, whose return type is narrowed to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivScQsDownArrow;

    @NonNull
    public final TextView tvScQsCategoryLeft;

    @NonNull
    public final TextView tvScQsCategoryName;

    @NonNull
    public final TextView tvScQsChange;

    /**
     * Typed as a bare View, so the lookup succeeds for whatever widget carries
     * R.id.v_sc_set_top_bg.
     */
    @NonNull
    public final View vScSetTopBg;

    /**
     * Private; bind is the only caller, and it passes the found views in the same order as these
     * parameters.
     */
    private QuestionSetTopSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivScQsDownArrow,
            @NonNull TextView tvScQsCategoryLeft,
            @NonNull TextView tvScQsCategoryName,
            @NonNull TextView tvScQsChange,
            @NonNull View vScSetTopBg) {
        this.rootView = rootView;
        this.ivScQsDownArrow = ivScQsDownArrow;
        this.tvScQsCategoryLeft = tvScQsCategoryLeft;
        this.tvScQsCategoryName = tvScQsCategoryName;
        this.tvScQsChange = tvScQsChange;
        this.vScSetTopBg = vScSetTopBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionSetTopSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionSetTopSelectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only layout params come from parent; attaching happens below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_question_set_top_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionSetTopSelectBinding bind(@NonNull View rootView) {
        String missingId;
        // The label lets any failed lookup jump past the return to the throw, with missingId still
        // holding that view's field name; a tree missing both tvScQsChange and vScSetTopBg reports
        // only tvScQsChange.
        missingId: {
            missingId = "ivScQsDownArrow";
            ImageView ivScQsDownArrow = rootView.findViewById(R.id.iv_sc_qs_down_arrow);
            if (ivScQsDownArrow == null) {
                break missingId;
            }

            missingId = "tvScQsCategoryLeft";
            TextView tvScQsCategoryLeft = rootView.findViewById(R.id.tv_sc_qs_category_left);
            if (tvScQsCategoryLeft == null) {
                break missingId;
            }

            missingId = "tvScQsCategoryName";
            TextView tvScQsCategoryName = rootView.findViewById(R.id.tv_sc_qs_category_name);
            if (tvScQsCategoryName == null) {
                break missingId;
            }

            missingId = "tvScQsChange";
            TextView tvScQsChange = rootView.findViewById(R.id.tv_sc_qs_change);
            if (tvScQsChange == null) {
                break missingId;
            }

            missingId = "vScSetTopBg";
            View vScSetTopBg = rootView.findViewById(R.id.v_sc_set_top_bg);
            if (vScSetTopBg == null) {
                break missingId;
            }

            // Reached once all five views are found; the cast assumes the root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new QuestionSetTopSelectBinding((ConstraintLayout) rootView, ivScQsDownArrow,
                    tvScQsCategoryLeft, tvScQsCategoryName, tvScQsChange, vScSetTopBg);
        }
        // The message appends the binding field name, for example "Missing required view with ID:
        // ivScQsDownArrow".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
