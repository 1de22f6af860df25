/*
 * Wraps one inflated category item layout, whose root must be a ConstraintLayout, and keeps a
 * typed reference to its name text view. Both inflate methods build the view tree and end in bind,
 * and a caller may also hand an existing view to bind directly; the child view is looked up once,
 * so later code reads the field instead of searching the tree.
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

public final class CategoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView tvCategoryName;

    private CategoryItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvCategoryName) {
        this.root = root;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root comes back detached and gets no layout
        // params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the inflater build layout params for the root
        // from that container without adding it, so attaching stays the separate step below.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_category_name;
            missingId = "tvCategoryName";
            TextView tvCategoryName = rootView.findViewById(id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new CategoryItemBinding((ConstraintLayout) rootView, tvCategoryName);
        }
        // Reached only through the break; a layout without tv_category_name gives the message
        // "Missing required view with ID: tvCategoryName".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
