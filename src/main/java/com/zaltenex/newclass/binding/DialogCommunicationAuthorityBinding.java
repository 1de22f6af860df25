/*
 * Binds the communication-permission dialog layout: a ConstraintLayout root with an agree button,
 * a close icon and a title text view. inflate creates the views, and bind finds the three children
 * by id before building the binding, so holders can rely on each field being non-null.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * 申请通信权限的dialog
 */
public final class DialogCommunicationAuthorityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitleTip;

  private DialogCommunicationAuthorityBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnAgree, @NonNull ImageView ivClose, @NonNull TextView tvTitleTip) {
    this.root = root;
    this.btnAgree = btnAgree;
    this.ivClose = ivClose;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommunicationAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunicationAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand below, so inflate
    // always returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_communication_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunicationAuthorityBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    // Checks btnAgree, ivClose, then tvTitleTip; a null at any step ends the block and later views
    // are not searched.
    missingId: {
      id = R.id.btn_agree;
      missingId = "btnAgree";
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      missingId = "tvTitleTip";
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when all three
      // children were found.
      return new DialogCommunicationAuthorityBinding((ConstraintLayout) rootView, btnAgree, ivClose,
          tvTitleTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
