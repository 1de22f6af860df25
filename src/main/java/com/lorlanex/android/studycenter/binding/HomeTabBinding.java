/*
 * Binds a tab layout that is inflated straight into a container supplied by the caller, rather
 * than as a standalone root. inflate adds the layout's content to parent and then binds parent
 * itself. The resulting root is therefore that container, and every lookup searches everything
 * inside it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMakeUpTips;

  @NonNull
  public final TextView text1;

  @NonNull
  public final View vIndicator;

  private HomeTabBinding(@NonNull View rootView, @NonNull ImageView ivMakeUpTips,
      @NonNull TextView text1, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.ivMakeUpTips = ivMakeUpTips;
    this.text1 = text1;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent" instead of somewhere inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so there is no separate
    // attach step and the returned view is not needed.
    inflater.inflate(R.layout.cspro_home_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_make_up_tips;
      missingId = "ivMakeUpTips";
      // Because the search covers the whole container, a view with the same ID already inside
      // parent could be matched instead of the one just inflated.
      ImageView ivMakeUpTips = rootView.findViewById(id);
      if (ivMakeUpTips == null) {
        break missingId;
      }

      id = R.id.text1;
      missingId = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      missingId = "vIndicator";
      View vIndicator = rootView.findViewById(id);
      if (vIndicator == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, which lets parent be any
      // ViewGroup.
      return new HomeTabBinding(rootView, ivMakeUpTips, text1, vIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
