/*
 * Wraps an inflated fragment_downloading tree: a LinearLayout holding a start/pause control, a
 * delete control, an overall progress bar, the list and an included empty view. inflate produces
 * the tree and passes it to bind, which looks up all eight child views first, checks them in a
 * single test and only then runs the private constructor that stores them. The included empty view
 * is wrapped by DownloadedEmptyViewBinding.bind, so callers reach its children through that nested
 * binding rather than through this one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * The downloading list page: the start/pause-all and delete bar, the overall progress, the list
 * and its empty view.
 */
public final class FragmentDownloadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DownloadedEmptyViewBinding includeDownloadingEmptyView;
    @NonNull
    public final ImageView ivDownloadingStart;
    @NonNull
    public final LinearLayout layoutDownloadingDelete;
    @NonNull
    public final LinearLayout layoutDownloadingStart;
    @NonNull
    public final ProgressBar pbDownloadingStatus;
    @NonNull
    public final RecyclerView rvDownloading;
    @NonNull
    public final TextView tvDownloadingStart;
    @NonNull
    public final TextView tvDownloadingText;

    /**
     * Only bind calls this, after every argument has been checked for null, so the fields are set
     * once and never resolved again.
     */
    private FragmentDownloadingBinding(@NonNull LinearLayout rootView, @NonNull DownloadedEmptyViewBinding includeDownloadingEmptyView,
            @NonNull ImageView ivDownloadingStart, @NonNull LinearLayout layoutDownloadingDelete,
            @NonNull LinearLayout layoutDownloadingStart, @NonNull ProgressBar pbDownloadingStatus,
            @NonNull RecyclerView rvDownloading, @NonNull TextView tvDownloadingStart, @NonNull TextView tvDownloadingText) {
        this.rootView = rootView;
        this.includeDownloadingEmptyView = includeDownloadingEmptyView;
        this.ivDownloadingStart = ivDownloadingStart;
        this.layoutDownloadingDelete = layoutDownloadingDelete;
        this.layoutDownloadingStart = layoutDownloadingStart;
        this.pbDownloadingStatus = pbDownloadingStatus;
        this.rvDownloading = rvDownloading;
        this.tvDownloadingStart = tvDownloadingStart;
        this.tvDownloadingText = tvDownloadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for layout params, and attachment happens through
        // addView. A true attachToParent with a null parent fails at that call.
        View root = inflater.inflate(R.layout.fragment_downloading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadingBinding bind(@NonNull View rootView) {
        // This lookup returns the root of the included empty-view layout, which is later passed to
        // its own binding instead of being stored directly.
        View empty = rootView.findViewById(R.id.include_downloading_empty_view);
        ImageView ivDownloadingStart = rootView.findViewById(R.id.iv_downloading_start);
        LinearLayout layoutDownloadingDelete = rootView.findViewById(R.id.layout_downloading_delete);
        LinearLayout layoutDownloadingStart = rootView.findViewById(R.id.layout_downloading_start);
        ProgressBar pbDownloadingStatus = rootView.findViewById(R.id.pb_downloading_status);
        RecyclerView rvDownloading = rootView.findViewById(R.id.rv_downloading);
        TextView tvDownloadingStart = rootView.findViewById(R.id.tv_downloading_start);
        TextView tvDownloadingText = rootView.findViewById(R.id.tv_downloading_text);
        // All lookups finish before this one combined test, so the exception says only that some
        // view is missing, not which one. A layout lacking tv_downloading_text fails here in the
        // same way as one lacking rv_downloading.
        if (empty == null || ivDownloadingStart == null || layoutDownloadingDelete == null || layoutDownloadingStart == null
                || pbDownloadingStatus == null || rvDownloading == null || tvDownloadingStart == null || tvDownloadingText == null) {
            throw new NullPointerException("Missing required view in fragment_downloading");
        }
        // The cast requires the root to be a LinearLayout, and the empty view is bound only after
        // the null test has passed.
        return new FragmentDownloadingBinding((LinearLayout) rootView, DownloadedEmptyViewBinding.bind(empty),
                ivDownloadingStart, layoutDownloadingDelete, layoutDownloadingStart, pbDownloadingStatus,
                rvDownloading, tvDownloadingStart, tvDownloadingText);
    }
}
