/*
 * Binds a CardView learning-item card and exposes its type icon, learn text and resource-name
 * text. inflate hands the new view to bind. bind looks up the three children, stops at the first
 * missing one and throws, and otherwise wraps them with the card root. Callers reach the children
 * through the public fields and the card through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LearnPatternBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView learnText;

  @NonNull
  public final TextView resourceNameText;

  @NonNull
  public final ImageView typeIcon;

  private LearnPatternBinding(@NonNull CardView root, @NonNull TextView learnText,
      @NonNull TextView resourceNameText, @NonNull ImageView typeIcon) {
    this.root = root;
    this.learnText = learnText;
    this.resourceNameText = resourceNameText;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LearnPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only sizes the card. The explicit addView
    // below does the attaching, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_cs_pro_learn_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnPatternBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order ivType, tvLearn, tvResourceName, and missingId is set before each
    // one. If both text views are absent, the message names only tvLearn.
    missingId: {
      missingId = "ivType";
      ImageView typeIcon = rootView.findViewById(R.id.iv_type);
      if (typeIcon == null) {
        break missingId;
      }

      missingId = "tvLearn";
      TextView learnText = rootView.findViewById(R.id.tv_learn);
      if (learnText == null) {
        break missingId;
      }

      missingId = "tvResourceName";
      TextView resourceNameText = rootView.findViewById(R.id.tv_resource_name);
      if (resourceNameText == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root throws ClassCastException
      // here.
      return new LearnPatternBinding((CardView) rootView, learnText, resourceNameText, typeIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
