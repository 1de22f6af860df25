/*
 * Binds the common view-pager screen: a title bar, a tab layout, a pager and a divider view under
 * a LinearLayout root. Callers either inflate a fresh copy, optionally attaching it to a parent,
 * or bind an existing view. Both paths return an object whose four fields are non-null, because
 * bind throws rather than build a partial binding.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

public final class CommonViewpagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Held as a plain View, so only generic View operations are available on it without a cast.
     */
    @NonNull
    public final View ivLine;

    @NonNull
    public final TitleBar titleBar;

    private CommonViewpagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull HackyViewPager viewPager, @NonNull View ivLine, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.ivLine = ivLine;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent, if given, only supplies layout params.
        // The explicit addView below handles attachment, and the returned root is the inflated
        // layout rather than the parent.
        View root = inflater.inflate(R.layout.discover_common_activity_common_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonViewpagerBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a failed lookup can report it.
        String missingId;
        // Lookups run in field order (tab layout, pager, line, title bar), and each one overwrites
        // missingId first. The thrown message therefore names only the earliest absent view, even
        // when later ones are missing too.
        missingId: {
            missingId = "commonTabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.common_tab_layout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "commonViewPager";
            HackyViewPager viewPager = rootView.findViewById(R.id.common_view_pager);
            if (viewPager == null) {
                break missingId;
            }

            missingId = "ivLine";
            View ivLine = rootView.findViewById(R.id.iv_line);
            if (ivLine == null) {
                break missingId;
            }

            missingId = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            return new CommonViewpagerBinding((LinearLayout) rootView, tabLayout, viewPager, ivLine,
                    titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
