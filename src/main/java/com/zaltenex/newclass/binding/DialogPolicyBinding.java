/*
 * Binds the dialog_policy layout. inflate builds the tree, and bind resolves six required children
 * by ID in a fixed order: the bottom panel, then the cancel, message, sub-message, confirm and
 * title views. It then wraps the LinearLayout root. The first lookup that returns null ends the
 * labeled block, and the exception names that view, so later views are not checked. Instances are
 * created only through bind, and each field holds its view for the life of the binding.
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
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonDialogBottomPanel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private DialogPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonDialogBottomPanel, @NonNull TextView tvCancel,
      @NonNull TextView tvMessage, @NonNull TextView tvSubMessage, @NonNull TextView tvSure,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.commonDialogBottomPanel = commonDialogBottomPanel;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the inflated root instead of the parent; attachment
    // happens in the next step only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      missingName = "commonDialogBottomPanel";
      LinearLayout commonDialogBottomPanel =
          rootView.findViewById(R.id.common_dialog_bottom_panel);
      if (commonDialogBottomPanel == null) {
        break missingId;
      }

      // The reported name follows the layout ID tv_cacel rather than the field name tvCancel, so
      // search the layout for that spelling when this view is reported missing.
      missingName = "tvCacel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cacel);
      if (tvCancel == null) {
        break missingId;
      }

      missingName = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      missingName = "tvSubMessage";
      TextView tvSubMessage = rootView.findViewById(R.id.tv_sub_message);
      if (tvSubMessage == null) {
        break missingId;
      }

      missingName = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      missingName = "tvTitle";
      // The generic result of findViewById is cast to MediumBoldTextView on assignment, so a plain
      // TextView with this ID throws ClassCastException instead of being reported missing.
      MediumBoldTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPolicyBinding((LinearLayout) rootView, commonDialogBottomPanel, tvCancel,
          tvMessage, tvSubMessage, tvSure, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
