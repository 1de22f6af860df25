/*
 * Binds widget_tree_node_view: a RelativeLayout root holding a top line, a middle image and a
 * bottom line. inflate creates the layout detached and passes it to bind. bind finds bottom_line,
 * middle_img and top_line in that order and throws a NullPointerException naming the first missing
 * one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * <p>This is a viewbinding class for layout file widget_tree_node_view.xml</p>
 * @see WidgetTreeNodeViewBinding#bind(View)
 * @see WidgetTreeNodeViewBinding#inflate(LayoutInflater)
 * @see WidgetTreeNodeViewBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class WidgetTreeNodeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Both lines are typed as plain View, so any widget with the ids bottom_line and top_line
   * satisfies bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final View topLine;

  private WidgetTreeNodeViewBinding(@NonNull RelativeLayout root, @NonNull View bottomLine,
      @NonNull ImageView middleImg, @NonNull View topLine) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.middleImg = middleImg;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetTreeNodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTreeNodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the node's own RelativeLayout. Passing attachToParent true
    // with no parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_tree_node_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTreeNodeViewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_line;
      missingId = "bottomLine";
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.middle_img;
      missingId = "middleImg";
      ImageView middleImg = rootView.findViewById(id);
      if (middleImg == null) {
        break missingId;
      }

      id = R.id.top_line;
      missingId = "topLine";
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      return new WidgetTreeNodeViewBinding((RelativeLayout) rootView, bottomLine, middleImg,
          topLine);
    }
    // Example: with top_line absent, bottom_line and middle_img are found first and the message
    // reads "Missing required view with ID: topLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
