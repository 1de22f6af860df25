/*
 * Binds the following activity layout, a LinearLayout root that holds a title bar and a
 * FrameLayout container. The inflate methods create the tree and call bind, which finds the
 * container and then the title bar and throws on the first one that is absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class FollowingActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TitleBar titleBar;

    private FollowingActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout flContainer,
            @NonNull TitleBar titleBar) {
        this.root = root;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FollowingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; it is not attached by the inflater.
        View root = inflater.inflate(R.layout.activity_following, parent, false);
        if (attachToParent) {
            // Taken only when attachToParent is true, so parent must be non-null then.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowingActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // The container is checked before the title bar, so if both are missing the error
            // names flContainer.
            id = R.id.fl_container;
            missingId = "flContainer";
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            missingId = "titleBar";
            // A view under title_bar that is not a TitleBar throws ClassCastException here rather
            // than the missing-view error.
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout to match getRoot; a different top-level view type
            // throws ClassCastException.
            return new FollowingActivityBinding((LinearLayout) rootView, flContainer, titleBar);
        }
        // A layout lacking title_bar but having fl_container gives "Missing required view with ID:
        // titleBar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
