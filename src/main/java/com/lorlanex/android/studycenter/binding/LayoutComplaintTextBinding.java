/*
 * Gives typed access to a complaint-entry layout: a delete image, an editable text field and a top
 * label inside a LinearLayout root. Both inflate overloads end in bind, which resolves the three
 * children by ID in order. bind builds the holder only if all three are present; otherwise the
 * first absent one is named in a thrown NullPointerException.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LayoutComplaintTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final EditText complaintText;

  @NonNull
  public final TextView topText;

  private LayoutComplaintTextBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView deleteImage, @NonNull EditText complaintText, @NonNull TextView topText) {
    this.rootLayout = rootLayout;
    this.deleteImage = deleteImage;
    this.complaintText = complaintText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutComplaintTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComplaintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_complaint_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComplaintTextBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run in order: delete image, then the text field, then the top label. If only the
    // label is missing, the message ends in "tvFaqComplaintTop".
    missingId: {
      id = R.id.iv_faq_complaint_delete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        missingId = "ivFaqComplaintDelete";
        break missingId;
      }

      id = R.id.text_complaint;
      EditText complaintText = rootView.findViewById(id);
      if (complaintText == null) {
        missingId = "textComplaint";
        break missingId;
      }

      id = R.id.tv_faq_complaint_top;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        missingId = "tvFaqComplaintTop";
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children are found.
      return new LayoutComplaintTextBinding((LinearLayout) rootView, deleteImage, complaintText,
          topText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
