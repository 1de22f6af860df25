/*
 * Binds the discover_item_course layout, whose root is a ConstraintLayout, to three required
 * views: a section title, a "more" text and whatever view carries R.id.root_view. The inflate
 * overloads inflate a detached view and hand it to bind. bind fails fast, naming the first id it
 * cannot find.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

/**
 * @see com.lorlanex.android.discover.R.layout#discover_item_course
 */
public final class DiscoverItemCourseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so callers must cast it to use anything beyond View methods. The lookup
     * that fills it also checks the root itself.
     */
    @NonNull
    public final View rootView_;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvSectionTitle;

    private DiscoverItemCourseBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View rootView_,
            @NonNull TextView tvMore,
            @NonNull TextView tvSectionTitle
    ) {
        this.rootView = rootView;
        this.rootView_ = rootView_;
        this.tvMore = tvMore;
        this.tvSectionTitle = tvSectionTitle;
    }

    @NonNull
    public static DiscoverItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverItemCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that bind receives the layout root; with true, it would
        // receive the parent and the ConstraintLayout cast could fail.
        View root = inflater.inflate(R.layout.discover_item_course, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a view tree to an instance of {@link DiscoverItemCourseBinding} via {@code View.findViewById}.
     */
    @NonNull
    public static DiscoverItemCourseBinding bind(@NonNull View root) {
        String missingId;
        missingId: {
            // Checked first, so a tree missing both root_view and tv_more reports "rootView".
            View rootView = root.findViewById(R.id.root_view);
            if (rootView == null) {
                missingId = "rootView";
                break missingId;
            }
            TextView tvMore = root.findViewById(R.id.tv_more);
            if (tvMore == null) {
                missingId = "tvMore";
                break missingId;
            }
            TextView tvSectionTitle = root.findViewById(R.id.tv_section_title);
            if (tvSectionTitle == null) {
                missingId = "tvSectionTitle";
                break missingId;
            }
            // Casts the root to ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new DiscoverItemCourseBinding((ConstraintLayout) root, rootView, tvMore, tvSectionTitle
);
        }
        // missingId always holds a field name here, because only a break reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
