/*
 * Binds a list item whose FrameLayout root holds a radio button and a name label, found once by id
 * in bind. The inflate methods build the item and delegate to bind. A missing child raises a
 * NullPointerException that names it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ExamAreaRadioItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView nameText;

  private ExamAreaRadioItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamAreaRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamAreaRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets a container's layout params apply to the
    // root without adding the root yet.
    View root = inflater.inflate(R.layout.study_exam_area_radio_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamAreaRadioItemBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; the block is left as soon as one is absent.
    String missingId;
    missingId: {
      missingId = "radio";
      // The assignment casts the found view to RadioButton, so a view of another class under this
      // id throws ClassCastException rather than reaching the null check.
      RadioButton radioButton = rootView.findViewById(R.id.radio);
      if (radioButton == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      // The root must be the FrameLayout itself; any other root type throws ClassCastException.
      return new ExamAreaRadioItemBinding((FrameLayout) rootView, radioButton, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
