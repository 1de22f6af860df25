/*
 * Binds a RelativeLayout-rooted item layout with a single TextView, textItemName, and exposes the
 * root through getRoot. Both inflate overloads funnel into bind. bind throws NullPointerException
 * naming textItemName when that id is absent under the root, so a returned binding never holds a
 * null view.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class DialogItemSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textItemName;

  private DialogItemSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.account_dialog_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSelectBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "textItemName";
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even though
      // textItemName was found.
      return new DialogItemSelectBinding((RelativeLayout) rootView, textItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
