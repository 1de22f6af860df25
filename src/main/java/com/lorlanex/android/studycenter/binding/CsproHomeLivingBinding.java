/*
 * Binds cspro_home_living, whose root is a CardView, holding typed references to the TextView
 * enterLivingButton, an ImageView and two more TextViews. inflate produces the tree and delegates
 * to bind, and bind resolves every child by ID before the private constructor stores them, so a
 * single failed lookup means no instance is created.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproHomeLivingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView enterLivingButton;

  @NonNull
  public final ImageView livingImageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView livingTitleView;

  private CsproHomeLivingBinding(@NonNull CardView rootView, @NonNull TextView enterLivingButton,
      @NonNull ImageView livingImageView, @NonNull TextView subtitleView,
      @NonNull TextView livingTitleView) {
    this.rootView = rootView;
    this.enterLivingButton = enterLivingButton;
    this.livingImageView = livingImageView;
    this.subtitleView = subtitleView;
    this.livingTitleView = livingTitleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproHomeLivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for standalone use: no parent, so no container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproHomeLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_home_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproHomeLivingBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Children are resolved in the order btn_enter_living, iv_living, textView19, tv_living_title;
    // if, say, iv_living is absent, the block is left with missingId set to ivLiving and the
    // exception below reports that name.
    missingId: {
      missingId = "btnEnterLiving";
      TextView enterLivingButton = rootView.findViewById(R.id.btn_enter_living);
      if (enterLivingButton == null) {
        break missingId;
      }

      missingId = "ivLiving";
      ImageView livingImageView = rootView.findViewById(R.id.iv_living);
      if (livingImageView == null) {
        break missingId;
      }

      missingId = "textView19";
      TextView subtitleView = rootView.findViewById(R.id.textView19);
      if (subtitleView == null) {
        break missingId;
      }

      missingId = "tvLivingTitle";
      TextView livingTitleView = rootView.findViewById(R.id.tv_living_title);
      if (livingTitleView == null) {
        break missingId;
      }

      // Casting to CardView relies on the layout's root element; a different root fails with
      // ClassCastException.
      return new CsproHomeLivingBinding((CardView) rootView, enterLivingButton, livingImageView,
          subtitleView, livingTitleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
