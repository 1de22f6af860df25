/*
 * Holds typed references to the views of one picture item in the connection game layout: a
 * picture, two circle views and a masking view, under a ConstraintLayout root. Both inflate
 * methods create the view tree and pass it to bind. bind looks up the four children in a fixed
 * order and either builds the binding or throws, naming the first child it could not find. Each
 * field is final, so one binding stays tied to one view tree.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ConnectionGamePictureItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View circleTransparentView;

    @NonNull
    public final View circleView;

    @NonNull
    public final ImageView picture;

    @NonNull
    public final View viewMasking;

    private ConnectionGamePictureItemBinding(@NonNull ConstraintLayout root,
            @NonNull View circleTransparentView, @NonNull View circleView,
            @NonNull ImageView picture, @NonNull View viewMasking) {
        this.root = root;
        this.circleTransparentView = circleTransparentView;
        this.circleView = circleView;
        this.picture = picture;
        this.viewMasking = viewMasking;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConnectionGamePictureItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionGamePictureItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is never attached by the inflater
        // itself.
        View root = inflater.inflate(R.layout.interactive_lesson_connection_game_picture_item, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectionGamePictureItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // Lookups run in this order, so when several views are missing, circleTransparentView
            // is reported first if it is among them.
            id = R.id.circle_transparent_view;
            missingId = "circleTransparentView";
            View circleTransparentView = rootView.findViewById(id);
            if (circleTransparentView == null) {
                break missingId;
            }

            id = R.id.circle_view;
            missingId = "circleView";
            View circleView = rootView.findViewById(id);
            if (circleView == null) {
                break missingId;
            }

            id = R.id.picture;
            missingId = "picture";
            // findViewById is generic, so a view with this id that is not an ImageView fails with
            // ClassCastException here rather than with the missing-view error.
            ImageView picture = rootView.findViewById(id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.view_masking;
            missingId = "viewMasking";
            View viewMasking = rootView.findViewById(id);
            if (viewMasking == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root cast requires the layout's
            // top view to be a ConstraintLayout.
            return new ConnectionGamePictureItemBinding((ConstraintLayout) rootView, circleTransparentView,
                    circleView, picture, viewMasking);
        }
        // If circle_view is absent but circle_transparent_view exists, missingId was overwritten
        // to "circleView" before the break, giving "Missing required view with ID: circleView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
