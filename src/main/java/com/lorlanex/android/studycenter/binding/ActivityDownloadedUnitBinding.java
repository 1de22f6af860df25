/*
 * Gives typed access to the list and title bar of the activity_downloaded_unit layout. inflate
 * turns the layout into views and hands the root to bind. bind looks up both views by ID, in
 * order, and stores them with the LinearLayout root in an object that cannot be changed. The first
 * view it cannot find makes bind throw NullPointerException naming that ID.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityDownloadedUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this constructor, after both lookups have succeeded, so neither field is ever
   * null.
   */
  private ActivityDownloadedUnitBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDownloadedUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadedUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root. When the caller
    // asks to attach, addView is called below. A true flag together with a null parent fails at
    // that call with NullPointerException.
    View root = inflater.inflate(R.layout.activity_downloaded_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadedUnitBinding bind(@NonNull View rootView) {
    // The name is set before each lookup so the error reports the first missing view.
    String missingId;
    // A failed lookup leaves this block at once, and missingId still holds that view's name for
    // the message. For example, if titleBar is absent, the message ends in titleBar.
    missing: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missing;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivityDownloadedUnitBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
