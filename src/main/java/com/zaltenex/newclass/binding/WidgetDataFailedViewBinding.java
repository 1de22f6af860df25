/*
 * Binds widget_data_failed_view: a LinearLayout root with an error image, a nested LinearLayout
 * and a description TextView. Each inflate path ends in bind, which finds the three children by ID
 * in field order. bind builds the binding only if all three exist, and otherwise throws
 * NullPointerException naming the first absent one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class WidgetDataFailedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorPage;

  /**
   * Typed as LinearLayout. findViewById's generic result is cast to this type on assignment, so a
   * view of another class under rl_no_data throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlNoData;

  @NonNull
  public final TextView tvErrorPageDesc;

  private WidgetDataFailedViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorPage,
      @NonNull LinearLayout rlNoData, @NonNull TextView tvErrorPageDesc) {
    this.rootView = rootView;
    this.ivErrorPage = ivErrorPage;
    this.rlNoData = rlNoData;
    this.tvErrorPageDesc = tvErrorPageDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDataFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDataFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Any parent only contributes
    // layout params at this point.
    View root = inflater.inflate(R.layout.widget_data_failed_view, parent, false);
    // A true value requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDataFailedViewBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // On a null lookup, break skips the return and reaches the throw with missingId naming that
    // view.
    missingId: {
      missingId = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        break missingId;
      }

      missingId = "rlNoData";
      LinearLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missingId;
      }

      missingId = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
      if (tvErrorPageDesc == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout.
      return new WidgetDataFailedViewBinding((LinearLayout) rootView, ivErrorPage, rlNoData,
          tvErrorPageDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
