/*
 * Wraps the views of the common_item_report_type layout, so callers reach the icon, inner
 * container and title through typed final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up every required child once, in
 * a fixed order, and fails fast on the first one that is absent. The resulting object only holds
 * references to those views and keeps no other state.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Inflation target: layout = R.layout.common_item_report_type
 */
public final class CommonItemReportTypeBinding implements ViewBinding {
    /**
     * Outer view of the inflated tree, the same object bind received; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bugIcon;

    /**
     * Looked up by its own id like the other children, so it is a separate view from rootView even
     * though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout itemRootView;

    @NonNull
    public final TextView itemTitle;

    private CommonItemReportTypeBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView bugIcon,
                                        @NonNull ConstraintLayout itemRootView,
                                        @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.bugIcon = bugIcon;
        this.itemRootView = itemRootView;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonItemReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater has no container to build layout params from, so the
        // caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonItemReportTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater is never asked to attach, so root is always the layout's own root and never
        // the parent, which is what bind expects. The parent, when given, only supplies layout
        // params. A true attachToParent needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.common_item_report_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonItemReportTypeBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            id = R.id.bug_icon;
            missingId = "bugIcon";
            // findViewById searches rootView and all its descendants, so the id may sit at any
            // depth. The result is cast to the declared type on assignment, so a view of another
            // type under this id throws ClassCastException.
            ImageView bugIcon = rootView.findViewById(id);
            if (bugIcon == null) {
                break missingId;
            }

            id = R.id.item_root_view;
            missingId = "itemRootView";
            ConstraintLayout itemRootView = rootView.findViewById(id);
            if (itemRootView == null) {
                break missingId;
            }

            id = R.id.item_title;
            missingId = "itemTitle";
            TextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException rather than the missing-view exception.
            return new CommonItemReportTypeBinding((ConstraintLayout) rootView, bugIcon,
                    itemRootView, itemTitle);
        }
        // Reached only through a break, so missingId names the first failed lookup. For example, a
        // layout lacking item_title but holding the other two views gives a message ending in
        // itemTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
