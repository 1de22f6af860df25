/*
 * Inflates the list dialog layout and exposes its title and message text, image, inner
 * LinearLayout, RecyclerView and a plain anchor view as final fields. inflate delegates to bind,
 * which resolves the six children in declaration order and aborts with a NullPointerException
 * naming the first one it cannot find. The root must be a ConstraintLayout or the final cast
 * fails.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DialogListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so any widget class carrying anchor_view satisfies the lookup.
     */
    @NonNull
    public final View anchorView;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final ImageView ivRobot;

    @NonNull
    public final LinearLayout llLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogListBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
            @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
            @NonNull ImageView ivRobot, @NonNull LinearLayout llLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.anchorView = anchorView;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
        this.ivRobot = ivRobot;
        this.llLayout = llLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout params and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; the view is added to the parent by hand
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.cspro_layout_dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The order of the checks fixes what is reported: a layout missing both dialog_title and
        // recycler_view fails on dialogTitle and never tests recycler_view.
        missingId: {
            id = R.id.anchor_view;
            View anchorView = rootView.findViewById(id);
            if (anchorView == null) {
                missingId = "anchorView";
                break missingId;
            }

            id = R.id.dialog_message;
            TextView dialogMessage = rootView.findViewById(id);
            if (dialogMessage == null) {
                missingId = "dialogMessage";
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                missingId = "dialogTitle";
                break missingId;
            }

            id = R.id.iv_robot;
            ImageView ivRobot = rootView.findViewById(id);
            if (ivRobot == null) {
                missingId = "ivRobot";
                break missingId;
            }

            id = R.id.ll_layout;
            LinearLayout llLayout = rootView.findViewById(id);
            if (llLayout == null) {
                missingId = "llLayout";
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }

            // Reached only after all six lookups returned non-null views. The cast throws
            // ClassCastException if bind was handed a view that is not a ConstraintLayout.
            return new DialogListBinding((ConstraintLayout) rootView, anchorView, dialogMessage,
                    dialogTitle, ivRobot, llLayout, recyclerView);
        }
        // Thrown after the block, so no partially filled binding is ever created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
