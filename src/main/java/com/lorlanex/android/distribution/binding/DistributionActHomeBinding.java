/*
 * View binding for the distribution home screen, holding its title bar, tab layout and view pager.
 * Both inflate overloads build the view tree and then go through bind. The constructor looks up
 * each of the three required views and fails at once, naming the field, if the layout lacks one.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * Binding for distribution_act_home.
 */
public final class DistributionActHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewpager;

    private DistributionActHomeBinding(@NonNull View rootView) {
        // The layout's root must be a LinearLayout; otherwise this cast fails.
        this.rootView = (LinearLayout) rootView;
        titleBar = find(rootView, R.id.title_bar, "titleBar");
        tabLayout = find(rootView, R.id.tab_layout, "tabLayout");
        viewpager = find(rootView, R.id.viewpager, "viewpager");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionActHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionActHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the root by hand below. The parent still supplies the root's
        // layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.distribution_act_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionActHomeBinding bind(@NonNull View rootView) {
        return new DistributionActHomeBinding(rootView);
    }

    /**
     * Throws a NullPointerException whose message names the missing field, for example
     * "viewpager".
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
