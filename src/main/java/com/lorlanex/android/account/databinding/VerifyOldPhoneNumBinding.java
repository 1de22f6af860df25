/*
 * Binds the verify-old-phone-number screen: a LinearLayout root with a TitleBar, a
 * BaseVerifyOldPhoneNumLayout widget and a next-step TextView. The inflate overloads create the
 * view tree and hand its root to bind, which callers may also call directly. bind finds the three
 * views by id in order and throws NullPointerException naming the first one it cannot find. Every
 * field of a returned binding is therefore non-null.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.widget.BaseVerifyOldPhoneNumLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class VerifyOldPhoneNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the BaseVerifyOldPhoneNumLayout widget as a single view. This binding exposes only the
   * widget, not the children inside it.
   */
  @NonNull
  public final BaseVerifyOldPhoneNumLayout verifyOldPhoneNumBaseLayout;

  @NonNull
  public final TextView verifyOldPhoneNumNextView;

  private VerifyOldPhoneNumBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull BaseVerifyOldPhoneNumLayout verifyOldPhoneNumBaseLayout,
      @NonNull TextView verifyOldPhoneNumNextView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.verifyOldPhoneNumBaseLayout = verifyOldPhoneNumBaseLayout;
    this.verifyOldPhoneNumNextView = verifyOldPhoneNumNextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyOldPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyOldPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent still supplies the root's layout params, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_activity_verify_old_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyOldPhoneNumBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Order is title bar, nested widget, then next button. If the title bar is missing, the
      // message names titleBar, whatever else is absent.
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "verifyOldPhoneNumBaseLayout";
      BaseVerifyOldPhoneNumLayout verifyOldPhoneNumBaseLayout = rootView.findViewById(R.id.verify_old_phone_num_base_layout);
      if (verifyOldPhoneNumBaseLayout == null) {
        break missingId;
      }

      missingId = "verifyOldPhoneNumNextView";
      TextView verifyOldPhoneNumNextView = rootView.findViewById(R.id.verify_old_phone_num_next_view);
      if (verifyOldPhoneNumNextView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new VerifyOldPhoneNumBinding((LinearLayout) rootView, titleBar,
          verifyOldPhoneNumBaseLayout, verifyOldPhoneNumNextView);
    }
    // Only a break gets here, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
