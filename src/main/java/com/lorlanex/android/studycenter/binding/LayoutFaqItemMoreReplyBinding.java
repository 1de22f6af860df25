/*
 * Exposes the layout_faq_item_more_reply tree, under a RelativeLayout root, through twelve typed
 * fields. They are an audio view, a round avatar, two image grids, five text views for teacher and
 * user reply details, a teacher reply container and two plain views. The inflate overloads create
 * the tree and pass it to bind, which resolves every child by id. A binding is returned only when
 * all twelve exist. Otherwise bind throws naming the first missing one, so consumers can use every
 * field without null checks.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.faq.ui.FAQAudioView;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class LayoutFaqItemMoreReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FAQAudioView audioView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Held as a plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View divider;

  /**
   * imageGrid and imageGridUser are bound to different ids, image_grid and image_grid_user, and
   * are separate grid instances.
   */
  @NonNull
  public final GridView imageGrid;

  @NonNull
  public final GridView imageGridUser;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView teacherReplyContent;

  @NonNull
  public final TextView teacherReplyTime;

  @NonNull
  public final TextView userReplyContent;

  @NonNull
  public final TextView userReplyTime;

  @NonNull
  public final RelativeLayout teacherReplyView;

  @NonNull
  public final View triangleView;

  /**
   * Private, so only bind constructs instances, after confirming each argument was found.
   */
  private LayoutFaqItemMoreReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull FAQAudioView audioView, @NonNull CircleImageView avatar, @NonNull View divider,
      @NonNull GridView imageGrid, @NonNull GridView imageGridUser, @NonNull TextView teacherName,
      @NonNull TextView teacherReplyContent, @NonNull TextView teacherReplyTime,
      @NonNull TextView userReplyContent, @NonNull TextView userReplyTime,
      @NonNull RelativeLayout teacherReplyView, @NonNull View triangleView) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.avatar = avatar;
    this.divider = divider;
    this.imageGrid = imageGrid;
    this.imageGridUser = imageGridUser;
    this.teacherName = teacherName;
    this.teacherReplyContent = teacherReplyContent;
    this.teacherReplyTime = teacherReplyTime;
    this.userReplyContent = userReplyContent;
    this.userReplyTime = userReplyTime;
    this.teacherReplyView = teacherReplyView;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaqItemMoreReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqItemMoreReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater generate layout params
    // for the root. Attaching happens only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_faq_item_more_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqItemMoreReplyBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups follow the order of the constructor's parameters. On the first null the reported
    // name comes from the resource id, so a missing text_teacher_name reports textTeacherName
    // rather than teacherName.
    missingId: {
      id = R.id.audio_view;
      FAQAudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        missingName = "audioView";
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        missingName = "avatar";
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        missingName = "divider";
        break missingId;
      }

      id = R.id.image_grid;
      GridView imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        missingName = "imageGrid";
        break missingId;
      }

      id = R.id.image_grid_user;
      GridView imageGridUser = rootView.findViewById(id);
      if (imageGridUser == null) {
        missingName = "imageGridUser";
        break missingId;
      }

      id = R.id.text_teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        missingName = "textTeacherName";
        break missingId;
      }

      id = R.id.text_teacher_reply_content;
      TextView teacherReplyContent = rootView.findViewById(id);
      if (teacherReplyContent == null) {
        missingName = "textTeacherReplyContent";
        break missingId;
      }

      id = R.id.text_teacher_reply_time;
      TextView teacherReplyTime = rootView.findViewById(id);
      if (teacherReplyTime == null) {
        missingName = "textTeacherReplyTime";
        break missingId;
      }

      id = R.id.text_user_reply_content;
      TextView userReplyContent = rootView.findViewById(id);
      if (userReplyContent == null) {
        missingName = "textUserReplyContent";
        break missingId;
      }

      id = R.id.text_user_reply_time;
      TextView userReplyTime = rootView.findViewById(id);
      if (userReplyTime == null) {
        missingName = "textUserReplyTime";
        break missingId;
      }

      id = R.id.view_teacher_reply;
      // The assignment to a RelativeLayout variable casts the found view. A view of another type
      // with this id would fail with ClassCastException rather than the missing-view exception.
      RelativeLayout teacherReplyView = rootView.findViewById(id);
      if (teacherReplyView == null) {
        missingName = "viewTeacherReply";
        break missingId;
      }

      id = R.id.view_triangle;
      View triangleView = rootView.findViewById(id);
      if (triangleView == null) {
        missingName = "viewTriangle";
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new LayoutFaqItemMoreReplyBinding((RelativeLayout) rootView, audioView, avatar,
          divider, imageGrid, imageGridUser, teacherName, teacherReplyContent, teacherReplyTime,
          userReplyContent, userReplyTime, teacherReplyView, triangleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
