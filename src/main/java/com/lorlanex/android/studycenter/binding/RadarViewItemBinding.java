/*
 * Inflates the radar item layout and binds a RadarView, three message text views, two plain Views
 * and three included point layouts. For each include, bind first confirms the include's root
 * exists and then wraps it with RadarPointViewBinding.bind, so those fields hold nested bindings
 * rather than raw views. Lookups follow a fixed order, and the first missing id stops the rest
 * with a NullPointerException naming it.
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

import com.zaltenex.newclass.cspro.widget.delete.RadarView;
import com.lorlanex.android.studycenter.R;

/**
 * <p>描述：雷达图</p>
 */
public final class RadarViewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the left include, built from the view found at include_left_point rather
     * than looked up by its own id.
     */
    @NonNull
    public final RadarPointViewBinding leftPoint;

    @NonNull
    public final RadarPointViewBinding rightPoint;

    @NonNull
    public final RadarPointViewBinding topPoint;

    @NonNull
    public final RadarView radarView;

    @NonNull
    public final TextView tvLeftMsg;

    @NonNull
    public final TextView tvRightMsg;

    @NonNull
    public final TextView tvTopMsg;

    @NonNull
    public final View vCenter;

    @NonNull
    public final View vLeftDistance;

    private RadarViewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadarPointViewBinding leftPoint, @NonNull RadarPointViewBinding rightPoint,
            @NonNull RadarPointViewBinding topPoint, @NonNull RadarView radarView,
            @NonNull TextView tvLeftMsg, @NonNull TextView tvRightMsg, @NonNull TextView tvTopMsg,
            @NonNull View vCenter, @NonNull View vLeftDistance) {
        this.rootView = rootView;
        this.leftPoint = leftPoint;
        this.rightPoint = rightPoint;
        this.topPoint = topPoint;
        this.radarView = radarView;
        this.tvLeftMsg = tvLeftMsg;
        this.tvRightMsg = tvRightMsg;
        this.tvTopMsg = tvTopMsg;
        this.vCenter = vCenter;
        this.vLeftDistance = vLeftDistance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadarViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadarViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params. Attaching is done explicitly below, so the
        // returned view is the inflated root.
        View root = inflater.inflate(R.layout.cspro_item_radar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadarViewItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            // Each include is checked for presence before its nested binding is built, so a
            // missing include reports its own name here, for example includeLeftPoint.
            id = R.id.include_left_point;
            View includeLeftPoint = rootView.findViewById(id);
            if (includeLeftPoint == null) {
                missingId = "includeLeftPoint";
                break missingId;
            }
            // Built immediately, before the right and top includes are looked up, so the nested
            // bind runs in the middle of this sequence.
            RadarPointViewBinding leftPoint = RadarPointViewBinding.bind(includeLeftPoint);

            id = R.id.include_right_point;
            View includeRightPoint = rootView.findViewById(id);
            if (includeRightPoint == null) {
                missingId = "includeRightPoint";
                break missingId;
            }
            RadarPointViewBinding rightPoint = RadarPointViewBinding.bind(includeRightPoint);

            id = R.id.include_top_point;
            View includeTopPoint = rootView.findViewById(id);
            if (includeTopPoint == null) {
                missingId = "includeTopPoint";
                break missingId;
            }
            RadarPointViewBinding topPoint = RadarPointViewBinding.bind(includeTopPoint);

            // The RadarView is found after all three includes; a layout lacking both
            // include_top_point and radar_view reports includeTopPoint.
            id = R.id.radar_view;
            RadarView radarView = rootView.findViewById(id);
            if (radarView == null) {
                missingId = "radarView";
                break missingId;
            }

            id = R.id.tv_left_msg;
            TextView tvLeftMsg = rootView.findViewById(id);
            if (tvLeftMsg == null) {
                missingId = "tvLeftMsg";
                break missingId;
            }

            id = R.id.tv_right_msg;
            TextView tvRightMsg = rootView.findViewById(id);
            if (tvRightMsg == null) {
                missingId = "tvRightMsg";
                break missingId;
            }

            id = R.id.tv_top_msg;
            TextView tvTopMsg = rootView.findViewById(id);
            if (tvTopMsg == null) {
                missingId = "tvTopMsg";
                break missingId;
            }

            // vCenter and vLeftDistance are plain Views, so any widget class with these ids
            // passes.
            id = R.id.v_center;
            View vCenter = rootView.findViewById(id);
            if (vCenter == null) {
                missingId = "vCenter";
                break missingId;
            }

            id = R.id.v_left_distance;
            View vLeftDistance = rootView.findViewById(id);
            if (vLeftDistance == null) {
                missingId = "vLeftDistance";
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or
            // this cast throws.
            return new RadarViewItemBinding((ConstraintLayout) rootView, leftPoint, rightPoint,
                    topPoint, radarView, tvLeftMsg, tvRightMsg, tvTopMsg, vCenter, vLeftDistance);
        }
        // The message carries the field or include name, for example "Missing required view with
        // ID: vCenter".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
