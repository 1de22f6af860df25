/*
 * Wraps the barrage item layout and exposes thirteen of its child views as final fields, so
 * callers reach them without repeated lookups. inflate adds the layout's views into a parent the
 * caller supplies, then hands that same parent to bind, so the parent itself becomes the binding's
 * root. bind finds each child by resource ID in a fixed order. It builds the binding only after
 * every lookup succeeds; otherwise it throws, naming the first view it could not find. All fields
 * are set once in the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.barrage.LaneView;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the XML file widget_barrage_view_item
 */
public final class BarrageViewItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when the binding came from inflate, this is the caller's parent
   * rather than a view created by the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clBarrageDetail;

  @NonNull
  public final Group groupHorizontal;

  @NonNull
  public final ImageView ivBarrageCopy;

  @NonNull
  public final ImageView ivBarrageLike;

  @NonNull
  public final ImageView ivBarrageReport;

  @NonNull
  public final LaneView laneView;

  @NonNull
  public final TextView tvBarrageCopyMsg;

  @NonNull
  public final TextView tvBarrageDetail;

  @NonNull
  public final TextView tvBarrageLikeCount;

  @NonNull
  public final TextView tvBarrageReportMsg;

  @NonNull
  public final View vCopyClick;

  @NonNull
  public final View vLikeClick;

  @NonNull
  public final View vReportClick;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field receives a
   * real view.
   */
  private BarrageViewItemBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clBarrageDetail, @NonNull Group groupHorizontal,
      @NonNull ImageView ivBarrageCopy, @NonNull ImageView ivBarrageLike,
      @NonNull ImageView ivBarrageReport, @NonNull LaneView laneView,
      @NonNull TextView tvBarrageCopyMsg, @NonNull TextView tvBarrageDetail,
      @NonNull TextView tvBarrageLikeCount, @NonNull TextView tvBarrageReportMsg,
      @NonNull View vCopyClick, @NonNull View vLikeClick, @NonNull View vReportClick) {
    this.rootView = rootView;
    this.clBarrageDetail = clBarrageDetail;
    this.groupHorizontal = groupHorizontal;
    this.ivBarrageCopy = ivBarrageCopy;
    this.ivBarrageLike = ivBarrageLike;
    this.ivBarrageReport = ivBarrageReport;
    this.laneView = laneView;
    this.tvBarrageCopyMsg = tvBarrageCopyMsg;
    this.tvBarrageDetail = tvBarrageDetail;
    this.tvBarrageLikeCount = tvBarrageLikeCount;
    this.tvBarrageReportMsg = tvBarrageReportMsg;
    this.vCopyClick = vCopyClick;
    this.vLikeClick = vLikeClick;
    this.vReportClick = vReportClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into a
    // NullPointerException with the message "parent" before any inflation starts.
    if (rootView == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated content to the non-null
    // parent. The children therefore live under rootView afterwards, which is why bind receives
    // the parent and not the value this call returns.
    inflater.inflate(R.layout.widget_barrage_view_item, rootView);
    return bind(rootView);
  }

  @NonNull
  public static BarrageViewItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    // Each step stores the view's name in missingId before looking it up; a null result breaks out
    // of this labelled block, skipping the return, so the throw below sees the name of the view
    // that failed. For example, if lane_view is absent while the five earlier lookups succeed, the
    // message ends in "laneView".
    missing: {
      missingId = "clBarrageDetail";
      ConstraintLayout clBarrageDetail = rootView.findViewById(R.id.cl_barrage_detail);
      if (clBarrageDetail == null) {
        break missing;
      }

      missingId = "groupHorizontal";
      Group groupHorizontal = rootView.findViewById(R.id.group_horizontal);
      if (groupHorizontal == null) {
        break missing;
      }

      missingId = "ivBarrageCopy";
      ImageView ivBarrageCopy = rootView.findViewById(R.id.iv_barrage_copy);
      if (ivBarrageCopy == null) {
        break missing;
      }

      missingId = "ivBarrageLike";
      ImageView ivBarrageLike = rootView.findViewById(R.id.iv_barrage_like);
      if (ivBarrageLike == null) {
        break missing;
      }

      missingId = "ivBarrageReport";
      ImageView ivBarrageReport = rootView.findViewById(R.id.iv_barrage_report);
      if (ivBarrageReport == null) {
        break missing;
      }

      missingId = "laneView";
      LaneView laneView = rootView.findViewById(R.id.lane_view);
      if (laneView == null) {
        break missing;
      }

      missingId = "tvBarrageCopyMsg";
      TextView tvBarrageCopyMsg = rootView.findViewById(R.id.tv_barrage_copy_msg);
      if (tvBarrageCopyMsg == null) {
        break missing;
      }

      missingId = "tvBarrageDetail";
      TextView tvBarrageDetail = rootView.findViewById(R.id.tv_barrage_detail);
      if (tvBarrageDetail == null) {
        break missing;
      }

      missingId = "tvBarrageLikeCount";
      TextView tvBarrageLikeCount = rootView.findViewById(R.id.tv_barrage_like_count);
      if (tvBarrageLikeCount == null) {
        break missing;
      }

      missingId = "tvBarrageReportMsg";
      TextView tvBarrageReportMsg = rootView.findViewById(R.id.tv_barrage_report_msg);
      if (tvBarrageReportMsg == null) {
        break missing;
      }

      missingId = "vCopyClick";
      View vCopyClick = rootView.findViewById(R.id.v_copy_click);
      if (vCopyClick == null) {
        break missing;
      }

      missingId = "vLikeClick";
      View vLikeClick = rootView.findViewById(R.id.v_like_click);
      if (vLikeClick == null) {
        break missing;
      }

      missingId = "vReportClick";
      View vReportClick = rootView.findViewById(R.id.v_report_click);
      if (vReportClick == null) {
        break missing;
      }

      // Reached only when all thirteen lookups succeeded; apart from a break, this return is the
      // sole way out of the block.
      return new BarrageViewItemBinding(rootView, clBarrageDetail, groupHorizontal, ivBarrageCopy,
          ivBarrageLike, ivBarrageReport, laneView, tvBarrageCopyMsg, tvBarrageDetail,
          tvBarrageLikeCount, tvBarrageReportMsg, vCopyClick, vLikeClick, vReportClick);
    }
    // Only a break reaches this line, so missingId is always set here, and no lookup after the
    // failed one was attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
