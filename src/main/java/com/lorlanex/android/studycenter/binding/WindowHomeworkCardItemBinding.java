/*
 * Inflates the window_homework_card_item1 layout and holds its RelativeLayout root, a TextView and
 * a nested RelativeLayout. The inflate overloads delegate to bind. bind looks up card_number and
 * then window_root_view, and throws NullPointerException naming the first one that is absent.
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

public final class WindowHomeworkCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardNumber;

  /**
   * Filled from the view with ID window_root_view; this is separate from the private rootView,
   * which is the inflated root. findViewById also matches the view it is called on, so if the root
   * itself carries this ID, the two fields are the same object.
   */
  @NonNull
  public final RelativeLayout windowRootView;

  private WindowHomeworkCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardNumber, @NonNull RelativeLayout windowRootView) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.windowRootView = windowRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowHomeworkCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowHomeworkCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind needs. Attaching is done separately
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.window_homework_card_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowHomeworkCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.card_number;
      missingName = "cardNumber";
      TextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.window_root_view;
      missingName = "windowRootView";
      RelativeLayout windowRootView = rootView.findViewById(id);
      if (windowRootView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException.
      return new WindowHomeworkCardItemBinding((RelativeLayout) rootView, cardNumber,
          windowRootView);
    }
    // For example, if both IDs are missing, the message names only cardNumber, because the first
    // failed lookup ends the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
