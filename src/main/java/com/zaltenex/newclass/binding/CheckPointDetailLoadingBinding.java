/*
 * Binds a small layout whose LinearLayout root holds a single required TextView, reached through
 * one public field. The inflate overloads inflate the layout and pass its root to bind, which
 * either returns the binding or throws a NullPointerException naming the missing view.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class CheckPointDetailLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkPointLoadingDataView;

  private CheckPointDetailLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkPointLoadingDataView) {
    this.rootView = rootView;
    this.checkPointLoadingDataView = checkPointLoadingDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPointDetailLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointDetailLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; the addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.check_point_detail_loading_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointDetailLoadingBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "checkPointLoadingDataView";
      TextView checkPointLoadingDataView = rootView.findViewById(R.id.check_point_loading_data_view);
      if (checkPointLoadingDataView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new CheckPointDetailLoadingBinding((LinearLayout) rootView, checkPointLoadingDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
