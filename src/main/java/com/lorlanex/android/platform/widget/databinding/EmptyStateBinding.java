/*
 * Inflates or wraps the empty-state layout, whose root is a LoadingDataStatusView returned by
 * getRoot. Every inflate path ends in bind, which only casts the root.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

/**
 * View binding for layout platform_item_empty_state.
 */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final LoadingDataStatusView rootView;

    private EmptyStateBinding(@NonNull LoadingDataStatusView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LoadingDataStatusView getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.platform_item_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Inflated with the parent's layout params but not attached. */
    @NonNull
    public static EmptyStateBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes its arguments unchanged to inflate, so the root is added to the parent when
        // attachToParent is true, exactly as with inflate.
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the root is any other view type; nothing below the root
        // is looked up.
        return new EmptyStateBinding((LoadingDataStatusView) rootView);
    }
}
