/*
 * Binds the discover_activity_forward_dynamic layout: a LinearLayout root holding a content area,
 * a bottom function frame and a toolbar block. Inflation always goes through bind, which resolves
 * each child by id. For the toolbar, bind wraps the found view in its own
 * PublishBottomLayoutBinding, so that block's inner views are reached through that nested object.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.common.binding.PublishBottomLayoutBinding;

/**
 * @see com.lorlanex.android.discover.R.layout#discover_activity_forward_dynamic
 */
public final class DiscoverActivityForwardDynamicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bottomFunctionContentView;

    @NonNull
    public final LinearLayout contentView;

    /**
     * Found by R.id.root_view, a lookup that also checks the root itself; a failure message for it
     * says rootView.
     */
    @NonNull
    public final LinearLayout rootView_;

    /**
     * Holds a nested binding built from the view under R.id.toolbar_layout, not the view itself.
     */
    @NonNull
    public final PublishBottomLayoutBinding toolbarLayout;

    private DiscoverActivityForwardDynamicBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout bottomFunctionContentView,
            @NonNull LinearLayout contentView,
            @NonNull LinearLayout rootView_,
            @NonNull PublishBottomLayoutBinding toolbarLayout
    ) {
        this.rootView = rootView;
        this.bottomFunctionContentView = bottomFunctionContentView;
        this.contentView = contentView;
        this.rootView_ = rootView_;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static DiscoverActivityForwardDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverActivityForwardDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag stays false so that bind gets the layout root rather than the parent;
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.discover_activity_forward_dynamic, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException at addView.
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
     * Binds a view tree to an instance of {@link DiscoverActivityForwardDynamicBinding} via {@code View.findViewById}.
     */
    @NonNull
    public static DiscoverActivityForwardDynamicBinding bind(@NonNull View root) {
        String missingId;
        missingId: {
            FrameLayout bottomFunctionContentView = root.findViewById(R.id.bottom_function_content_view);
            if (bottomFunctionContentView == null) {
                missingId = "bottomFunctionContentView";
                break missingId;
            }
            LinearLayout contentView = root.findViewById(R.id.content_view);
            if (contentView == null) {
                missingId = "contentView";
                break missingId;
            }
            LinearLayout rootView_ = root.findViewById(R.id.root_view);
            if (rootView_ == null) {
                missingId = "rootView";
                break missingId;
            }
            // Typed only as View because it is handed to the nested bind and is not stored itself.
            View toolbarLayout = root.findViewById(R.id.toolbar_layout);
            if (toolbarLayout == null) {
                missingId = "toolbarLayout";
                break missingId;
            }
            // Runs after the id check, so a missing toolbar_layout reports "toolbarLayout". Any
            // lookup failure inside the included block is left to PublishBottomLayoutBinding.bind.
            PublishBottomLayoutBinding binding_toolbarLayout = PublishBottomLayoutBinding.bind(toolbarLayout);
            return new DiscoverActivityForwardDynamicBinding((LinearLayout) root, bottomFunctionContentView, contentView
, rootView_, binding_toolbarLayout);
        }
        // Only the first missing id is reported; later lookups never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
