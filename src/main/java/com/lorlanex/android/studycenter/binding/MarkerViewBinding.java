/*
 * Binds the marker layout, a LinearLayout root with an icon view and a text view. inflate builds
 * the layout, and bind checks that both children exist before wrapping them.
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

/**
 * MarkerView
 */

public final class MarkerViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View iconView;

    @NonNull
    public final TextView tkTimeText;

    private MarkerViewBinding(@NonNull LinearLayout root,
                              @NonNull View iconView,
                              @NonNull TextView tkTimeText) {
        this.root = root;
        this.iconView = iconView;
        this.tkTimeText = tkTimeText;
    }

    @NonNull
    public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params are not applied and the root is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkerViewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Parent is used only for layout params. Attaching happens below when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.cspro_layout_marker_view1,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MarkerViewBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Two lookups run in order: a missing icon_view stops at once with iconView in the
        // message, and otherwise a missing tv_tk_time reports tvTkTime.
        missingId:
        {
            missingId = "iconView";
            View iconView = rootView.findViewById(R.id.icon_view);
            if (iconView == null) {
                break missingId;
            }

            missingId = "tvTkTime";
            TextView tkTimeText = rootView.findViewById(R.id.tv_tk_time);
            if (tkTimeText == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after both lookups pass, so a root of the wrong
            // class fails here with ClassCastException rather than with the missing-view message.
            return new MarkerViewBinding((LinearLayout) rootView, iconView, tkTimeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
