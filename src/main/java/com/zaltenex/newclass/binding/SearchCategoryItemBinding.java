/*
 * Binds one search category item layout: a divider view, a section title and a title, under a
 * ConstraintLayout root. Both inflate methods build the tree from item_search_category and pass it
 * to bind, which finds the three children in order and throws on the first absent one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class SearchCategoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A plain View, so any view type under this id is accepted; only a missing id makes its lookup
     * fail.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvSectionTitle;

    @NonNull
    public final TextView tvTitle;

    private SearchCategoryItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull TextView tvSectionTitle, @NonNull TextView tvTitle) {
        this.root = root;
        this.divider = divider;
        this.tvSectionTitle = tvSectionTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent here only shapes the root's layout params; the inflater does not
        // attach it.
        View root = inflater.inflate(R.layout.item_search_category, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCategoryItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // Checked first, so a layout missing both divider and tv_title reports divider.
            id = R.id.divider;
            missingId = "divider";
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_section_title;
            missingId = "tvSectionTitle";
            TextView tvSectionTitle = rootView.findViewById(id);
            if (tvSectionTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new SearchCategoryItemBinding((ConstraintLayout) rootView, divider, tvSectionTitle,
                    tvTitle);
        }
        // With tv_section_title absent, missingId holds "tvSectionTitle" at the break, so the
        // message is "Missing required view with ID: tvSectionTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
