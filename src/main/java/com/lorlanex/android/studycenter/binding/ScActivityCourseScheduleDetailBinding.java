/*
 * Binds the sc_activity_course_schedule_detail screen to typed fields under a LinearLayout root.
 * The fields are a nested audition player binding, category and course name text views, a plain
 * view, a RecyclerView, a loading status view and a title bar. The inflate overloads create the
 * tree and hand it to bind, which resolves each child by id in order. For the included player,
 * bind first finds the include's root by id and then delegates to Mp3AuditionPlayViewBinding.bind.
 * Any exception that nested bind throws propagates out of this one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ScActivityCourseScheduleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding object rather than a view; the player's own views are reached through its
   * fields.
   */
  @NonNull
  public final Mp3AuditionPlayViewBinding auditionPlayView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final View courseNameLeftView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TitleBar titleBar;

  private ScActivityCourseScheduleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Mp3AuditionPlayViewBinding auditionPlayView, @NonNull TextView categoryName,
      @NonNull TextView courseName, @NonNull View courseNameLeftView,
      @NonNull RecyclerView recyclerView, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.auditionPlayView = auditionPlayView;
    this.categoryName = categoryName;
    this.courseName = courseName;
    this.courseNameLeftView = courseNameLeftView;
    this.recyclerView = recyclerView;
    this.loadingStatusView = loadingStatusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityCourseScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityCourseScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only shapes the root's layout params. Attaching is done
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sc_activity_course_schedule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityCourseScheduleDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // The include is located by its id in this layout, so the include tag must keep this id for
      // the nested binding to be built.
      id = R.id.mp3_include_audition_play_view;
      View auditionPlayView = rootView.findViewById(id);
      if (auditionPlayView == null) {
        missingName = "mp3IncludeAuditionPlayView";
        break missingId;
      }
      // Runs before the remaining lookups, so a problem inside the included layout surfaces before
      // any later missing view in this one is checked.
      Mp3AuditionPlayViewBinding binding_auditionPlayView = Mp3AuditionPlayViewBinding.bind(auditionPlayView);

      id = R.id.schedule_detail_category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        missingName = "scheduleDetailCategoryName";
        break missingId;
      }

      id = R.id.schedule_detail_course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        missingName = "scheduleDetailCourseName";
        break missingId;
      }

      id = R.id.schedule_detail_course_name_left_view;
      // Typed as a plain View, so any view type with this id is accepted.
      View courseNameLeftView = rootView.findViewById(id);
      if (courseNameLeftView == null) {
        missingName = "scheduleDetailCourseNameLeftView";
        break missingId;
      }

      id = R.id.schedule_detail_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingName = "scheduleDetailRecyclerView";
        break missingId;
      }

      id = R.id.schedule_loading_status_layout;
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        missingName = "scheduleLoadingStatusLayout";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingName = "titleBar";
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or the cast throws
      // ClassCastException after all lookups have passed.
      return new ScActivityCourseScheduleDetailBinding((LinearLayout) rootView,
          binding_auditionPlayView, categoryName, courseName, courseNameLeftView, recyclerView,
          loadingStatusView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
