/*
 * Binds the cspro_make_up_toast layout, a LinearLayout root holding one message text view, to
 * typed fields. The inflate overloads inflate the layout and pass it to bind. bind either wraps
 * the root and text view or throws a NullPointerException naming "tvToastMsg".
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class MakeUpToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToastMsg;

  private MakeUpToastBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToastMsg) {
    this.rootView = rootView;
    this.tvToastMsg = tvToastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeUpToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeUpToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is a separate addView step that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.cspro_make_up_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeUpToastBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    missingId: {
      TextView tvToastMsg = rootView.findViewById(R.id.tv_toast_msg);
      if (tvToastMsg == null) {
        missingId = "tvToastMsg";
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, so bind cannot wrap a view of another
      // type.
      return new MakeUpToastBinding((LinearLayout) rootView, tvToastMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
