/*
 * Binds the cast_connecting_window layout, whose root is a FrameLayout, to typed references for
 * two image views and two MediumBoldTextView labels. The inflate overloads inflate the resource
 * and hand the root to bind. bind looks up each id in turn and throws naming the first one absent;
 * otherwise it builds the binding through the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class CastConnectingWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConnecting;

  @NonNull
  public final MediumBoldTextView tvConnecting;

  @NonNull
  public final MediumBoldTextView tvDeviceName;

  private CastConnectingWindowBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivConnecting, @NonNull MediumBoldTextView tvConnecting,
      @NonNull MediumBoldTextView tvDeviceName) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivConnecting = ivConnecting;
    this.tvConnecting = tvConnecting;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CastConnectingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastConnectingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to the parent afterwards only on request; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cast_connecting_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastConnectingWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is not found.
    String missingId;
    missingId: {
      // Setting the name before each lookup lets the single throw below report whichever id was
      // missing, such as tvConnecting if only tv_connecting is absent.
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivConnecting";
      ImageView ivConnecting = rootView.findViewById(R.id.iv_connecting);
      if (ivConnecting == null) {
        break missingId;
      }

      missingId = "tvConnecting";
      MediumBoldTextView tvConnecting = rootView.findViewById(R.id.tv_connecting);
      if (tvConnecting == null) {
        break missingId;
      }

      missingId = "tvDeviceName";
      MediumBoldTextView tvDeviceName = rootView.findViewById(R.id.tv_device_name);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Casts the passed view to FrameLayout, so binding a tree whose top-level view is not a
      // FrameLayout throws ClassCastException.
      return new CastConnectingWindowBinding((FrameLayout) rootView, ivClose, ivConnecting,
          tvConnecting, tvDeviceName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
