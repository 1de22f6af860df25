/*
 * Binds a dialog layout with a FrameLayout root, two ImageViews, a ConstraintLayout, a
 * MediumBoldTextView and two TextViews, each held in a non-null final field. Construction always
 * goes through bind, either directly on an existing tree or via the inflate overloads. bind checks
 * the six ids in declaration order and throws on the first one absent, so callers never receive an
 * instance with a null field.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class NotificationTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so bind's cast at the end sets the required root type.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final MediumBoldTextView tvLabel;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so the only way to get an instance is bind, which has already verified every
   * argument. ivClose and ivTop share a type, and so do tvOpen and tvTips, so swapping either pair
   * in a call would compile but mislabel the fields.
   */
  private NotificationTipsBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivTop, @NonNull ConstraintLayout layoutTop,
      @NonNull MediumBoldTextView tvLabel, @NonNull TextView tvOpen, @NonNull TextView tvTips) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.layoutTop = layoutTop;
    this.tvLabel = tvLabel;
    this.tvOpen = tvOpen;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NotificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attachment is left to the
    // addView call so that the inflater returns the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_notification_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // Each failed check breaks out with missingId set to the view just sought. For instance, if
    // only tv_open is missing, the first four lookups succeed and the exception names "tvOpen";
    // tvTips is never looked up.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "layoutTop";
      ConstraintLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "tvLabel";
      // The element with id tv_label must be a MediumBoldTextView or subclass. A plain TextView
      // there would make this assignment throw ClassCastException rather than reach the null
      // check.
      MediumBoldTextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvOpen";
      TextView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all six lookups are non-null. The cast still fails if the root is not a
      // FrameLayout.
      return new NotificationTipsBinding((FrameLayout) rootView, ivClose, ivTop, layoutTop, tvLabel,
          tvOpen, tvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
