/*
 * Binds the loading dialog layout: a Lottie animation, a title text, and a nested ConstraintLayout
 * holding a progress text. inflate delegates to bind, which resolves the four children in order
 * and throws a NullPointerException naming the first absent one. On success the views are exposed
 * as public final fields for callers to update.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorlanex.android.studycenter.R;

/**
 * {@link LoadingDialogBinding} 加载对话框View
 */
public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LottieAnimationView from the Lottie library. It is only stored here; starting or stopping
     * the animation is left to callers.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * A second ConstraintLayout, distinct from rootView, found by constraint_layout_progress
     * within the root.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView titleText;

    private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
                               @NonNull LottieAnimationView animationView,
                               @NonNull ConstraintLayout progressLayout,
                               @NonNull TextView progressText,
                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cspro_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        // The block label and the String share the name missingId. Java keeps labels and variables
        // in separate namespaces, so break missingId targets the block.
        missingId:
        {
            LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
            if (animationView == null) {
                missingId = "animationView";
                break missingId;
            }
            ConstraintLayout progressLayout = rootView.findViewById(R.id.constraint_layout_progress);
            if (progressLayout == null) {
                missingId = "constraintLayoutProgress";
                break missingId;
            }
            TextView progressText = rootView.findViewById(R.id.tv_progress);
            if (progressText == null) {
                missingId = "tvProgress";
                break missingId;
            }
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                missingId = "tvTitle";
                break missingId;
            }
            // Runs only if all four lookups are non-null. The cast fails with ClassCastException
            // if the root is not a ConstraintLayout.
            return new LoadingDialogBinding((ConstraintLayout) rootView, animationView,
                    progressLayout, progressText, titleText);
        }
        // Example: without tv_title in the layout, the first three lookups succeed and the message
        // ends in tvTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
