/*
 * Binds one item layout built from a RelativeLayout root, an AtvLeftIndicator, two nested
 * RelativeLayouts, a title text and a bottom divider. inflate inflates the item and passes it to
 * bind. bind resolves the five children in declaration order. It throws a NullPointerException
 * naming the first id it cannot find, and otherwise builds the holder.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.tree.atv.AtvLeftIndicator;
import com.lorlanex.android.studycenter.R;

public final class LiveAtvFirstItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at R.id.atv_left_indicator must be assignable to AtvLeftIndicator, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AtvLeftIndicator atvLeftIndicator;

  @NonNull
  public final RelativeLayout rlytItem;

  /**
   * findViewById also checks the root before its children, so if the root carries R.id.rlyt_root,
   * this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlytRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so any view class at R.id.v_item_bottom_divider is accepted.
   */
  @NonNull
  public final View vItemBottomDivider;

  private LiveAtvFirstItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AtvLeftIndicator atvLeftIndicator, @NonNull RelativeLayout rlytItem,
      @NonNull RelativeLayout rlytRoot, @NonNull TextView tvTitle,
      @NonNull View vItemBottomDivider) {
    this.rootView = rootView;
    this.atvLeftIndicator = atvLeftIndicator;
    this.rlytItem = rlytItem;
    this.rlytRoot = rlytRoot;
    this.tvTitle = tvTitle;
    this.vItemBottomDivider = vItemBottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the item detached.
   */
  @NonNull
  public static LiveAtvFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAtvFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_live_atv_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup, so if R.id.rlyt_item and R.id.tv_title are both absent, the
   * message names "rlytItem".
   */
  @NonNull
  public static LiveAtvFirstItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.atv_left_indicator;
      missingId = "atvLeftIndicator";
      AtvLeftIndicator atvLeftIndicator = rootView.findViewById(id);
      if (atvLeftIndicator == null) {
        break missingId;
      }

      id = R.id.rlyt_item;
      missingId = "rlytItem";
      RelativeLayout rlytItem = rootView.findViewById(id);
      if (rlytItem == null) {
        break missingId;
      }

      id = R.id.rlyt_root;
      missingId = "rlytRoot";
      RelativeLayout rlytRoot = rootView.findViewById(id);
      if (rlytRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_item_bottom_divider;
      missingId = "vItemBottomDivider";
      View vItemBottomDivider = rootView.findViewById(id);
      if (vItemBottomDivider == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root throws ClassCastException after
      // every lookup has passed.
      return new LiveAtvFirstItemBinding((RelativeLayout) rootView, atvLeftIndicator, rlytItem,
          rlytRoot, tvTitle, vItemBottomDivider);
    }
    // Only a break reaches here, so missingId is the name recorded just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
