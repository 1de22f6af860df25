/*
 * Binds a detail screen with a ConstraintLayout root and seventeen required descendants, among
 * them a SwipeRefreshLayout, a NestedScrollView, a TabLayout, a RecyclerView with a
 * RecyclerViewHorizontalIndicator and a SwipeDisableViewPager. Each is held in a non-null final
 * field. The inflate overloads build the tree and pass it to bind, which resolves every id in a
 * fixed order. bind constructs the instance only when all are present and otherwise throws, naming
 * the first absent one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.RecyclerViewHorizontalIndicator;
import com.zaltenex.newclass.widget.SwipeDisableViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

public final class StudyGoodsDetailBinding implements ViewBinding {
  /**
   * This is the root given to bind, not the view with id root_layout, which is stored separately
   * in rootLayout2.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutMessage;

  @NonNull
  public final TextView examTime;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerViewHorizontalIndicator recyclerViewIndicator;

  /**
   * Found by R.id.root_layout. Because findViewById checks the view it is called on before its
   * descendants, a root that itself carries root_layout makes this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView studyGoodsDetailEffectiveDate;

  @NonNull
  public final TextView studyGoodsDetailName;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final RecyclerView topRecycleView;

  @NonNull
  public final TextView tvGonggao;

  @NonNull
  public final TextView tvStudyDays;

  @NonNull
  public final SwipeDisableViewPager viewPager;

  /**
   * Only bind calls this, after all lookups succeed. Several parameters share a type (four
   * ConstraintLayout including the root, five TextView), so argument order must match bind's call
   * exactly or fields are silently mislabelled.
   */
  private StudyGoodsDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout constraintLayoutMessage, @NonNull TextView examTime,
      @NonNull ImageView ivArrow, @NonNull RecyclerViewHorizontalIndicator recyclerViewIndicator,
      @NonNull ConstraintLayout rootLayout2, @NonNull NestedScrollView scrollView,
      @NonNull TextView studyGoodsDetailEffectiveDate, @NonNull TextView studyGoodsDetailName,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ConstraintLayout topLayout,
      @NonNull RecyclerView topRecycleView, @NonNull TextView tvGonggao,
      @NonNull TextView tvStudyDays, @NonNull SwipeDisableViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.constraintLayoutMessage = constraintLayoutMessage;
    this.examTime = examTime;
    this.ivArrow = ivArrow;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.rootLayout2 = rootLayout2;
    this.scrollView = scrollView;
    this.studyGoodsDetailEffectiveDate = studyGoodsDetailEffectiveDate;
    this.studyGoodsDetailName = studyGoodsDetailName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
    this.topRecycleView = topRecycleView;
    this.tvGonggao = tvGonggao;
    this.tvStudyDays = tvStudyDays;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StudyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not resolved against a container at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the root itself, which bind needs.
    // Attaching happens only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_study_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A failed check breaks to the throw with missingId still naming the view just sought. For
    // example, if tab_layout is absent, nine lookups pass and the message ends in "tabLayout".
    missingId: {
      missingId = "constraintLayoutMessage";
      ConstraintLayout constraintLayoutMessage = rootView.findViewById(R.id.constraint_layout_message);
      if (constraintLayoutMessage == null) {
        break missingId;
      }

      missingId = "examTime";
      TextView examTime = rootView.findViewById(R.id.exam_time);
      if (examTime == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "recyclerViewIndicator";
      // The element with id recycler_view_indicator must be a RecyclerViewHorizontalIndicator or
      // subclass, otherwise this assignment throws ClassCastException before the null check.
      RecyclerViewHorizontalIndicator recyclerViewIndicator = rootView.findViewById(R.id.recycler_view_indicator);
      if (recyclerViewIndicator == null) {
        break missingId;
      }

      // A missing root_layout is reported as "rootLayout", the name derived from the id, not as
      // the field name rootLayout2.
      missingId = "rootLayout";
      ConstraintLayout rootLayout2 = rootView.findViewById(R.id.root_layout);
      if (rootLayout2 == null) {
        break missingId;
      }

      // The reported name is "scrollview" in lower case, matching the id scrollview rather than
      // the field scrollView. Messages for this view carry that spelling.
      missingId = "scrollview";
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollview);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "studyGoodsDetailEffectiveDate";
      TextView studyGoodsDetailEffectiveDate = rootView.findViewById(R.id.study_goods_detail_effective_date);
      if (studyGoodsDetailEffectiveDate == null) {
        break missingId;
      }

      missingId = "studyGoodsDetailName";
      TextView studyGoodsDetailName = rootView.findViewById(R.id.study_goods_detail_name);
      if (studyGoodsDetailName == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "topLayout";
      ConstraintLayout topLayout = rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "topRecycleView";
      // The id is top_recycleView with mixed case, and it must be referenced exactly so in the
      // layout for this lookup to succeed.
      RecyclerView topRecycleView = rootView.findViewById(R.id.top_recycleView);
      if (topRecycleView == null) {
        break missingId;
      }

      missingId = "tvGonggao";
      TextView tvGonggao = rootView.findViewById(R.id.tv_gonggao);
      if (tvGonggao == null) {
        break missingId;
      }

      missingId = "tvStudyDays";
      TextView tvStudyDays = rootView.findViewById(R.id.tv_study_days);
      if (tvStudyDays == null) {
        break missingId;
      }

      missingId = "viewPager";
      // The element with id view_pager must be a SwipeDisableViewPager or subclass. This is the
      // final lookup, so passing it means all seventeen views were found.
      SwipeDisableViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, so a different root type fails here
      // even after every lookup has passed.
      return new StudyGoodsDetailBinding((ConstraintLayout) rootView, constraintLayoutMessage,
          examTime, ivArrow, recyclerViewIndicator, rootLayout2, scrollView,
          studyGoodsDetailEffectiveDate, studyGoodsDetailName, swipeRefreshLayout, tabLayout,
          titleBar, topLayout, topRecycleView, tvGonggao, tvStudyDays, viewPager);
    }
    // Only a break reaches this line, so missingId is always one of the seventeen names set above,
    // e.g. "Missing required view with ID: viewPager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
