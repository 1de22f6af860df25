/*
 * Binds a screen layout whose RelativeLayout root holds five required children: a divider View, a
 * PullLoadMoreRecyclerView, a LoadingDataStatusView, a TextView and a TitleBar. Each child is
 * exposed as a non-null final field. The inflate overloads create the tree and hand it to bind.
 * bind resolves the children by resource id in a fixed order and constructs the object only when
 * every lookup succeeds, so a half-filled instance never exists.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

public final class IntegrationUsedDetailedBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView textTotalScore;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Argument order must match the call in bind. No two children here share a declared type, so a
   * swap would fail to compile.
   */
  private IntegrationUsedDetailedBinding(@NonNull RelativeLayout rootLayout, @NonNull View divider,
      @NonNull PullLoadMoreRecyclerView recyclerView, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView textTotalScore, @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.textTotalScore = textTotalScore;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IntegrationUsedDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegrationUsedDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the inflated root itself, which bind
    // expects. Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_integration_used_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegrationUsedDetailedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A break jumps straight to the throw and skips the return, while missingId keeps the name set
    // just before the failed lookup. For example, with no recycler_view in the tree, the divider
    // check passes and the message ends in "recyclerView".
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PullLoadMoreRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "textTotalScore";
      TextView textTotalScore = rootView.findViewById(R.id.text_total_score);
      if (textTotalScore == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type fails here with
      // ClassCastException, even after all five lookups have succeeded.
      return new IntegrationUsedDetailedBinding((RelativeLayout) rootView, divider, recyclerView,
          statusView, textTotalScore, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
