/*
 * Gives typed access to the thirteen-view tree of sc_home_list_item_live. The tree is a
 * ConstraintLayout root with nested ConstraintLayouts, two constraint Groups, images, text views
 * and a plain View. Both inflate overloads end in bind, which looks up twelve children by id and
 * fails fast on the first absent one; bind can also wrap a tree inflated elsewhere. The private
 * constructor only stores references, so all state lives in the views themselves and the binding
 * holds no other data.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeLiveListItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final ImageView imageRoundPoint;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ConstraintLayout leftPart;

  @NonNull
  public final View line;

  /**
   * livingLeftView and normalLeftView are ConstraintLayout Group helpers. A Group's visibility is
   * applied to every view it references, so toggling one shows or hides a whole set at once.
   */
  @NonNull
  public final Group livingLeftView;

  @NonNull
  public final Group normalLeftView;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvTime;

  private HomeLiveListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView courseName,
      @NonNull ImageView imageRoundPoint, @NonNull ImageView ivLiveStatus,
      @NonNull ConstraintLayout leftPart, @NonNull View line, @NonNull Group livingLeftView,
      @NonNull Group normalLeftView, @NonNull TextView textSource, @NonNull TextView tvDay,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.courseName = courseName;
    this.imageRoundPoint = imageRoundPoint;
    this.ivLiveStatus = ivLiveStatus;
    this.leftPart = leftPart;
    this.line = line;
    this.livingLeftView = livingLeftView;
    this.normalLeftView = normalLeftView;
    this.textSource = textSource;
    this.tvDay = tvDay;
    this.tvLiveStatus = tvLiveStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns this layout's root, not parent; a parent, if
    // given, just supplies layout params for it. Callers passing attachToParent true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.sc_home_list_item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveListItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    // The twelve lookups run in field order, and a miss jumps past the return to the throw. For
    // example, if content, courseName and imageRoundPoint exist but ivLiveStatus does not, the
    // NullPointerException message ends in "ivLiveStatus" and the remaining eight lookups never
    // run.
    missingId: {
      missingId = "content";
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "courseName";
      TextView courseName = rootView.findViewById(R.id.course_name);
      if (courseName == null) {
        break missingId;
      }

      missingId = "imageRoundPoint";
      ImageView imageRoundPoint = rootView.findViewById(R.id.image_round_point);
      if (imageRoundPoint == null) {
        break missingId;
      }

      missingId = "ivLiveStatus";
      ImageView ivLiveStatus = rootView.findViewById(R.id.iv_live_status);
      if (ivLiveStatus == null) {
        break missingId;
      }

      missingId = "leftPart";
      ConstraintLayout leftPart = rootView.findViewById(R.id.left_part);
      if (leftPart == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "livingLeftView";
      Group livingLeftView = rootView.findViewById(R.id.living_left_view);
      if (livingLeftView == null) {
        break missingId;
      }

      missingId = "normalLeftView";
      Group normalLeftView = rootView.findViewById(R.id.normal_left_view);
      if (normalLeftView == null) {
        break missingId;
      }

      missingId = "textSource";
      TextView textSource = rootView.findViewById(R.id.text_source);
      if (textSource == null) {
        break missingId;
      }

      missingId = "tvDay";
      TextView tvDay = rootView.findViewById(R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      missingId = "tvLiveStatus";
      TextView tvLiveStatus = rootView.findViewById(R.id.tv_live_status);
      if (tvLiveStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // This line is reached only with all twelve children non-null. The cast then requires the
      // passed view to be a ConstraintLayout, or ClassCastException is thrown.
      return new HomeLiveListItemBinding((ConstraintLayout) rootView, content, courseName,
          imageRoundPoint, ivLiveStatus, leftPart, line, livingLeftView, normalLeftView, textSource,
          tvDay, tvLiveStatus, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
