/*
 * Binds a list item layout whose LinearLayout root holds three ImageViews and two TextViews, each
 * as a public field. inflate creates the views from the item layout and passes the root to bind,
 * which checks the five IDs in field order and throws on the first missing one. bind calls the
 * private constructor only after every lookup succeeds.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class VideoTipListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipTitle;

  private VideoTipListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView circle1,
      @NonNull ImageView circle2, @NonNull ImageView divider, @NonNull TextView timeText,
      @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.divider = divider;
    this.timeText = timeText;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params to the inflated root, and the addView below attaches it.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_window_video_tip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTipListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the view being sought, so the message after a break names it. A missing
    // divider, for instance, yields Missing required view with ID: divider, and timeText and
    // tipTitle are then not looked up.
    missingId: {
      missingId = "circle1";
      ImageView circle1 = rootView.findViewById(R.id.circle1);
      if (circle1 == null) {
        break missingId;
      }

      missingId = "circle2";
      ImageView circle2 = rootView.findViewById(R.id.circle2);
      if (circle2 == null) {
        break missingId;
      }

      missingId = "divider";
      ImageView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "timeText";
      TextView timeText = rootView.findViewById(R.id.time_text);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tipTitle";
      TextView tipTitle = rootView.findViewById(R.id.tip_title);
      if (tipTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new VideoTipListItemBinding((LinearLayout) rootView, circle1, circle2, divider,
          timeText, tipTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
