/*
 * Gives typed access to the cancellation screen's views. inflate builds the view tree from the
 * layout, and bind looks up the three child views by id, returning an object that holds them
 * together with the root. Use inflate when creating the layout and bind when the root is already
 * inflated.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Binding for account_activity_cancellation_verify: the notice page, the agreement box and submit.
 */
public final class AccountActivityCancellationVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvSubmit;

  private AccountActivityCancellationVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webView, @NonNull CheckBox checkBox, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.webView = webView;
    this.checkBox = checkBox;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_activity_cancellation_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityCancellationVerifyBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block records the name of each id before its findViewById. A null result breaks
    // out with that name, so the exception names the first missing view: for example, "Missing
    // required view with ID: checkBox" when the check box is absent.
    missingId: {
      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }
      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.check_box);
      if (checkBox == null) {
        break missingId;
      }
      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new AccountActivityCancellationVerifyBinding((LinearLayout) rootView, webView, checkBox,
          tvSubmit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
