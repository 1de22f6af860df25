/*
 * Binds the fragment_downloaded_material layout, a ConstraintLayout root that holds two included
 * sub-layouts, one for content and one for the empty state. bind does not keep the included views
 * as plain Views. It wraps each in its own binding through that type's bind, so callers reach the
 * inner views as includeDownloadedContent's and includeDownloadedEmpty's fields. Both inflate
 * overloads finish in bind, which handles the content include first and the empty include second.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DownloadedMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the DownloadedTabContentBinding made from the included view, not the View itself.
   */
  @NonNull
  public final DownloadedTabContentBinding includeDownloadedContent;

  @NonNull
  public final DownloadedEmptyViewBinding3 includeDownloadedEmpty;

  private DownloadedMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadedTabContentBinding includeDownloadedContent,
      @NonNull DownloadedEmptyViewBinding3 includeDownloadedEmpty) {
    this.rootView = rootView;
    this.includeDownloadedContent = includeDownloadedContent;
    this.includeDownloadedEmpty = includeDownloadedEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only and attaches by hand afterwards, so bind receives the
    // inflated root. When attachToParent is true, a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_downloaded_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    int id;
    String missingId;
    // A break from either null check skips straight to the throw below, which reports the outer
    // field name. For example, an absent include_downloaded_empty gives "Missing required view
    // with ID: includeDownloadedEmpty".
    missingId: {
      id = R.id.include_downloaded_content;
      View includeDownloadedContent = rootView.findViewById(id);
      if (includeDownloadedContent == null) {
        missingId = "includeDownloadedContent";
        break missingId;
      }
      // This nested bind runs before include_downloaded_empty is even looked up, so anything it
      // throws leaves this method ahead of the second include's check.
      DownloadedTabContentBinding binding_includeDownloadedContent = DownloadedTabContentBinding.bind(includeDownloadedContent);

      id = R.id.include_downloaded_empty;
      View includeDownloadedEmpty = rootView.findViewById(id);
      if (includeDownloadedEmpty == null) {
        missingId = "includeDownloadedEmpty";
        break missingId;
      }
      DownloadedEmptyViewBinding3 binding_includeDownloadedEmpty = DownloadedEmptyViewBinding3.bind(includeDownloadedEmpty);

      // Only the root is cast here. Both nested bindings already carry their own resolved views.
      return new DownloadedMaterialBinding((ConstraintLayout) rootView,
          binding_includeDownloadedContent, binding_includeDownloadedEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
