/*
 * Wraps the activity_cspro_knowledge_list layout, whose root must be a LinearLayout, with typed
 * fields for five required child views. The inflate overloads create that tree and forward it to
 * bind. bind resolves each child by ID and fails on the first absent one. It stores the inflated
 * root separately from the child looked up under R.id.root_view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * ViewBinding实现类
 */
public final class KnowledgeListBinding implements ViewBinding {
    /**
     * The inflated top-level view that getRoot returns. It is separate from the public rootView
     * field, which holds whatever view bind found under R.id.root_view.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivBack;

    /**
     * findViewById also checks the view it is called on, so this can be the same object as root
     * when the top-level LinearLayout itself carries the root_view ID.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final HackyViewPager viewPager;

    private KnowledgeListBinding(@NonNull LinearLayout root, @NonNull ImageView ivBack,
            @NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TextView titleTv, @NonNull HackyViewPager viewPager) {
        this.root = root;
        this.ivBack = ivBack;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleTv = titleTv;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static KnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cspro_knowledge_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeListBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // The reported name is flBack, which matches the lookup ID fl_back rather than the
            // field ivBack, so an error for this view never mentions ivBack.
            missingId = "flBack";
            ImageView ivBack = rootView.findViewById(R.id.fl_back);
            if (ivBack == null) {
                break missingId;
            }
            missingId = "rootView";
            // The trailing underscore keeps this local from shadowing the rootView parameter,
            // which the later lookups and the final cast still need.
            LinearLayout rootView_ = rootView.findViewById(R.id.root_view);
            if (rootView_ == null) {
                break missingId;
            }
            missingId = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                break missingId;
            }
            missingId = "titleTv";
            TextView titleTv = rootView.findViewById(R.id.title_tv);
            if (titleTv == null) {
                break missingId;
            }
            missingId = "viewpager";
            HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
            if (viewPager == null) {
                break missingId;
            }
            return new KnowledgeListBinding((LinearLayout) rootView, ivBack, rootView_, tabLayout, titleTv, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
