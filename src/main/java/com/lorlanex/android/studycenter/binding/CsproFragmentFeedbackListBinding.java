/*
 * Wraps the feedback-list fragment layout without binding any child views; the object only carries
 * its ConstraintLayout root from bind to getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproFragmentFeedbackListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CsproFragmentFeedbackListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproFragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproFragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cspro_fragment_feedback_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No ID lookups happen, so the only checks are the explicit null test, which throws
     * NullPointerException("rootView"), and the cast, which throws ClassCastException for a root
     * of another type.
     */
    @NonNull
    public static CsproFragmentFeedbackListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CsproFragmentFeedbackListBinding((ConstraintLayout) rootView);
    }
}
