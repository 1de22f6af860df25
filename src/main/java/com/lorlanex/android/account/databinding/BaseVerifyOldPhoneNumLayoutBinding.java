/*
 * Wraps the verify-old-phone-number layout so its views can be used through one object: a
 * LinearLayout root with a get-code TextView, a code-entry EditText and a number TextView. Callers
 * either inflate the layout with one of the inflate overloads or hand an already inflated root to
 * bind. Both paths end in bind, which looks up each child by id in a fixed order and fails fast
 * when one is absent. A returned instance therefore always has all three view fields set.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class BaseVerifyOldPhoneNumLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseVerifyOldPhoneNumGetCodeBtnView;

  @NonNull
  public final EditText baseVerifyOldPhoneNumVerifyCodeView;

  @NonNull
  public final TextView baseVerifyOldPhoneNumView;

  private BaseVerifyOldPhoneNumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseVerifyOldPhoneNumGetCodeBtnView,
      @NonNull EditText baseVerifyOldPhoneNumVerifyCodeView,
      @NonNull TextView baseVerifyOldPhoneNumView) {
    this.rootView = rootView;
    this.baseVerifyOldPhoneNumGetCodeBtnView = baseVerifyOldPhoneNumGetCodeBtnView;
    this.baseVerifyOldPhoneNumVerifyCodeView = baseVerifyOldPhoneNumVerifyCodeView;
    this.baseVerifyOldPhoneNumView = baseVerifyOldPhoneNumView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVerifyOldPhoneNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVerifyOldPhoneNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. A given
    // parent still supplies the root's layout params. If attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_base_verify_old_phone_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVerifyOldPhoneNumLayoutBinding bind(@NonNull View rootView) {
    // missingId is set just before each lookup, so a break leaves it holding the name of the view
    // that failed. Only the first missing view in this order is reported.
    String missingId;
    missingId: {
      missingId = "baseVerifyOldPhoneNumGetCodeBtnView";
      TextView baseVerifyOldPhoneNumGetCodeBtnView = rootView.findViewById(R.id.base_verify_old_phone_num_get_code_btn_view);
      if (baseVerifyOldPhoneNumGetCodeBtnView == null) {
        break missingId;
      }

      missingId = "baseVerifyOldPhoneNumVerifyCodeView";
      EditText baseVerifyOldPhoneNumVerifyCodeView = rootView.findViewById(R.id.base_verify_old_phone_num_verify_code_view);
      if (baseVerifyOldPhoneNumVerifyCodeView == null) {
        break missingId;
      }

      missingId = "baseVerifyOldPhoneNumView";
      TextView baseVerifyOldPhoneNumView = rootView.findViewById(R.id.base_verify_old_phone_num_view);
      if (baseVerifyOldPhoneNumView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when all three children were found.
      return new BaseVerifyOldPhoneNumLayoutBinding((LinearLayout) rootView,
          baseVerifyOldPhoneNumGetCodeBtnView, baseVerifyOldPhoneNumVerifyCodeView,
          baseVerifyOldPhoneNumView);
    }
    // Only a break reaches this line, because full success returns from inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
