/*
 * Holds typed references to the refresh layout and status view of the base load-more layout, whose
 * root must be a RelativeLayout. Both inflate overloads lead into bind. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one it cannot find, so
 * callers get either a fully populated binding or an exception.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class BaseLoadMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HqwxRefreshLayout refreshLayout;

    @NonNull
    public final LoadingDataStatusView statusView;

    private BaseLoadMoreBinding(@NonNull RelativeLayout rootView,
            @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so LayoutInflater only uses it to build
        // layout params and does not add the view; the addView below attaches only when requested,
        // and bind then runs on the new root either way.
        View root = inflater.inflate(R.layout.discover_common_fragment_base_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLoadMoreBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a failed lookup can report it.
        String missingId;
        missingId: {
            missingId = "refreshLayout";
            HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "statusView";
            LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; any other root type fails here with a
            // ClassCastException, after both lookups have succeeded.
            return new BaseLoadMoreBinding((RelativeLayout) rootView, refreshLayout, statusView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
