/*
 * View binding for the shared list layout: a RelativeLayout root holding a refresh layout and a
 * status view. inflate creates the layout, and bind looks up both child views by ID. A missing
 * child throws a NullPointerException naming the field that could not be filled.
 */
package com.lorlanex.android.platform.page.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.page.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final HqwxRefreshLayout refreshLayout;

    @NonNull
    public final LoadingDataStatusView statusView;

    private FragmentListBinding(@NonNull RelativeLayout root,
            @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from the parent.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // Always inflated detached and added by hand afterwards; attachToParent therefore requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.platform_common_fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup breaks out of this labeled block to the throw below; only a complete
        // lookup returns.
        missingId: {
            HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
            if (refreshLayout == null) {
                missingId = "smartRefreshLayout";
                break missingId;
            }

            LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                missingId = "statusView";
                break missingId;
            }

            // The root view must be a RelativeLayout, or this cast throws.
            return new FragmentListBinding((RelativeLayout) rootView, refreshLayout, statusView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
