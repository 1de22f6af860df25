/*
 * Binds the poster widget layout: a top background image, a mini program code image, a bottom
 * ConstraintLayout section and two text views for copy and user name, under a ConstraintLayout
 * root. The inflate methods build the tree from widget_poster_layout and pass it to bind, which
 * resolves the five children in sequence and throws on the first absent one. Callers read the
 * public final fields, and the root is reachable only through getRoot.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class PosterLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivMiniProgramCode;

    @NonNull
    public final ImageView ivTopBg;

    /**
     * A nested ConstraintLayout separate from the root, found by its own id.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final TextView tvCopyWriting;

    @NonNull
    public final TextView tvUserName;

    private PosterLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView ivMiniProgramCode, @NonNull ImageView ivTopBg,
            @NonNull ConstraintLayout layoutBottom, @NonNull TextView tvCopyWriting,
            @NonNull TextView tvUserName) {
        this.root = root;
        this.ivMiniProgramCode = ivMiniProgramCode;
        this.ivTopBg = ivTopBg;
        this.layoutBottom = layoutBottom;
        this.tvCopyWriting = tvCopyWriting;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout params here.
        View root = inflater.inflate(R.layout.widget_poster_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PosterLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // The mini program code image is looked up first, so it is the name reported when it
            // is among several missing views.
            id = R.id.iv_mini_program_code;
            missingId = "ivMiniProgramCode";
            ImageView ivMiniProgramCode = rootView.findViewById(id);
            if (ivMiniProgramCode == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            missingId = "ivTopBg";
            ImageView ivTopBg = rootView.findViewById(id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            missingId = "layoutBottom";
            ConstraintLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.tv_copy_writing;
            missingId = "tvCopyWriting";
            TextView tvCopyWriting = rootView.findViewById(id);
            if (tvCopyWriting == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            missingId = "tvUserName";
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // All five lookups succeeded; the root cast throws ClassCastException if the top view
            // is not a ConstraintLayout.
            return new PosterLayoutBinding((ConstraintLayout) rootView, ivMiniProgramCode, ivTopBg,
                    layoutBottom, tvCopyWriting, tvUserName);
        }
        // If tv_copy_writing is absent, the three lookups before it succeed, missingId becomes
        // "tvCopyWriting", and the break sends control here to throw "Missing required view with
        // ID: tvCopyWriting".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
