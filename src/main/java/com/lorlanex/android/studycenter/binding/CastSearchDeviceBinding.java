/*
 * Binds the cast_activity_search_device layout to typed fields for a RecyclerView, a TitleBar and
 * a TextView. inflate builds the tree and hands it to bind, which resolves the three children in a
 * fixed order. bind either returns a fully populated binding or throws, naming the first view it
 * could not find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class CastSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Failures for this field are reported as tvWifiInfo, the camel-cased layout ID, not as
   * wifiInfoText; search the layout for tv_wifi_info.
   */
  @NonNull
  public final TextView wifiInfoText;

  private CastSearchDeviceBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recycleView, @NonNull TitleBar titleBar,
      @NonNull TextView wifiInfoText) {
    this.root = root;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
    this.wifiInfoText = wifiInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CastSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static CastSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastSearchDeviceBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // missingId is overwritten before every lookup, so a break in any check carries the current
    // view's name to the throw below.
    missingId: {
      missingId = "recycleView";
      // findViewById casts to the declared type on assignment, so a view of another class at this
      // ID raises ClassCastException rather than a missing-view error.
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvWifiInfo";
      TextView wifiInfoText = rootView.findViewById(R.id.tv_wifi_info);
      if (wifiInfoText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast is unchecked until this point.
      return new CastSearchDeviceBinding((ConstraintLayout) rootView, recycleView, titleBar,
          wifiInfoText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
