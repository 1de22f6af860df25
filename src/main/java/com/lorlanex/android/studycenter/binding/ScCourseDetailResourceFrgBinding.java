/*
 * Binds sc_course_detail_resource_frg, a RelativeLayout root, to a LoadingDataStatusView, a
 * PDFView from the barteksc PDF viewer library and an ImageView. bind looks them up in that order
 * and names the first absent one; both inflate overloads end in bind.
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
import com.lorlanex.android.studycenter.R;

public final class ScCourseDetailResourceFrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from course_evaluate_list_act_loading_status, so a missing view is reported as
   * "courseEvaluateListActLoadingStatus", not "loadingStatus".
   */
  @NonNull
  public final LoadingDataStatusView loadingStatus;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView upView;

  private ScCourseDetailResourceFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView loadingStatus, @NonNull PDFView pdfView,
      @NonNull ImageView upView) {
    this.rootView = rootView;
    this.loadingStatus = loadingStatus;
    this.pdfView = pdfView;
    this.upView = upView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScCourseDetailResourceFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then calls addView only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static ScCourseDetailResourceFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_course_detail_resource_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScCourseDetailResourceFrgBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "courseEvaluateListActLoadingStatus";
      LoadingDataStatusView courseEvaluateListActLoadingStatus =
          rootView.findViewById(R.id.course_evaluate_list_act_loading_status);
      if (courseEvaluateListActLoadingStatus == null) {
        break missingId;
      }

      missingId = "pdfView";
      // The reported name here matches the field, unlike the loading-status lookup above.
      PDFView pdfView = rootView.findViewById(R.id.pdfView);
      if (pdfView == null) {
        break missingId;
      }

      missingId = "upView";
      ImageView upView = rootView.findViewById(R.id.up_view);
      if (upView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout; it is checked
      // only after all three lookups succeed.
      return new ScCourseDetailResourceFrgBinding((RelativeLayout) rootView,
          courseEvaluateListActLoadingStatus, pdfView, upView);
    }
    // For example, a layout with the loading view and the PDF view but no up_view ends here with
    // "upView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
