/*
 * Keeps direct references to the five child views of the cspro_layout_cut_content_holder layout,
 * whose root is a ConstraintLayout. An instance comes either from an inflate overload, which
 * inflates the layout and passes its root to bind, or from bind applied to a view that is already
 * inflated. bind looks up each child by ID in a fixed order and throws on the first one it cannot
 * find. The constructor is private, so every instance has passed that check and all of its fields
 * are non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CutContentHolderBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llCutContent;

    @NonNull
    public final TextView tvCutMsg;

    @NonNull
    public final TextView tvCutTitle;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final View vIndicator;

    private CutContentHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llCutContent, @NonNull TextView tvCutMsg,
            @NonNull TextView tvCutTitle, @NonNull TextView tvMsg, @NonNull View vIndicator) {
        this.rootView = rootView;
        this.llCutContent = llCutContent;
        this.tvCutMsg = tvCutMsg;
        this.tvCutTitle = tvCutTitle;
        this.tvMsg = tvMsg;
        this.vIndicator = vIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CutContentHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CutContentHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so parent only supplies layout params.
        // Attaching happens in the next step, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cspro_layout_cut_content_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CutContentHolderBinding bind(@NonNull View rootView) {
        // missingId is set to the field name just before each lookup, so after a break it names
        // the first view that was not found. For example, if tv_cut_title is absent, the first two
        // lookups pass, missingId is "tvCutTitle", and the exception reports that name.
        String missingId;
        missingId: {
            missingId = "llCutContent";
            LinearLayout llCutContent = rootView.findViewById(R.id.ll_cut_content);
            if (llCutContent == null) {
                break missingId;
            }

            missingId = "tvCutMsg";
            TextView tvCutMsg = rootView.findViewById(R.id.tv_cut_msg);
            if (tvCutMsg == null) {
                break missingId;
            }

            missingId = "tvCutTitle";
            TextView tvCutTitle = rootView.findViewById(R.id.tv_cut_title);
            if (tvCutTitle == null) {
                break missingId;
            }

            missingId = "tvMsg";
            TextView tvMsg = rootView.findViewById(R.id.tv_msg);
            if (tvMsg == null) {
                break missingId;
            }

            missingId = "vIndicator";
            View vIndicator = rootView.findViewById(R.id.v_indicator);
            if (vIndicator == null) {
                break missingId;
            }

            // This line runs only after all five lookups succeed. The cast requires the root to be
            // a ConstraintLayout and throws ClassCastException if it is not.
            return new CutContentHolderBinding((ConstraintLayout) rootView, llCutContent, tvCutMsg,
                                               tvCutTitle, tvMsg, vIndicator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
