/*
 * Binds a popup layout whose root is a RelativeLayout and which exposes no child views, only
 * getRoot. inflate builds R.layout.cs_knowledge_detail_pop_window_layout and passes the result to
 * bind, which only checks and casts the root.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class CsKnowledgeDetailPopWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private CsKnowledgeDetailPopWindowLayoutBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsKnowledgeDetailPopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsKnowledgeDetailPopWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cs_knowledge_detail_pop_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsKnowledgeDetailPopWindowLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard, and it throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new CsKnowledgeDetailPopWindowLayoutBinding((RelativeLayout) rootView);
  }
}
