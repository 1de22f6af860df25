/*
 * Binds pop_win_portrait_video_layout as typed final fields. These are a RelativeLayout root,
 * download and feedback text views, a function LinearLayout, a multi-select RelativeLayout, a
 * notice view, six option text views and a multi text view. inflate creates the layout detached
 * and passes it to bind. bind resolves twelve children in alphabetical order of their resource
 * ids, casts the root, and throws a NullPointerException naming the first id it cannot find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * <p>This is a viewbinding class for layout file pop_win_portrait_video_layout.xml</p>
 * @see PopWinPortraitVideoLayoutBinding#bind(View)
 * @see PopWinPortraitVideoLayoutBinding#inflate(LayoutInflater)
 * @see PopWinPortraitVideoLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class PopWinPortraitVideoLayoutBinding implements ViewBinding {
  /**
   * Set only from bind's RelativeLayout cast, so a layout with another top view type fails before
   * construction.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Field names drop the portrait_video_ prefix of their ids, but the exception names keep it, so
   * an absent downloadView is reported as "portraitVideoDownloadView".
   */
  @NonNull
  public final TextView downloadView;

  @NonNull
  public final TextView feedbackView;

  @NonNull
  public final LinearLayout funcLayout;

  /**
   * Typed RelativeLayout here and in bind. If the layout declares another type under this id, the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout multiSelectLayout;

  @NonNull
  public final TextView multiSelectNoticeView;

  /**
   * The option fields follow alphabetical order of their ids, so multiSelectOnePointFiveView
   * precedes multiSelectOneView and multiSelectZeroPointEightView comes last.
   */
  @NonNull
  public final TextView multiSelectOnePointFiveView;

  @NonNull
  public final TextView multiSelectOnePointThreeView;

  @NonNull
  public final TextView multiSelectOnePointTwoView;

  @NonNull
  public final TextView multiSelectOneView;

  @NonNull
  public final TextView multiSelectTwoView;

  @NonNull
  public final TextView multiSelectZeroPointEightView;

  /**
   * Checked after every multi_select id because portrait_video_multi_view sorts after them.
   */
  @NonNull
  public final TextView multiView;

  private PopWinPortraitVideoLayoutBinding(@NonNull RelativeLayout root,
      @NonNull TextView downloadView, @NonNull TextView feedbackView,
      @NonNull LinearLayout funcLayout, @NonNull RelativeLayout multiSelectLayout,
      @NonNull TextView multiSelectNoticeView, @NonNull TextView multiSelectOnePointFiveView,
      @NonNull TextView multiSelectOnePointThreeView,
      @NonNull TextView multiSelectOnePointTwoView, @NonNull TextView multiSelectOneView,
      @NonNull TextView multiSelectTwoView, @NonNull TextView multiSelectZeroPointEightView,
      @NonNull TextView multiView) {
    this.root = root;
    this.downloadView = downloadView;
    this.feedbackView = feedbackView;
    this.funcLayout = funcLayout;
    this.multiSelectLayout = multiSelectLayout;
    this.multiSelectNoticeView = multiSelectNoticeView;
    this.multiSelectOnePointFiveView = multiSelectOnePointFiveView;
    this.multiSelectOnePointThreeView = multiSelectOnePointThreeView;
    this.multiSelectOnePointTwoView = multiSelectOnePointTwoView;
    this.multiSelectOneView = multiSelectOneView;
    this.multiSelectTwoView = multiSelectTwoView;
    this.multiSelectZeroPointEightView = multiSelectZeroPointEightView;
    this.multiView = multiView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopWinPortraitVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ size attributes are not turned into LayoutParams
    // until the caller supplies some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWinPortraitVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's own RelativeLayout rather than parent. Parent
    // still shapes the LayoutParams, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.pop_win_portrait_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWinPortraitVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the exception can report it.
    int id;
    String missingId;
    missingId: {
      // The id and the reported name are set together before each search, so missingId names the
      // search that just failed whenever the block breaks.
      id = R.id.portrait_video_download_view;
      missingId = "portraitVideoDownloadView";
      TextView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.portrait_video_feedback_view;
      missingId = "portraitVideoFeedbackView";
      TextView feedbackView = rootView.findViewById(id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.portrait_video_func_layout;
      missingId = "portraitVideoFuncLayout";
      // funcLayout is the only LinearLayout among the twelve; apart from multiSelectLayout, the
      // rest are TextViews.
      LinearLayout funcLayout = rootView.findViewById(id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_layout;
      missingId = "portraitVideoMultiSelectLayout";
      RelativeLayout multiSelectLayout = rootView.findViewById(id);
      if (multiSelectLayout == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_notice_view;
      missingId = "portraitVideoMultiSelectNoticeView";
      TextView multiSelectNoticeView = rootView.findViewById(id);
      if (multiSelectNoticeView == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_one_point_five_view;
      missingId = "portraitVideoMultiSelectOnePointFiveView";
      TextView multiSelectOnePointFiveView = rootView.findViewById(id);
      if (multiSelectOnePointFiveView == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_one_point_three_view;
      missingId = "portraitVideoMultiSelectOnePointThreeView";
      TextView multiSelectOnePointThreeView = rootView.findViewById(id);
      if (multiSelectOnePointThreeView == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_one_point_two_view;
      missingId = "portraitVideoMultiSelectOnePointTwoView";
      TextView multiSelectOnePointTwoView = rootView.findViewById(id);
      if (multiSelectOnePointTwoView == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_one_view;
      missingId = "portraitVideoMultiSelectOneView";
      TextView multiSelectOneView = rootView.findViewById(id);
      if (multiSelectOneView == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_two_view;
      missingId = "portraitVideoMultiSelectTwoView";
      TextView multiSelectTwoView = rootView.findViewById(id);
      if (multiSelectTwoView == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_select_zero_point_eight_view;
      missingId = "portraitVideoMultiSelectZeroPointEightView";
      TextView multiSelectZeroPointEightView = rootView.findViewById(id);
      if (multiSelectZeroPointEightView == null) {
        break missingId;
      }

      id = R.id.portrait_video_multi_view;
      missingId = "portraitVideoMultiView";
      TextView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order. Swapping two adjacent TextView
      // arguments here would still compile but would mix up the option views.
      return new PopWinPortraitVideoLayoutBinding((RelativeLayout) rootView, downloadView,
          feedbackView, funcLayout, multiSelectLayout, multiSelectNoticeView,
          multiSelectOnePointFiveView, multiSelectOnePointThreeView, multiSelectOnePointTwoView,
          multiSelectOneView, multiSelectTwoView, multiSelectZeroPointEightView, multiView);
    }
    // Example: if only the zero_point_eight option is absent, ten lookups succeed and the message
    // ends in "portraitVideoMultiSelectZeroPointEightView". portrait_video_multi_view is never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
