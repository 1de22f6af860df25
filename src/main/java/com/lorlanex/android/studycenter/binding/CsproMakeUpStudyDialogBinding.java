/*
 * Binds the cspro_layout_make_up_study_dialog layout, collecting its nine required child views as
 * public final fields. They include a scroll container, a linear container and a
 * CSProMakeUpImageTextView. inflate builds the tree without attaching, adds it to a parent on
 * request and passes it to bind. bind looks the ids up in a fixed order and either returns the
 * binding or throws for the first one not found. The binding only holds references to views inside
 * the inflated tree and keeps no further state.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.imagetext.CSProMakeUpImageTextView;
import com.lorlanex.android.studycenter.R;

/**
 * Inflation target: layout = R.layout.cspro_layout_make_up_study_dialog
 */
public final class CsproMakeUpStudyDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMakeUpStudyBg;

    @NonNull
    public final ImageView ivMakeUpStudyBottomBg;

    @NonNull
    public final ImageView ivSlider;

    @NonNull
    public final LinearLayout llChild;

    /**
     * Looked up on its own, like llChild; bind does not check how the two are nested in the
     * layout.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView nickNameView;

    /**
     * The type comes from another package. Only its type is enforced here, through the cast in
     * bind.
     */
    @NonNull
    public final CSProMakeUpImageTextView questionText;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvNotJoin;

    private CsproMakeUpStudyDialogBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView ivMakeUpStudyBg,
                                          @NonNull ImageView ivMakeUpStudyBottomBg,
                                          @NonNull ImageView ivSlider,
                                          @NonNull LinearLayout llChild,
                                          @NonNull NestedScrollView nestedScrollView,
                                          @NonNull TextView nickNameView,
                                          @NonNull CSProMakeUpImageTextView questionText,
                                          @NonNull TextView tvJoin,
                                          @NonNull TextView tvNotJoin) {
        this.rootView = rootView;
        this.ivMakeUpStudyBg = ivMakeUpStudyBg;
        this.ivMakeUpStudyBottomBg = ivMakeUpStudyBottomBg;
        this.ivSlider = ivSlider;
        this.llChild = llChild;
        this.nestedScrollView = nestedScrollView;
        this.nickNameView = nickNameView;
        this.questionText = questionText;
        this.tvJoin = tvJoin;
        this.tvNotJoin = tvNotJoin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproMakeUpStudyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation with no container, the same as inflate(inflater, null, false); the caller
        // attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproMakeUpStudyDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Attaching is never left to the inflater, so root is the layout's own root rather than
        // the parent when bind runs. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.cspro_layout_make_up_study_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproMakeUpStudyDialogBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            id = R.id.iv_make_up_study_bg;
            missingId = "ivMakeUpStudyBg";
            ImageView ivMakeUpStudyBg = rootView.findViewById(id);
            if (ivMakeUpStudyBg == null) {
                break missingId;
            }

            id = R.id.iv_make_up_study_bottom_bg;
            missingId = "ivMakeUpStudyBottomBg";
            ImageView ivMakeUpStudyBottomBg = rootView.findViewById(id);
            if (ivMakeUpStudyBottomBg == null) {
                break missingId;
            }

            id = R.id.iv_slider;
            missingId = "ivSlider";
            ImageView ivSlider = rootView.findViewById(id);
            if (ivSlider == null) {
                break missingId;
            }

            id = R.id.ll_child;
            missingId = "llChild";
            LinearLayout llChild = rootView.findViewById(id);
            if (llChild == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            missingId = "nestedScrollView";
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.nick_name_view;
            missingId = "nickNameView";
            TextView nickNameView = rootView.findViewById(id);
            if (nickNameView == null) {
                break missingId;
            }

            id = R.id.question_text;
            missingId = "questionText";
            // The generic findViewById result is cast on assignment, so the view under
            // question_text must be a CSProMakeUpImageTextView or a subclass. Otherwise a
            // ClassCastException is thrown here instead of the missing-view exception.
            CSProMakeUpImageTextView questionText = rootView.findViewById(id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.tv_join;
            missingId = "tvJoin";
            TextView tvJoin = rootView.findViewById(id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tv_not_join;
            missingId = "tvNotJoin";
            TextView tvNotJoin = rootView.findViewById(id);
            if (tvNotJoin == null) {
                break missingId;
            }

            // Argument order follows the constructor. All nine views are non-null by this point,
            // and the root must be a ConstraintLayout for the cast to succeed.
            return new CsproMakeUpStudyDialogBinding((ConstraintLayout) rootView, ivMakeUpStudyBg,
                    ivMakeUpStudyBottomBg, ivSlider, llChild, nestedScrollView, nickNameView,
                    questionText, tvJoin, tvNotJoin);
        }
        // If the layout lacks both tv_join and tv_not_join, only tvJoin is reported, because the
        // break leaves the block at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
