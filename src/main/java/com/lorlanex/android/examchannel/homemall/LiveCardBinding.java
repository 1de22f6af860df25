/*
 * Binds a layout whose views are inflated straight into an existing parent rather than into a root
 * of their own, so the binding's root is that parent. inflate adds the views to the parent, then
 * bind searches the parent for each id through find. find throws a NullPointerException naming the
 * field when an id is missing. The two Group fields let callers switch the info views or the
 * skeleton views in one call each.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

/**
 * Binds live_card: the recommended live card's cover, title, teacher, status tag, audience, start
 * time and subscribe button, merged into the card view, with the info and skeleton groups.
 */
public final class LiveCardBinding implements ViewBinding {
  /**
   * Typed as ViewGroup, not a concrete layout, because it is whatever parent the views were merged
   * into.
   */
  @NonNull
  private final ViewGroup rootView;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group gLiveInfo;

  @NonNull
  public final Group gLiveSkeleton;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivLiveTeacherAvatar;

  @NonNull
  public final TextView tvLiveAudience;

  @NonNull
  public final TextView tvLiveStartTime;

  /**
   * The cast in bind requires the platform's CanvasClipTextView under tv_live_status.
   */
  @NonNull
  public final CanvasClipTextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveSubscribe;

  @NonNull
  public final TextView tvLiveTeacher;

  @NonNull
  public final TextView tvLiveTitle;

  private LiveCardBinding(@NonNull ViewGroup rootView, @NonNull Group gLiveInfo,
      @NonNull Group gLiveSkeleton, @NonNull ImageView ivLiveStatus,
      @NonNull ImageView ivLiveTeacherAvatar, @NonNull TextView tvLiveAudience,
      @NonNull TextView tvLiveStartTime, @NonNull CanvasClipTextView tvLiveStatus,
      @NonNull TextView tvLiveSubscribe, @NonNull TextView tvLiveTeacher,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.gLiveInfo = gLiveInfo;
    this.gLiveSkeleton = gLiveSkeleton;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLiveTeacherAvatar = ivLiveTeacherAvatar;
    this.tvLiveAudience = tvLiveAudience;
    this.tvLiveStartTime = tvLiveStartTime;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveSubscribe = tvLiveSubscribe;
    this.tvLiveTeacher = tvLiveTeacher;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag. The two-argument inflate with a non-null parent always
   * attaches, and a layout rooted in merge can only be inflated that way.
   */
  @NonNull
  public static LiveCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.live_card, parent);
    // bind gets the parent, not inflate's result, because the card views now live directly in the
    // parent. Any views already in the parent are searched too.
    return bind(parent);
  }

  @NonNull
  public static LiveCardBinding bind(@NonNull ViewGroup rootView) {
    return new LiveCardBinding(rootView,
        (Group) find(rootView, R.id.g_live_info, "gLiveInfo"),
        (Group) find(rootView, R.id.g_live_skeleton, "gLiveSkeleton"),
        (ImageView) find(rootView, R.id.iv_live_status, "ivLiveStatus"),
        (ImageView) find(rootView, R.id.iv_live_teacher_avatar, "ivLiveTeacherAvatar"),
        (TextView) find(rootView, R.id.tv_live_audience, "tvLiveAudience"),
        (TextView) find(rootView, R.id.tv_live_start_time, "tvLiveStartTime"),
        (CanvasClipTextView) find(rootView, R.id.tv_live_status, "tvLiveStatus"),
        (TextView) find(rootView, R.id.tv_live_subscribe, "tvLiveSubscribe"),
        (TextView) find(rootView, R.id.tv_live_teacher, "tvLiveTeacher"),
        (TextView) find(rootView, R.id.tv_live_title, "tvLiveTitle"));
  }

  /**
   * Throws with the field name, so a parent lacking the card views fails when bound rather than at
   * first use.
   */
  private static View find(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
