/*
 * Gives typed access to a LinearLayout-rooted layout with a tab layout, a button and a pager.
 * inflate creates the tree and calls bind, and bind calls the constructor, which resolves the
 * three children in order and throws on the first absent id. The class keeps no other state, and
 * it does not wire the tabs to the pager.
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
import androidx.viewpager.widget.ViewPager;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * Binding for distribution_home_mall.
 */
public final class DistributionHomeMallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView btnMore;

    @NonNull
    public final ViewPager viewPager;

    private DistributionHomeMallBinding(@NonNull View rootView) {
        // A root that is not a LinearLayout fails here with ClassCastException.
        this.rootView = (LinearLayout) rootView;
        // If tab_layout is absent, the exception names tabLayout, and btnMore and viewPager stay
        // unset because construction ends.
        tabLayout = find(rootView, R.id.tab_layout, "tabLayout");
        btnMore = find(rootView, R.id.btn_more, "btnMore");
        viewPager = find(rootView, R.id.view_pager, "viewPager");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionHomeMallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes yield no LayoutParams until a container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionHomeMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so that inflate returns the new root, which bind needs.
        View root = inflater.inflate(R.layout.distribution_home_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionHomeMallBinding bind(@NonNull View rootView) {
        return new DistributionHomeMallBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // The result is cast to the field's class at the caller's assignment, so a mismatch
        // surfaces there.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
