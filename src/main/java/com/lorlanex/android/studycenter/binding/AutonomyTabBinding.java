/*
 * Gives typed access to the views of the tab layout: inflate adds the layout's views straight into
 * a caller-supplied parent, then bind looks up four required child views by ID and wraps them,
 * with the root, in a holder of final fields. Because inflate binds against the parent itself,
 * getRoot returns that parent, not a separately inflated view. bind throws a NullPointerException
 * that names the first view it could not find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * tab item
 */

public final class AutonomyTabBinding implements ViewBinding {

    /**
     * The view the lookups ran against; after inflate this is the caller's parent.
     */
    @NonNull
    private final View root;

    @NonNull
    public final Group indicatorGroup;

    @NonNull
    public final TextView text;

    @NonNull
    public final View indicatorView;

    @NonNull
    public final View lastStudyShapeView;

    private AutonomyTabBinding(@NonNull View root,
                               @NonNull Group indicatorGroup,
                               @NonNull TextView text,
                               @NonNull View indicatorView,
                               @NonNull View lastStudyShapeView) {
        this.root = root;
        this.indicatorGroup = indicatorGroup;
        this.text = text;
        this.indicatorView = indicatorView;
        this.lastStudyShapeView = lastStudyShapeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AutonomyTabBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // Rejects a null parent up front, since the layout is added to it and then searched from
        // it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, and its return value is
        // ignored because bind searches parent itself.
        inflater.inflate(R.layout.cspro_autonomy_tab, parent);
        return bind(parent);
    }

    @NonNull
    public static AutonomyTabBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Labeled block: each failed lookup breaks out to the throw below, with missingId already
        // naming the missing view, so reaching the return means all four were found. If
        // v_indicator is absent, the message ends in vIndicator and the last lookup never runs.
        missingId:
        {
            missingId = "indicatorGroup";
            Group indicatorGroup = rootView.findViewById(R.id.indicator_group);
            if (indicatorGroup == null) {
                break missingId;
            }

            missingId = "text1";
            TextView text = rootView.findViewById(R.id.text1);
            if (text == null) {
                break missingId;
            }

            missingId = "vIndicator";
            View indicatorView = rootView.findViewById(R.id.v_indicator);
            if (indicatorView == null) {
                break missingId;
            }

            missingId = "vLastStudyShape";
            View lastStudyShapeView = rootView.findViewById(R.id.v_last_study_shape);
            if (lastStudyShapeView == null) {
                break missingId;
            }

            return new AutonomyTabBinding(rootView, indicatorGroup, text, indicatorView,
                    lastStudyShapeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
