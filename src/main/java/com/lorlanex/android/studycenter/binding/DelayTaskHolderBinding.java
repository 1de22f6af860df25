/*
 * Binds a layout with a ConstraintLayout root that holds two text views, a delay message and a
 * tip. inflate creates the tree and bind resolves both children in one pass, throwing before any
 * instance exists if either is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DelayTaskHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView delayMsgText;

  @NonNull
  public final TextView tipText;

  private DelayTaskHolderBinding(@NonNull ConstraintLayout root, @NonNull TextView delayMsgText,
      @NonNull TextView tipText) {
    this.root = root;
    this.delayMsgText = delayMsgText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DelayTaskHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelayTaskHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below when attachToParent is true,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_layout_delay_task_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelayTaskHolderBinding bind(@NonNull View rootView) {
    String missingId;
    // The first null lookup breaks out with missingId still holding its label; for example,
    // "tvTip" when tv_delay_msg exists but tv_tip does not.
    missingId: {
      missingId = "tvDelayMsg";
      TextView delayMsgText = rootView.findViewById(R.id.tv_delay_msg);
      if (delayMsgText == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tipText = rootView.findViewById(R.id.tv_tip);
      if (tipText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other class throws ClassCastException
      // here.
      return new DelayTaskHolderBinding((ConstraintLayout) rootView, delayMsgText, tipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
