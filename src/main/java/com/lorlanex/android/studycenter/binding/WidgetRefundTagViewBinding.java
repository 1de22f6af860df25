/*
 * Binds the widget_refund_tag_view layout: a ConstraintLayout root with an ImageView, two plain
 * divider Views and a TextView. inflate builds the tree and passes it to bind, which looks up the
 * four ids in order and returns the binding only when all are found. A missing view causes a
 * NullPointerException naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class WidgetRefundTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemRefundTagImgView;

  /**
   * Looked up by item_refund_tag_left_divide_view. Its field name is shorter than the name
   * reported when the view is missing.
   */
  @NonNull
  public final View leftDivideView;

  @NonNull
  public final View rightDivideView;

  @NonNull
  public final TextView itemRefundTagTextView;

  private WidgetRefundTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemRefundTagImgView, @NonNull View leftDivideView,
      @NonNull View rightDivideView, @NonNull TextView itemRefundTagTextView) {
    this.rootView = rootView;
    this.itemRefundTagImgView = itemRefundTagImgView;
    this.leftDivideView = leftDivideView;
    this.rightDivideView = rightDivideView;
    this.itemRefundTagTextView = itemRefundTagTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefundTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefundTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attachToRoot false, so addView below is the only
    // place the root is attached. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_refund_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefundTagViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "itemRefundTagImgView";
      ImageView itemRefundTagImgView = rootView.findViewById(R.id.item_refund_tag_img_view);
      if (itemRefundTagImgView == null) {
        break missingId;
      }

      // The message uses itemRefundTagLeftDivideView and itemRefundTagRightDivideView rather than
      // the field names. A search for leftDivideView in a crash message will not find it.
      missingId = "itemRefundTagLeftDivideView";
      View leftDivideView = rootView.findViewById(R.id.item_refund_tag_left_divide_view);
      if (leftDivideView == null) {
        break missingId;
      }

      missingId = "itemRefundTagRightDivideView";
      View rightDivideView = rootView.findViewById(R.id.item_refund_tag_right_divide_view);
      if (rightDivideView == null) {
        break missingId;
      }

      missingId = "itemRefundTagTextView";
      TextView itemRefundTagTextView = rootView.findViewById(R.id.item_refund_tag_text_view);
      if (itemRefundTagTextView == null) {
        break missingId;
      }

      // With all four views found, the ConstraintLayout cast is the last point of failure. A root
      // of any other type throws ClassCastException.
      return new WidgetRefundTagViewBinding((ConstraintLayout) rootView, itemRefundTagImgView,
          leftDivideView, rightDivideView, itemRefundTagTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
