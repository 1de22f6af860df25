/*
 * Binds the widge_sex_radiogroup layout: a FrameLayout root containing two RadioButtons and a
 * RadioGroup. inflate creates the tree, and bind looks up the man button, the woman button and
 * then the group. It stops at the first missing one with a NullPointerException that names it;
 * otherwise all four views are stored in final fields.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class WidgeSexRadiogroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton manRadioButton;

  @NonNull
  public final RadioButton womanRadioButton;

  @NonNull
  public final RadioGroup sexRadioGroup;

  private WidgeSexRadiogroupBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton manRadioButton, @NonNull RadioButton womanRadioButton,
      @NonNull RadioGroup sexRadioGroup) {
    this.rootView = rootView;
    this.manRadioButton = manRadioButton;
    this.womanRadioButton = womanRadioButton;
    this.sexRadioGroup = sexRadioGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgeSexRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgeSexRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widge_sex_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgeSexRadiogroupBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    missingId: {
      // The reported names come from the IDs, so failures read "rbSelectSexMan",
      // "rbSelectSexWoman" or "rgImported" rather than the field names.
      missingId = "rbSelectSexMan";
      RadioButton manRadioButton = rootView.findViewById(R.id.rb_select_sex_man);
      if (manRadioButton == null) {
        break missingId;
      }

      missingId = "rbSelectSexWoman";
      RadioButton womanRadioButton = rootView.findViewById(R.id.rb_select_sex_woman);
      if (womanRadioButton == null) {
        break missingId;
      }

      missingId = "rgImported";
      RadioGroup sexRadioGroup = rootView.findViewById(R.id.rg_imported);
      if (sexRadioGroup == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; otherwise the cast throws.
      return new WidgeSexRadiogroupBinding((FrameLayout) rootView, manRadioButton, womanRadioButton,
          sexRadioGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
