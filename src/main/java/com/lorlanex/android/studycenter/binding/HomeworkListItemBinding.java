/*
 * Binds a homework list row: a LinearLayout root containing a divider image, two text views and an
 * inner RelativeLayout. inflate builds the row and passes it to bind. bind resolves the four
 * children in order and builds the binding only when all four exist. Otherwise it throws, naming
 * the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeworkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomDivider;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout parentView;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private HomeworkListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomDivider,
      @NonNull TextView rightArrow, @NonNull TextView titleText,
      @NonNull RelativeLayout parentView) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.rightArrow = rightArrow;
    this.titleText = titleText;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_homework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingName;
    // Lookups stop at the first miss. If only title_text is absent, the first two succeed and the
    // message ends in titleText; view_parent is not searched.
    missingId: {
      missingName = "ivItemBottomDivider";
      ImageView bottomDivider = rootView.findViewById(R.id.iv_item_bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingName = "rightArrow";
      TextView rightArrow = rootView.findViewById(R.id.right_arrow);
      if (rightArrow == null) {
        break missingId;
      }

      missingName = "titleText";
      TextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      // Failures here are reported as viewParent, the string set on this line, not as the field
      // name parentView.
      missingName = "viewParent";
      RelativeLayout parentView = rootView.findViewById(R.id.view_parent);
      if (parentView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new HomeworkListItemBinding((LinearLayout) rootView, bottomDivider, rightArrow,
          titleText, parentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
