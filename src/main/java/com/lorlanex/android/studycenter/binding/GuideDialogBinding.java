/*
 * Binds a guide dialog layout holding a start button and two text views, so dialog code can set
 * text and click handling through fields. inflate builds the layout and passes its root to bind.
 * bind checks each child in order and either returns a fully populated binding or throws naming
 * the first missing view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class GuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvMessage;

  private GuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull TextView textView17, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.textView17 = textView17;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the separate addView attaches the root, so
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_layout_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_start;
      missingId = "btnStart";
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent the exception names the
      // earliest, e.g. btnStart before textView17.
      id = R.id.textView17;
      missingId = "textView17";
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The dialog layout's root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new GuideDialogBinding((ConstraintLayout) rootView, btnStart, textView17, tvMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
