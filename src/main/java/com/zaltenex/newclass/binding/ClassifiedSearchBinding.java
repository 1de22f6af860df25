/*
 * Binds the activity_classified_search layout, rooted in a ConstraintLayout, to five typed fields,
 * among them an EditText, an ImageButton and a PullLoadMoreRecyclerView. inflate creates the tree
 * and defers to bind, which resolves each view by id in field order and throws on the first one
 * absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

public final class ClassifiedSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClearInput;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this, with every reference already checked non-null.
   */
  private ClassifiedSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClearInput, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull PullLoadMoreRecyclerView recyclerView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnClearInput = btnClearInput;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassifiedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifiedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_classified_search, parent, false);
    // Added by hand because inflate was told not to attach; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifiedSearchBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Reaching the end of this block means a return; any break falls through to the throw below.
    missingId: {
      missingId = "btnClearInput";
      ImageButton btnClearInput = rootView.findViewById(R.id.btn_clear_input);
      if (btnClearInput == null) {
        break missingId;
      }

      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // The generic findViewById result is cast to PullLoadMoreRecyclerView on assignment, so a
      // different view type under recycler_view throws ClassCastException.
      PullLoadMoreRecyclerView recyclerView =
          rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      return new ClassifiedSearchBinding((ConstraintLayout) rootView, btnClearInput, etSearch,
          ivBack, recyclerView, tvCancel);
    }
    // For example, a layout lacking iv_back yields "Missing required view with ID: ivBack", and
    // recycler_view and tv_cancel are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
