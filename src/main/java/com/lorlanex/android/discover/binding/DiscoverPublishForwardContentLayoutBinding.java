/*
 * Holds typed references to an included forwarded-content layout with a LinearLayout root, an
 * image, a title text and an inner LinearLayout. Both inflate overloads route through bind. Bind
 * checks the three required ids in order and builds the holder only when all are present.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DiscoverPublishForwardContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forwardDynamicImage;

  @NonNull
  public final TextView forwardDynamicTitle;

  /**
   * findViewById tests the root as well as its descendants. If the root itself carries
   * forward_dynamic_view, this field and getRoot() refer to one object.
   */
  @NonNull
  public final LinearLayout forwardDynamicView;

  private DiscoverPublishForwardContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView forwardDynamicImage, @NonNull TextView forwardDynamicTitle,
      @NonNull LinearLayout forwardDynamicView) {
    this.rootView = rootView;
    this.forwardDynamicImage = forwardDynamicImage;
    this.forwardDynamicTitle = forwardDynamicTitle;
    this.forwardDynamicView = forwardDynamicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPublishForwardContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverPublishForwardContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.discover_publish_forward_content_layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPublishForwardContentLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always names the lookup in progress, so a break hands the throw the right name.
    missingId: {
      missingId = "forwardDynamicImage";
      // This is the first lookup, so a layout missing all three children reports
      // "forwardDynamicImage".
      ImageView forwardDynamicImage = rootView.findViewById(R.id.forward_dynamic_image);
      if (forwardDynamicImage == null) {
        break missingId;
      }

      missingId = "forwardDynamicTitle";
      TextView forwardDynamicTitle = rootView.findViewById(R.id.forward_dynamic_title);
      if (forwardDynamicTitle == null) {
        break missingId;
      }

      missingId = "forwardDynamicView";
      LinearLayout forwardDynamicView = rootView.findViewById(R.id.forward_dynamic_view);
      if (forwardDynamicView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DiscoverPublishForwardContentLayoutBinding((LinearLayout) rootView,
          forwardDynamicImage, forwardDynamicTitle, forwardDynamicView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
