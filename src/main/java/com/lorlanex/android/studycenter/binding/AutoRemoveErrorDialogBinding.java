/*
 * Holds direct references to the views of the sc_auto_remove_error_dialog layout, so callers need
 * no repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id in a fixed order and passes them all to the private
 * constructor. bind can also be called alone on a tree that already exists. An instance is only
 * built when every child is present, so no field is null afterward.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class AutoRemoveErrorDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScReDismiss;

  @NonNull
  public final Switch switchScReRemove;

  @NonNull
  public final TextView tvScReMsg;

  @NonNull
  public final TextView tvScReTip;

  @NonNull
  public final TextView tvScRemoveErrorTitle;

  @NonNull
  public final View vScRemoveErrorTopHeight;

  private AutoRemoveErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScReDismiss, @NonNull Switch switchScReRemove,
      @NonNull TextView tvScReMsg, @NonNull TextView tvScReTip,
      @NonNull TextView tvScRemoveErrorTitle, @NonNull View vScRemoveErrorTopHeight) {
    this.rootView = rootView;
    this.ivScReDismiss = ivScReDismiss;
    this.switchScReRemove = switchScReRemove;
    this.tvScReMsg = tvScReMsg;
    this.tvScReTip = tvScReTip;
    this.tvScRemoveErrorTitle = tvScRemoveErrorTitle;
    this.vScRemoveErrorTopHeight = vScRemoveErrorTopHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRemoveErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRemoveErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. The root is then added by hand
    // only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_auto_remove_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRemoveErrorDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    // Lookups run in field order and stop at the first miss, so only one view is named even if
    // several are absent. For example, with only tvScReTip absent the message ends in "tvScReTip",
    // the field name rather than the resource id name.
    missingId: {
      missingId = "ivScReDismiss";
      ImageView ivScReDismiss = rootView.findViewById(R.id.iv_sc_re_dismiss);
      if (ivScReDismiss == null) {
        break missingId;
      }

      missingId = "switchScReRemove";
      Switch switchScReRemove = rootView.findViewById(R.id.switch_sc_re_remove);
      if (switchScReRemove == null) {
        break missingId;
      }

      missingId = "tvScReMsg";
      TextView tvScReMsg = rootView.findViewById(R.id.tv_sc_re_msg);
      if (tvScReMsg == null) {
        break missingId;
      }

      missingId = "tvScReTip";
      TextView tvScReTip = rootView.findViewById(R.id.tv_sc_re_tip);
      if (tvScReTip == null) {
        break missingId;
      }

      missingId = "tvScRemoveErrorTitle";
      TextView tvScRemoveErrorTitle = rootView.findViewById(R.id.tv_sc_remove_error_title);
      if (tvScRemoveErrorTitle == null) {
        break missingId;
      }

      missingId = "vScRemoveErrorTopHeight";
      View vScRemoveErrorTopHeight = rootView.findViewById(R.id.v_sc_remove_error_top_height);
      if (vScRemoveErrorTopHeight == null) {
        break missingId;
      }

      return new AutoRemoveErrorDialogBinding((ConstraintLayout) rootView, ivScReDismiss,
          switchScReRemove, tvScReMsg, tvScReTip, tvScRemoveErrorTitle, vScRemoveErrorTopHeight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
