/*
 * Gives typed access to a row layout whose root is a RelativeLayout holding one status TextView.
 * Both inflate overloads end in bind, and bind is the only place an instance is built, so every
 * binding either has its TextView or was never created.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class FaqQuestionComplaintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView complaintStatus;

  private FaqQuestionComplaintBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView complaintStatus) {
    this.rootView = rootView;
    this.complaintStatus = complaintStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqQuestionComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqQuestionComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new row itself, using parent only for
    // layout params; attaching is done below, and passing true for attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.layout_item_faq_question_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqQuestionComplaintBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.text_complaint_status;
      TextView complaintStatus = rootView.findViewById(id);
      if (complaintStatus == null) {
        missingId = "textComplaintStatus";
        break missingId;
      }

      // Casts the received root, so bind on a view that is not a RelativeLayout throws
      // ClassCastException.
      return new FaqQuestionComplaintBinding((RelativeLayout) rootView, complaintStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
