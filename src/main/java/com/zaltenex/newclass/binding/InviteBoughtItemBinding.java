/*
 * Binds one R.layout.item_invite_bought item, a CircleImageView and four TextViews under a
 * ConstraintLayout root. inflate creates the item, attaches it to a parent if asked, and calls
 * bind. bind finds the five views by ID in order, throws a NullPointerException naming the first
 * one absent, and otherwise builds the binding through the private constructor. Field names differ
 * from the reported names, which come from the IDs.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class InviteBoughtItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.iv_avatar and reported as ivAvatar when missing.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView completeFirstOrderText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  private InviteBoughtItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull TextView completeFirstOrderText,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.completeFirstOrderText = completeFirstOrderText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteBoughtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteBoughtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout params; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_invite_bought, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteBoughtItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_complete_first_order;
      missingId = "tvCompleteFirstOrder";
      TextView completeFirstOrderText = rootView.findViewById(id);
      if (completeFirstOrderText == null) {
        break missingId;
      }

      // R.id.tv_name is also looked up by CourseAssistWidgetBinding; the search covers only
      // rootView's subtree, so only this item's view is matched.
      id = R.id.tv_name;
      missingId = "tvName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached with all five views found; the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new InviteBoughtItemBinding((ConstraintLayout) rootView, avatarView,
          completeFirstOrderText, nameText, priceText, timeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
