/*
 * Binds the two-button bottom bar layout: its root LinearLayout and two Buttons are found once by
 * id and kept in final fields for callers. Both inflate methods create the view tree and then
 * delegate to bind. bind checks the two buttons in order and throws a NullPointerException that
 * names the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class AlternativeBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button option1Button;

  @NonNull
  public final Button option2Button;

  private AlternativeBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button option1Button, @NonNull Button option2Button) {
    this.rootView = rootView;
    this.option1Button = option1Button;
    this.option2Button = option2Button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternativeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternativeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than the
    // parent. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.widget_alternative_bottom_bar, parent, false);
    // Passing true with a null parent throws NullPointerException at addView. The view is added
    // before bind checks its children, so a layout that fails bind is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternativeBottomBarBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; the block is left as soon as one is absent.
    String missingId;
    missingId: {
      missingId = "btnOption1";
      // The found view is cast to Button on assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      Button option1Button = rootView.findViewById(R.id.btn_option_1);
      if (option1Button == null) {
        break missingId;
      }

      missingId = "btnOption2";
      Button option2Button = rootView.findViewById(R.id.btn_option_2);
      if (option2Button == null) {
        break missingId;
      }

      // Only reached when both buttons were found. The root must be a LinearLayout or the cast
      // throws.
      return new AlternativeBottomBarBinding((LinearLayout) rootView, option1Button, option2Button);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
