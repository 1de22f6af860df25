/*
 * Inflates the marker layout and binds an inner top LinearLayout, a date text view and two further
 * text views. The layout root must itself be a LinearLayout. bind checks the four children in
 * order and throws, naming the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class MarkerViewBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTkTime;

    @NonNull
    public final TextView tvZtTime;

    private MarkerViewBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout,
            @NonNull TextView tvDate, @NonNull TextView tvTkTime, @NonNull TextView tvZtTime) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.tvDate = tvDate;
        this.tvTkTime = tvTkTime;
        this.tvZtTime = tvZtTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkerViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the returned root is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkerViewBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the parent shape the layout params
        // without adding the view. This keeps the return value the inflated root.
        View root = inflater.inflate(R.layout.cspro_layout_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkerViewBinding2 bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The four lookups run in field order. The first null sets missingId and skips the rest,
        // so later ids are not searched.
        missingId: {
            id = R.id.top_layout;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                missingId = "topLayout";
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                missingId = "tvDate";
                break missingId;
            }

            id = R.id.tv_tk_time;
            TextView tvTkTime = rootView.findViewById(id);
            if (tvTkTime == null) {
                missingId = "tvTkTime";
                break missingId;
            }

            id = R.id.tv_zt_time;
            TextView tvZtTime = rootView.findViewById(id);
            if (tvZtTime == null) {
                missingId = "tvZtTime";
                break missingId;
            }

            // The cast to LinearLayout matches getRoot's return type; any other root class throws
            // ClassCastException here.
            return new MarkerViewBinding2((LinearLayout) rootView, topLayout, tvDate, tvTkTime,
                    tvZtTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
