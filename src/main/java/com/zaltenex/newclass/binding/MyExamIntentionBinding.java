/*
 * Binds a widget layout whose LinearLayout root holds a RecyclerView and four TextViews, each
 * reached through a public field. Either inflate overload builds the view tree and calls bind.
 * bind looks up the five views in declaration order and throws a NullPointerException naming the
 * first one that is absent. The constructor is private and called only from bind after every
 * check, so each field is non-null for the life of the binding.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class MyExamIntentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alreadyChooseRecyclerView;

  @NonNull
  public final TextView tvBottomEmpty;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRightEmpty;

  private MyExamIntentionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView alreadyChooseRecyclerView, @NonNull TextView tvBottomEmpty,
      @NonNull TextView tvEdit, @NonNull TextView tvLabel, @NonNull TextView tvRightEmpty) {
    this.rootView = rootView;
    this.alreadyChooseRecyclerView = alreadyChooseRecyclerView;
    this.tvBottomEmpty = tvBottomEmpty;
    this.tvEdit = tvEdit;
    this.tvLabel = tvLabel;
    this.tvRightEmpty = tvRightEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyExamIntentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyExamIntentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so passing true with a null parent fails
    // at that call.
    View root = inflater.inflate(R.layout.widget_my_exam_intention_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyExamIntentionBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is assigned just before its lookup, so after a break missingId names the view that
    // was not found; a missing tv_edit, for example, gives a message ending in tvEdit.
    missingId: {
      missingId = "alreadyChooseRecyclerView";
      RecyclerView alreadyChooseRecyclerView = rootView.findViewById(R.id.already_choose_recycler_view);
      if (alreadyChooseRecyclerView == null) {
        break missingId;
      }

      missingId = "tvBottomEmpty";
      TextView tvBottomEmpty = rootView.findViewById(R.id.tv_bottom_empty);
      if (tvBottomEmpty == null) {
        break missingId;
      }

      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvRightEmpty";
      TextView tvRightEmpty = rootView.findViewById(R.id.tv_right_empty);
      if (tvRightEmpty == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a root of another type.
      return new MyExamIntentionBinding((LinearLayout) rootView, alreadyChooseRecyclerView,
          tvBottomEmpty, tvEdit, tvLabel, tvRightEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
