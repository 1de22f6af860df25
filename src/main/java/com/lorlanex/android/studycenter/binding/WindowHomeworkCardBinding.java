/*
 * Exposes the fourteen child views of the window_homework_card layout, which has a RelativeLayout
 * root, as final typed fields. These include a GridView, a CheckBox and its container, a close
 * image, three icon and text pairs, a submit text, a title text and a top container. inflate turns
 * the layout into views and passes the root to bind. bind finds each child by ID in a fixed order
 * and throws NullPointerException naming the first ID it cannot find. Only a full set of views
 * reaches the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class WindowHomeworkCardBinding implements ViewBinding {
  /**
   * This is the view given to bind and returned by getRoot. It is kept separate from rootLayout,
   * which comes from the R.id.root_view lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView cardView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  /**
   * This is filled from the root_view ID. findViewById also matches the view it is called on, so
   * if the root has that ID, this field and the root hold the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout topView;

  /**
   * The parameters include six TextViews and four ImageViews. Arguments swapped among same-typed
   * parameters still compile, so the call in bind must keep this exact order.
   */
  private WindowHomeworkCardBinding(@NonNull RelativeLayout rootView, @NonNull GridView cardView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout checkBoxLayout,
      @NonNull ImageView closeBtn, @NonNull ImageView iconOne, @NonNull ImageView iconThree,
      @NonNull ImageView iconTwo, @NonNull RelativeLayout rootLayout,
      @NonNull TextView submitView, @NonNull TextView textOne, @NonNull TextView textThree,
      @NonNull TextView textTwo, @NonNull TextView titleView, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.checkBoxLayout = checkBoxLayout;
    this.closeBtn = closeBtn;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.rootLayout = rootLayout;
    this.submitView = submitView;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.titleView = titleView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowHomeworkCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowHomeworkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns this layout's RelativeLayout root rather
    // than the parent. If the caller asked to attach, addView below does it, and it throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.window_homework_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowHomeworkCardBinding bind(@NonNull View rootView) {
    // The name is set before each lookup so the error reports the first missing view.
    String missingId;
    // Each null lookup breaks to the throw after this block and skips the checks after it. For
    // example, if iconTwo and topView are both missing, the search stops at iconTwo, the seventh
    // lookup, and the message names iconTwo.
    missing: {
      missingId = "cardView";
      GridView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        break missing;
      }

      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.check_box);
      if (checkBox == null) {
        break missing;
      }

      missingId = "checkBoxLayout";
      LinearLayout checkBoxLayout = rootView.findViewById(R.id.check_box_layout);
      if (checkBoxLayout == null) {
        break missing;
      }

      missingId = "closeBtn";
      ImageView closeBtn = rootView.findViewById(R.id.close_btn);
      if (closeBtn == null) {
        break missing;
      }

      missingId = "iconOne";
      ImageView iconOne = rootView.findViewById(R.id.icon_one);
      if (iconOne == null) {
        break missing;
      }

      missingId = "iconThree";
      ImageView iconThree = rootView.findViewById(R.id.icon_three);
      if (iconThree == null) {
        break missing;
      }

      missingId = "iconTwo";
      ImageView iconTwo = rootView.findViewById(R.id.icon_two);
      if (iconTwo == null) {
        break missing;
      }

      // A missing root_view view is reported under the name rootView, even though the field is
      // named rootLayout.
      missingId = "rootView";
      RelativeLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missing;
      }

      missingId = "submitView";
      TextView submitView = rootView.findViewById(R.id.submit_view);
      if (submitView == null) {
        break missing;
      }

      missingId = "textOne";
      TextView textOne = rootView.findViewById(R.id.text_one);
      if (textOne == null) {
        break missing;
      }

      missingId = "textThree";
      TextView textThree = rootView.findViewById(R.id.text_three);
      if (textThree == null) {
        break missing;
      }

      missingId = "textTwo";
      TextView textTwo = rootView.findViewById(R.id.text_two);
      if (textTwo == null) {
        break missing;
      }

      missingId = "titleView";
      // Here the view with ID title_view is a TextView. If the layout gave that ID a view of
      // another type, assigning the result would throw ClassCastException.
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missing;
      }

      missingId = "topView";
      LinearLayout topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missing;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order exactly.
      return new WindowHomeworkCardBinding((RelativeLayout) rootView, cardView, checkBox,
          checkBoxLayout, closeBtn, iconOne, iconThree, iconTwo, rootLayout, submitView, textOne,
          textThree, textTwo, titleView, topView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
