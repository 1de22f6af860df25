/*
 * View binding for the choose-tab dialog, holding its close button and list. Both inflate
 * overloads build the view tree and then go through bind. The constructor looks up each required
 * view and fails at once, naming the field, if the layout lacks one.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for dialog_distribution_choose_select_tab.
 */
public final class DialogDistributionChooseSelectTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogDistributionChooseSelectTabBinding(@NonNull View rootView) {
        // The layout's root must be a LinearLayout; otherwise this cast fails.
        this.rootView = (LinearLayout) rootView;
        closeButton = find(rootView, R.id.close_button, "closeButton");
        recyclerView = find(rootView, R.id.recycler_view, "recyclerView");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDistributionChooseSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDistributionChooseSelectTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the root by hand below. The parent still supplies the root's
        // layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_distribution_choose_select_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDistributionChooseSelectTabBinding bind(@NonNull View rootView) {
        return new DialogDistributionChooseSelectTabBinding(rootView);
    }

    /**
     * Throws a NullPointerException whose message names the missing field, for example
     * "closeButton".
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
