/*
 * Binds the cspro_item_pilot_course layout, giving typed access to its name and status text views
 * under a ConstraintLayout root. inflate builds the tree detached, optionally adds it to a parent
 * and passes it to bind. bind requires both text views and throws, naming whichever one it finds
 * missing first.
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

import com.lorlanex.android.studycenter.R;

/**
 * Inflation target: layout = R.layout.cspro_item_pilot_course
 */
public final class CsproItemPilotCourseBinding implements ViewBinding {
    /**
     * getRoot returns this, the same view that bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    private CsproItemPilotCourseBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView tvName,
                                        @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproItemPilotCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation with no container, the same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproItemPilotCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attaching happens separately after inflation, so bind always receives the layout's own
        // root. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.cspro_item_pilot_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproItemPilotCourseBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_name;
            missingId = "tvName";
            // The search covers rootView and all its descendants, and the assignment casts the
            // result, so a non-TextView under tv_name throws ClassCastException.
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            missingId = "tvStatus";
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // Both lookups have succeeded here; the cast requires a ConstraintLayout root.
            return new CsproItemPilotCourseBinding((ConstraintLayout) rootView, tvName, tvStatus);
        }
        // If tv_name is absent, the message ends in tvName and tv_status is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
