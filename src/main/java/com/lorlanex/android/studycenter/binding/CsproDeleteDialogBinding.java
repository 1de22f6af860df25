/*
 * Binds the cspro_layout_delete_dialog layout by inflating it and looking up its eight required
 * child views, which it keeps as public final fields for the dialog code to fill in and wire up.
 * inflate creates the tree without attaching, optionally adds it to a parent, then hands it to
 * bind. bind walks the ids in a fixed order and either builds the binding or throws, naming the
 * first absent view. Nothing is cached between calls, so each call returns a new binding object.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Inflation target: layout = R.layout.cspro_layout_delete_dialog
 */
public final class CsproDeleteDialogBinding implements ViewBinding {
    /**
     * Root of the dialog layout; it is reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flDialogContent;

    /**
     * A ConstraintLayout Group, so a visibility set on it is applied to every view the layout
     * lists as its members rather than to a view of its own.
     */
    @NonNull
    public final Group groupDeleteTwoBt;

    @NonNull
    public final ImageView ivDialogDismiss;

    @NonNull
    public final ImageView ivTopDeleteImage;

    @NonNull
    public final TextView tvDeleteDialogLeftBt;

    @NonNull
    public final TextView tvDeleteDialogOneBt;

    @NonNull
    public final TextView tvDeleteDialogRightBt;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View topLine;

    private CsproDeleteDialogBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull FrameLayout flDialogContent,
                                     @NonNull Group groupDeleteTwoBt,
                                     @NonNull ImageView ivDialogDismiss,
                                     @NonNull ImageView ivTopDeleteImage,
                                     @NonNull TextView tvDeleteDialogLeftBt,
                                     @NonNull TextView tvDeleteDialogOneBt,
                                     @NonNull TextView tvDeleteDialogRightBt,
                                     @NonNull View topLine) {
        this.rootView = rootView;
        this.flDialogContent = flDialogContent;
        this.groupDeleteTwoBt = groupDeleteTwoBt;
        this.ivDialogDismiss = ivDialogDismiss;
        this.ivTopDeleteImage = ivTopDeleteImage;
        this.tvDeleteDialogLeftBt = tvDeleteDialogLeftBt;
        this.tvDeleteDialogOneBt = tvDeleteDialogOneBt;
        this.tvDeleteDialogRightBt = tvDeleteDialogRightBt;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, the same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is done separately after inflation, so bind always receives the layout's own
        // root rather than the parent. When attachToParent is true, parent must be non-null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.cspro_layout_delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproDeleteDialogBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            id = R.id.fl_dialog_content;
            missingId = "flDialogContent";
            FrameLayout flDialogContent = rootView.findViewById(id);
            if (flDialogContent == null) {
                break missingId;
            }

            id = R.id.group_delete_two_bt;
            missingId = "groupDeleteTwoBt";
            Group groupDeleteTwoBt = rootView.findViewById(id);
            if (groupDeleteTwoBt == null) {
                break missingId;
            }

            id = R.id.iv_dialog_dismiss;
            missingId = "ivDialogDismiss";
            // Each typed assignment casts whatever view carries the id, so a different widget type
            // in the layout throws ClassCastException here instead of reaching the missing-view
            // message.
            ImageView ivDialogDismiss = rootView.findViewById(id);
            if (ivDialogDismiss == null) {
                break missingId;
            }

            id = R.id.iv_top_delete_image;
            missingId = "ivTopDeleteImage";
            ImageView ivTopDeleteImage = rootView.findViewById(id);
            if (ivTopDeleteImage == null) {
                break missingId;
            }

            id = R.id.tv_delete_dialog_left_bt;
            missingId = "tvDeleteDialogLeftBt";
            TextView tvDeleteDialogLeftBt = rootView.findViewById(id);
            if (tvDeleteDialogLeftBt == null) {
                break missingId;
            }

            id = R.id.tv_delete_dialog_one_bt;
            missingId = "tvDeleteDialogOneBt";
            TextView tvDeleteDialogOneBt = rootView.findViewById(id);
            if (tvDeleteDialogOneBt == null) {
                break missingId;
            }

            id = R.id.tv_delete_dialog_right_bt;
            missingId = "tvDeleteDialogRightBt";
            TextView tvDeleteDialogRightBt = rootView.findViewById(id);
            if (tvDeleteDialogRightBt == null) {
                break missingId;
            }

            id = R.id.v_top_line;
            // A failure here reports vTopLine, following the v_top_line id, while the field that
            // holds this view is named topLine.
            missingId = "vTopLine";
            View topLine = rootView.findViewById(id);
            if (topLine == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameter order. All eight lookups have
            // succeeded by this point, so no field is null, and the cast requires a
            // ConstraintLayout root.
            return new CsproDeleteDialogBinding((ConstraintLayout) rootView, flDialogContent,
                    groupDeleteTwoBt, ivDialogDismiss, ivTopDeleteImage, tvDeleteDialogLeftBt,
                    tvDeleteDialogOneBt, tvDeleteDialogRightBt, topLine);
        }
        // Lookups stop at the first failure. For example, a layout missing both
        // tv_delete_dialog_one_bt and tv_delete_dialog_right_bt reports only tvDeleteDialogOneBt.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
