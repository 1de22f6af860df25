/*
 * Binds a FrameLayout-rooted layout whose only looked-up child is one text view. inflate creates
 * the tree, and bind wraps the root in the constructor, which finds tabView or throws. The binding
 * keeps just the root and that one reference.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for item_distribution_tab.
 */
public final class ItemDistributionTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tabView;

    private ItemDistributionTabBinding(@NonNull View rootView) {
        // The root must be a FrameLayout; any other class throws ClassCastException.
        this.rootView = (FrameLayout) rootView;
        // If tab_view is absent, construction ends with a NullPointerException naming tabView.
        tabView = find(rootView, R.id.tab_view, "tabView");
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDistributionTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDistributionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the root, not parent, is returned.
        View root = inflater.inflate(R.layout.item_distribution_tab, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDistributionTabBinding bind(@NonNull View rootView) {
        return new ItemDistributionTabBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // Checks the root itself as well as its descendants.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
