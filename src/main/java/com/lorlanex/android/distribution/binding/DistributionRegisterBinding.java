/*
 * Binds a LinearLayout-rooted layout with a close button, a protocol text, a check box and a
 * confirm button. inflate creates the tree and calls bind, and the constructor finds each of the
 * four views and throws if one is absent. No check-box state or click handling is kept here;
 * callers read and set those on the exposed views.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for distribution_register.
 */
public final class DistributionRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Must be a CheckBox or subclass; any other view with this id makes the constructor throw
     * ClassCastException.
     */
    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView btnConfirm;

    private DistributionRegisterBinding(@NonNull View rootView) {
        // A root of another class fails this cast.
        this.rootView = (LinearLayout) rootView;
        // Resolved in order, so only the first absent id is reported.
        btnClose = find(rootView, R.id.btn_close, "btnClose");
        tvProtocol = find(rootView, R.id.tv_protocol, "tvProtocol");
        checkbox = find(rootView, R.id.checkbox, "checkbox");
        btnConfirm = find(rootView, R.id.btn_confirm, "btnConfirm");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so that the inflated root, not parent, is returned to bind.
        View root = inflater.inflate(R.layout.distribution_register, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionRegisterBinding bind(@NonNull View rootView) {
        return new DistributionRegisterBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // Searches the root and every descendant.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
