/*
 * Binds a header layout that has no bound children, so its ConstraintLayout root is the only view
 * exposed and bind checks only that root.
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

/**
 * 空白头部
 */

public final class SelfTaskHeaderSpaceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    private SelfTaskHeaderSpaceBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static SelfTaskHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's XML layout params are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfTaskHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Parent only lends layout params. When attachToParent is true, the root is added by hand
        // below and parent must not be null.
        View root = inflater.inflate(R.layout.cspro_self_task_header_space, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SelfTaskHeaderSpaceBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming rootView, and a root of another class fails
        // at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SelfTaskHeaderSpaceBinding((ConstraintLayout) rootView);
    }
}
