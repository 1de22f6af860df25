/*
 * Holds typed references to the views of a layout whose root is a LinearLayout and which contains
 * a pager, a page indicator, a tip text and several buttons. inflate creates the tree and passes
 * its root to bind, and bind runs the constructor. The constructor resolves each id through find
 * and throws as soon as one is absent. The binding only locates views: it does not connect the
 * indicator to the pager, add pages or attach listeners.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;

/**
 * Binding for distribution_activity_poster.
 */
public final class DistributionActivityPosterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Found but not linked to viewPager here; any linking is left to the caller.
     */
    @NonNull
    public final EffectLinePageIndicator indicator;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView btnWechat;

    @NonNull
    public final TextView btnWechatFriend;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TextView btnCopy;

    private DistributionActivityPosterBinding(@NonNull View rootView) {
        // A root of any other class fails this cast with ClassCastException.
        this.rootView = (LinearLayout) rootView;
        // Order matters only for failure: the first absent id ends construction, and later fields
        // stay unset.
        btnClose = find(rootView, R.id.btn_close, "btnClose");
        viewPager = find(rootView, R.id.view_pager, "viewPager");
        indicator = find(rootView, R.id.indicator, "indicator");
        tvTips = find(rootView, R.id.tv_tips, "tvTips");
        btnWechat = find(rootView, R.id.btn_wechat, "btnWechat");
        btnWechatFriend = find(rootView, R.id.btn_wechat_friend, "btnWechatFriend");
        btnSave = find(rootView, R.id.btn_save, "btnSave");
        btnCopy = find(rootView, R.id.btn_copy, "btnCopy");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionActivityPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent's LayoutParams apply while
        // the inflated root itself is kept for bind.
        View root = inflater.inflate(R.layout.distribution_activity_poster, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionActivityPosterBinding bind(@NonNull View rootView) {
        return new DistributionActivityPosterBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // findViewById searches the root and its descendants and returns the first view with this
        // id.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
