/*
 * Gives typed access to the five child views of one inflated header layout. Both inflate overloads
 * end in bind, which looks up each required view under the root and either builds the binding or
 * throws naming the first view it could not find; after that the fields are fixed for the life of
 * the binding.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class CommonHeaderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final TextView titleTextView;

  private CommonHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftView,
      @NonNull ImageView rightImageView, @NonNull RelativeLayout headerLayout,
      @NonNull TextView rightTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.rightImageView = rightImageView;
    this.headerLayout = headerLayout;
    this.rightTextView = rightTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so parent only lends layout params. addView runs
   * afterward only when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks to the throw below, where missingId still holds the name set just
    // before it. If the first four views are found but the title view is not, the message ends in
    // tvComHeaderTittle.
    missingId: {
      missingId = "ivComHeaderLeft";
      TextView leftView = rootView.findViewById(R.id.iv_com_header_left);
      if (leftView == null) {
        break missingId;
      }

      missingId = "ivComHeaderRight";
      ImageView rightImageView = rootView.findViewById(R.id.iv_com_header_right);
      if (rightImageView == null) {
        break missingId;
      }

      missingId = "rlytCommonHeader";
      RelativeLayout headerLayout = rootView.findViewById(R.id.rlyt_common_header);
      if (headerLayout == null) {
        break missingId;
      }

      missingId = "tvComHeaderRight";
      TextView rightTextView = rootView.findViewById(R.id.tv_com_header_right);
      if (rightTextView == null) {
        break missingId;
      }

      missingId = "tvComHeaderTittle";
      TextView titleTextView = rootView.findViewById(R.id.tv_com_header_tittle);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CommonHeaderBinding((RelativeLayout) rootView, leftView, rightImageView,
          headerLayout, rightTextView, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
