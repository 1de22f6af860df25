/*
 * Wraps the inflated cspro_layout_cut_tips_holder layout in an object exposing its three TextViews
 * as final fields. inflate funnels into bind, which finds each TextView by id in order. bind
 * throws naming the first one absent, and otherwise casts the root to ConstraintLayout and stores
 * every reference once.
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

public final class CutTipsHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView timeTipsText;

  @NonNull
  public final TextView tipsContentText;

  private CutTipsHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msgText,
      @NonNull TextView timeTipsText, @NonNull TextView tipsContentText) {
    this.rootView = rootView;
    this.msgText = msgText;
    this.timeTipsText = timeTipsText;
    this.tipsContentText = tipsContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutTipsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutTipsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToRoot true the inflater
    // would return the parent instead, and bind would then search from and cast the wrong view.
    View root = inflater.inflate(R.layout.cspro_layout_cut_tips_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutTipsHolderBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the message names the first one missing.
    String missingId;
    missingId: {
      // The reported name is the camel-cased id (tv_msg becomes "tvMsg"), not the field name
      // msgText, so an error points at the layout id to check.
      missingId = "tvMsg";
      TextView msgText = rootView.findViewById(R.id.tv_msg);
      if (msgText == null) {
        break missingId;
      }

      missingId = "tvTimeTips";
      TextView timeTipsText = rootView.findViewById(R.id.tv_time_tips);
      if (timeTipsText == null) {
        break missingId;
      }

      missingId = "tvTipsContent";
      TextView tipsContentText = rootView.findViewById(R.id.tv_tips_content);
      if (tipsContentText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException, which is only
      // reached after all three lookups have succeeded.
      return new CutTipsHolderBinding((ConstraintLayout) rootView, msgText, timeTipsText,
          tipsContentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
