/*
 * Inflates share_activity_dialog and holds its RelativeLayout root with five child views. Both
 * inflate forms end in bind, which looks each child up by id and stops at the first one absent, so
 * an instance is built only when every view it holds was found.
 */
package com.lorlanex.android.platform.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.share.R;

/**
 * View binding for layout share_activity_dialog.
 */
public final class ShareActivityDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout shareHeaderContentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView closeView;

    private ShareActivityDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutTop, @NonNull ScrollView scrollView, @NonNull LinearLayout shareHeaderContentLayout, @NonNull RecyclerView recyclerView, @NonNull TextView closeView) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.scrollView = scrollView;
        this.shareHeaderContentLayout = shareHeaderContentLayout;
        this.recyclerView = recyclerView;
        this.closeView = closeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, so
        // whoever adds the root to a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareActivityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.share_activity_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareActivityDialogBinding bind(@NonNull View rootView) {
        // Checks run in field order; the first missing id throws a NullPointerException naming
        // that id, so a layout edit that drops or renames one fails here at bind time instead of
        // when the field is used.
        RelativeLayout layoutTop = rootView.findViewById(R.id.layout_top);
        if (layoutTop == null) {
            throw new NullPointerException("Missing required view with ID: layout_top");
        }
        ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: scroll_view");
        }
        LinearLayout shareHeaderContentLayout = rootView.findViewById(R.id.share_header_content_layout);
        if (shareHeaderContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: share_header_content_layout");
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recycler_view");
        }
        TextView closeView = rootView.findViewById(R.id.close_view);
        if (closeView == null) {
            throw new NullPointerException("Missing required view with ID: close_view");
        }
        // The root is cast last, after every child was found; a root that is not a RelativeLayout
        // throws ClassCastException here.
        return new ShareActivityDialogBinding((RelativeLayout) rootView, layoutTop, scrollView, shareHeaderContentLayout, recyclerView, closeView);
    }
}
