/*
 * Binds the item_master_message layout, a RelativeLayout root holding an ImageView and two
 * TextViews, to a typed holder. inflate produces the tree, and bind resolves avatar, date and
 * message in that order, constructing the holder only if all three exist.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class MasterMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  /**
   * Reached only through bind, after all three lookups returned non-null views.
   */
  private MasterMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView date, @NonNull TextView message) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.date = date;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater never attaches and bind always gets
    // the item root itself.
    View root = inflater.inflate(R.layout.item_master_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterMessageItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "avatar";
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      missingId = "date";
      // The lookup succeeds on any view with this id within the subtree of rootView; a match that
      // is not a TextView throws ClassCastException here.
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      return new MasterMessageItemBinding((RelativeLayout) rootView, avatar, date, message);
    }
    // If avatar is found but date is not, the message is "Missing required view with ID: date" and
    // message is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
