/*
 * Gives typed, non-null handles to two image views, two text views and one plain View under a
 * ConstraintLayout root. Both inflate overloads feed the inflated root to bind, the one place
 * where children are resolved. A missing child stops binding with an exception, so a returned
 * instance always has all five fields set.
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

public final class ScItemHomeworkFirstNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final ImageView typeIconView;

  @NonNull
  public final TextView finishView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View bottomLineView;

  /**
   * Parameters arrive in the same order as the lookups in bind, and both image views share one
   * type, so swapping them at the call site would still compile.
   */
  private ScItemHomeworkFirstNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightIconView, @NonNull ImageView typeIconView,
      @NonNull TextView finishView, @NonNull TextView titleView, @NonNull View bottomLineView) {
    this.rootView = rootView;
    this.rightIconView = rightIconView;
    this.typeIconView = typeIconView;
    this.finishView = finishView;
    this.titleView = titleView;
    this.bottomLineView = bottomLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemHomeworkFirstNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemHomeworkFirstNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching, if
    // asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_item_homework_first_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemHomeworkFirstNodeBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_sc_qs_homework_right;
      // The reported name comes from this string, not the field name, so a missing rightIconView
      // shows up as ivScQsHomeworkRight in the exception.
      missingId = "ivScQsHomeworkRight";
      ImageView rightIconView = rootView.findViewById(id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.iv_sc_qs_homework_type;
      missingId = "ivScQsHomeworkType";
      ImageView typeIconView = rootView.findViewById(id);
      if (typeIconView == null) {
        break missingId;
      }

      id = R.id.tv_sc_qs_homework_finish;
      missingId = "tvScQsHomeworkFinish";
      TextView finishView = rootView.findViewById(id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.tv_sc_qs_homework_title;
      missingId = "tvScQsHomeworkTitle";
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_sc_qs_homework_bottom_line;
      missingId = "vScQsHomeworkBottomLine";
      // Looked up as a plain View, so any view type under this id satisfies the lookup.
      View bottomLineView = rootView.findViewById(id);
      if (bottomLineView == null) {
        break missingId;
      }

      return new ScItemHomeworkFirstNodeBinding((ConstraintLayout) rootView, rightIconView,
          typeIconView, finishView, titleView, bottomLineView);
    }
    // Only a break reaches this line, leaving missingId set to the name recorded just before the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
