/*
 * Binds layout_dialog_my_teacher_consult, a ConstraintLayout with a CircleImageView avatar, close,
 * line and QR-code images, and category, consult, saying and teacher-name texts. Inflating through
 * either overload and wrapping an existing tree both run bind, which checks the eight IDs in a
 * fixed order. It builds the binding only when all eight are found. The fields are public and
 * final, so callers reach each view directly.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * TeacherConsultDialogBinding layout_dialog_my_teacher_consult.xml
 */
public final class TeacherConsultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as CircleImageView, so the view under R.id.iv_avatar must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView consult;

  @NonNull
  public final TextView saying;

  @NonNull
  public final TextView teacherName;

  /**
   * Private, so the only route to an instance is bind, with all eight references non-null.
   */
  private TeacherConsultDialogBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView avatar, @NonNull ImageView close, @NonNull ImageView line,
      @NonNull ImageView qrCode, @NonNull TextView categoryName, @NonNull TextView consult,
      @NonNull TextView saying, @NonNull TextView teacherName) {
    this.root = root;
    this.avatar = avatar;
    this.close = close;
    this.line = line;
    this.qrCode = qrCode;
    this.categoryName = categoryName;
    this.consult = consult;
    this.saying = saying;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeacherConsultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherConsultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so the inflated root is passed to bind
    // instead of the parent the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_dialog_my_teacher_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherConsultDialogBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // Each break leaves missingView at the label of the view just searched; a tree missing
    // R.id.iv_qr_code reports "ivQrCode", even if later views such as tv_saying are also missing.
    missingId: {
      missingView = "ivAvatar";
      CircleImageView avatar = rootView.findViewById(R.id.iv_avatar);
      if (avatar == null) {
        break missingId;
      }

      missingView = "ivClose";
      ImageView close = rootView.findViewById(R.id.iv_close);
      if (close == null) {
        break missingId;
      }

      missingView = "ivLine";
      ImageView line = rootView.findViewById(R.id.iv_line);
      if (line == null) {
        break missingId;
      }

      missingView = "ivQrCode";
      ImageView qrCode = rootView.findViewById(R.id.iv_qr_code);
      if (qrCode == null) {
        break missingId;
      }

      missingView = "tvCategoryName";
      TextView categoryName = rootView.findViewById(R.id.tv_category_name);
      if (categoryName == null) {
        break missingId;
      }

      missingView = "tvConsult";
      TextView consult = rootView.findViewById(R.id.tv_consult);
      if (consult == null) {
        break missingId;
      }

      missingView = "tvSaying";
      TextView saying = rootView.findViewById(R.id.tv_saying);
      if (saying == null) {
        break missingId;
      }

      missingView = "tvTeacherName";
      TextView teacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (teacherName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new TeacherConsultDialogBinding((ConstraintLayout) rootView, avatar, close, line,
          qrCode, categoryName, consult, saying, teacherName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
