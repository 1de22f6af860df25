/*
 * Binds the total_type_report_frg_layout layout: a LinearLayout root holding a FrameLayout, two
 * RadioButtons and a RadioGroup. inflate creates the tree and forwards it to bind. bind looks up
 * the four children in order and creates the holder only when all are found, otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class TotalTypeReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id fragment_report_layout.
   */
  @NonNull
  public final FrameLayout reportLayout;

  @NonNull
  public final RadioButton ordinaryTypeButton;

  @NonNull
  public final RadioButton privateTypeButton;

  /**
   * Looked up independently of the two buttons. bind does not check that the buttons are children
   * of this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private TotalTypeReportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout reportLayout, @NonNull RadioButton ordinaryTypeButton,
      @NonNull RadioButton privateTypeButton, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.reportLayout = reportLayout;
    this.ordinaryTypeButton = ordinaryTypeButton;
    this.privateTypeButton = privateTypeButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalTypeReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalTypeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.total_type_report_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalTypeReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_report_layout;
      FrameLayout reportLayout = rootView.findViewById(id);
      if (reportLayout == null) {
        missingId = "fragmentReportLayout";
        break missingId;
      }

      // The field is named ordinaryTypeButton, but the id and the message name keep the spelling
      // oridinary. Search for oridinaryTypeRbtn when tracing this error.
      id = R.id.oridinary_type_rbtn;
      RadioButton ordinaryTypeButton = rootView.findViewById(id);
      if (ordinaryTypeButton == null) {
        missingId = "oridinaryTypeRbtn";
        break missingId;
      }

      // If both radio buttons are absent, only oridinaryTypeRbtn is reported, because the block
      // exits at the first miss.
      id = R.id.private_type_rbtn;
      RadioButton privateTypeButton = rootView.findViewById(id);
      if (privateTypeButton == null) {
        missingId = "privateTypeRbtn";
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        missingId = "radioGroup";
        break missingId;
      }

      // The passed root must be a LinearLayout, or the cast throws a ClassCastException.
      return new TotalTypeReportBinding((LinearLayout) rootView, reportLayout, ordinaryTypeButton,
          privateTypeButton, radioGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
