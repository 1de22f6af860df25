/*
 * Gives typed access to the media controller, play icon and cover image of the
 * mall_goods_detail_header_video layout, rooted in a FrameLayout. inflate creates the root, and
 * the private constructor looks up each of the three views once by id. There is no bind entry, so
 * every instance comes from a fresh inflation.
 */
package com.zaltenex.newclass.mall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.playercontroller.CourseDetailMediaController;
import com.zaltenex.newclass.mall.R;

/** Typed references to the views of mall_goods_detail_header_video (the goods detail's video page). */
public final class MallGoodsDetailHeaderVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CourseDetailMediaController mediaController;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivCover;

  private MallGoodsDetailHeaderVideoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.mediaController = rootView.findViewById(R.id.media_controller);
    this.ivPlay = rootView.findViewById(R.id.iv_play);
    this.ivCover = rootView.findViewById(R.id.iv_cover);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsDetailHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallGoodsDetailHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root; attaching happens only through
    // addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.mall_goods_detail_header_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new MallGoodsDetailHeaderVideoBinding((FrameLayout) root);
  }
}
