/*
 * Gives typed access to the views of the comment dialog layout. Both inflate overloads inflate the
 * layout and pass its root to bind, which looks up each required child by id and either builds the
 * binding or throws naming the first id it could not find. The fields are final and set only by
 * the private constructor, so every instance comes out of bind with all ten child views non-null.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class CommentDialogViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final CanvasClipConst bottomEditView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView commentEdit;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final CanvasClipTextView hintToCommentView;

  @NonNull
  public final CanvasClipTextView sendButton;

  @NonNull
  public final MediumBoldTextView titleView;

  private CommentDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull CanvasClipConst bottomEditView,
      @NonNull View bottomLine, @NonNull TextView commentEdit, @NonNull ImageView closeButton,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull HqwxRefreshLayout refreshLayout,
      @NonNull CanvasClipTextView hintToCommentView, @NonNull CanvasClipTextView sendButton,
      @NonNull MediumBoldTextView titleView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomEditView = bottomEditView;
    this.bottomLine = bottomLine;
    this.commentEdit = commentEdit;
    this.closeButton = closeButton;
    this.loadingStatusView = loadingStatusView;
    this.refreshLayout = refreshLayout;
    this.hintToCommentView = hintToCommentView;
    this.sendButton = sendButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root is left detached and the inflater has no
    // parent to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, so the parent still shapes the
    // root's layout params while the root is added by hand below. When attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.mall_video_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup that returns null sets missingId and breaks out of this labeled block, skipping
    // the return, so control reaches the throw. Lookups stop at the first missing view, so only
    // that one is reported.
    missingId: {
      ConstraintLayout bottomContainer =
          rootView.findViewById(R.id.bottom_container);
      if (bottomContainer == null) {
        missingId = "bottomContainer";
        break missingId;
      }

      CanvasClipConst bottomEditView = rootView.findViewById(R.id.bottom_edit_view);
      if (bottomEditView == null) {
        missingId = "bottomEditView";
        break missingId;
      }

      View bottomLine = rootView.findViewById(R.id.bottom_line);
      if (bottomLine == null) {
        missingId = "bottomLine";
        break missingId;
      }

      TextView commentEdit = rootView.findViewById(R.id.et_comment);
      if (commentEdit == null) {
        // The reported names are camelCase forms of the resource ids, so a missing et_comment
        // reports etComment rather than the field name commentEdit.
        missingId = "etComment";
        break missingId;
      }

      ImageView closeButton = rootView.findViewById(R.id.iv_close);
      if (closeButton == null) {
        missingId = "ivClose";
        break missingId;
      }

      LoadingDataStatusView loadingStatusView =
          rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        missingId = "loadingStatusView";
        break missingId;
      }

      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      CanvasClipTextView hintToCommentView =
          rootView.findViewById(R.id.tv_hint_to_comment);
      if (hintToCommentView == null) {
        missingId = "tvHintToComment";
        break missingId;
      }

      CanvasClipTextView sendButton = rootView.findViewById(R.id.tv_send);
      if (sendButton == null) {
        missingId = "tvSend";
        break missingId;
      }

      MediumBoldTextView titleView = rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new CommentDialogViewBinding((ConstraintLayout) rootView, bottomContainer,
          bottomEditView, bottomLine, commentEdit, closeButton, loadingStatusView, refreshLayout,
          hintToCommentView, sendButton, titleView);
    }
    // Reached only through a break; a missing tv_send, for example, gives the message "Missing
    // required view with ID: tvSend".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
