/*
 * Binds the recent live list screen: a title bar, a SwipeRefreshLayout, a RecyclerView and a
 * LoadingDataStatusView under a ConstraintLayout root. bind resolves the four children in a fixed
 * order (recycler, status, swipe refresh, title bar) and throws at the first one missing, so a
 * returned binding has every field set. The order of these lookups, not the order of views in the
 * layout, decides which name an error reports.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * {@link RecentLiveListBinding} 最近直播列表
 */
public final class RecentLiveListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A platform widget that is only stored here; switching its loading or empty states is left to
     * callers.
     */
    @NonNull
    public final LoadingDataStatusView statusView;

    /**
     * From the AndroidX swiperefreshlayout library. It is stored as is, and refresh listeners are
     * left to callers.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TitleBar titleBar;

    private RecentLiveListBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull LoadingDataStatusView statusView,
                                 @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                 @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached. addView attaches it only
        // when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_recent_live_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentLiveListBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        // Each findViewById searches the whole tree under rootView, so these children may be
        // nested at any depth.
        missingId:
        {
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }
            LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                missingId = "statusView";
                break missingId;
            }
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                missingId = "swipeRefreshLayout";
                break missingId;
            }
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                missingId = "titleBar";
                break missingId;
            }
            // Only reached once all four lookups are non-null.
            return new RecentLiveListBinding((ConstraintLayout) rootView,
                    recyclerView, statusView, swipeRefreshLayout, titleBar);
        }
        // Example: if status_view is absent, recycler_view passes, missingId becomes statusView,
        // and swipe_refresh_layout and title_bar are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
