/*
 * Gives typed access to the network status text of the second cover loading layout. The inflate
 * overloads inflate the layout and pass its root to bind, which finds the text by id and builds
 * the binding, or throws naming the id if it is absent.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class LoadingV2ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView netStatusText;

  private LoadingV2ViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView netStatusText) {
    this.rootView = rootView;
    this.netStatusText = netStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_video_cover_loading_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingV2ViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A missing tv_loading_net_status_view is reported as tvLoadingNetStatusView, the camelCase
      // form of its id.
      TextView netStatusText = rootView.findViewById(R.id.tv_loading_net_status_view);
      if (netStatusText == null) {
        missingId = "tvLoadingNetStatusView";
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new LoadingV2ViewBinding((RelativeLayout) rootView, netStatusText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
