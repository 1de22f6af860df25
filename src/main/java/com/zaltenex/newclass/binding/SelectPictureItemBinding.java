/*
 * Binds the widget_select_picture_item layout, whose root is a RatioFrameLayout holding two
 * ImageViews. inflate builds the tree and hands it to bind, which resolves both images. An
 * instance exists only when both images are present, and getRoot returns the root typed as
 * RatioFrameLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.RatioFrameLayout;

public final class SelectPictureItemBinding implements ViewBinding {
    @NonNull
    private final RatioFrameLayout rootView;

    @NonNull
    public final ImageView imageDelete;

    @NonNull
    public final ImageView imagePicture;

    private SelectPictureItemBinding(@NonNull RatioFrameLayout rootView,
            @NonNull ImageView imageDelete, @NonNull ImageView imagePicture) {
        this.rootView = rootView;
        this.imageDelete = imageDelete;
        this.imagePicture = imagePicture;
    }

    /**
     * The return type is RatioFrameLayout rather than ConstraintLayout, so callers can use that
     * class's own methods on the root without a cast.
     */
    @Override
    @NonNull
    public RatioFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPictureItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the RatioFrameLayout root itself; attaching
        // via addView requires a non-null parent.
        View root = inflater.inflate(R.layout.widget_select_picture_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPictureItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            missingId = "imageDelete";
            ImageView imageDelete = rootView.findViewById(R.id.image_delete);
            if (imageDelete == null) {
                break missingId;
            }

            missingId = "imagePicture";
            ImageView imagePicture = rootView.findViewById(R.id.image_picture);
            if (imagePicture == null) {
                break missingId;
            }

            // rootView must be a RatioFrameLayout; a layout with some other root type throws
            // ClassCastException here even though both images were found.
            return new SelectPictureItemBinding((RatioFrameLayout) rootView, imageDelete,
                    imagePicture);
        }
        // Example: a layout that has image_delete but lacks image_picture produces "Missing
        // required view with ID: imagePicture".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
