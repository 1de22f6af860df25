/*
 * Binds the layout that stacks a title bar over a pull-to-refresh container and a status view,
 * exposing those three children as fields beside the LinearLayout root. inflate inflates the
 * layout and passes its root to bind. bind is also the entry point for a root that was inflated
 * elsewhere, and getRoot hands back that same root.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * View binding for layout platform_title_refresh_list: a title bar over a refreshing list and its status view.
 */
public final class TitleRefreshListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final HqwxRefreshLayout refreshLayout;
    @NonNull
    public final LoadingDataStatusView statusView;

    private TitleRefreshListBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only provides layout params; when
        // attachToParent is true the root is added afterwards, and bind sees the root either way.
        View root = inflater.inflate(R.layout.platform_title_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleRefreshListBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout for the cast to pass; each child field holds exactly
        // what findViewById returns for its id.
        return new TitleRefreshListBinding((LinearLayout) rootView, rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.refresh_layout), rootView.findViewById(R.id.status_view));
    }
}
