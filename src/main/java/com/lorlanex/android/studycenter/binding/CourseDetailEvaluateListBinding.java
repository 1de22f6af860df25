/*
 * Wraps the inflated evaluation-list layout and holds typed references to its loading status view,
 * bottom bar, evaluate text and pull-to-load-more list. Both inflate overloads lead to bind. bind
 * looks up each required child by ID and builds the instance only when all four are found. The
 * root must be a RelativeLayout, because bind casts it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

public final class CourseDetailEvaluateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView evaluateText;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  private CourseDetailEvaluateListBinding(@NonNull RelativeLayout root,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull LinearLayout bottomView,
      @NonNull TextView evaluateText, @NonNull PullLoadMoreRecyclerView recyclerView) {
    this.root = root;
    this.loadingStatusView = loadingStatusView;
    this.bottomView = bottomView;
    this.evaluateText = evaluateText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseDetailEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params. Attaching
    // happens by hand below, so passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.sc_course_detail_evaluate_list_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailEvaluateListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its name in missingId, and any null result breaks to the throw. The
    // message therefore names the first absent view in this order. For example, with bottom_view
    // present but the loading status view absent, it reads "Missing required view with ID:
    // courseEvaluateListActLoadingStatus".
    missingId: {
      missingId = "bottomView";
      LinearLayout bottomView = rootView.findViewById(R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "courseEvaluateListActLoadingStatus";
      LoadingDataStatusView loadingStatusView =
          rootView.findViewById(R.id.course_evaluate_list_act_loading_status);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "courseEvaluateListRecyclerView";
      PullLoadMoreRecyclerView recyclerView =
          rootView.findViewById(R.id.course_evaluate_list_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "evaluateView";
      TextView evaluateText = rootView.findViewById(R.id.evaluate_view);
      if (evaluateText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new CourseDetailEvaluateListBinding((RelativeLayout) rootView, loadingStatusView,
          bottomView, evaluateText, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
