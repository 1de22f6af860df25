/*
 * Inflates the image viewer layout and pins its back button, download icon and zoomable
 * SubsamplingScaleImageView to final fields. Both inflate overloads end in bind, which looks each
 * child up in a fixed order and throws on the first one absent. As a result, any instance that
 * exists holds all three views and a ConstraintLayout root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorlanex.android.studycenter.R;

public final class CsproImageViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final SubsamplingScaleImageView sivContent;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private CsproImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView ivDownload, @NonNull SubsamplingScaleImageView sivContent) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivDownload = ivDownload;
        this.sivContent = sivContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproImageViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout root, not the parent.
        // The parent still supplies layout params, and attaching happens in the next step instead.
        View root = inflater.inflate(R.layout.activity_cspro_image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproImageViewerBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each failed lookup records the field name and breaks out of this labeled block to the
        // throw. Only a full pass reaches the return.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                missingId = "btnBack";
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = rootView.findViewById(id);
            if (ivDownload == null) {
                missingId = "ivDownload";
                break missingId;
            }

            id = R.id.siv_content;
            SubsamplingScaleImageView sivContent = rootView.findViewById(id);
            if (sivContent == null) {
                missingId = "sivContent";
                break missingId;
            }

            return new CsproImageViewerBinding((ConstraintLayout) rootView, btnBack, ivDownload,
                    sivContent);
        }
        // For example, a root lacking iv_download throws "Missing required view with ID:
        // ivDownload", which names the field rather than the resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
