/*
 * Holds typed references to the views of a knowledge-tree item layout: a container plus status and
 * title texts. Both inflate paths end in bind, which finds each child under the root and either
 * builds the holder or throws on the first absent one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * @ClassName IntensiveTeachTreeKnowledgeBinding
 * @Description 精讲知识树 知识点 item
 */
public final class IntensiveTeachTreeKnowledgeBinding implements ViewBinding {
  /**
   * findViewById also matches the root itself, so container is a view separate from this one only
   * if the layout gives R.id.container to a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private IntensiveTeachTreeKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntensiveTeachTreeKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntensiveTeachTreeKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_item_intensive_teach_tree_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntensiveTeachTreeKnowledgeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID name.
    String missingId;
    missingId: {
      // Lookup order decides which name is reported. With status and title both absent, only
      // "status" appears in the message, because the block exits at the first miss.
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        missingId = "container";
        break missingId;
      }
      TextView status = rootView.findViewById(R.id.status);
      if (status == null) {
        missingId = "status";
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new IntensiveTeachTreeKnowledgeBinding((ConstraintLayout) rootView, container, status,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
