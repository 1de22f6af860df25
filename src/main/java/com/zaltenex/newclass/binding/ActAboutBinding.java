/*
 * Wraps the act_about layout so callers get its root LinearLayout, the version text view and the
 * logo image as typed fields. Either inflate overload builds the view tree and hands it to bind,
 * which looks up both views and throws a NullPointerException naming the first one absent. bind
 * also accepts a tree inflated elsewhere.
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

public final class ActAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final ImageView logo;

  private ActAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutTextVersion,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.textVersion = aboutTextVersion;
    this.logo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than the parent, while the
    // parent still supplies layout parameters; attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "aboutTextVersion";
      TextView aboutTextVersion = rootView.findViewById(R.id.about_text_version);
      if (aboutTextVersion == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActAboutBinding((LinearLayout) rootView, aboutTextVersion, ivLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
