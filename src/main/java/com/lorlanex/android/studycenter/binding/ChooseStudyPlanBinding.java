/*
 * Inflates the choose-study-plan fragment layout and keeps typed references to its root
 * ConstraintLayout and its RecyclerView. Both inflate overloads end in bind, which looks up the
 * child by ID once, so callers read the public field instead of calling findViewById again.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * {@link ChooseStudyPlanBinding} 选择规划 ViewBinding
 */
public final class ChooseStudyPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView studyPlanDescView;

    private ChooseStudyPlanBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView studyPlanDescView) {
        this.rootView = rootView;
        this.studyPlanDescView = studyPlanDescView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but
        // attachToRoot is false, so attaching happens through addView below. When attachToParent
        // is true, parent must therefore be non-null.
        View root = inflater.inflate(R.layout.study_center_fragment_choose_study_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseStudyPlanBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        // The break jumps out of this labeled block past the return, so the throw below runs only
        // when a lookup came back null.
        missingId:
        {
            RecyclerView scRvStudyPlanDesc = rootView.findViewById(R.id.sc_rv_study_plan_desc);
            if (scRvStudyPlanDesc == null) {
                missingId = "scRvStudyPlanDesc";
                break missingId;
            }
            return new ChooseStudyPlanBinding((ConstraintLayout) rootView, scRvStudyPlanDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
