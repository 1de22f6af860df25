/*
 * Binds the catalogue panel layout, whose root is a CanvasClipConst holding a top section, a
 * divider, the book name label and the catalogue recycler view. inflate reads the catalogue layout
 * resource and passes the result to bind. bind checks the four children in order and wraps them
 * with the root, or throws naming the first one absent.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.chapter.EBookCatalogueRecyclerView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class LayoutCatalegueBinding implements ViewBinding {
  /**
   * The root and the layoutTop child are both CanvasClipConst, but they are distinct fields: the
   * root comes from the cast in bind and the child from its own id lookup.
   */
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final EBookCatalogueRecyclerView catalogueRecyclerView;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvBookName;

  /**
   * Private so that bind, having confirmed all four children, is the only way to construct one.
   */
  private LayoutCatalegueBinding(@NonNull CanvasClipConst rootView,
      @NonNull EBookCatalogueRecyclerView catalogueRecyclerView,
      @NonNull CanvasClipConst layoutTop, @NonNull View lineDivider, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.catalogueRecyclerView = catalogueRecyclerView;
    this.layoutTop = layoutTop;
    this.lineDivider = lineDivider;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCatalegueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCatalegueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so requesting attach without a parent throws at
    // addView.
    View root = inflater.inflate(R.layout.ebook_layout_catalegue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCatalegueBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Order is catalogueRecyclerView, layoutTop, lineDivider, tvBookName, and the first null stops
    // the search. The divider is looked up only under this root, so the same id in other layouts
    // does not interfere.
    missingId: {
      missingId = "catalogueRecyclerView";
      EBookCatalogueRecyclerView catalogueRecyclerView = rootView.findViewById(R.id.catalogue_recycler_view);
      if (catalogueRecyclerView == null) {
        break missingId;
      }

      missingId = "layoutTop";
      CanvasClipConst layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "lineDivider";
      View lineDivider = rootView.findViewById(R.id.line_divider);
      if (lineDivider == null) {
        break missingId;
      }

      missingId = "tvBookName";
      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CanvasClipConst.
      return new LayoutCatalegueBinding((CanvasClipConst) rootView, catalogueRecyclerView,
          layoutTop, lineDivider, tvBookName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
