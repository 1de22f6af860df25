/*
 * Binds a small login layout: a LinearLayout root holding one ImageView, ivThirdLoginWechat. The
 * inflate overloads build the view tree and pass the root to bind, which can also take a root
 * inflated elsewhere. bind throws NullPointerException naming ivThirdLoginWechat when that id is
 * absent, so a returned binding always has the image view set.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class WechatLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; this class sets no click listener or image on it.
   */
  @NonNull
  public final ImageView ivThirdLoginWechat;

  private WechatLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThirdLoginWechat) {
    this.rootView = rootView;
    this.ivThirdLoginWechat = ivThirdLoginWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.account_wechat_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivThirdLoginWechat";
      ImageView ivThirdLoginWechat = rootView.findViewById(R.id.iv_third_login_wechat);
      if (ivThirdLoginWechat == null) {
        break missingId;
      }

      // Reached only when the lookup succeeds; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new WechatLoginLayoutBinding((LinearLayout) rootView, ivThirdLoginWechat);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
