/*
 * Binds the twelve child views of the live video card layout. inflate needs a parent because the
 * layout's children are added straight to it, and bind then treats that parent as the root. bind
 * reads the children from a table of IDs and stops with a NullPointerException carrying the
 * resource name of the first missing one. It passes the views to the constructor in table order.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * The layout is a merge inflated straight into the card, so the binding's root is the card.
 */
public final class EcLiveVideoCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoPlayerView itemVideoView;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final TextView ivLiveTag;

  @NonNull
  public final ImageView ivLiveTeacherAvatar;

  @NonNull
  public final View ivShadow;

  @NonNull
  public final View skeletonTitle;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvLiveTeacherName;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvVisibilityPercents;

  private EcLiveVideoCardViewBinding(@NonNull View rootView, @NonNull VideoPlayerView itemVideoView,
      @NonNull ImageView ivLiveStatus, @NonNull TextView ivLiveTag,
      @NonNull ImageView ivLiveTeacherAvatar, @NonNull View ivShadow, @NonNull View skeletonTitle,
      @NonNull TextView tvBook, @NonNull TextView tvBookCount, @NonNull TextView tvLiveTeacherName,
      @NonNull TextView tvLiveTime, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvVisibilityPercents) {
    this.rootView = rootView;
    this.itemVideoView = itemVideoView;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLiveTag = ivLiveTag;
    this.ivLiveTeacherAvatar = ivLiveTeacherAvatar;
    this.ivShadow = ivShadow;
    this.skeletonTitle = skeletonTitle;
    this.tvBook = tvBook;
    this.tvBookCount = tvBookCount;
    this.tvLiveTeacherName = tvLiveTeacherName;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
    this.tvVisibilityPercents = tvVisibilityPercents;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EcLiveVideoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this check fails fast and names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which a merge layout needs.
    inflater.inflate(R.layout.ec_live_video_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EcLiveVideoCardViewBinding bind(@NonNull View rootView) {
    // Order matters: the constructor call below reads views by these indexes, so any added ID must
    // be inserted at the matching position there too.
    int[] ids = {R.id.item_video_view, R.id.iv_live_status, R.id.iv_live_tag,
        R.id.iv_live_teacher_avatar, R.id.iv_shadow, R.id.skeleton_title, R.id.tv_book,
        R.id.tv_book_count, R.id.tv_live_teacher_name, R.id.tv_live_time, R.id.tv_live_title,
        R.id.tv_visibility_percents};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // getResourceName gives the full package:id/entry name of the missing ID, for example one
        // ending in id/tv_book when index 6 is absent.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Indexes 4 and 5 stay plain View. The others are cast to their field types and throw
    // ClassCastException if the layout holds a different widget type.
    return new EcLiveVideoCardViewBinding(rootView, (VideoPlayerView) views[0],
        (ImageView) views[1], (TextView) views[2], (ImageView) views[3], views[4], views[5],
        (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9],
        (TextView) views[10], (TextView) views[11]);
  }
}
