/*
 * Gives typed access to the four child views of the study_center_add_wechat_bottom_dialog layout.
 * Both inflate methods end in bind, which can also take a root inflated elsewhere. bind looks each
 * view up by ID in a fixed order and builds an instance only when all are found, so the public
 * fields are non-null after construction.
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

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.studycenter.R;

public final class AddWechatBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final CanvasClipTextView addButtonView;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TextView titleView;

  private AddWechatBottomDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView codeImageView, @NonNull CanvasClipTextView addButtonView,
      @NonNull TextView tipsView, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.codeImageView = codeImageView;
    this.addButtonView = addButtonView;
    this.tipsView = tipsView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddWechatBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWechatBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than the inflated root that bind needs; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.study_center_add_wechat_bottom_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWechatBottomDialogBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    missingView: {
      missingId = "ivCode";
      ImageView codeImageView = rootView.findViewById(R.id.iv_code);
      if (codeImageView == null) {
        break missingView;
      }

      missingId = "tvAddBtn";
      CanvasClipTextView addButtonView = rootView.findViewById(R.id.tv_add_btn);
      if (addButtonView == null) {
        break missingView;
      }

      missingId = "tvTips";
      TextView tipsView = rootView.findViewById(R.id.tv_tips);
      if (tipsView == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView titleView = rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        break missingView;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new AddWechatBottomDialogBinding((LinearLayout) rootView, codeImageView, addButtonView,
          tipsView, titleView);
    }
    // Lookups run in order, so the message names the first missing view: with tv_add_btn absent it
    // reads "Missing required view with ID: tvAddBtn", and tv_tips and tv_title are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
