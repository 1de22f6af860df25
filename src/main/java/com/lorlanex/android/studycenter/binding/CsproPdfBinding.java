/*
 * Binds the fragment_cspro_pdf layout. inflate inflates it and calls bind, which requires a
 * PDFView with id pdfView under a RelativeLayout root and throws NullPointerException naming
 * pdfView if the lookup fails.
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
import com.lorlanex.android.studycenter.R;

public final class CsproPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  private CsproPdfBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cspro_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproPdfBinding bind(@NonNull View rootView) {
    PDFView pdfView = rootView.findViewById(R.id.pdfView);
    if (pdfView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pdfView"));
    }
    // The cast runs after the lookup, so a root that contains pdfView but is not a RelativeLayout
    // fails with ClassCastException.
    return new CsproPdfBinding((RelativeLayout) rootView, pdfView);
  }
}
