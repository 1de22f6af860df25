/*
 * Binds the activity_product_group_list layout, whose header is an included layout bound through
 * its own ProductGroupListHeaderBinding rather than kept as a plain view. bind finds the include
 * root by id and builds the nested binding from it. It then looks up the status view, swipe layout
 * and recycler view, breaking to a NullPointerException with the current label at the first absent
 * view. The FrameLayout root and the four results are then stored together.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

/**
 * include_ids
 *  product_group_header_layout [ProductGroupListHeaderBinding]
 *  product_group_quick_learn_recycler_view [RecyclerView]
 *  product_group_learn_status_view [LoadingDataStatusView]
 *  product_group_learn_swipe_refresh_layout [SwipeRefreshLayout]
 */
public final class ProductGroupListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingDataStatusView learnStatusView;

    @NonNull
    public final SwipeRefreshLayout learnSwipeRefreshLayout;

    /**
     * Holds a nested binding instead of a View; it is built in bind from the view found under
     * product_group_header_layout.
     */
    @NonNull
    public final ProductGroupListHeaderBinding productGroupHeader;

    @NonNull
    public final RecyclerView quickLearnRecyclerView;

    /**
     * The header binding comes first after the root, and the call in bind passes its arguments in
     * this order.
     */
    private ProductGroupListBinding(@NonNull FrameLayout rootView,
            @NonNull ProductGroupListHeaderBinding productGroupHeader,
            @NonNull LoadingDataStatusView learnStatusView,
            @NonNull SwipeRefreshLayout learnSwipeRefreshLayout,
            @NonNull RecyclerView quickLearnRecyclerView) {
        this.rootView = rootView;
        this.productGroupHeader = productGroupHeader;
        this.learnStatusView = learnStatusView;
        this.learnSwipeRefreshLayout = learnSwipeRefreshLayout;
        this.quickLearnRecyclerView = quickLearnRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_product_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductGroupListBinding bind(@NonNull View rootView) {
        // name holds the binding name of the view being looked up and is reported if it is missing
        String name;
        missingId: {
            name = "productGroupHeaderLayout";
            // Looked up as a plain View so that the null check here covers only the include
            // itself; what lies inside it is left to the nested bind call.
            View productGroupHeaderView = rootView.findViewById(R.id.product_group_header_layout);
            if (productGroupHeaderView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything it throws for the header's contents
            // surfaces before a missing status view, swipe layout or recycler view would be
            // reported.
            ProductGroupListHeaderBinding productGroupHeader = ProductGroupListHeaderBinding.bind(productGroupHeaderView);

            name = "productGroupLearnStatusView";
            LoadingDataStatusView learnStatusView = rootView.findViewById(R.id.product_group_learn_status_view);
            if (learnStatusView == null) {
                break missingId;
            }

            name = "productGroupLearnSwipeRefreshLayout";
            SwipeRefreshLayout learnSwipeRefreshLayout = rootView.findViewById(R.id.product_group_learn_swipe_refresh_layout);
            if (learnSwipeRefreshLayout == null) {
                break missingId;
            }

            name = "productGroupQuickLearnRecyclerView";
            RecyclerView quickLearnRecyclerView = rootView.findViewById(R.id.product_group_quick_learn_recycler_view);
            if (quickLearnRecyclerView == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; any other root type throws ClassCastException instead
            // of the missing-view exception.
            return new ProductGroupListBinding((FrameLayout) rootView, productGroupHeader,
                    learnStatusView, learnSwipeRefreshLayout, quickLearnRecyclerView);
        }
        // Reached only via break, so name is the failed lookup's label, for example
        // "productGroupLearnStatusView" when only the status view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
