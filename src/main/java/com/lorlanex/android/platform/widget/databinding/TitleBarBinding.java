/*
 * Wraps the title bar layout's root and its left icon, title text and right icon in one object, so
 * callers reach them as fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each child by id, fails fast if one is absent, and builds the binding
 * through the private constructor; getRoot returns that same root view.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widget.R;

/**
 * View binding for layout platform_title_bar_v2.
 */
public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView titleBarIvLeft;

    @NonNull
    public final TextView titleBarTvTitle;

    @NonNull
    public final ImageView titleBarIvRight;

    private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView titleBarIvLeft, @NonNull TextView titleBarTvTitle, @NonNull ImageView titleBarIvRight) {
        this.rootView = rootView;
        this.titleBarIvLeft = titleBarIvLeft;
        this.titleBarTvTitle = titleBarTvTitle;
        this.titleBarIvRight = titleBarIvRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params for the root;
        // adding the view by hand afterwards means the root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.platform_title_bar_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // Each lookup is checked before the next, so the exception names the first id missing from
        // the layout rather than failing later on a null field.
        ImageView titleBarIvLeft = rootView.findViewById(R.id.title_bar_iv_left);
        if (titleBarIvLeft == null) {
            throw new NullPointerException("Missing required view with ID: title_bar_iv_left");
        }
        TextView titleBarTvTitle = rootView.findViewById(R.id.title_bar_tv_title);
        if (titleBarTvTitle == null) {
            throw new NullPointerException("Missing required view with ID: title_bar_tv_title");
        }
        ImageView titleBarIvRight = rootView.findViewById(R.id.title_bar_iv_right);
        if (titleBarIvRight == null) {
            throw new NullPointerException("Missing required view with ID: title_bar_iv_right");
        }
        // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new TitleBarBinding((ConstraintLayout) rootView, titleBarIvLeft, titleBarTvTitle, titleBarIvRight);
    }
}
