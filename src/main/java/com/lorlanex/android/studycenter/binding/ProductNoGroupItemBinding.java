/*
 * Exposes the seven required child views of item_product_no_group_layout together with its
 * LinearLayout root. Views are reached by calling bind on a tree that is already inflated, or by
 * letting inflate create the tree first. bind checks all seven IDs in order and only then builds
 * the holder, so a holder never has a null field. The short public field names differ from the
 * longer IDs and error names used during lookup.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * ViewBinding实现类
 */
public final class ProductNoGroupItemBinding implements ViewBinding {
    /**
     * Private root of the item, exposed through getRoot with its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.item_product_child_group_analyse_status. If it is absent, the error
     * reports itemProductChildGroupAnalyseStatus, not analyseStatus.
     */
    @NonNull
    public final TextView analyseStatus;

    @NonNull
    public final TextView groupNameView;

    @NonNull
    public final ImageView groupRightArrowView;

    /**
     * Both contentLayout and headerLayout are held as LinearLayout, so bind throws
     * ClassCastException if either ID belongs to another view type.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerNameView;

    @NonNull
    public final TextView tvStatus;

    private ProductNoGroupItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView analyseStatus, @NonNull TextView groupNameView,
            @NonNull ImageView groupRightArrowView, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout headerLayout, @NonNull TextView headerNameView,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.analyseStatus = analyseStatus;
        this.groupNameView = groupNameView;
        this.groupRightArrowView = groupRightArrowView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.headerNameView = headerNameView;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductNoGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductNoGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params that match that parent.
        // With attachToParent false, parent may be null and nothing is added.
        View root = inflater.inflate(R.layout.item_product_no_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductNoGroupItemBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is reassigned before every lookup, so at a break it holds the name of the
        // lookup that just returned null. If only tv_status is missing, the first six lookups
        // succeed and the exception names tvStatus.
        missingId: {
            missingId = "itemProductChildGroupAnalyseStatus";
            TextView analyseStatus = rootView.findViewById(R.id.item_product_child_group_analyse_status);
            if (analyseStatus == null) {
                break missingId;
            }
            missingId = "itemProductChildGroupNameView";
            TextView groupNameView = rootView.findViewById(R.id.item_product_child_group_name_view);
            if (groupNameView == null) {
                break missingId;
            }
            missingId = "itemProductChildGroupRightArrowView";
            ImageView groupRightArrowView = rootView.findViewById(R.id.item_product_child_group_right_arrow_view);
            if (groupRightArrowView == null) {
                break missingId;
            }
            missingId = "itemProductNoGroupContentLayout";
            LinearLayout contentLayout = rootView.findViewById(R.id.item_product_no_group_content_layout);
            if (contentLayout == null) {
                break missingId;
            }
            missingId = "itemProductNoGroupHeaderLayout";
            LinearLayout headerLayout = rootView.findViewById(R.id.item_product_no_group_header_layout);
            if (headerLayout == null) {
                break missingId;
            }
            missingId = "itemProductNoGroupHeaderNameView";
            TextView headerNameView = rootView.findViewById(R.id.item_product_no_group_header_name_view);
            if (headerNameView == null) {
                break missingId;
            }
            missingId = "tvStatus";
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }
            // Reached only when every lookup has succeeded. The cast throws ClassCastException
            // when the root is not a LinearLayout.
            return new ProductNoGroupItemBinding((LinearLayout) rootView, analyseStatus, groupNameView, groupRightArrowView,
                    contentLayout, headerLayout, headerNameView, tvStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
