/*
 * Wraps a LinearLayout-rooted layout with a title text and a description text. inflate builds the
 * tree and passes its root through bind to the constructor, which looks up both texts and throws
 * if either is absent. Each binding keeps its own root and two references and nothing else.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for distribution_rule_item.
 */
public final class DistributionRuleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    private DistributionRuleItemBinding(@NonNull View rootView) {
        // ClassCastException here if the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        // An absent tv_title throws before tvDescription is looked up.
        tvTitle = find(rootView, R.id.tv_title, "tvTitle");
        tvDescription = find(rootView, R.id.tv_description, "tvDescription");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root receives no LayoutParams at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root.
        View root = inflater.inflate(R.layout.distribution_rule_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionRuleItemBinding bind(@NonNull View rootView) {
        return new DistributionRuleItemBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // The cast to TextView happens at the caller's assignment.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
