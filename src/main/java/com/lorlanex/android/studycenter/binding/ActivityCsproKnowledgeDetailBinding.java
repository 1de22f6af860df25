/*
 * Wraps the layout activity_cspro_knowledge_detail so callers reach its ConstraintLayout root and
 * the knowledge-name TextView through typed fields instead of repeated lookups. Callers either
 * inflate, which builds the view tree and hands it to bind, or call bind directly on a tree they
 * already hold; bind is the one place that resolves the child view and creates an instance.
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

public final class ActivityCsproKnowledgeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView knowledgeNameView;

  private ActivityCsproKnowledgeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView knowledgeNameView) {
    this.rootView = rootView;
    this.knowledgeNameView = knowledgeNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsproKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsproKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root;
    // attaching is done by hand below, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_cspro_knowledge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsproKnowledgeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "tvKnowledgeName";
      TextView knowledgeNameView = rootView.findViewById(R.id.tv_knowledge_name);
      if (knowledgeNameView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException instead of the missing-view exception.
      return new ActivityCsproKnowledgeDetailBinding((ConstraintLayout) rootView,
          knowledgeNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
