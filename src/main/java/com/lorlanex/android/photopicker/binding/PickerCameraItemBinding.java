/*
 * Binds the camera item layout: a SquareItemLayout root holding one TextView found by tv_camera.
 * bind requires that view before it builds the binding.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.widget.SquareItemLayout;
import com.lorlanex.android.photopicker.R;

public final class PickerCameraItemBinding implements ViewBinding {
  @NonNull
  private final SquareItemLayout rootView;

  @NonNull
  public final TextView cameraText;

  private PickerCameraItemBinding(@NonNull SquareItemLayout rootView,
      @NonNull TextView cameraText) {
    this.rootView = rootView;
    this.cameraText = cameraText;
  }

  @Override
  @NonNull
  public SquareItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached below when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.__picker_item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerCameraItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvCamera";
      TextView cameraText = rootView.findViewById(R.id.tv_camera);
      // If tv_camera is absent, the break leaves missingId as "tvCamera", and the throw below
      // reports "Missing required view with ID: tvCamera".
      if (cameraText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SquareItemLayout.
      return new PickerCameraItemBinding((SquareItemLayout) rootView, cameraText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
