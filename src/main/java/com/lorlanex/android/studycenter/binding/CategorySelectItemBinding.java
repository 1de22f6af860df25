/*
 * Binds the cspro_layout_category_select_item layout, a ConstraintLayout root with one TextView
 * and one plain View, into a single object. inflate builds the view and passes it to bind. bind
 * looks up both children by ID, throws a NullPointerException naming the first one that is
 * missing, and otherwise builds the binding.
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
 * 班级切换的子条目
 */
public final class CategorySelectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView tvCategoryName;

    /**
     * Typed as a plain View, so any view class under the v_select_point ID satisfies the lookup.
     */
    @NonNull
    public final View selectPoint;

    private CategorySelectItemBinding(@NonNull ConstraintLayout root,
            @NonNull TextView tvCategoryName, @NonNull View selectPoint) {
        this.root = root;
        this.tvCategoryName = tvCategoryName;
        this.selectPoint = selectPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategorySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategorySelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, and parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.cspro_layout_category_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CategorySelectItemBinding.bind(root);
    }

    @NonNull
    public static CategorySelectItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view's name so that a missing view can be reported.
        String missingId;
        missingId: {
            // The error names follow the layout IDs, not the fields. A missing
            // R.id.tv_select_category_name is reported as "tvSelectCategoryName", and a missing
            // v_select_point as "vSelectPoint".
            missingId = "tvSelectCategoryName";
            TextView tvCategoryName = rootView.findViewById(R.id.tv_select_category_name);
            if (tvCategoryName == null) {
                break missingId;
            }

            missingId = "vSelectPoint";
            View selectPoint = rootView.findViewById(R.id.v_select_point);
            if (selectPoint == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new CategorySelectItemBinding((ConstraintLayout) rootView, tvCategoryName,
                    selectPoint);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
