/*
 * Binds the study_goods_right_product_popwindow layout: several text views, six separator lines, a
 * top line for the update entry, a triangle image and an inner LinearLayout, all under a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind. bind fetches each of
 * the sixteen children by id in order and builds the binding only when every one is present. The
 * first id not found stops the lookup and is named in a NullPointerException.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class GoodsRightProductPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView beforeClassView;

  @NonNull
  public final TextView courseDescView;

  @NonNull
  public final TextView courseView;

  @NonNull
  public final TextView downloadView;

  /**
   * Found under the id root_view. Whenever bind succeeds, it is a descendant distinct from the
   * root, because the root ConstraintLayout cannot pass as a LinearLayout.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView ebookView;

  /**
   * The six line views and lineUpdateTop are plain View fields, so only View methods are reachable
   * through them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View lineUpdateTop;

  @NonNull
  public final TextView updateView;

  @NonNull
  public final ImageView triangleView;

  @NonNull
  public final TextView zsView;

  /**
   * Arguments follow the field declaration order. bind passes them in that order, although it
   * looks them up in resource-id order.
   */
  private GoodsRightProductPopwindowBinding(@NonNull ConstraintLayout root,
      @NonNull TextView beforeClassView, @NonNull TextView courseDescView,
      @NonNull TextView courseView, @NonNull TextView downloadView,
      @NonNull LinearLayout contentView, @NonNull TextView ebookView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View lineUpdateTop, @NonNull TextView updateView,
      @NonNull ImageView triangleView, @NonNull TextView zsView) {
    this.root = root;
    this.beforeClassView = beforeClassView;
    this.courseDescView = courseDescView;
    this.courseView = courseView;
    this.downloadView = downloadView;
    this.contentView = contentView;
    this.ebookView = ebookView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.lineUpdateTop = lineUpdateTop;
    this.updateView = updateView;
    this.triangleView = triangleView;
    this.zsView = zsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GoodsRightProductPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsRightProductPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.study_goods_right_product_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsRightProductPopwindowBinding bind(@NonNull View rootView) {
    // On a missing child view, missingId holds the name of its binding field.
    int id;
    String missingId;
    missingId: {
      // Lookups go by resource-id name order, so among several missing views the earliest here is
      // reported. For example, with line3 and update_view both absent, the message names line3.
      id = R.id.before_class_view;
      TextView beforeClassView = rootView.findViewById(id);
      if (beforeClassView == null) {
        missingId = "beforeClassView";
        break missingId;
      }

      id = R.id.course_desc_view;
      TextView courseDescView = rootView.findViewById(id);
      if (courseDescView == null) {
        missingId = "courseDescView";
        break missingId;
      }

      id = R.id.course_view;
      TextView courseView = rootView.findViewById(id);
      if (courseView == null) {
        missingId = "courseView";
        break missingId;
      }

      id = R.id.download_view;
      TextView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        missingId = "downloadView";
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        missingId = "line1";
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        missingId = "line2";
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        missingId = "line3";
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        missingId = "line4";
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        missingId = "line5";
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        missingId = "line6";
        break missingId;
      }

      id = R.id.line_update_top;
      View lineUpdateTop = rootView.findViewById(id);
      if (lineUpdateTop == null) {
        missingId = "lineUpdateTop";
        break missingId;
      }

      id = R.id.root_view;
      // Typed as LinearLayout, so a view of another class under root_view throws
      // ClassCastException at this assignment instead of failing the null check.
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        // The reported name is rootView, taken from the resource id, not the field name
        // contentView.
        missingId = "rootView";
        break missingId;
      }

      id = R.id.tv_ebook;
      TextView ebookView = rootView.findViewById(id);
      if (ebookView == null) {
        // Reported as tvEbook for the field ebookView, just as viewTriangle below stands for
        // triangleView.
        missingId = "tvEbook";
        break missingId;
      }

      id = R.id.update_view;
      TextView updateView = rootView.findViewById(id);
      if (updateView == null) {
        missingId = "updateView";
        break missingId;
      }

      id = R.id.view_triangle;
      ImageView triangleView = rootView.findViewById(id);
      if (triangleView == null) {
        missingId = "viewTriangle";
        break missingId;
      }

      id = R.id.zs_view;
      TextView zsView = rootView.findViewById(id);
      if (zsView == null) {
        missingId = "zsView";
        break missingId;
      }

      // Casting the root requires the popup layout's top view to be a ConstraintLayout. By this
      // point all sixteen children are non-null.
      return new GoodsRightProductPopwindowBinding((ConstraintLayout) rootView, beforeClassView,
          courseDescView, courseView, downloadView, contentView, ebookView, line1, line2, line3,
          line4, line5, line6, lineUpdateTop, updateView, triangleView, zsView);
    }
    // Only reachable by a break, so missingId is set. For example, "Missing required view with ID:
    // zsView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
