/*
 * Binds the item_product_live_or_mokao_item_layout tree to typed fields: a LinearLayout root
 * holding four text views and an inner LinearLayout. The inflate overloads build the tree and pass
 * it to bind, which resolves each child by id in a fixed order. If any child is absent, bind
 * throws NullPointerException naming it, so every returned binding has all five fields set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemProductLiveOrMokaoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateDuringView;

  @NonNull
  public final TextView handoutNameView;

  /**
   * A LinearLayout found by id, distinct from the root returned by getRoot. Because findViewById
   * also checks the view it is called on, the two would coincide only if the root itself carried
   * this id.
   */
  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final TextView showAnalysisView;

  @NonNull
  public final TextView studyTagTypeView;

  private ItemProductLiveOrMokaoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateDuringView, @NonNull TextView handoutNameView,
      @NonNull LinearLayout itemRootView, @NonNull TextView showAnalysisView,
      @NonNull TextView studyTagTypeView) {
    this.rootView = rootView;
    this.dateDuringView = dateDuringView;
    this.handoutNameView = handoutNameView;
    this.itemRootView = itemRootView;
    this.showAnalysisView = showAnalysisView;
    this.studyTagTypeView = studyTagTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLiveOrMokaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLiveOrMokaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; adding to it is done separately
    // below. That step throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_product_live_or_mokao_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLiveOrMokaoItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // On the first null lookup the name is recorded and control jumps past the return to the
    // throw. The message names a view by its resource id spelling, such as
    // itemProductLiveOrMokaoItemRootView.
    missingId: {
      id = R.id.item_product_live_or_mokao_item_date_during_view;
      TextView dateDuringView = rootView.findViewById(id);
      if (dateDuringView == null) {
        missingName = "itemProductLiveOrMokaoItemDateDuringView";
        break missingId;
      }

      id = R.id.item_product_live_or_mokao_item_handout_name_view;
      TextView handoutNameView = rootView.findViewById(id);
      if (handoutNameView == null) {
        missingName = "itemProductLiveOrMokaoItemHandoutNameView";
        break missingId;
      }

      id = R.id.item_product_live_or_mokao_item_root_view;
      LinearLayout itemRootView = rootView.findViewById(id);
      if (itemRootView == null) {
        missingName = "itemProductLiveOrMokaoItemRootView";
        break missingId;
      }

      id = R.id.item_product_live_or_mokao_show_analysis_view;
      TextView showAnalysisView = rootView.findViewById(id);
      if (showAnalysisView == null) {
        missingName = "itemProductLiveOrMokaoShowAnalysisView";
        break missingId;
      }

      id = R.id.item_product_live_or_mokao_study_tag_type_view;
      TextView studyTagTypeView = rootView.findViewById(id);
      if (studyTagTypeView == null) {
        missingName = "itemProductLiveOrMokaoStudyTagTypeView";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after every child was found.
      return new ItemProductLiveOrMokaoItemBinding((LinearLayout) rootView, dateDuringView,
          handoutNameView, itemRootView, showAnalysisView, studyTagTypeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
