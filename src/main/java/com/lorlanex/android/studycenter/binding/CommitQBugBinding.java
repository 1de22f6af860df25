/*
 * Wraps the act_commit_q_bug layout so callers read typed fields instead of calling findViewById.
 * Both inflate overloads end in bind, which looks up five required child views by ID and passes
 * them, with the root, to the private constructor. If any view is absent, bind throws an exception
 * naming the first one it could not find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.studycenter.homework.widget.SuperGridView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class CommitQBugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final SuperGridView gridOptions;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final TitleBar titleBar;

  private CommitQBugBinding(@NonNull LinearLayout rootView, @NonNull TextView editCount,
      @NonNull AppCompatEditText editInput, @NonNull SuperGridView gridOptions,
      @NonNull TextView submitView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.editInput = editInput;
    this.gridOptions = gridOptions;
    this.submitView = submitView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommitQBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommitQBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, but a non-null parent still supplies layout
    // params. The call then returns the layout's own root rather than the parent, which is what
    // bind and its cast need.
    View root = inflater.inflate(R.layout.act_commit_q_bug, parent, false);
    // Attaching happens here by hand, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommitQBugBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // A break anywhere below skips the return and lands on the throw, carrying the name of the
    // lookup that failed. Lookups after the first failure are never attempted.
    missingId: {
      missingId = "editCountTv";
      TextView editCount = rootView.findViewById(R.id.edit_count_tv);
      if (editCount == null) {
        break missingId;
      }

      missingId = "edtvInputBugMsg";
      AppCompatEditText editInput = rootView.findViewById(R.id.edtv_input_bug_msg);
      if (editInput == null) {
        break missingId;
      }

      missingId = "gvBugOptions";
      SuperGridView gridOptions = rootView.findViewById(R.id.gv_bug_options);
      if (gridOptions == null) {
        break missingId;
      }

      missingId = "submitView";
      TextView submitView = rootView.findViewById(R.id.submit_view);
      if (submitView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new CommitQBugBinding((LinearLayout) rootView, editCount, editInput, gridOptions,
          submitView, titleBar);
    }
    // Example: if edit_count_tv is found but edtv_input_bug_msg is not, missingId holds
    // "edtvInputBugMsg". The message ends with that name, not with the field name editInput.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
