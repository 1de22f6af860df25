/*
 * Gives typed access to the views of a guide layout. An inflate overload builds the tree, and bind
 * finds the start button, an inner ConstraintLayout, a logo image and five text views by id in
 * that order. The private constructor then stores them. The first missing view aborts the lookups
 * with NullPointerException naming it, so every public field of a returned instance is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class GuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final TextView guideText2;

  @NonNull
  public final TextView guideText3;

  @NonNull
  public final TextView guideText4;

  @NonNull
  public final TextView guideText5;

  private GuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView startButton,
      @NonNull ConstraintLayout guideLayout, @NonNull ImageView logoImage,
      @NonNull TextView guideText1, @NonNull TextView guideText2, @NonNull TextView guideText3,
      @NonNull TextView guideText4, @NonNull TextView guideText5) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.guideLayout = guideLayout;
    this.logoImage = logoImage;
    this.guideText1 = guideText1;
    this.guideText2 = guideText2;
    this.guideText3 = guideText3;
    this.guideText4 = guideText4;
    this.guideText5 = guideText5;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller is responsible for placing it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching is done separately below so that
    // inflate still returns this layout's own root.
    View root = inflater.inflate(R.layout.cspro_layout_guide_1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Each break jumps past the return to the throw below, so the first absent view in lookup
    // order is the one reported. For example, with only tvGuideText4 missing, the seven earlier
    // lookups succeed and the message ends in tvGuideText4.
    missingId: {
      missingId = "btnStart";
      TextView startButton = rootView.findViewById(R.id.btn_start);
      if (startButton == null) {
        break missingId;
      }

      missingId = "constraintlayoutGuide1";
      ConstraintLayout guideLayout = rootView.findViewById(R.id.constraintlayout_guide1);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView logoImage = rootView.findViewById(R.id.iv_logo);
      if (logoImage == null) {
        break missingId;
      }

      missingId = "tvGuideText1";
      TextView guideText1 = rootView.findViewById(R.id.tv_guide_text1);
      if (guideText1 == null) {
        break missingId;
      }

      missingId = "tvGuideText2";
      TextView guideText2 = rootView.findViewById(R.id.tv_guide_text2);
      if (guideText2 == null) {
        break missingId;
      }

      missingId = "tvGuideText3";
      TextView guideText3 = rootView.findViewById(R.id.tv_guide_text3);
      if (guideText3 == null) {
        break missingId;
      }

      missingId = "tvGuideText4";
      TextView guideText4 = rootView.findViewById(R.id.tv_guide_text4);
      if (guideText4 == null) {
        break missingId;
      }

      missingId = "tvGuideText5";
      TextView guideText5 = rootView.findViewById(R.id.tv_guide_text5);
      if (guideText5 == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a ConstraintLayout; a different root class throws
      // ClassCastException.
      return new GuideLayoutBinding((ConstraintLayout) rootView, startButton, guideLayout,
          logoImage, guideText1, guideText2, guideText3, guideText4, guideText5);
    }
    // Only reachable via a break, with missingId naming the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
