/*
 * Binds the sc_item_live_calendar layout: a ConstraintLayout root and twelve child views, made up
 * of three plain Views, three nested ConstraintLayouts, one ImageView and five TextViews. inflate
 * builds the tree and delegates to bind, which finds each child by ID in declaration order and
 * throws on the first one absent. A returned instance therefore has every field set, and
 * afterwards it only stores the references.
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

/**
 * 直播日历列表项
 */
public final class LiveCalendarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like divideLine and divideLineGray, so any view class with this ID
   * satisfies the lookup.
   */
  @NonNull
  public final View divideCycle;

  @NonNull
  public final View divideLine;

  @NonNull
  public final View divideLineGray;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final ConstraintLayout liveInfo;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvPlayBack;

  @NonNull
  public final TextView tvPlayBackNoUpdate;

  /**
   * Private, so every instance comes from bind after all twelve null checks. The five TextView
   * parameters sit next to each other, so their order must match the call in bind.
   */
  private LiveCalendarItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divideCycle,
      @NonNull View divideLine, @NonNull View divideLineGray, @NonNull ImageView ivLiveStatus,
      @NonNull ConstraintLayout layoutLeft, @NonNull ConstraintLayout layoutRight,
      @NonNull ConstraintLayout liveInfo, @NonNull TextView tvClassName,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTitle, @NonNull TextView tvPlayBack,
      @NonNull TextView tvPlayBackNoUpdate) {
    this.rootView = rootView;
    this.divideCycle = divideCycle;
    this.divideLine = divideLine;
    this.divideLineGray = divideLineGray;
    this.ivLiveStatus = ivLiveStatus;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.liveInfo = liveInfo;
    this.tvClassName = tvClassName;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
    this.tvPlayBack = tvPlayBack;
    this.tvPlayBackNoUpdate = tvPlayBackNoUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, so the root keeps default layout params and is left detached.
   */
  @NonNull
  public static LiveCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent, when given, only for layout params; attaching happens separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sc_item_live_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCalendarItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Every lookup first stores its field name in missingId, so whichever check breaks out leaves
    // the right name for the exception.
    missingId: {
      missingId = "divideCycle";
      View divideCycle = rootView.findViewById(R.id.divide_cycle);
      if (divideCycle == null) {
        break missingId;
      }

      missingId = "divideLine";
      View divideLine = rootView.findViewById(R.id.divide_line);
      if (divideLine == null) {
        break missingId;
      }

      missingId = "divideLineGray";
      View divideLineGray = rootView.findViewById(R.id.divide_line_gray);
      if (divideLineGray == null) {
        break missingId;
      }

      missingId = "ivLiveStatus";
      // The returned view is cast to ImageView on assignment; a different view class under
      // iv_live_status throws ClassCastException rather than being treated as missing.
      ImageView ivLiveStatus = rootView.findViewById(R.id.iv_live_status);
      if (ivLiveStatus == null) {
        break missingId;
      }

      missingId = "layoutLeft";
      ConstraintLayout layoutLeft = rootView.findViewById(R.id.layout_left);
      if (layoutLeft == null) {
        break missingId;
      }

      missingId = "layoutRight";
      ConstraintLayout layoutRight = rootView.findViewById(R.id.layout_right);
      if (layoutRight == null) {
        break missingId;
      }

      missingId = "liveInfo";
      ConstraintLayout liveInfo = rootView.findViewById(R.id.live_info);
      if (liveInfo == null) {
        break missingId;
      }

      missingId = "tvClassName";
      TextView tvClassName = rootView.findViewById(R.id.tv_class_name);
      if (tvClassName == null) {
        break missingId;
      }

      missingId = "tvLiveStatus";
      TextView tvLiveStatus = rootView.findViewById(R.id.tv_live_status);
      if (tvLiveStatus == null) {
        break missingId;
      }

      missingId = "tvLiveTitle";
      TextView tvLiveTitle = rootView.findViewById(R.id.tv_live_title);
      if (tvLiveTitle == null) {
        break missingId;
      }

      missingId = "tvPlayBack";
      TextView tvPlayBack = rootView.findViewById(R.id.tv_play_back);
      if (tvPlayBack == null) {
        break missingId;
      }

      missingId = "tvPlayBackNoUpdate";
      TextView tvPlayBackNoUpdate = rootView.findViewById(R.id.tv_play_back_no_update);
      if (tvPlayBackNoUpdate == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeed. The cast requires the inflated root itself to
      // be a ConstraintLayout.
      return new LiveCalendarItemBinding((ConstraintLayout) rootView, divideCycle, divideLine,
          divideLineGray, ivLiveStatus, layoutLeft, layoutRight, liveInfo, tvClassName,
          tvLiveStatus, tvLiveTitle, tvPlayBack, tvPlayBackNoUpdate);
    }
    // The message names only the first missing view. For example, if tv_live_title and
    // tv_play_back are both absent, it ends with tvLiveTitle, because that one is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
