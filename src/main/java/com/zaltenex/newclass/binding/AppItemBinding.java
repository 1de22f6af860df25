/*
 * Wraps the inflated item_app layout, whose root must be a ConstraintLayout, with typed references
 * to its two images and two text views. Either inflate overload builds the view tree and hands it
 * to bind, which looks up each child by id and constructs the binding. bind can also wrap a view
 * tree inflated elsewhere. Callers read the public final fields and use getRoot to place the tree
 * on screen.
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

public final class AppItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so every instance comes from bind, and only after all four children have been
     * found.
     */
    private AppItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imageView10,
            @NonNull ImageView ivLogo,
            @NonNull TextView tvDesc,
            @NonNull TextView tvName) {
        this.root = root;
        this.imageView10 = imageView10;
        this.ivLogo = ivLogo;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from the root's layout attributes,
        // while false defers attaching to the step below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is set before each lookup, so a break reports the binding field name, not the
        // resource id, of the first view not found; a tree lacking imageView10 throws "Missing
        // required view with ID: imageView10" without checking the rest.
        missingId: {
            missingId = "imageView10";
            ImageView imageView10 = rootView.findViewById(R.id.imageView10);
            if (imageView10 == null) {
                break missingId;
            }

            missingId = "ivLogo";
            ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
            if (ivLogo == null) {
                break missingId;
            }

            missingId = "tvDesc";
            TextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new AppItemBinding((ConstraintLayout) rootView, imageView10, ivLogo, tvDesc,
                    tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
