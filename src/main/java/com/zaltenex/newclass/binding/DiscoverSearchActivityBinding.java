/*
 * Wraps the discover search activity layout, whose root must be a ConstraintLayout, and exposes
 * only that root, with no child views. Both inflate methods feed bind, which only checks for null
 * and casts.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class DiscoverSearchActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private DiscoverSearchActivityBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DiscoverSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root, since no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.activity_discover_search, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverSearchActivityBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-view name to report; the only check is for a
        // null root, and its message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ConstraintLayout.
        return new DiscoverSearchActivityBinding((ConstraintLayout) rootView);
    }
}
