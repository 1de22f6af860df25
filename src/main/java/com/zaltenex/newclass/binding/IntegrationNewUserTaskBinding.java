/*
 * Binds one new-user task item layout: task name, description, count description, state and
 * receive-points labels, a line view, a guideline and a nested receive area, all inside a
 * ConstraintLayout root. Both inflate methods build the tree from
 * layout_item_integration_new_user_task_v2 and hand it to bind. bind resolves the eight children
 * in a fixed order and stops at the first absent one to report it, so any binding it returns has
 * every field set.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class IntegrationNewUserTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A Guideline draws nothing and only positions siblings, yet it is still a View with an id, so
     * it is found by findViewById like the rest.
     */
    @NonNull
    public final Guideline guideLine;

    /**
     * Typed as a plain View, so callers get only View methods on it.
     */
    @NonNull
    public final View ivLine;

    /**
     * A nested ConstraintLayout distinct from the root, located by its own id.
     */
    @NonNull
    public final ConstraintLayout layoutReceive;

    @NonNull
    public final TextView tvCountDescription;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvReceivePoints;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTaskName;

    private IntegrationNewUserTaskBinding(@NonNull ConstraintLayout root,
            @NonNull Guideline guideLine, @NonNull View ivLine,
            @NonNull ConstraintLayout layoutReceive, @NonNull TextView tvCountDescription,
            @NonNull TextView tvDescription, @NonNull TextView tvReceivePoints,
            @NonNull TextView tvState, @NonNull TextView tvTaskName) {
        this.root = root;
        this.guideLine = guideLine;
        this.ivLine = ivLine;
        this.layoutReceive = layoutReceive;
        this.tvCountDescription = tvCountDescription;
        this.tvDescription = tvDescription;
        this.tvReceivePoints = tvReceivePoints;
        this.tvState = tvState;
        this.tvTaskName = tvTaskName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IntegrationNewUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntegrationNewUserTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root container-based layout params without
        // adding it.
        View root = inflater.inflate(R.layout.layout_item_integration_new_user_task_v2, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, which requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntegrationNewUserTaskBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // Lookups start with guideLine and end with tvTaskName; missingId is set before each
            // search so the failure message names the view whose search returned null.
            id = R.id.guide_line;
            missingId = "guideLine";
            Guideline guideLine = rootView.findViewById(id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.iv_line;
            missingId = "ivLine";
            View ivLine = rootView.findViewById(id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.layout_receive;
            missingId = "layoutReceive";
            // findViewById searches the root and all its descendants, so views nested inside
            // layoutReceive are still reachable from the root search.
            ConstraintLayout layoutReceive = rootView.findViewById(id);
            if (layoutReceive == null) {
                break missingId;
            }

            id = R.id.tv_count_description;
            missingId = "tvCountDescription";
            TextView tvCountDescription = rootView.findViewById(id);
            if (tvCountDescription == null) {
                break missingId;
            }

            id = R.id.tv_description;
            missingId = "tvDescription";
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_receive_points;
            missingId = "tvReceivePoints";
            TextView tvReceivePoints = rootView.findViewById(id);
            if (tvReceivePoints == null) {
                break missingId;
            }

            id = R.id.tv_state;
            missingId = "tvState";
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            missingId = "tvTaskName";
            TextView tvTaskName = rootView.findViewById(id);
            if (tvTaskName == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new IntegrationNewUserTaskBinding((ConstraintLayout) rootView, guideLine, ivLine,
                    layoutReceive, tvCountDescription, tvDescription, tvReceivePoints, tvState,
                    tvTaskName);
        }
        // If only tv_state is missing, the six earlier lookups succeed and the message is "Missing
        // required view with ID: tvState".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
