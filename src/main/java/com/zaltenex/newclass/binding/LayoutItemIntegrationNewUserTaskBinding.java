/*
 * Binds the layout_item_integration_new_user_task tree, a RelativeLayout root with an icon, a
 * nested RelativeLayout and three text views. inflate builds the tree and passes it to bind. bind
 * checks the five ids in order and either returns a binding whose fields are all non-null or
 * throws naming the first missing one. getRoot returns the same root instance on every call.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class LayoutItemIntegrationNewUserTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout layoutNewTask;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textState;

  @NonNull
  public final TextView textTaskName;

  /**
   * Private, so every instance is created by bind after its five lookups succeed. The constructor
   * only stores the references.
   */
  private LayoutItemIntegrationNewUserTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull RelativeLayout layoutNewTask, @NonNull TextView textScore,
      @NonNull TextView textState, @NonNull TextView textTaskName) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutNewTask = layoutNewTask;
    this.textScore = textScore;
    this.textState = textState;
    this.textTaskName = textTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntegrationNewUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntegrationNewUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params. attachToRoot stays false,
    // so root is the layout's own top view and attaching is handled below.
    View root = inflater.inflate(R.layout.layout_item_integration_new_user_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntegrationNewUserTaskBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: each null result breaks out to the throw, so the remaining ids are not looked
    // up.
    missingId: {
      id = R.id.icon;
      missingName = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_new_task;
      missingName = "layoutNewTask";
      // findViewById also matches rootView itself. If the root carries layout_new_task, this field
      // and getRoot are the same object.
      RelativeLayout layoutNewTask = rootView.findViewById(id);
      if (layoutNewTask == null) {
        break missingId;
      }

      id = R.id.text_score;
      missingName = "textScore";
      TextView textScore = rootView.findViewById(id);
      if (textScore == null) {
        break missingId;
      }

      id = R.id.text_state;
      missingName = "textState";
      TextView textState = rootView.findViewById(id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.text_task_name;
      missingName = "textTaskName";
      TextView textTaskName = rootView.findViewById(id);
      if (textTaskName == null) {
        break missingId;
      }

      // Runs only after all five views were found. The RelativeLayout cast of the root comes last
      // and fails here if the root has another type.
      return new LayoutItemIntegrationNewUserTaskBinding((RelativeLayout) rootView, icon,
          layoutNewTask, textScore, textState, textTaskName);
    }
    // Example: if text_state is missing, icon, layout_new_task and text_score are found, the
    // fourth lookup breaks out, and the message ends with textState.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
