/*
 * Binds the twelve required views of the sc_activity_question_set_main layout, rooted at a
 * RelativeLayout. They are a header ConstraintLayout, three text views, an arrow image, a divider,
 * a subject filter view, two tab strips, a loading status view, a constraint Group and a pager.
 * Both inflate overloads inflate the layout and delegate to bind, which checks each id in turn and
 * returns a fully populated binding or throws. Nothing here sets text, listeners or visibility;
 * the class only resolves and holds the references.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class QuestionSetMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FilterView listFilterSubject;

  /**
   * questionTypeTabLayout and tabLayout share the same platform TabLayout type, so only the field
   * name tells them apart. Swapping them in the constructor call would still compile.
   */
  @NonNull
  public final TabLayout questionTypeTabLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textCurrentCategory;

  @NonNull
  public final TextView textQuestionSet;

  @NonNull
  public final View titleDivider;

  /**
   * A ConstraintLayout Group is a helper view that holds no children of its own. Setting its
   * visibility applies to the views it references in the layout.
   */
  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView titleLeftView;

  @NonNull
  public final HackyViewPager viewPager;

  private QuestionSetMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivArrow,
      @NonNull FilterView listFilterSubject, @NonNull TabLayout questionTypeTabLayout,
      @NonNull LoadingDataStatusView statusView, @NonNull TabLayout tabLayout,
      @NonNull TextView textCurrentCategory, @NonNull TextView textQuestionSet,
      @NonNull View titleDivider, @NonNull Group titleGroup, @NonNull TextView titleLeftView,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivArrow = ivArrow;
    this.listFilterSubject = listFilterSubject;
    this.questionTypeTabLayout = questionTypeTabLayout;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.textCurrentCategory = textCurrentCategory;
    this.textQuestionSet = textQuestionSet;
    this.titleDivider = titleDivider;
    this.titleGroup = titleGroup;
    this.titleLeftView = titleLeftView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionSetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionSetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. The explicit addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_activity_question_set_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionSetMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        missingId = "headerLayout";
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        missingId = "ivArrow";
        break missingId;
      }

      id = R.id.list_filter_subject;
      FilterView listFilterSubject = rootView.findViewById(id);
      if (listFilterSubject == null) {
        missingId = "listFilterSubject";
        break missingId;
      }

      // Ids are checked in alphabetical order. With question_type_tab_layout and tab_layout both
      // absent, the error names only questionTypeTabLayout.
      id = R.id.question_type_tab_layout;
      TabLayout questionTypeTabLayout = rootView.findViewById(id);
      if (questionTypeTabLayout == null) {
        missingId = "questionTypeTabLayout";
        break missingId;
      }

      id = R.id.status_view;
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        missingId = "statusView";
        break missingId;
      }

      // The category manager layout uses the same R.id.tab_layout. The lookup searches only this
      // view's tree, so a view from the other layout is never returned here.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      id = R.id.text_current_category;
      TextView textCurrentCategory = rootView.findViewById(id);
      if (textCurrentCategory == null) {
        missingId = "textCurrentCategory";
        break missingId;
      }

      id = R.id.text_question_set;
      TextView textQuestionSet = rootView.findViewById(id);
      if (textQuestionSet == null) {
        missingId = "textQuestionSet";
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        missingId = "titleDivider";
        break missingId;
      }

      id = R.id.title_group;
      Group titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        missingId = "titleGroup";
        break missingId;
      }

      id = R.id.title_left_view;
      TextView titleLeftView = rootView.findViewById(id);
      if (titleLeftView == null) {
        missingId = "titleLeftView";
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all twelve lookups pass. A wrong root type
      // therefore surfaces as ClassCastException, not as a missing-view error.
      return new QuestionSetMainBinding((RelativeLayout) rootView, headerLayout, ivArrow,
          listFilterSubject, questionTypeTabLayout, statusView, tabLayout, textCurrentCategory,
          textQuestionSet, titleDivider, titleGroup, titleLeftView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
