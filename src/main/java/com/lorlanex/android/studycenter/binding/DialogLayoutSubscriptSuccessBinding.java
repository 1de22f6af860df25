/*
 * Binds dialog_layout_subscript_success, whose root is a LinearLayout, to the ImageView
 * closeButton, the TextView okButton and a nested LinearLayout. inflate builds the tree and passes
 * it to bind. bind resolves the three children in order and creates the binding through the
 * private constructor only if all exist; otherwise it throws NullPointerException naming the first
 * missing one.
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

public final class DialogLayoutSubscriptSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final LinearLayout chooseClassesParent;

  private DialogLayoutSubscriptSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView okButton,
      @NonNull LinearLayout chooseClassesParent) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.chooseClassesParent = chooseClassesParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSubscriptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSubscriptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; addView below
    // attaches the root and fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_layout_subscript_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSubscriptSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Lookups run in the order btn_close, btn_ok, choose_classes_parent; if only btn_ok is
    // missing, the message names btnOk.
    missingId: {
      missingId = "btnClose";
      ImageView closeButton = rootView.findViewById(R.id.btn_close);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "btnOk";
      TextView okButton = rootView.findViewById(R.id.btn_ok);
      if (okButton == null) {
        break missingId;
      }

      missingId = "chooseClassesParent";
      LinearLayout chooseClassesParent = rootView.findViewById(R.id.choose_classes_parent);
      if (chooseClassesParent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogLayoutSubscriptSuccessBinding((LinearLayout) rootView, closeButton,
          okButton, chooseClassesParent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
