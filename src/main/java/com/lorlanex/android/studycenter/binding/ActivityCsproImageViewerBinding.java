/*
 * Binds the cspro image viewer layout: inflate builds the view tree, attaches it only on request,
 * and passes it to bind, which finds the zoomable image, the back button and the download button
 * by id and keeps them in final fields. A missing view stops the binding with a
 * NullPointerException naming its resource.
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

/**
 * Views of the cspro image viewer: the zoomable image, the back button and the download button.
 */
public final class ActivityCsproImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView sivContent;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDownload;

  private ActivityCsproImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull SubsamplingScaleImageView sivContent, @NonNull ImageView btnBack, @NonNull ImageView ivDownload) {
    this.rootView = rootView;
    this.sivContent = sivContent;
    this.btnBack = btnBack;
    this.ivDownload = ivDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsproImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsproImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout params apply without adding the
    // view; it is added below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_cspro_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsproImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its id before the lookup, so a break leaves id naming the
    // view that was not found, for example R.id.iv_download's resource name when the download
    // button is absent.
    missingId: {
      id = R.id.siv_content;
      SubsamplingScaleImageView sivContent = rootView.findViewById(id);
      if (sivContent == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ActivityCsproImageViewerBinding((ConstraintLayout) rootView, sivContent, btnBack, ivDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
