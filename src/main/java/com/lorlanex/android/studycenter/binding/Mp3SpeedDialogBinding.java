/*
 * Holds direct references to the views of the speed-selection dialog layout, so callers read them
 * as fields instead of looking each one up. Either inflate overload builds the layout and hands
 * the new root to bind. bind finds thirteen child views by ID in a fixed order and passes them to
 * the private constructor, along with the root cast to ConstraintLayout. Every field is final and
 * set once there, so a binding always reflects the view tree it was built from. bind fails with a
 * NullPointerException naming the first view it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * A view binding for layout {@code layout/sc_mp3_dialog_select_speed.xml}
 */
public final class Mp3SpeedDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMp3Speed1;

  @NonNull
  public final TextView tvMp3Speed2;

  @NonNull
  public final TextView tvMp3Speed3;

  @NonNull
  public final TextView tvMp3Speed4;

  @NonNull
  public final TextView tvMp3Speed5;

  /**
   * Declared as plain View rather than TextView, like the other line fields, so only View members
   * are available on them without a cast.
   */
  @NonNull
  public final View tvMp3SpeedLine;

  @NonNull
  public final View tvMp3SpeedLine1;

  @NonNull
  public final View tvMp3SpeedLine2;

  @NonNull
  public final View tvMp3SpeedLine3;

  @NonNull
  public final View tvMp3SpeedLine4;

  @NonNull
  public final View tvMp3SpeedLineEnd;

  @NonNull
  public final TextView tvMp3Sure;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only from bind after every lookup has succeeded, so no argument reaching here is null.
   */
  private Mp3SpeedDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvMp3Speed1,
      @NonNull TextView tvMp3Speed2, @NonNull TextView tvMp3Speed3, @NonNull TextView tvMp3Speed4,
      @NonNull TextView tvMp3Speed5, @NonNull View tvMp3SpeedLine, @NonNull View tvMp3SpeedLine1,
      @NonNull View tvMp3SpeedLine2, @NonNull View tvMp3SpeedLine3, @NonNull View tvMp3SpeedLine4,
      @NonNull View tvMp3SpeedLineEnd, @NonNull TextView tvMp3Sure, @NonNull TextView tvTips) {
    this.rootLayout = rootLayout;
    this.tvMp3Speed1 = tvMp3Speed1;
    this.tvMp3Speed2 = tvMp3Speed2;
    this.tvMp3Speed3 = tvMp3Speed3;
    this.tvMp3Speed4 = tvMp3Speed4;
    this.tvMp3Speed5 = tvMp3Speed5;
    this.tvMp3SpeedLine = tvMp3SpeedLine;
    this.tvMp3SpeedLine1 = tvMp3SpeedLine1;
    this.tvMp3SpeedLine2 = tvMp3SpeedLine2;
    this.tvMp3SpeedLine3 = tvMp3SpeedLine3;
    this.tvMp3SpeedLine4 = tvMp3SpeedLine4;
    this.tvMp3SpeedLineEnd = tvMp3SpeedLineEnd;
    this.tvMp3Sure = tvMp3Sure;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static Mp3SpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp3SpeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachment is always deferred. With attachToParent true, the root is added by addView below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.sc_mp3_dialog_select_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from this new root, so the IDs are resolved within this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static Mp3SpeedDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup that returns null records the field name and breaks out of this labelled block,
    // skipping the constructor and landing on the throw. If tv_mp3_speed_1 and tv_mp3_sure are
    // both absent, only tvMp3Speed1 is reported, because it is checked first.
    missingId: {
      id = R.id.tv_mp3_speed_1;
      TextView tvMp3Speed1 = rootView.findViewById(id);
      if (tvMp3Speed1 == null) {
        missingName = "tvMp3Speed1";
        break missingId;
      }

      id = R.id.tv_mp3_speed_2;
      TextView tvMp3Speed2 = rootView.findViewById(id);
      if (tvMp3Speed2 == null) {
        missingName = "tvMp3Speed2";
        break missingId;
      }

      id = R.id.tv_mp3_speed_3;
      TextView tvMp3Speed3 = rootView.findViewById(id);
      if (tvMp3Speed3 == null) {
        missingName = "tvMp3Speed3";
        break missingId;
      }

      id = R.id.tv_mp3_speed_4;
      TextView tvMp3Speed4 = rootView.findViewById(id);
      if (tvMp3Speed4 == null) {
        missingName = "tvMp3Speed4";
        break missingId;
      }

      id = R.id.tv_mp3_speed_5;
      TextView tvMp3Speed5 = rootView.findViewById(id);
      if (tvMp3Speed5 == null) {
        missingName = "tvMp3Speed5";
        break missingId;
      }

      id = R.id.tv_mp3_speed_line;
      View tvMp3SpeedLine = rootView.findViewById(id);
      if (tvMp3SpeedLine == null) {
        missingName = "tvMp3SpeedLine";
        break missingId;
      }

      id = R.id.tv_mp3_speed_line_1;
      View tvMp3SpeedLine1 = rootView.findViewById(id);
      if (tvMp3SpeedLine1 == null) {
        missingName = "tvMp3SpeedLine1";
        break missingId;
      }

      id = R.id.tv_mp3_speed_line_2;
      View tvMp3SpeedLine2 = rootView.findViewById(id);
      if (tvMp3SpeedLine2 == null) {
        missingName = "tvMp3SpeedLine2";
        break missingId;
      }

      id = R.id.tv_mp3_speed_line_3;
      View tvMp3SpeedLine3 = rootView.findViewById(id);
      if (tvMp3SpeedLine3 == null) {
        missingName = "tvMp3SpeedLine3";
        break missingId;
      }

      id = R.id.tv_mp3_speed_line_4;
      View tvMp3SpeedLine4 = rootView.findViewById(id);
      if (tvMp3SpeedLine4 == null) {
        missingName = "tvMp3SpeedLine4";
        break missingId;
      }

      id = R.id.tv_mp3_speed_line_end;
      View tvMp3SpeedLineEnd = rootView.findViewById(id);
      if (tvMp3SpeedLineEnd == null) {
        missingName = "tvMp3SpeedLineEnd";
        break missingId;
      }

      id = R.id.tv_mp3_sure;
      TextView tvMp3Sure = rootView.findViewById(id);
      if (tvMp3Sure == null) {
        missingName = "tvMp3Sure";
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        missingName = "tvTips";
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when every
      // child was found.
      return new Mp3SpeedDialogBinding((ConstraintLayout) rootView, tvMp3Speed1, tvMp3Speed2,
          tvMp3Speed3, tvMp3Speed4, tvMp3Speed5, tvMp3SpeedLine, tvMp3SpeedLine1, tvMp3SpeedLine2,
          tvMp3SpeedLine3, tvMp3SpeedLine4, tvMp3SpeedLineEnd, tvMp3Sure, tvTips);
    }
    // Reached only through a break, so missingName is always assigned here; the message carries
    // the field name, for example tvMp3Sure rather than tv_mp3_sure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
