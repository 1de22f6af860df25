/*
 * Connects the activity_pdf_view layout to typed fields for its PDFView and TitleBar, with a
 * RelativeLayout as the root. The inflate overloads build the views and pass the root to bind.
 * bind checks that each required view exists before it creates the holder. Both fields are final,
 * so the holder always refers to the views found at bind time.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor is private; bind calls it only once both views have been found.
   */
  private ActivityPdfViewBinding(@NonNull RelativeLayout root, @NonNull PDFView pdfView,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.pdfView = pdfView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates the layout with no parent, so the root is neither attached nor sized
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the layout's own
    // RelativeLayout. addView below then attaches it if the caller asked, and that call throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // The name is set before each lookup so the error reports the first missing view.
    String missingId;
    // pdfView is checked before titleBar, so if both are absent the message names pdfView.
    missing: {
      missingId = "pdfView";
      PDFView pdfView = rootView.findViewById(R.id.pdfView);
      if (pdfView == null) {
        break missing;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missing;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPdfViewBinding((RelativeLayout) rootView, pdfView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
