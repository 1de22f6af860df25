/*
 * Binds a row layout holding a left indicator, a more-arrow image, two nested RelativeLayouts,
 * date, theme and title labels and a bottom divider under a RelativeLayout root. Creation always
 * passes through bind, whether from inflate or from an existing view, and bind checks the eight
 * children in declaration order before constructing the binding. The binding exposes only public
 * final fields plus getRoot, so it holds no state beyond these references.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.tree.atv.AtvLeftIndicator;
import com.lorlanex.android.studycenter.R;

public final class LiveAtvSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AtvLeftIndicator atvLeftIndicator;

  @NonNull
  public final ImageView moreArrowImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout secondItemLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView themeView;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as plain View, so any view class carrying v_item_bottom_divider satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  private LiveAtvSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull AtvLeftIndicator atvLeftIndicator, @NonNull ImageView moreArrowImage,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout secondItemLayout,
      @NonNull TextView dateView, @NonNull TextView themeView, @NonNull TextView titleView,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.atvLeftIndicator = atvLeftIndicator;
    this.moreArrowImage = moreArrowImage;
    this.rootLayout = rootLayout;
    this.secondItemLayout = secondItemLayout;
    this.dateView = dateView;
    this.themeView = themeView;
    this.titleView = titleView;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAtvSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAtvSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root afterwards and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_live_atv_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAtvSecondBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Eight lookups run in order and the first null breaks out with its name; a layout lacking
    // tv_theme but having the five earlier ids fails with tvTheme and never checks tv_title or
    // v_item_bottom_divider.
    missingId: {
      id = R.id.atv_left_indicator;
      AtvLeftIndicator atvLeftIndicator = rootView.findViewById(id);
      if (atvLeftIndicator == null) {
        missingId = "atvLeftIndicator";
        break missingId;
      }

      id = R.id.iv_more_arrow;
      ImageView moreArrowImage = rootView.findViewById(id);
      if (moreArrowImage == null) {
        missingId = "ivMoreArrow";
        break missingId;
      }

      // rootLayout is found by id and is a separate view from rootView, unless the root itself
      // carries this id, in which case findViewById returns the root.
      id = R.id.rlyt_root;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingId = "rlytRoot";
        break missingId;
      }

      id = R.id.rlyt_second_item;
      RelativeLayout secondItemLayout = rootView.findViewById(id);
      if (secondItemLayout == null) {
        missingId = "rlytSecondItem";
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        missingId = "tvDate";
        break missingId;
      }

      id = R.id.tv_theme;
      TextView themeView = rootView.findViewById(id);
      if (themeView == null) {
        missingId = "tvTheme";
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.v_item_bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        missingId = "vItemBottomDivider";
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new LiveAtvSecondBinding((RelativeLayout) rootView, atvLeftIndicator, moreArrowImage,
          rootLayout, secondItemLayout, dateView, themeView, titleView, bottomDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
