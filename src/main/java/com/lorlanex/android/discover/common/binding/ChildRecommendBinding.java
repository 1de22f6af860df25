/*
 * Wraps the child recommend layout and exposes its notice text, loading status view and refresh
 * layout as final fields, bound once from a ConstraintLayout root. Inflation goes through the
 * three-argument inflate into bind, which checks each view in turn and stops at the first one it
 * cannot find.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class ChildRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noticeView;

    @NonNull
    public final LoadingDataStatusView loadingStatusView;

    @NonNull
    public final HqwxRefreshLayout smartRefreshLayout;

    private ChildRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView noticeView, @NonNull LoadingDataStatusView loadingStatusView,
            @NonNull HqwxRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.noticeView = noticeView;
        this.loadingStatusView = loadingStatusView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_common_frg_child_recommend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildRecommendBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a failed lookup can report it.
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw below; reaching the
        // constructor call means all three views were found. For example, if the notice and status
        // views exist but smart_refresh_layout does not, missingId ends as smartRefreshLayout and
        // the message reads Missing required view with ID: smartRefreshLayout.
        missingId: {
            // The reported name differs from the field name noticeView, so a crash message gives
            // this recorded name rather than the Java field.
            missingId = "discoverRecommendNoticeView";
            TextView noticeView = rootView.findViewById(R.id.discover_recommend_notice_view);
            if (noticeView == null) {
                break missingId;
            }

            missingId = "recommendLoadingStatusView";
            LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.recommend_loading_status_view);
            if (loadingStatusView == null) {
                break missingId;
            }

            missingId = "smartRefreshLayout";
            HqwxRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
            return new ChildRecommendBinding((ConstraintLayout) rootView, noticeView,
                    loadingStatusView, smartRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
