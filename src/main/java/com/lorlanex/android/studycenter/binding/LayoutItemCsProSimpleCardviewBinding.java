/*
 * Binds layout_item_cs_pro_simple_cardview, whose root must be a CardView, to its one TextView.
 * bind finds that view under tv_resource_name and exposes it as resourceName.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LayoutItemCsProSimpleCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView resourceName;

  private LayoutItemCsProSimpleCardviewBinding(@NonNull CardView rootView,
      @NonNull TextView resourceName) {
    this.rootView = rootView;
    this.resourceName = resourceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCsProSimpleCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The view is added to it by
   * addView only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutItemCsProSimpleCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_cs_pro_simple_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCsProSimpleCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "tvResourceName";
      // findViewById checks rootView itself before its descendants. A CardView root carrying this
      // ID would match here and then throw ClassCastException on assignment to TextView.
      TextView tvResourceName = rootView.findViewById(R.id.tv_resource_name);
      if (tvResourceName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the view passed to bind is not a CardView.
      return new LayoutItemCsProSimpleCardviewBinding((CardView) rootView, tvResourceName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
