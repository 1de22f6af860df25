/*
 * Inflates the empty footer layout and keeps its root as the binding's only view.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widget.R;

/**
 * Binds platform_item_empty_footer: the blank row that ends a list.
 */
public final class EmptyFooterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private EmptyFooterBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only lends layout params here; the root is added to it afterwards, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.platform_item_empty_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // No view lookup or cast takes place, so any root type is accepted.
        return new EmptyFooterBinding(root);
    }
}
