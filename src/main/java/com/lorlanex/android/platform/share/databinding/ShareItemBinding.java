/*
 * Inflates share_item and holds its LinearLayout root with the icon and name views; bind finds
 * both by id and fails on the first one absent, so a built instance always holds both.
 */
package com.lorlanex.android.platform.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.share.R;

/**
 * View binding for layout share_item.
 */
public final class ShareItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container; the caller adding
        // it supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull View rootView) {
        // A missing iv_icon or tv_name throws a NullPointerException naming the id, so a layout
        // without one fails at bind rather than on first use.
        ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: iv_icon");
        }
        TextView tvName = rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: tv_name");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ShareItemBinding((LinearLayout) rootView, ivIcon, tvName);
    }
}
