/*
 * Binds the item_unit_task_evaluation_type layout, whose root is a CardView, to four required
 * children: a finish icon, an inner card, a score text and a title text. inflate produces the view
 * tree and passes it to bind. bind checks each child in order and builds the binding only when all
 * of them exist, so every public field is non-null.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemUnitTaskEvaluationTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView titleText;

  private ItemUnitTaskEvaluationTypeBinding(@NonNull CardView rootView,
      @NonNull ImageView finishIcon, @NonNull CardView cardLayout, @NonNull TextView scoreText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.cardLayout = cardLayout;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitTaskEvaluationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitTaskEvaluationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but left unattached; the branch below adds
    // it, and that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.item_unit_task_evaluation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitTaskEvaluationTypeBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // All four IDs carry the item_unit_list_evaluation_type_ prefix, and each reported name is its
    // camel-cased form. The first absent view ends the block, for example
    // "itemUnitListEvaluationTypeScore" when the score view is missing.
    missingId: {
      missingId = "itemUnitListEvaluationTypeFinishView";
      ImageView finishIcon = rootView.findViewById(R.id.item_unit_list_evaluation_type_finish_view);
      if (finishIcon == null) {
        break missingId;
      }

      missingId = "itemUnitListEvaluationTypeLayout";
      // cardLayout is a CardView found under the CardView root; findViewById also checks the root
      // itself, so this lookup searches the root and its descendants.
      CardView cardLayout = rootView.findViewById(R.id.item_unit_list_evaluation_type_layout);
      if (cardLayout == null) {
        break missingId;
      }

      missingId = "itemUnitListEvaluationTypeScore";
      TextView scoreText = rootView.findViewById(R.id.item_unit_list_evaluation_type_score);
      if (scoreText == null) {
        break missingId;
      }

      missingId = "itemUnitListEvaluationTypeTitle";
      TextView titleText = rootView.findViewById(R.id.item_unit_list_evaluation_type_title);
      if (titleText == null) {
        break missingId;
      }

      // Both the root and cardLayout must be CardView instances; a root of another type fails at
      // this cast.
      return new ItemUnitTaskEvaluationTypeBinding((CardView) rootView, finishIcon, cardLayout,
          scoreText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
