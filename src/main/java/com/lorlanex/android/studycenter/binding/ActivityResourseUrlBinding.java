/*
 * Inflates the study_center_activity_resourse_url layout and exposes its RelativeLayout root
 * together with a LoadingDataStatusView, a PDFView from the barteksc PDF viewer library, a
 * TitleBar and an ImageView. inflate creates the tree and hands it to bind. bind resolves the four
 * children by ID in a fixed order and throws on the first one it cannot find, so every field of a
 * returned holder is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityResourseUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView upView;

  private ActivityResourseUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull PDFView pdfView,
      @NonNull TitleBar titleBar, @NonNull ImageView upView) {
    this.rootView = rootView;
    this.loadingStatusView = loadingStatusView;
    this.pdfView = pdfView;
    this.titleBar = titleBar;
    this.upView = upView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent=false returns the layout root rather than the parent, which is
    // the view bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.study_center_activity_resourse_url, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourseUrlBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      // The ID here is loading_status and the reported name is loadingStatus, although the field
      // is loadingStatusView.
      id = R.id.loading_status;
      missingName = "loadingStatus";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      missingName = "pdfView";
      // findViewById infers PDFView as its result type. A view with this ID but of another class
      // throws ClassCastException on assignment instead of being reported as missing.
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.up_view;
      missingName = "upView";
      ImageView upView = rootView.findViewById(id);
      if (upView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityResourseUrlBinding((RelativeLayout) rootView, loadingStatusView, pdfView,
          titleBar, upView);
    }
    // For example, a layout whose only gap is up_view fails after three successful lookups, with a
    // message ending in upView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
