/*
 * Holds typed references to the views of the discover_activity_comment_detail layout, whose root
 * is a LinearLayout, so callers reach the title bar, refresh wrapper, list, status view and
 * comment editor without doing their own lookups. Both inflate overloads inflate the layout and
 * pass the result to bind. bind looks up each child by id once and builds the holder. Every field
 * is final, so a binding keeps pointing at the views that existed when bind ran.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @see com.lorlanex.android.discover.R.layout#discover_activity_comment_detail
 */
public final class DiscoverActivityCommentDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final ImageView bottomBarDivider;

    @NonNull
    public final LinearLayout bottomEditView;

    @NonNull
    public final EditText editComment;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootView_;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DiscoverActivityCommentDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout bottomBar,
            @NonNull ImageView bottomBarDivider,
            @NonNull LinearLayout bottomEditView,
            @NonNull EditText editComment,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rootView_,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull LoadingDataStatusView statusView,
            @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.bottomBarDivider = bottomBarDivider;
        this.bottomEditView = bottomEditView;
        this.editComment = editComment;
        this.recyclerView = recyclerView;
        this.rootView_ = rootView_;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static DiscoverActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view gets no parent-derived layout params and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, even when attaching. The parent only supplies
        // layout params, and addView below does the attaching. This way bind receives the inflated
        // layout root; with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.discover_activity_comment_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a view tree to an instance of {@link DiscoverActivityCommentDetailBinding} via {@code View.findViewById}.
     */
    @NonNull
    public static DiscoverActivityCommentDetailBinding bind(@NonNull View root) {
        // Assigned only on the failure path: the labeled block either returns a binding or breaks
        // out with the field name of the first id not found.
        String missingId;
        missingId: {
            // Lookups run in a fixed order and stop at the first miss. If both edit_comment and
            // title_bar were absent, the exception would read "Missing required view with ID:
            // editComment" and say nothing about titleBar.
            ConstraintLayout bottomBar = root.findViewById(R.id.bottom_bar);
            if (bottomBar == null) {
                missingId = "bottomBar";
                break missingId;
            }
            ImageView bottomBarDivider = root.findViewById(R.id.bottom_bar_divider);
            if (bottomBarDivider == null) {
                missingId = "bottomBarDivider";
                break missingId;
            }
            LinearLayout bottomEditView = root.findViewById(R.id.bottom_edit_view);
            if (bottomEditView == null) {
                missingId = "bottomEditView";
                break missingId;
            }
            EditText editComment = root.findViewById(R.id.edit_comment);
            if (editComment == null) {
                missingId = "editComment";
                break missingId;
            }
            RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }
            RelativeLayout rootView_ = root.findViewById(R.id.root_view);
            if (rootView_ == null) {
                missingId = "rootView";
                break missingId;
            }
            SmartRefreshLayout smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
            if (smartRefreshLayout == null) {
                missingId = "smartRefreshLayout";
                break missingId;
            }
            LoadingDataStatusView statusView = root.findViewById(R.id.status_view);
            if (statusView == null) {
                missingId = "statusView";
                break missingId;
            }
            TitleBar titleBar = root.findViewById(R.id.title_bar);
            if (titleBar == null) {
                missingId = "titleBar";
                break missingId;
            }
            // The cast assumes the root passed in is a LinearLayout; any other root type throws
            // ClassCastException here, even after every child was found.
            return new DiscoverActivityCommentDetailBinding((LinearLayout) root, bottomBar, bottomBarDivider
, bottomEditView, editComment, recyclerView, rootView_, smartRefreshLayout, statusView
, titleBar);
        }
        // Reached only through a break, so missingId is always set; the message carries the field
        // name, not the resource id name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
