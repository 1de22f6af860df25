/*
 * Wraps the view tree of the activity_course_evaluate_list layout in a holder whose fields point
 * at four of its views, so callers skip their own lookups. Both inflate overloads end in bind.
 * bind finds each view by ID and builds the holder only when every view is present, with the
 * inflated LinearLayout kept as the root. The layout must already be inflated when bind runs, and
 * any missing view stops construction with an exception.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

public final class ActivityCourseEvaluateListBinding implements ViewBinding {
  /**
   * This is the same object bind received, kept so getRoot can return it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LoadingDataStatusView loadingStatus;

  @NonNull
  public final TextView readyCommitEvaluate;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor is private, so bind is the only way to get an instance. Each field is
   * therefore non-null once the object exists.
   */
  private ActivityCourseEvaluateListBinding(@NonNull LinearLayout root,
      @NonNull LoadingDataStatusView loadingStatus, @NonNull TextView readyCommitEvaluate,
      @NonNull PullLoadMoreRecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.root = root;
    this.loadingStatus = loadingStatus;
    this.readyCommitEvaluate = readyCommitEvaluate;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCourseEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the XML layout parameters of the inflated root are not applied. The
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and parent is used only to build
    // layout params. Attaching happens through the addView call below. Because of this, the holder
    // always wraps the inflated layout and never the parent, which inflate returns when attach is
    // true.
    View root = inflater.inflate(R.layout.activity_course_evaluate_list, parent, false);
    // If attachToParent is true while parent is null, the call below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseEvaluateListBinding bind(@NonNull View rootView) {
    // The name is set before each lookup so the error reports the first missing view.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw at its end, and the
    // remaining lookups are skipped. Only when all four views are found does the code reach the
    // return.
    missing: {
      // The message names the view ID, not the field. For example, if the readyCommitEvaluate view
      // is absent, the message ends in courseEvaluateListActReadyCommitEvaluate.
      missingId = "courseEvaluateListActLoadingStatus";
      LoadingDataStatusView loadingStatus =
          rootView.findViewById(R.id.course_evaluate_list_act_loading_status);
      if (loadingStatus == null) {
        break missing;
      }

      missingId = "courseEvaluateListActReadyCommitEvaluate";
      TextView readyCommitEvaluate =
          rootView.findViewById(R.id.course_evaluate_list_act_ready_commit_evaluate);
      if (readyCommitEvaluate == null) {
        break missing;
      }

      missingId = "courseEvaluateListRecyclerView";
      PullLoadMoreRecyclerView recyclerView =
          rootView.findViewById(R.id.course_evaluate_list_recycler_view);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missing;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException, but only after all
      // four lookups have succeeded.
      return new ActivityCourseEvaluateListBinding((LinearLayout) rootView, loadingStatus,
          readyCommitEvaluate, recyclerView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
