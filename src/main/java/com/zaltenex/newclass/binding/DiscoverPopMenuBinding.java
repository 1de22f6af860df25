/*
 * Binds the pop-up menu layout: two LinearLayout rows, hot and time icons and labels, and a shadow
 * container, all under a ConstraintLayout root. Either inflate method builds the tree and hands it
 * to bind. bind resolves seven children in a fixed sequence and fails on the first absent one, so
 * a binding exists only when every field is set. Callers then work through the public final fields
 * and getRoot.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lihang.ShadowLayout;

public final class DiscoverPopMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final ImageView ivTime;

    @NonNull
    public final LinearLayout layoutHot;

    @NonNull
    public final LinearLayout layoutNew;

    /**
     * The one field of a library view type rather than a platform widget; its lookup casts to
     * ShadowLayout.
     */
    @NonNull
    public final ShadowLayout mShadowLayout;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvTime;

    private DiscoverPopMenuBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivHot,
            @NonNull ImageView ivTime, @NonNull LinearLayout layoutHot,
            @NonNull LinearLayout layoutNew, @NonNull ShadowLayout mShadowLayout,
            @NonNull TextView tvHot, @NonNull TextView tvTime) {
        this.root = root;
        this.ivHot = ivHot;
        this.ivTime = ivTime;
        this.layoutHot = layoutHot;
        this.layoutNew = layoutNew;
        this.mShadowLayout = mShadowLayout;
        this.tvHot = tvHot;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DiscoverPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverPopMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding manually below keeps the parent's layout params
        // while returning the inflated root itself, not the parent.
        View root = inflater.inflate(R.layout.og_disvover_pop_menu, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverPopMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // Checks follow this fixed order, ivHot first and tvTime last; missingId is
            // overwritten before each lookup, so the message names the view whose lookup just
            // failed.
            id = R.id.iv_hot;
            missingId = "ivHot";
            ImageView ivHot = rootView.findViewById(id);
            if (ivHot == null) {
                break missingId;
            }

            id = R.id.iv_time;
            missingId = "ivTime";
            ImageView ivTime = rootView.findViewById(id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.layout_hot;
            missingId = "layoutHot";
            LinearLayout layoutHot = rootView.findViewById(id);
            if (layoutHot == null) {
                break missingId;
            }

            id = R.id.layout_new;
            missingId = "layoutNew";
            LinearLayout layoutNew = rootView.findViewById(id);
            if (layoutNew == null) {
                break missingId;
            }

            id = R.id.mShadowLayout;
            missingId = "mShadowLayout";
            // A view under this id that is not a ShadowLayout throws ClassCastException here
            // instead of reaching the null check.
            ShadowLayout mShadowLayout = rootView.findViewById(id);
            if (mShadowLayout == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            missingId = "tvHot";
            TextView tvHot = rootView.findViewById(id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tv_time;
            missingId = "tvTime";
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Only reached when all seven lookups succeeded; the root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new DiscoverPopMenuBinding((ConstraintLayout) rootView, ivHot, ivTime, layoutHot,
                    layoutNew, mShadowLayout, tvHot, tvTime);
        }
        // With layout_new absent, ivHot, ivTime and layoutHot are found, missingId then becomes
        // "layoutNew", and the message reads "Missing required view with ID: layoutNew".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
