/*
 * Binds the study_center_title_bar_menu_popwindow layout: a ConstraintLayout root with three
 * TextViews, one plain View and one ImageView. inflate builds the tree and delegates to bind,
 * which looks up each child by ID in declaration order and throws on the first absent one. A
 * returned binding therefore holds all five children and does no further work.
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

/**
 * 标题栏菜单弹窗
 */
public final class TitleBarMenuPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarView;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final TextView learnRecordView;

  @NonNull
  public final View toolbarHeaderMorePointView;

  @NonNull
  public final ImageView viewTriangle;

  /**
   * Private, so instances come only from bind. The three TextView arguments must stay in the same
   * order as bind passes them.
   */
  private TitleBarMenuPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarView, @NonNull TextView downloadView,
      @NonNull TextView learnRecordView, @NonNull View toolbarHeaderMorePointView,
      @NonNull ImageView viewTriangle) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.downloadView = downloadView;
    this.learnRecordView = learnRecordView;
    this.toolbarHeaderMorePointView = toolbarHeaderMorePointView;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the explicit
    // addView.
    View root = inflater.inflate(R.layout.study_center_title_bar_menu_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarMenuPopwindowBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break carries the failing field's name to the
    // throw.
    missingId: {
      missingId = "calendarView";
      TextView calendarView = rootView.findViewById(R.id.calendar_view);
      if (calendarView == null) {
        break missingId;
      }

      missingId = "downloadView";
      TextView downloadView = rootView.findViewById(R.id.download_view);
      if (downloadView == null) {
        break missingId;
      }

      missingId = "learnRecordView";
      TextView learnRecordView = rootView.findViewById(R.id.learn_record_view);
      if (learnRecordView == null) {
        break missingId;
      }

      missingId = "toolbarHeaderMorePointView";
      // Declared as plain View, so any view class with this ID is accepted.
      View toolbarHeaderMorePointView = rootView.findViewById(R.id.toolbar_header_more_point_view);
      if (toolbarHeaderMorePointView == null) {
        break missingId;
      }

      missingId = "viewTriangle";
      ImageView viewTriangle = rootView.findViewById(R.id.view_triangle);
      if (viewTriangle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must itself be a ConstraintLayout
      // for the cast to hold.
      return new TitleBarMenuPopwindowBinding((ConstraintLayout) rootView, calendarView,
          downloadView, learnRecordView, toolbarHeaderMorePointView, viewTriangle);
    }
    // For example, if learn_record_view is the only absent view, the message ends with
    // learnRecordView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
