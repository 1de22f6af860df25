/*
 * Holds typed references to the views of R.layout.activity_check_point_detail, so callers need not
 * look them up again. inflate builds the view tree, adds it to a parent if asked, and hands the
 * root to bind. bind finds each required view by ID, wraps five included sub-layouts in their own
 * binding classes, and only then calls the private constructor. If any view is absent, bind throws
 * a NullPointerException naming it, so a returned instance has every field set. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.HorizontalScrollSwipeRefreshLayout;
import com.zaltenex.newclass.widget.coverflow.PagerContainer;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class CheckPointDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CheckPointItemLessonBinding lessonItem;

  @NonNull
  public final CheckPointItemLiveBinding liveItem;

  @NonNull
  public final CheckPointDetailLoadingBinding loadStateItem;

  @NonNull
  public final CheckPointItemMaterialBinding materialItem;

  @NonNull
  public final CheckPointItemPaperBinding paperItem;

  @NonNull
  public final TextView typeBottomText;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final HackyViewPager overlapPager;

  @NonNull
  public final PagerContainer pagerContainer;

  private CheckPointDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollSwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull CheckPointItemLessonBinding lessonItem, @NonNull CheckPointItemLiveBinding liveItem,
      @NonNull CheckPointDetailLoadingBinding loadStateItem,
      @NonNull CheckPointItemMaterialBinding materialItem,
      @NonNull CheckPointItemPaperBinding paperItem, @NonNull TextView typeBottomText,
      @NonNull LinearLayout typeLayout, @NonNull HackyViewPager overlapPager,
      @NonNull PagerContainer pagerContainer) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.lessonItem = lessonItem;
    this.liveItem = liveItem;
    this.loadStateItem = loadStateItem;
    this.materialItem = materialItem;
    this.paperItem = paperItem;
    this.typeBottomText = typeBottomText;
    this.typeLayout = typeLayout;
    this.overlapPager = overlapPager;
    this.pagerContainer = pagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater uses parent only to build the root's
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_check_point_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPointDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // Each check sets missingId before its lookup, and a break skips the return and lands on the
    // throw, so the message names the failing view; a missing title bar, for example, gives
    // "Missing required view with ID: checkPointDetailTitleBar".
    missingId: {
      id = R.id.check_point_detail_swipe_refresh_layout;
      missingId = "checkPointDetailSwipeRefreshLayout";
      HorizontalScrollSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.check_point_detail_title_bar;
      missingId = "checkPointDetailTitleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.check_point_item_lesson_layout;
      missingId = "checkPointItemLessonLayout";
      View lessonLayout = rootView.findViewById(id);
      if (lessonLayout == null) {
        break missingId;
      }
      // The included layout's root is passed on to the nested binding class; its bind runs before
      // the remaining lookups, so it is called even when a later view turns out to be missing.
      CheckPointItemLessonBinding lessonItem = CheckPointItemLessonBinding.bind(lessonLayout);

      id = R.id.check_point_item_live_layout;
      missingId = "checkPointItemLiveLayout";
      View liveLayout = rootView.findViewById(id);
      if (liveLayout == null) {
        break missingId;
      }
      CheckPointItemLiveBinding liveItem = CheckPointItemLiveBinding.bind(liveLayout);

      id = R.id.check_point_item_load_state_type_layout;
      missingId = "checkPointItemLoadStateTypeLayout";
      View loadStateLayout = rootView.findViewById(id);
      if (loadStateLayout == null) {
        break missingId;
      }
      CheckPointDetailLoadingBinding loadStateItem = CheckPointDetailLoadingBinding.bind(loadStateLayout);

      id = R.id.check_point_item_material_layout;
      missingId = "checkPointItemMaterialLayout";
      View materialLayout = rootView.findViewById(id);
      if (materialLayout == null) {
        break missingId;
      }
      CheckPointItemMaterialBinding materialItem = CheckPointItemMaterialBinding.bind(materialLayout);

      id = R.id.check_point_item_paper_layout;
      missingId = "checkPointItemPaperLayout";
      View paperLayout = rootView.findViewById(id);
      if (paperLayout == null) {
        break missingId;
      }
      CheckPointItemPaperBinding paperItem = CheckPointItemPaperBinding.bind(paperLayout);

      id = R.id.check_point_item_type_bottom_view;
      missingId = "checkPointItemTypeBottomView";
      TextView typeBottomText = rootView.findViewById(id);
      if (typeBottomText == null) {
        break missingId;
      }

      id = R.id.check_point_item_type_layout;
      missingId = "checkPointItemTypeLayout";
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.overlap_pager;
      missingId = "overlapPager";
      HackyViewPager overlapPager = rootView.findViewById(id);
      if (overlapPager == null) {
        break missingId;
      }

      id = R.id.pager_container;
      missingId = "pagerContainer";
      PagerContainer pagerContainer = rootView.findViewById(id);
      if (pagerContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CheckPointDetailBinding((LinearLayout) rootView, swipeRefreshLayout, titleBar,
          lessonItem, liveItem, loadStateItem, materialItem, paperItem, typeBottomText, typeLayout,
          overlapPager, pagerContainer);
    }
    // missingId holds the name assigned just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
