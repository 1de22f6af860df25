/*
 * Wraps the MP3 detail screen's layout root in a binding that exposes no child views, only the
 * root ConstraintLayout through getRoot. Inflation follows the same path as the other screen
 * bindings. bind does no lookups, so it cannot fail on a missing child.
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

public final class StudyCenterMp3DetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private StudyCenterMp3DetailBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyCenterMp3DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyCenterMp3DetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done below when requested, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.study_center_activity_mp3_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyCenterMp3DetailBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this check and the cast below are the only guards. A null
        // view gives a NullPointerException naming rootView, and a root that is not a
        // ConstraintLayout gives a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new StudyCenterMp3DetailBinding((ConstraintLayout) rootView);
    }
}
