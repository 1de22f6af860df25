/*
 * Gives typed access to the views of one mall video section: a section title, a more label, a
 * horizontal refresh container with its footer, and the RecyclerView that lists the videos. The
 * inflate methods inflate the video group layout and pass the root to bind, which looks up the
 * five views in order and throws naming the first one missing. Every field is set once in the
 * private constructor and is non-null afterwards.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.widget.LiveHorizontalFooter;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomRefreshHorizontal;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class HomeMallItemVideoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveHorizontalFooter footer;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomRefreshHorizontal smartRefreshHorizontal;

  @NonNull
  public final TextView tvVideoMore;

  @NonNull
  public final MediumBoldTextView tvVideoSectionTitle;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private HomeMallItemVideoGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveHorizontalFooter footer, @NonNull RecyclerView recycleView,
      @NonNull CustomRefreshHorizontal smartRefreshHorizontal, @NonNull TextView tvVideoMore,
      @NonNull MediumBoldTextView tvVideoSectionTitle) {
    this.rootView = rootView;
    this.footer = footer;
    this.recycleView = recycleView;
    this.smartRefreshHorizontal = smartRefreshHorizontal;
    this.tvVideoMore = tvVideoMore;
    this.tvVideoSectionTitle = tvVideoSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallItemVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached yet; the following add
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_mall_item_video_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallItemVideoGroupBinding bind(@NonNull View rootView) {
    String id;
    // Setting id ahead of each lookup makes the single throw report whichever view broke the
    // chain; if footer is missing, the message ends in footer and no other view is searched.
    missingId: {
      id = "footer";
      LiveHorizontalFooter footer = (LiveHorizontalFooter) rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      id = "recycleView";
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = "smartRefreshHorizontal";
      // The view under smart_refresh_horizontal must be a CustomRefreshHorizontal; another type
      // fails with a ClassCastException rather than the missing-view error.
      CustomRefreshHorizontal smartRefreshHorizontal =
          (CustomRefreshHorizontal) rootView.findViewById(R.id.smart_refresh_horizontal);
      if (smartRefreshHorizontal == null) {
        break missingId;
      }

      id = "tvVideoMore";
      TextView tvVideoMore = (TextView) rootView.findViewById(R.id.tv_video_more);
      if (tvVideoMore == null) {
        break missingId;
      }

      id = "tvVideoSectionTitle";
      MediumBoldTextView tvVideoSectionTitle =
          (MediumBoldTextView) rootView.findViewById(R.id.tv_video_section_title);
      if (tvVideoSectionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HomeMallItemVideoGroupBinding((ConstraintLayout) rootView, footer, recycleView,
          smartRefreshHorizontal, tvVideoMore, tvVideoSectionTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
