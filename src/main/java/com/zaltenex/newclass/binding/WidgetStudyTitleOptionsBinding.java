/*
 * Binds a small title widget: a LinearLayout root with a title text and an arrow image. inflate
 * builds the views and bind looks both up by id, returning a binding only when both exist.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * 带箭头的标题小组件
 */
public final class WidgetStudyTitleOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up by iv_arrow, so a missing arrow is reported as ivArrow.
   */
  @NonNull
  public final ImageView arrow;

  /**
   * Looked up by tv_title; a missing title is reported as tvTitle.
   */
  @NonNull
  public final TextView title;

  private WidgetStudyTitleOptionsBinding(@NonNull LinearLayout root, @NonNull ImageView arrow,
      @NonNull TextView title) {
    this.root = root;
    this.arrow = arrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetStudyTitleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStudyTitleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_study_title_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStudyTitleOptionsBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    missingId: {
      // The arrow is checked before the title, so a layout lacking both reports only ivArrow.
      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the widget's root to be a LinearLayout; the arrow comes before the title to match
      // the constructor.
      return new WidgetStudyTitleOptionsBinding((LinearLayout) rootView, arrow, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
