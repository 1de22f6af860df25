/*
 * Binds the verification-code input screen: a ConstraintLayout root with a back ImageView, a retry
 * Button, two description TextViews and a VerificationCodeEditText. The inflate overloads build
 * the view tree and pass the root to bind, which callers can also invoke on a root inflated
 * elsewhere. bind resolves the five ids in a fixed order, and the first one missing ends it with a
 * NullPointerException naming that view. The constructor is reached only when all five are found,
 * so each public field of a returned instance is non-null.
 */
package com.lorlanex.android.account.databinding;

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

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.widget.VerificationCodeEditText;

public final class VerifyCodeInputBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout, so callers need no cast for
   * constraint-specific calls.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as Button. The view under retry_phone_code_view must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button retryPhoneCodeView;

  @NonNull
  public final TextView verifyCodeDescOneView;

  @NonNull
  public final TextView verifyCodeDescSecondView;

  /**
   * Despite the Layout suffix in its name and id, this is a VerificationCodeEditText, the module's
   * own view class, and bind requires that exact type or a subclass.
   */
  @NonNull
  public final VerificationCodeEditText verifyCodeInputLayout;

  private VerifyCodeInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull Button retryPhoneCodeView, @NonNull TextView verifyCodeDescOneView,
      @NonNull TextView verifyCodeDescSecondView,
      @NonNull VerificationCodeEditText verifyCodeInputLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.retryPhoneCodeView = retryPhoneCodeView;
    this.verifyCodeDescOneView = verifyCodeDescOneView;
    this.verifyCodeDescSecondView = verifyCodeDescSecondView;
    this.verifyCodeInputLayout = verifyCodeInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_activity_verify_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeInputBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run back icon, retry button, the two description texts, then the code input.
      // missingId is updated before each one, so the message names the first absent view in that
      // order.
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "retryPhoneCodeView";
      Button retryPhoneCodeView = rootView.findViewById(R.id.retry_phone_code_view);
      if (retryPhoneCodeView == null) {
        break missingId;
      }

      missingId = "verifyCodeDescOneView";
      TextView verifyCodeDescOneView = rootView.findViewById(R.id.verify_code_desc_one_view);
      if (verifyCodeDescOneView == null) {
        break missingId;
      }

      missingId = "verifyCodeDescSecondView";
      TextView verifyCodeDescSecondView = rootView.findViewById(R.id.verify_code_desc_second_view);
      if (verifyCodeDescSecondView == null) {
        break missingId;
      }

      missingId = "verifyCodeInputLayout";
      VerificationCodeEditText verifyCodeInputLayout = rootView.findViewById(R.id.verify_code_input_layout);
      if (verifyCodeInputLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after all
      // five lookups have passed.
      return new VerifyCodeInputBinding((ConstraintLayout) rootView, ivBack, retryPhoneCodeView,
          verifyCodeDescOneView, verifyCodeDescSecondView, verifyCodeInputLayout);
    }
    // Only reachable through a break; a full success returns from inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
