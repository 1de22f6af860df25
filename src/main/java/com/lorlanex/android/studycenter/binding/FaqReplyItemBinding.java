/*
 * Gives typed access to the views of the FAQ reply item layout. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up ten child views by resource id, stops at the
 * first one not found and throws a NullPointerException naming it; otherwise it wraps the root and
 * the ten views in a new instance. The constructor is private, so every instance comes from bind,
 * and each reference is set once and never changes.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.faq.ui.FAQAudioView;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class FaqReplyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FAQAudioView audioView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final GridView imageGrid;

  @NonNull
  public final TextView replyStatus;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textNoReply;

  @NonNull
  public final TextView textReplyContent;

  @NonNull
  public final TextView textReplyTime;

  @NonNull
  public final TextView textTeacherName;

  @NonNull
  public final FrameLayout viewNoReply;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches here
   * as null.
   */
  private FaqReplyItemBinding(@NonNull RelativeLayout root, @NonNull FAQAudioView audioView,
      @NonNull CircleImageView avatar, @NonNull GridView imageGrid, @NonNull TextView replyStatus,
      @NonNull TextView textLikeCount, @NonNull TextView textNoReply,
      @NonNull TextView textReplyContent, @NonNull TextView textReplyTime,
      @NonNull TextView textTeacherName, @NonNull FrameLayout viewNoReply) {
    this.root = root;
    this.audioView = audioView;
    this.avatar = avatar;
    this.imageGrid = imageGrid;
    this.replyStatus = replyStatus;
    this.textLikeCount = textLikeCount;
    this.textNoReply = textNoReply;
    this.textReplyContent = textReplyContent;
    this.textReplyTime = textReplyTime;
    this.textTeacherName = textTeacherName;
    this.viewNoReply = viewNoReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaqReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. Attaching through the inflater would make it
    // return the parent rather than the item's own root, which bind needs. The parent is still
    // passed so the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.layout_faq_item_reply, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqReplyItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookups run in a fixed order. The first null result records the field name and breaks
    // out of this labeled block, which skips the return, so the views after it are never looked
    // up.
    missingId: {
      id = R.id.audio_view;
      FAQAudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        missingId = "audioView";
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        missingId = "avatar";
        break missingId;
      }

      id = R.id.image_grid;
      GridView imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        missingId = "imageGrid";
        break missingId;
      }

      id = R.id.reply_status;
      TextView replyStatus = rootView.findViewById(id);
      if (replyStatus == null) {
        missingId = "replyStatus";
        break missingId;
      }

      id = R.id.text_like_count;
      TextView textLikeCount = rootView.findViewById(id);
      if (textLikeCount == null) {
        missingId = "textLikeCount";
        break missingId;
      }

      id = R.id.text_no_reply;
      TextView textNoReply = rootView.findViewById(id);
      if (textNoReply == null) {
        missingId = "textNoReply";
        break missingId;
      }

      id = R.id.text_reply_content;
      TextView textReplyContent = rootView.findViewById(id);
      if (textReplyContent == null) {
        missingId = "textReplyContent";
        break missingId;
      }

      id = R.id.text_reply_time;
      TextView textReplyTime = rootView.findViewById(id);
      if (textReplyTime == null) {
        missingId = "textReplyTime";
        break missingId;
      }

      id = R.id.text_teacher_name;
      TextView textTeacherName = rootView.findViewById(id);
      if (textTeacherName == null) {
        missingId = "textTeacherName";
        break missingId;
      }

      id = R.id.view_no_reply;
      FrameLayout viewNoReply = rootView.findViewById(id);
      if (viewNoReply == null) {
        missingId = "viewNoReply";
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FaqReplyItemBinding((RelativeLayout) rootView, audioView, avatar, imageGrid,
          replyStatus, textLikeCount, textNoReply, textReplyContent, textReplyTime,
          textTeacherName, viewNoReply);
    }
    // Reached only through a break above. The message names the Java field, for example audioView
    // when R.id.audio_view is absent, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
