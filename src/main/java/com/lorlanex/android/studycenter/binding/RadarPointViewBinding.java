/*
 * Binds a small layout with a ConstraintLayout root holding a content TextView and a point view.
 * inflate creates it, optionally attaching it to a parent, and bind looks up both children on
 * either a fresh view or one the caller already has.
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
 * 雷达图点
 */

public final class RadarPointViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed TextView, so the view under tv_content must be a TextView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView contentText;

    @NonNull
    public final View pointView;

    private RadarPointViewBinding(@NonNull ConstraintLayout root,
                                  @NonNull TextView contentText,
                                  @NonNull View pointView) {
        this.root = root;
        this.contentText = contentText;
        this.pointView = pointView;
    }

    @NonNull
    public static RadarPointViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadarPointViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Parent only supplies layout params. The explicit addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.cspro_item_radar_point_view,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadarPointViewBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Labeled block: a missing view breaks to the throw with missingId naming it. tv_content
        // is checked before v_point, so if both are absent the message names tvContent.
        missingId:
        {
            missingId = "tvContent";
            TextView contentText = rootView.findViewById(R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            missingId = "vPoint";
            View pointView = rootView.findViewById(R.id.v_point);
            if (pointView == null) {
                break missingId;
            }

            // Both lookups have passed, so the cast of the root to ConstraintLayout is the last
            // check.
            return new RadarPointViewBinding((ConstraintLayout) rootView, contentText, pointView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
