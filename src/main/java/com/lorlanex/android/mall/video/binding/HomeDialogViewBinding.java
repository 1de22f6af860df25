/*
 * Gives typed access to the views of the home dialog layout: a clipped container, a close button,
 * a vertical image and a title. The inflate overloads inflate the layout and pass its root to
 * bind, which looks up the four children by id in order and either builds the binding or throws
 * naming the first one missing.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasImageView;

public final class HomeDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasClipConst containerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CanvasImageView verticalImage;

  @NonNull
  public final TextView titleView;

  private HomeDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasClipConst containerView, @NonNull ImageView closeButton,
      @NonNull CanvasImageView verticalImage, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.closeButton = closeButton;
    this.verticalImage = verticalImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root; attaching
    // with addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_video_home_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The id is plain container, so a missing view reports container; the other reported names
      // follow the same camelCase rule, such as iv_vertical giving ivVertical.
      CanvasClipConst containerView = rootView.findViewById(R.id.container);
      if (containerView == null) {
        missingId = "container";
        break missingId;
      }

      ImageView closeButton = rootView.findViewById(R.id.iv_close);
      if (closeButton == null) {
        missingId = "ivClose";
        break missingId;
      }

      CanvasImageView verticalImage = rootView.findViewById(R.id.iv_vertical);
      if (verticalImage == null) {
        missingId = "ivVertical";
        break missingId;
      }

      // titleView is typed TextView, so any TextView subclass placed under this id is accepted.
      TextView titleView = rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new HomeDialogViewBinding((ConstraintLayout) rootView, containerView, closeButton,
          verticalImage, titleView);
    }
    // Reached only through a break, with missingId holding the first name that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
