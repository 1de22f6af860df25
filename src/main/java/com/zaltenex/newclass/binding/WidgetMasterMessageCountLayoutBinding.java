/*
 * Binds the widget_master_message_count_layout layout by inflating it directly into a required
 * parent, which then becomes the root. bind locates the two TextViews, masterMessageCountCircle
 * and masterMessageCountTxt, below that root. It throws a NullPointerException naming whichever is
 * missing first.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class WidgetMasterMessageCountLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView masterMessageCountCircle;

  @NonNull
  public final TextView masterMessageCountTxt;

  private WidgetMasterMessageCountLayoutBinding(@NonNull View rootView,
      @NonNull TextView masterMessageCountCircle, @NonNull TextView masterMessageCountTxt) {
    this.rootView = rootView;
    this.masterMessageCountCircle = masterMessageCountCircle;
    this.masterMessageCountTxt = masterMessageCountTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMasterMessageCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent. A null parent throws with the message "parent" before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. bind then receives parent
    // itself, so getRoot returns the caller's container rather than a separate layout root.
    inflater.inflate(R.layout.widget_master_message_count_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMasterMessageCountLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // masterMessageCountCircle is checked first. If it is missing, the message names it, and
    // masterMessageCountTxt is not looked up.
    missingId: {
      missingId = "masterMessageCountCircle";
      TextView masterMessageCountCircle = rootView.findViewById(R.id.master_message_count_circle);
      if (masterMessageCountCircle == null) {
        break missingId;
      }

      missingId = "masterMessageCountTxt";
      TextView masterMessageCountTxt = rootView.findViewById(R.id.master_message_count_txt);
      if (masterMessageCountTxt == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so any container type passed as parent works as the
      // root.
      return new WidgetMasterMessageCountLayoutBinding(rootView, masterMessageCountCircle,
          masterMessageCountTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
