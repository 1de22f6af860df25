/*
 * Wraps the discover_layout_share_pic_view layout, whose root is a single ImageView, and exposes
 * that image as ivSharePic. inflate creates the detached view, and bind checks the id before
 * casting the root.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

/**
 * @see com.lorlanex.android.discover.R.layout#discover_layout_share_pic_view
 */
public final class DiscoverLayoutSharePicViewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Found with findViewById on an ImageView root, which has no children. Whenever bind succeeds,
     * this is the root itself, carrying R.id.iv_share_pic.
     */
    @NonNull
    public final ImageView ivSharePic;

    private DiscoverLayoutSharePicViewBinding(
            @NonNull ImageView rootView,
            @NonNull ImageView ivSharePic
    ) {
        this.rootView = rootView;
        this.ivSharePic = ivSharePic;
    }

    @NonNull
    public static DiscoverLayoutSharePicViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverLayoutSharePicViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so bind gets the ImageView root rather than the parent.
        View root = inflater.inflate(R.layout.discover_layout_share_pic_view, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    /**
     * Binds a view tree to an instance of {@link DiscoverLayoutSharePicViewBinding} via {@code View.findViewById}.
     */
    @NonNull
    public static DiscoverLayoutSharePicViewBinding bind(@NonNull View root) {
        // With a single lookup there is no labeled block; a tree with no view under this id throws
        // immediately.
        ImageView ivSharePic = root.findViewById(R.id.iv_share_pic);
        if (ivSharePic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivSharePic"));
        }
        // The cast comes after the lookup, so a ViewGroup root holding a matching child passes the
        // id check and then throws ClassCastException here.
        return new DiscoverLayoutSharePicViewBinding((ImageView) root, ivSharePic
);
    }
}
