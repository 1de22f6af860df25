/*
 * Wraps an inflated sc_nps_vertical_dialog tree whose LinearLayout root holds a close button, an
 * inner content layout, a RecyclerView and a title text. inflate builds the tree and calls bind,
 * which looks up the four views in order and returns a binding only when each is present.
 * Otherwise bind throws, naming the first missing field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Binding for sc_nps_vertical_dialog: the score question's title, the close button and the row of
 * scores inside contentLayout.
 */
public final class ScNpsVerticalDialogBinding implements ViewBinding {
  /**
   * Named root rather than rootView, and getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvScNpsTitle;

  private ScNpsVerticalDialogBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvScNpsTitle) {
    this.root = root;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.tvScNpsTitle = tvScNpsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScNpsVerticalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScNpsVerticalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_nps_vertical_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScNpsVerticalDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Here missingId is set only on the failing path, just before each break, rather than ahead of
    // each lookup. Java's definite assignment rules accept the final throw because an assignment
    // comes before every break. If content_layout is absent, the block exits after the second
    // lookup with missingId set to contentLayout.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        missingId = "closeButton";
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        missingId = "contentLayout";
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }
      id = R.id.tv_sc_nps_title;
      TextView tvScNpsTitle = rootView.findViewById(id);
      if (tvScNpsTitle == null) {
        missingId = "tvScNpsTitle";
        break missingId;
      }
      // Reached only after all four lookups return views, and the cast requires the root to be a
      // LinearLayout.
      return new ScNpsVerticalDialogBinding((LinearLayout) rootView, closeButton, contentLayout,
          recyclerView, tvScNpsTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
