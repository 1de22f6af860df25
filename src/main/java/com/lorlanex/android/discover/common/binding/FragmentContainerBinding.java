/*
 * Binds the container screen layout, a LinearLayout root with a title bar and a FrameLayout
 * container. Both inflate overloads feed the new root into bind. bind finds the two children by ID
 * and throws a NullPointerException naming the first missing one, so a returned binding always has
 * both fields set.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TitleBar titleBar;

    private FragmentContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root has no parent layout params until a caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the inflated root itself; attaching is left to
        // the explicit addView below.
        View root = inflater.inflate(R.layout.discover_common_activity_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a failed lookup can report it.
        String missingId;
        // The container is checked before the title bar, so if both are absent the message names
        // flContainer.
        missingId: {
            missingId = "flContainer";
            FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            missingId = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentContainerBinding((LinearLayout) rootView, flContainer, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
