/*
 * Binds the cspro_home_study_toolbar layout: a ConstraintLayout root holding five
 * ConstraintLayouts and two TextViews, reachable through public final fields. inflate produces the
 * tree and delegates to bind. bind finds the seven children by id in a fixed order and builds the
 * binding only when every lookup succeeds. On the first missing child bind throws a
 * NullPointerException naming it, so a returned binding never holds a null view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clStudyToolbarQa;

    @NonNull
    public final ConstraintLayout clStudyToolbarQuestionSet;

    @NonNull
    public final ConstraintLayout clStudyToolbarReview;

    @NonNull
    public final ConstraintLayout clStudyToolbarStudyLog;

    @NonNull
    public final TextView textReview;

    @NonNull
    public final TextView title;

    /**
     * Typed as ConstraintLayout, and bind assigns whatever view has the id view_review, so the
     * layout must declare that view as one.
     */
    @NonNull
    public final ConstraintLayout viewReview;

    /**
     * Five parameters share the ConstraintLayout type, so the argument order in bind must match
     * this list exactly; the compiler cannot catch a swap.
     */
    private StudyToolbarBinding(
            ConstraintLayout rootView,
            ConstraintLayout clStudyToolbarQa, ConstraintLayout clStudyToolbarQuestionSet,
            ConstraintLayout clStudyToolbarReview, ConstraintLayout clStudyToolbarStudyLog,
            TextView textReview, TextView title, ConstraintLayout viewReview
    ) {
        this.rootView = rootView;
        this.clStudyToolbarQa = clStudyToolbarQa;
        this.clStudyToolbarQuestionSet = clStudyToolbarQuestionSet;
        this.clStudyToolbarReview = clStudyToolbarReview;
        this.clStudyToolbarStudyLog = clStudyToolbarStudyLog;
        this.textReview = textReview;
        this.title = title;
        this.viewReview = viewReview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyToolbarBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false returns the toolbar's root rather than parent, which
        // is what bind needs. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.cspro_home_study_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyToolbarBinding bind(
            @NonNull
                    View rootView) {

        // @formatter:off
        // Each lookup records the name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "clStudyToolbarQa";
            // findViewById's generic result is cast to the declared type on assignment. A view
            // with this id but of another class therefore throws ClassCastException here instead
            // of breaking out.
            ConstraintLayout clStudyToolbarQa = rootView.findViewById(R.id.cl_study_toolbar_qa);
            if (clStudyToolbarQa == null) {
                break missingId;
            }

            missingId = "clStudyToolbarQuestionSet";
            ConstraintLayout clStudyToolbarQuestionSet = rootView.findViewById(R.id.cl_study_toolbar_question_set);
            if (clStudyToolbarQuestionSet == null) {
                break missingId;
            }

            missingId = "clStudyToolbarReview";
            ConstraintLayout clStudyToolbarReview = rootView.findViewById(R.id.cl_study_toolbar_review);
            if (clStudyToolbarReview == null) {
                break missingId;
            }

            missingId = "clStudyToolbarStudyLog";
            ConstraintLayout clStudyToolbarStudyLog = rootView.findViewById(R.id.cl_study_toolbar_study_log);
            if (clStudyToolbarStudyLog == null) {
                break missingId;
            }

            missingId = "textReview";
            TextView textReview = rootView.findViewById(R.id.text_review);
            if (textReview == null) {
                break missingId;
            }

            missingId = "title";
            // This uses the plain id R.id.title, and findViewById returns the first view in
            // rootView's tree that carries it.
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "viewReview";
            ConstraintLayout viewReview = rootView.findViewById(R.id.view_review);
            if (viewReview == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new StudyToolbarBinding((ConstraintLayout) rootView, clStudyToolbarQa,
                    clStudyToolbarQuestionSet, clStudyToolbarReview, clStudyToolbarStudyLog,
                    textReview, title, viewReview);
        }
        // Example: if cl_study_toolbar_review is absent, the Qa and question set lookups pass, the
        // message ends in clStudyToolbarReview, and the remaining four views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // @formatter:on
}
