/*
 * Wraps the root of the cspro_layout_guide_change_study_schedule_tips layout. No child views are
 * looked up, so the binding holds only the RelativeLayout root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyScheduleTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private StudyScheduleTipsBinding(final RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyScheduleTipsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyScheduleTipsBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps the returned view the layout root, which bind casts. Attaching then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.cspro_layout_guide_change_study_schedule_tips, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyScheduleTipsBinding bind(
            @NonNull
                    View rootView) {
        // The NonNull annotation is not enforced at runtime, so a null rootView is rejected here
        // with a named exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no child lookups, the only remaining failure is a ClassCastException if the root is
        // not a RelativeLayout.
        return new StudyScheduleTipsBinding((RelativeLayout) rootView);
    }
}
