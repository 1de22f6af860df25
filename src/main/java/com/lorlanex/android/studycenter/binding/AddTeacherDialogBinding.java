/*
 * Wraps a layout whose root is a LinearLayout, along with four required children (one ImageView
 * and three TextViews), in an object with typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by ID and throws a NullPointerException that
 * names the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class AddTeacherDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView codeView;

  @NonNull
  public final TextView addBtnText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to obtain an instance; each field is assigned here once and
   * cannot change afterwards.
   */
  private AddTeacherDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView codeView,
      @NonNull TextView addBtnText, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.addBtnText = addBtnText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTeacherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation, and attaching is done by hand
   * afterwards. Passing attachToParent true with a null parent fails with a NullPointerException
   * at addView.
   */
  @NonNull
  public static AddTeacherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_center_add_teacher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTeacherDialogBinding bind(@NonNull View rootView) {
    int id;
    // Name of the required view that is looked up last, reported when it is missing.
    String missingId;
    // Each step stores the reported name before its lookup. A break therefore leaves the name of
    // the view that was not found for the throw at the end of bind.
    missingId: {
      id = R.id.iv_code;
      missingId = "ivCode";
      ImageView codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.tv_add_btn;
      missingId = "tvAddBtn";
      TextView addBtnText = rootView.findViewById(id);
      if (addBtnText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      missingId = "tvTips";
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. It throws ClassCastException if the
      // given root is not a LinearLayout.
      return new AddTeacherDialogBinding((LinearLayout) rootView, codeView, addBtnText, tipsText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
