/*
 * Wraps the views of the item_cspro_play_anthology layout, whose ConstraintLayout root contains a
 * nested container, two ConstraintLayout Group helpers, two images, three text views and a plain
 * view. Either inflate overload produces the root and passes it to bind. Bind fetches the nine
 * children in a fixed order and calls the private constructor only when all are present, so
 * callers read non-null views straight from the public fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsProAnthologyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A separate view found by the id container inside the root. It is the same object as root only
   * if the root itself carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references
   * rather than drawing content of its own.
   */
  @NonNull
  public final Group groupLevel1;

  @NonNull
  public final Group groupLevel3;

  @NonNull
  public final ImageView learnStatusImage;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final TextView anthologyLevel1Text;

  @NonNull
  public final TextView anthologyLevel2Text;

  @NonNull
  public final TextView anthologyLevel3Text;

  /**
   * Typed only as View, so any widget with the id v_anthology_tip satisfies the lookup.
   */
  @NonNull
  public final View tipView;

  private CsProAnthologyItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull Group groupLevel1, @NonNull Group groupLevel3,
      @NonNull ImageView learnStatusImage, @NonNull ImageView playingImage,
      @NonNull TextView anthologyLevel1Text, @NonNull TextView anthologyLevel2Text,
      @NonNull TextView anthologyLevel3Text, @NonNull View tipView) {
    this.root = root;
    this.container = container;
    this.groupLevel1 = groupLevel1;
    this.groupLevel3 = groupLevel3;
    this.learnStatusImage = learnStatusImage;
    this.playingImage = playingImage;
    this.anthologyLevel1Text = anthologyLevel1Text;
    this.anthologyLevel2Text = anthologyLevel2Text;
    this.anthologyLevel3Text = anthologyLevel3Text;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsProAnthologyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsProAnthologyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the branch below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cspro_play_anthology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsProAnthologyItemBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "groupLevel1";
      // Each typed lookup relies on an unchecked generic cast. A view with this id but a different
      // class therefore throws ClassCastException here instead of being reported as missing.
      Group groupLevel1 = rootView.findViewById(R.id.group_level_1);
      if (groupLevel1 == null) {
        break missingId;
      }

      missingId = "groupLevel3";
      Group groupLevel3 = rootView.findViewById(R.id.group_level_3);
      if (groupLevel3 == null) {
        break missingId;
      }

      missingId = "ivLearnStatus";
      ImageView learnStatusImage = rootView.findViewById(R.id.iv_learn_status);
      if (learnStatusImage == null) {
        break missingId;
      }

      missingId = "ivPlaying";
      ImageView playingImage = rootView.findViewById(R.id.iv_playing);
      if (playingImage == null) {
        break missingId;
      }

      missingId = "tvAnthologyLevel1";
      TextView anthologyLevel1Text = rootView.findViewById(R.id.tv_anthology_level_1);
      if (anthologyLevel1Text == null) {
        break missingId;
      }

      missingId = "tvAnthologyLevel2";
      TextView anthologyLevel2Text = rootView.findViewById(R.id.tv_anthology_level_2);
      if (anthologyLevel2Text == null) {
        break missingId;
      }

      missingId = "tvAnthologyLevel3";
      TextView anthologyLevel3Text = rootView.findViewById(R.id.tv_anthology_level_3);
      if (anthologyLevel3Text == null) {
        break missingId;
      }

      missingId = "vAnthologyTip";
      View tipView = rootView.findViewById(R.id.v_anthology_tip);
      if (tipView == null) {
        break missingId;
      }

      return new CsProAnthologyItemBinding((ConstraintLayout) rootView, container, groupLevel1,
          groupLevel3, learnStatusImage, playingImage, anthologyLevel1Text, anthologyLevel2Text,
          anthologyLevel3Text, tipView);
    }
    // For example, a layout lacking iv_playing fails at the fifth lookup, leaving the three text
    // views and the tip view unchecked, and the message ends in ivPlaying.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
