/*
 * Binds the material group list screen, a LinearLayout root holding a tab layout, a HackyViewPager
 * and a title bar. inflate builds it from activity_material_group_list and passes it to bind. bind
 * requires all three children and throws a NullPointerException naming the first one absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * The root is a LinearLayout, so bind casts to that type rather than to ConstraintLayout.
 */
public final class MaterialGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final HackyViewPager viewPager;

    @NonNull
    public final TitleBar titleBar;

    private MaterialGroupListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull HackyViewPager viewPager, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, and the root is added before bind checks
        // its children.
        View root = inflater.inflate(R.layout.activity_material_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The reported names follow the resource IDs, not the fields: a missing
     * material_group_view_pager gives materialGroupViewPager, and a missing tab layout gives
     * materialGroupFrgTabLayout, even though the fields are viewPager and tabLayout.
     */
    @NonNull
    public static MaterialGroupListBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        TabLayout tabLayout = rootView.findViewById(R.id.material_group_frg_tab_layout);
        if (tabLayout != null) {
            HackyViewPager viewPager = rootView.findViewById(R.id.material_group_view_pager);
            if (viewPager != null) {
                TitleBar titleBar = rootView.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    // Reached only when all three exist; a root that is not a LinearLayout throws
                    // ClassCastException here.
                    return new MaterialGroupListBinding((LinearLayout) rootView, tabLayout, viewPager,
                            titleBar);
                }
                missingId = "titleBar";
            } else {
                missingId = "materialGroupViewPager";
            }
        } else {
            missingId = "materialGroupFrgTabLayout";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
