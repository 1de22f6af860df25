/*
 * Binds a popup menu layout with delete, report and share entries, two separator views and a
 * triangle icon. Inflate creates the tree, bind resolves each child by ID in order, and the
 * constructor stores them with the ConstraintLayout root. A binding only exists when all six views
 * were found, so none of the public fields is null.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class MenuItemPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView deleteView;

  /**
   * line1 and line2 are plain Views, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView reportView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final ImageView triangleView;

  private MenuItemPopwindowBinding(@NonNull ConstraintLayout root, @NonNull TextView deleteView,
      @NonNull View line1, @NonNull View line2, @NonNull TextView reportView,
      @NonNull TextView shareView, @NonNull ImageView triangleView) {
    this.root = root;
    this.deleteView = deleteView;
    this.line1 = line1;
    this.line2 = line2;
    this.reportView = reportView;
    this.shareView = shareView;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuItemPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here; the view joins parent solely
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_menu_item_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemPopwindowBinding bind(@NonNull View rootView) {
    String missingId;
    // Setting missingId before every lookup lets any break report exactly the view that failed; if
    // delete_view, line1 and line2 exist but report_view does not, the message ends in
    // "reportView".
    missingId: {
      missingId = "deleteView";
      TextView deleteView = rootView.findViewById(R.id.delete_view);
      if (deleteView == null) {
        break missingId;
      }

      missingId = "line1";
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "reportView";
      TextView reportView = rootView.findViewById(R.id.report_view);
      if (reportView == null) {
        break missingId;
      }

      missingId = "shareView";
      TextView shareView = rootView.findViewById(R.id.share_view);
      if (shareView == null) {
        break missingId;
      }

      // The reported name is "viewTriangle", derived from the view_triangle ID, while the field is
      // triangleView.
      missingId = "viewTriangle";
      ImageView triangleView = rootView.findViewById(R.id.view_triangle);
      if (triangleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups passed.
      return new MenuItemPopwindowBinding((ConstraintLayout) rootView, deleteView, line1, line2,
          reportView, shareView, triangleView);
    }
    // Reached only through a break, with missingId naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
